/*
 * A feature's id and name alone.
 */
package com.obsania.user.management.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Lombok adds getters, setters, an empty constructor and one taking featureId and featureName in
 * that order.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class FeatureBasicDto {
	private int featureId;
	private String featureName;
}
