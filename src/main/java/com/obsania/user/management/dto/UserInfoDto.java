/*
 * What a client reads of a user at login: the profile and the role's sections.
 */
package com.obsania.user.management.dto;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class UserInfoDto {
	private String userLogin;
	private String userId;
	private String department;
	private String email;
	private Boolean forceChangePw;
	private String fullName;
	private String note;
	private Boolean status;
	private RoleSectionDto roleSection;
}
