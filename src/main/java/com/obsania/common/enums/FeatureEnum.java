/*
 * The permission ids that a role may hold on a feature.
 */
package com.obsania.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum FeatureEnum {
	READ("R", "Read"),
	WRITE("W", "Write");

	private final String code;
	private final String text;
}
