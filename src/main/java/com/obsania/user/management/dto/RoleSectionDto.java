/*
 * The role of a logged-in user, with the action it allows on each section (feature).
 */
package com.obsania.user.management.dto;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class RoleSectionDto {
	private String roleId;
	private String roleName;
	private List<SectionDto> sections;
}
