/*
 * A page of the role search, with the list of all features beside it.
 */
package com.obsania.user.management.dto;

import com.obsania.common.dto.PageDto;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class FilterRoleResponse {
	private PageDto<RoleResponse> roleResponse;
	private List<FeatureBasicDto> features;
}
