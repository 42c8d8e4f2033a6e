/*
 * The criteria of a search filter: each one set adds a condition with a ? to the WHERE clause,
 * and its value to the parameters, in the same order.
 */
package com.obsania.user.management.dto;

import java.util.LinkedHashMap;
import java.util.Map;

class SearchCriteria {
	private final Map<String, Object> criteria = new LinkedHashMap<>();

	SearchCriteria contains(String column, String value) {
		if (value != null && !value.isEmpty()) {
			criteria.put(column + " LIKE ?", "%" + value + "%");
		}
		return this;
	}

	SearchCriteria equalTo(String column, Object value) {
		if (value != null) {
			criteria.put(column + " = ?", value);
		}
		return this;
	}

	String where() {
		return criteria.isEmpty() ? "" : " WHERE " + String.join(" AND ", criteria.keySet());
	}

	Object[] values() {
		return criteria.values().toArray();
	}
}
