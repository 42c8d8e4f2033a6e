/*
 * Service contract for reading every FeaturePermission entity.
 */
package com.obsania.user.management.service;

import com.obsania.common.exceptions.SviException;
import com.obsania.user.management.model.FeaturePermission;

import java.util.List;

public interface FeaturePermissionService {
	List<FeaturePermission> findAllFeaturePermission() throws SviException;
}
