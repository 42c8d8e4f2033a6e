/*
 * One page of a search: its rows, the page number and size, the count of all matching rows and
 * the number of pages.
 */
package com.obsania.common.dto;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class PageDto<T> {
	private List<T> content;
	private int number;
	private int size;
	private int numberOfElements;
	private int totalPages;
}
