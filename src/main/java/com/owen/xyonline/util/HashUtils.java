package com.owen.xyonline.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Request signatures.
 */
public class HashUtils {

	/** Sorts the values ascending, joins them and returns the MD5 of the result. */
	public static String sortAndHash(List<String> values) {
		List<String> sorted = new ArrayList<String>(values);
		Collections.sort(sorted);
		StringBuilder builder = new StringBuilder();
		for (String value : sorted) {
			builder.append(value);
		}
		return Md5Utils.md5(builder.toString());
	}
}
