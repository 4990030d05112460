/*
 * Builds a color-matrix filter that sets red, green and blue to fixed offsets computed from the
 * given color's channels, while each pixel's alpha passes through.
 */
package com.owen.xyonline.util;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterUtils {

	public static ColorFilter colorToFilter(int color) {
		float r = (color & 0x00FF0000) / 0xFFFF;
		float g = (color & 0x0000FF00) / 0xFF;
		float b = (color & 0x000000FF);

		float[] matrix = { 0, 0, 0, 0, r, 0, 0, 0, 0, g, 0, 0, 0, 0, b, 0, 0, 0, 1, 0, };
		return new ColorMatrixColorFilter(matrix);
	}

}
