/*
 * Small helpers shared by the services.
 */
package com.obsania.common.utils;

import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

public final class Utils {

	private static final BCryptPasswordEncoder ENCODER = new BCryptPasswordEncoder();

	private Utils() {
	}

	/**
	 * Turns a list such as "a, b, " into "code: a, b"; an empty list stays empty.
	 */
	public static String truncateCommaLastIndex(String list, String code) {
		if (list == null || list.trim().isEmpty()) {
			return "";
		}
		String ids = list.trim();
		if (ids.endsWith(",")) {
			ids = ids.substring(0, ids.length() - 1);
		}
		return code + ": " + ids;
	}

	public static String bcryptEncode(String password) {
		return ENCODER.encode(password);
	}
}
