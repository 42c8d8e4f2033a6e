/*
 * Service contract for listing features, either with their permissions or as basic id and name
 * pairs.
 */
package com.obsania.user.management.service;

import com.obsania.common.exceptions.SviException;
import com.obsania.user.management.dto.FeatureBasicDto;
import com.obsania.user.management.dto.FeatureDto;

import java.util.List;

public interface FeatureService {
	List<FeatureDto> findAllFeature() throws SviException;
	
	List<FeatureBasicDto> getAllFeatureBasic() throws SviException;
	
}
