/*
 * Request body of the multiple-delete endpoints: the ids of the roles or users to delete.
 */
package com.obsania.common.dto;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class IdDto {
	private List<String> ids;
}
