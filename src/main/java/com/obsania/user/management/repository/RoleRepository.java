/*
 * Spring Data JPA repository for Role entities, with a derived finder and a derived delete on the
 * roleId string.
 */
package com.obsania.user.management.repository;

import com.obsania.user.management.model.Role;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface RoleRepository extends JpaRepository<Role, Long>{
	List<Role> findAll();
	Role findRoleByRoleId(String roleId);
	/**
	 * Derived delete that returns the count of removed roles and runs inside a transaction.
	 */
	@Transactional
	Long deleteRoleByRoleId(String roleId);
}
