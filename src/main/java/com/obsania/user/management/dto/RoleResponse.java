/*
 * A role with the permission id it holds on each feature.
 */
package com.obsania.user.management.dto;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class RoleResponse {
	private String roleId;
	private String roleName;
	private List<FeatureResponse> features;
}
