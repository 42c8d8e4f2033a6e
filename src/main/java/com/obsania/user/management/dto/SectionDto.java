/*
 * A section (feature) id and the permission id allowed on it, null for none.
 */
package com.obsania.user.management.dto;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class SectionDto {
	private int sectionId;
	private String action;
}
