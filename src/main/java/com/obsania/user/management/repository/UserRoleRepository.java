/*
 * Spring Data JPA repository for UserRole entities, with a transactional derived delete by
 * userRoleId.
 */
package com.obsania.user.management.repository;

import com.obsania.user.management.model.UserRole;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRoleRepository extends JpaRepository<UserRole, Long>{
	List<UserRole> findAll();
	/**
	 * Returns the count of removed user-role rows.
	 */
	@Transactional
	Long deleteUserRoleByUserRoleId(Long userRoleId);
}
