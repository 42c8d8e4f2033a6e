/*
 * Codes of the answers to a user whose role lacks the right an endpoint needs.
 */
package com.obsania.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum AuthenticationEnum {
	INVALID_PERMISSION("AUTH_001", "You have no permission for this action");

	private final String code;
	private final String text;
}
