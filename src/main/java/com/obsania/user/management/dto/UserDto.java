/*
 * A user as the endpoints take and give it; role is the role id on the way in.
 */
package com.obsania.user.management.dto;

import java.util.Date;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class UserDto {
	private String userLogin;
	private String userId;
	private String fullName;
	private String password;
	private String email;
	private String department;
	private String role;
	private String note;
	private boolean status;
	private Date created;
	private String createdBy;
	private Date updated;
	private String updatedBy;
}
