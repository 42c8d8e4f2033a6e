/*
 * One entry of the log-management service: who did what, from where, on which screen.
 */
package com.obsania.log.management.dto;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class CreateLogDto {
	private String accountId;
	private String ip;
	private String action;
	private String screen;
	private String information;
}
