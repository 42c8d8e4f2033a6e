/*
 * Spring Data JPA repository for FeaturePermission entities keyed by Integer, with findAll redeclared
 * to return a List.
 */
package com.obsania.user.management.repository;

import com.obsania.user.management.model.FeaturePermission;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FeaturePermissionRepository extends JpaRepository<FeaturePermission, Integer>{
	List<FeaturePermission> findAll();
}
