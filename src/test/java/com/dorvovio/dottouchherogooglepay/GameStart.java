/*
 * Launches the game against a local GameServerStub holding a version 1 notice, then prints the
 * tree of views on screen and every recorded native call instead of asserting anything.
 */
package com.dorvovio.dottouchherogooglepay;

import android.view.View;
import android.view.ViewGroup;

import com.dorvovio.dottouchherogooglepay.server.GameServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the stand-in web server, points the game at it, launches the
 * game and prints what came up. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws Exception {
		GameServerStub server = new GameServerStub();
		String base = server.start();
		server.setNotice(1, "<p>Welcome</p>");
		// The server address and the notice URL are set as system properties before the activity
		// is launched.
		System.setProperty("dottouchhero.server", base);
		System.setProperty("dottouchhero.notice", base + "/banner.php?");
		Natives game = Game.start();
		Game.idle();
		StringBuilder out = new StringBuilder("== views on screen ==\n");
		describe(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0), "", out);
		out.append("== what the engine was told ==\n").append(ShadowNatives.describe());
		System.out.println(out);
		server.stop();
	}

	/**
	 * Walks the view tree depth first, writing one line per view with its class, its resource
	 * entry name when it has an id, and its visibility, indenting each level by two more spaces.
	 */
	private static void describe(View v, String indent, StringBuilder out) {
		out.append(indent).append(v.getClass().getSimpleName());
		if (v.getId() != View.NO_ID) out.append(" @").append(v.getResources().getResourceEntryName(v.getId()));
		// INVISIBLE and GONE are both printed as hidden.
		out.append(v.getVisibility() == View.VISIBLE ? " visible" : " hidden").append('\n');
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), indent + "  ", out);
		}
	}
}
