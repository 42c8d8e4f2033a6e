/*
 * Shared constants.
 */
package com.obsania.common.utils;

public final class Contants {

	/** What deleteRoleByRoleId returns for a role that a user holds. */
	public static final Long ROLE_IS_USING = -1L;

	private Contants() {
	}
}
