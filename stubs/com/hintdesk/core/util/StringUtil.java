// Stand-in for the hintdesk core library's StringUtil, which no package registry serves: only what
// DetailList calls.
package com.hintdesk.core.util;

public class StringUtil {

	public static boolean isNullOrWhitespace(String s) {
		return s == null || s.trim().isEmpty();
	}
}
