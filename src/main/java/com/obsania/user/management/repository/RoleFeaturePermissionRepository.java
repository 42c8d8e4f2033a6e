/*
 * Spring Data JPA repository for RoleFeaturePermission entities, adding one bulk delete by id.
 */
package com.obsania.user.management.repository;

import com.obsania.user.management.model.RoleFeaturePermission;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface RoleFeaturePermissionRepository extends JpaRepository<RoleFeaturePermission, Long>{
	
	@Modifying
    @Transactional
	@Query("delete from RoleFeaturePermission where role_feature_permission_id = ?1")
    void deleteByRoleFeaturePermissionId(Long roleFeaturePermissionId);
}
