package com.dorvovio.dottouchherogooglepay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/** Starts the game as Android does: the manifest's launcher activity, through create, start and resume. */
public class Game {

	public static ActivityController<?> controller;

	public static Natives start() throws Exception {
		// Kept native calls are cleared first, so a test's lists hold only calls from this launch.
		ShadowNatives.reset();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() drives the activity through create, start, postCreate, resume and visible.
		controller = Robolectric.buildActivity(activity, launch).setup();
		return (Natives) controller.get();
	}

	/** Runs what was posted to the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Calls a static method of Natives by name, as the engine does through JNI (most are private). */
	@SuppressWarnings("unchecked")
	public static <T> T call(String name, Object... args) throws Exception {
		for (Method m : Natives.class.getDeclaredMethods()) {
			// Methods match by name and argument count only. Arguments must fit the parameter
			// types after unboxing, or invoke throws IllegalArgumentException.
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				m.setAccessible(true);
				// The null target means only static methods can be called. An exception thrown
				// inside arrives wrapped in InvocationTargetException.
				return (T) m.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(name);
	}
}
