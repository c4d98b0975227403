/*
 * Hosts an OpenGL ES 2.0 surface and turns touch input into calls on a GpTouchRenderer, each
 * queued with queueEvent so the renderer handles down, move, up and cancel on its rendering thread
 * instead of the UI thread. onTouchEvent first copies every pointer's id and coordinates out of
 * the MotionEvent, then passes one pointer for down, up and cancel events or all pointers for
 * moves. A static block resolves four index-based MotionEvent methods by reflection when the class
 * loads, and the getPointerId, findPointerIndex, getX and getY wrappers call through those
 * handles, returning 0 when a handle is missing or the call fails.
 */
package com.dorvovio.dottouchherogooglepay.gptouchplus;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GpTouchGLSurfaceView extends GLSurfaceView{

	/**
	 * Created in the constructor; every queued runnable below calls into this one renderer on the
	 * GL thread.
	 */
	GpTouchRenderer mRenderer;
	public int mActivePointerId = -1;
	public int mMovePointerId = -1;
	public int mPointX, mPointY;
	private SurfaceHolder mHolder;
	/**
	 * Starts true and is overwritten by initCompatibility, which sets it false if any method
	 * lookup throws.
	 */
	public static boolean mIsMultiTouchSupported = true;

	private static Method mGetPointerId;
	private static Method mFindPointerIndex;
	private static Method mGetX;
	private static Method mGetY;
	
	/**
	 * Lookups run in order, so a failure partway leaves the earlier handles set and the later ones
	 * null; if the getX lookup failed, for example, the pointer-id and index handles are set and
	 * mGetX and mGetY stay null.
	 */
	public static void initCompatibility() {
		try {
			mGetPointerId = MotionEvent.class.getMethod("getPointerId", int.class);
			mFindPointerIndex = MotionEvent.class.getMethod("findPointerIndex", int.class);
			mGetX = MotionEvent.class.getMethod("getX", int.class);
			mGetY = MotionEvent.class.getMethod("getY", int.class);
			
			mIsMultiTouchSupported = true;
		} catch (SecurityException e) {
			mIsMultiTouchSupported = false;
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			mIsMultiTouchSupported = false;
			e.printStackTrace();
		}
	}
	
	public GpTouchGLSurfaceView(Context context) {
		super(context);
		// GLSurfaceView requires the client version to be chosen before setRenderer, which also
		// starts the rendering thread.
		this.setEGLContextClientVersion(2);
		
		mRenderer = new GpTouchRenderer();
		this.setRenderer(mRenderer);
		
		// Focusable in touch mode plus requestFocus lets the view hold focus while the user is
		// touching it.
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.requestFocus();
		
		init();
	}

	private void init() {
	
	}

	static {
		initCompatibility();
	};
	
	
	
	
	/**
	 * Any reflection error is logged and swallowed, so a failure looks the same to callers as
	 * pointer id 0.
	 */
	public int getPointerId(MotionEvent _event, int _pointerIndex) {
		int _pointerId = 0;
		
		if(mGetPointerId != null) {
			try {
				_pointerId = (Integer)mGetPointerId.invoke(_event, _pointerIndex);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		
		return _pointerId;
	}
	

	/**
	 * Like getPointerId, returns 0 on any failure, which is also a valid first index.
	 */
	public int findPointerIndex(MotionEvent _event, int _pointerID) {
		int _index = 0;
		
		if(mGetPointerId != null) {
			try {
				_index = (Integer)mFindPointerIndex.invoke(_event, _pointerID);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		
		return _index;
	}
	
	/**
	 * intValue truncates toward zero, so a coordinate of 12.9 becomes 12.
	 */
	public int getX(MotionEvent event, int _id) {
		int _pointX = 0;
		
		if(mGetX != null) {
			try {
				_pointX = ((Float)mGetX.invoke(event, _id)).intValue();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		
		return _pointX;
	
	}

	public int getY(MotionEvent event, int _id) {
		int _pointY = 0;
		
		if(mGetY != null) {
			try {
				_pointY = ((Float)mGetY.invoke(event, _id)).intValue();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		
		return _pointY;
	
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		final int action = pMotionEvent.getAction();
		final int pointerCount = pMotionEvent.getPointerCount();
		int[] ids = new int[pointerCount];
		float[] xs = new float[pointerCount];
		float[] ys = new float[pointerCount];
		
		for(int i = 0; i < pointerCount; i++) {
			ids[i] = pMotionEvent.getPointerId(i);
			xs[i] = pMotionEvent.getX(i);
			ys[i] = pMotionEvent.getY(i);
		}
		
		// Masking strips the pointer-index bits so the switch matches the bare action code.
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
		
			// For the first finger down, the only pointer is at index 0.
			if((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
				final int idDown = pMotionEvent.getPointerId(0);
				final float xDown = xs[0];
				final float yDown = ys[0];
				
				queueEvent(new Runnable() {
         			// This method will be called on the rendering
         			// thread:
         			public void run() {
         				mRenderer.handleActionDown(idDown, xDown, yDown);
         			}
				});
			}
			else {
				// The pointer index sits above ACTION_POINTER_INDEX_SHIFT: a second finger down
				// gives action 0x0105, and shifting by 8 gives index 1.
				final int indexPointerDown = action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int idPointerDown = pMotionEvent.getPointerId(indexPointerDown);
				final float xPointerDown = pMotionEvent.getX(indexPointerDown);
				final float yPointerDown = pMotionEvent.getY(indexPointerDown);
				
				queueEvent(new Runnable() {
	     			// This method will be called on the rendering
	     			// thread:
	     			public void run() {
	     				mRenderer.handleActionDown(idPointerDown, xPointerDown, yPointerDown);
	     			}
				});
			}
			
			break;
		// New arrays are built for each event, so a queued move never shares its arrays with a
		// later one.
		case MotionEvent.ACTION_MOVE:
				queueEvent(new Runnable() {
         			// This method will be called on the rendering
         			// thread:
         			public void run() {
         				mRenderer.handleActionMove(ids, xs, ys);
         			}
				});
			
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// When the last finger lifts, only index 0 remains.
			if((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
				final int idUp = pMotionEvent.getPointerId(0);
				final float xUp = xs[0];
				final float yUp = ys[0];
				
				queueEvent(new Runnable() {
       			// This method will be called on the rendering
       			// thread:
       				public void run() {
       					mRenderer.handleActionUp(idUp, xUp, yUp);
       				}
				});
			}
			else {
				final int indexPointUp = action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int idPointerUp = pMotionEvent.getPointerId(indexPointUp);
				final float xPointerUp = pMotionEvent.getX(indexPointUp);
				final float yPointerUp = pMotionEvent.getY(indexPointUp);
				
				queueEvent(new Runnable() {
	       			// This method will be called on the rendering
	       			// thread:
	       			public void run() {
	       				mRenderer.handleActionUp(idPointerUp, xPointerUp, yPointerUp);
	       			}
				});
			}
			break;
		// A cancel passes only the first pointer's position and no pointer id.
		case MotionEvent.ACTION_CANCEL:
			final float xCancel = xs[0];
			final float yCancel = ys[0];
			queueEvent(new Runnable() {
      			// This method will be called on the rendering
      			// thread:
      			public void run() {
      				mRenderer.handleActionCancel(xCancel, yCancel);
      			}
			});
			
			break;
		}
		
		// Returning true consumes every event, so the view keeps receiving the rest of the gesture
		// after the down.
		return true;
	}
}
