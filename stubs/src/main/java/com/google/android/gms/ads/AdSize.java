// Stand-in for the Google Mobile Ads SDK's AdSize.
package com.google.android.gms.ads;

public class AdSize {

    public static final int FULL_WIDTH = -1, AUTO_HEIGHT = -2;
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

    private final int width, height;

    public AdSize(int width, int height) {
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
