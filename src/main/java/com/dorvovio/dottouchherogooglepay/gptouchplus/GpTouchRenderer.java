package com.dorvovio.dottouchherogooglepay.gptouchplus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.SparseArray;

import com.dorvovio.dottouchherogooglepay.Natives;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the game's GL view. Frames and the touches that GpTouchGLSurfaceView queues run on
 * the GL thread and go to the engine, and the engine draws its text labels through the label
 * methods during its frame; only the back key's clear (GpTouchActivity.onKeyUp) calls it from the
 * UI thread.
 */
public class GpTouchRenderer implements GLSurfaceView.Renderer {

	/** The live renderer, used by the back key and the label calls; Natives.onDestroy clears it. */
	public static GpTouchRenderer mRenderer;

	private boolean mEngineStarted = false;
	private boolean mNewSurface = false;
	private long mLastFrameTime;
	private int mWidth, mHeight;

	public GpTouchRenderer() {
		// Each new renderer replaces the static one, so the label calls and the back key always go
		// to the last renderer made.
		mRenderer = this;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Tells onSurfaceChanged that the size it gets next belongs to a fresh surface.
		mNewSurface = true;
		// A new surface has a new GL context: the program and the label textures must be remade.
		mProgram = 0;
		for (int i = 0; i < mLabels.size(); i++) {
			mLabels.valueAt(i).texture = 0;
		}
		// The first frame on a new surface waits a full interval from here.
		mLastFrameTime = System.nanoTime();
	}

	/**
	 * The first surface starts the engine (nativeInit); a surface made again later, after the
	 * context was lost, re-inits it and reloads its textures; a size change of the same surface
	 * resizes it.
	 */
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		mWidth = w;
		mHeight = h;
		GLES20.glViewport(0, 0, w, h);
		if (!mNewSurface) {
			Natives.nativeResize(w, h);
		} else if (!mEngineStarted) {
			mEngineStarted = true;
			Natives.nativeInit(w, h);
		} else {
			Natives.nativeReInit(w, h);
			Natives.nativeReloadTexture();
		}
		// Cleared after every call, so later size changes of this surface only resize.
		mNewSurface = false;
	}

	/** Renders one frame, waiting first until Natives.mAnimationInterval has passed since the last. */
	public void onDrawFrame(GL10 gl) {
		// mAnimationInterval is in nanoseconds, like System.nanoTime.
		long wait = mLastFrameTime + Natives.mAnimationInterval - System.nanoTime();
		if (wait > 0) {
			try {
				// Sleep takes milliseconds plus a nanosecond rest of 0 to 999999: a wait of
				// 16,666,667 ns sleeps 16 ms and 666,667 ns. An interrupt cuts the wait short, and
				// the frame then renders at once.
				Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
			} catch (InterruptedException e) {
			}
		}
		// Taken after the wait and before rendering, so render starts are at least one interval
		// apart however long a render takes.
		mLastFrameTime = System.nanoTime();
		Natives.nativeRender();
	}

	public void handleActionDown(int id, float x, float y) {
		Natives.nativeTouchesBegin(id, x, y);
	}

	public void handleActionMove(int[] ids, float[] xs, float[] ys) {
		Natives.nativeTouchesMove(ids, xs, ys);
	}

	public void handleActionUp(int id, float x, float y) {
		Natives.nativeTouchesEnd(id, x, y);
	}

	public void handleActionCancel(float x, float y) {
		Natives.nativeTouchesCancel(x, y);
	}

	public void handleAtcionClear(int id, float x, float y) {
		Natives.nativeTouchesClear(id, x, y);
	}

	/************************************ text labels ************************************/

	private static class Label {
		Bitmap bitmap;
		int textWidth;
		int texture;
	}

	/**
	 * Labels are kept under ids given in creation order, 0 for the first label made, 1 for the
	 * next and so on; a deleted id is not given again. The engine counts its own calls to know
	 * the id of each label it makes.
	 */
	private final SparseArray<Label> mLabels = new SparseArray<Label>();
	private int mNextLabelId = 0;

	public void initLabelText(String text, int fontSize, int nColor, int nBGColor, int nWYPos, int align) {
		makeLabel(new String[] { text }, fontSize, nColor, nBGColor, nWYPos);
	}

	public void initLabelMultiText(String text1, String text2, String text3, String text4, String text5,
			String text6, String text7, String text8, String text9,
			int count, int fontSize, int nColor, int nBGColor, int nWYPos, int align) {
		String[] all = { text1, text2, text3, text4, text5, text6, text7, text8, text9 };
		String[] lines = new String[count];
		// count must be 0 to 9; only the first count texts are drawn and the rest are ignored.
		System.arraycopy(all, 0, lines, 0, count);
		makeLabel(lines, fontSize, nColor, nBGColor, nWYPos);
	}

	/**
	 * Draws the lines, one a row, in the text colour on the background colour (both ARGB) into a
	 * bitmap; nWYPos is the space in pixels above the first line.
	 */
	private void makeLabel(String[] lines, int fontSize, int nColor, int nBGColor, int nWYPos) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(fontSize);
		paint.setColor(nColor);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// ascent is negative, so this is the full line height: ascent -19 and descent 5 give 24.
		int lineHeight = fm.descent - fm.ascent;

		Label label = new Label();
		for (String line : lines) {
			label.textWidth = Math.max(label.textWidth, (int) Math.ceil(paint.measureText(line)));
		}
		// createBitmap rejects a zero size, hence the minimum of 1: an empty text or zero lines
		// still gives a bitmap 1 pixel wide. The height is nWYPos plus one line height per line,
		// e.g. 4 + 24 × 2 = 52.
		label.bitmap = Bitmap.createBitmap(Math.max(1, label.textWidth), Math.max(1, nWYPos + lineHeight * lines.length),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(label.bitmap);
		canvas.drawColor(nBGColor);
		for (int i = 0; i < lines.length; i++) {
			canvas.drawText(lines[i], 0, nWYPos + lineHeight * i - fm.ascent, paint);
		}
		// The id is given only once the bitmap is drawn, and ids keep rising after deletes.
		mLabels.put(mNextLabelId++, label);
	}

	/** The pixel width of the label's text, 0 for an unknown id. */
	public int getLabelTextWidth(int LabelID, int align) {
		Label label = mLabels.get(LabelID);
		return label == null ? 0 : label.textWidth;
	}

	public void deleteLabelText(int LabelID) {
		Label label = mLabels.get(LabelID);
		if (label == null) {
			return;
		}
		// 0 means the label has no texture in the current context; textures of a lost context went
		// with it and are not deleted.
		if (label.texture != 0) {
			GLES20.glDeleteTextures(1, new int[] { label.texture }, 0);
		}
		// The bitmap is recycled and the label removed at once, so later calls with this id find
		// nothing.
		label.bitmap.recycle();
		mLabels.remove(LabelID);
	}

	private static final String VERTEX_SHADER = "attribute vec2 aPos; attribute vec2 aUv; varying vec2 vUv;"
			+ " void main() { gl_Position = vec4(aPos, 0.0, 1.0); vUv = aUv; }";
	private static final String FRAGMENT_SHADER = "precision mediump float; uniform sampler2D uTex; varying vec2 vUv;"
			+ " void main() { gl_FragColor = texture2D(uTex, vUv); }";
	private int mProgram = 0;

	/**
	 * Draws the label with its top at y, in surface pixels from the top left. align says where x
	 * is: 0 the label's left edge, 1 its centre, 2 its right edge.
	 */
	public void drawLabelText(int x, int y, int LabelID, int align) {
		Label label = mLabels.get(LabelID);
		// Before the first onSurfaceChanged the size is 0, and nothing is drawn.
		if (label == null || mWidth == 0 || mHeight == 0) {
			return;
		}
		// Built on the first draw in each GL context, since onSurfaceCreated zeroes it.
		if (mProgram == 0) {
			mProgram = GLES20.glCreateProgram();
			GLES20.glAttachShader(mProgram, compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
			GLES20.glAttachShader(mProgram, compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
			GLES20.glLinkProgram(mProgram);
		}
		// Uploaded once per context; later draws reuse the texture.
		if (label.texture == 0) {
			int[] tex = new int[1];
			GLES20.glGenTextures(1, tex, 0);
			label.texture = tex[0];
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, label.texture);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, label.bitmap, 0);
		}
		int w = label.bitmap.getWidth();
		int h = label.bitmap.getHeight();
		// Any align other than 1 or 2 counts as left. A 100-pixel label at x 300 with align 1
		// starts at 250.
		float left = x - (align == 1 ? w / 2f : align == 2 ? w : 0);
		// Pixels become clip space, -1 to 1 with y up: on an 800×480 surface, left 200 and width
		// 100 give l -0.5 and r -0.25; y 0 and height 48 give t 1 and b 0.8.
		float l = left * 2f / mWidth - 1f, r = (left + w) * 2f / mWidth - 1f;
		float t = 1f - y * 2f / mHeight, b = 1f - (y + h) * 2f / mHeight;
		FloatBuffer quad = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// Four vertices of x, y, u, v in strip order top-left, bottom-left, top-right,
		// bottom-right; v 0 is the bitmap's top row.
		quad.put(new float[] { l, t, 0, 0, l, b, 0, 1, r, t, 1, 0, r, b, 1, 1 });

		GLES20.glUseProgram(mProgram);
		GLES20.glEnable(GLES20.GL_BLEND);
		// Blends by the bitmap's alpha, so a transparent background lets the scene show through.
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, label.texture);
		int pos = GLES20.glGetAttribLocation(mProgram, "aPos");
		int uv = GLES20.glGetAttribLocation(mProgram, "aUv");
		quad.position(0);
		GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, quad);
		// The uv pair starts two floats into each 16-byte vertex and uses the same stride as the
		// position.
		quad.position(2);
		GLES20.glVertexAttribPointer(uv, 2, GLES20.GL_FLOAT, false, 16, quad);
		GLES20.glEnableVertexAttribArray(pos);
		GLES20.glEnableVertexAttribArray(uv);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

	private static int compileShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		return shader;
	}
}
