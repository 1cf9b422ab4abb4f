package utils;

import android.content.Context;

/**
 * Converts text sizes for this display.
 */
public class SetFontSize {

	float scaledDensity;

	public SetFontSize(Context context) {
		scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
	}

	/**
	 * Takes a text size in pixels and returns it in sp for this display.
	 */
	public float getFontSize(float px) {
		return px / scaledDensity;
	}

	public String appendDot(String text) {
		return text + ".";
	}
}
