/* Stand-in (stubs/) for Google Mobile Ads (AdMob): AdSize, an ad's size in dp. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	private final int mWidth;
	private final int mHeight;

	public AdSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	public int getWidthInPixels(Context context) {
		return (int) (mWidth * context.getResources().getDisplayMetrics().density);
	}

	public int getHeightInPixels(Context context) {
		return (int) (mHeight * context.getResources().getDisplayMetrics().density);
	}
}
