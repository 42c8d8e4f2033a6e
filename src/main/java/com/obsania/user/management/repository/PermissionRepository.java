/*
 * Spring Data JPA repository for Permission entities keyed by Long, with findAll redeclared to
 * return a List.
 */
package com.obsania.user.management.repository;

import com.obsania.user.management.model.Permission;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PermissionRepository extends JpaRepository<Permission, Long>{
	List<Permission> findAll();
}
