/*
 * Stand-in for Google's ads package (not on Maven Central; an ad service is not rebuilt here).
 * A banner's size in dp.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width, height;

	/**
	 * Private here; the real AdSize constructor is public and allows custom sizes.
	 */
	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
