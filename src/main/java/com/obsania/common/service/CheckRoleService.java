/*
 * Reads the rights of a user: the Feature_Permission ids granted to the role that the user holds.
 */
package com.obsania.common.service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class CheckRoleService {

	private static final String ROLE_OF_USER = "SELECT rfp.feature_permission_id FROM User_Role ur"
			+ " JOIN Role_Feature_Permission rfp ON rfp.role_id = ur.role_id WHERE ur.user_login = ?";

	@Autowired
	private JdbcTemplate jdbcTemplate;

	public List<Integer> getRoleOfUser(String userLogin) {
		return jdbcTemplate.queryForList(ROLE_OF_USER, Integer.class, userLogin);
	}
}
