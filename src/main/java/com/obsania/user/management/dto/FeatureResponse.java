/*
 * A feature's id and the permission id a role holds on it, null for none.
 */
package com.obsania.user.management.dto;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class FeatureResponse {
	private int featureId;
	private String permission;
}
