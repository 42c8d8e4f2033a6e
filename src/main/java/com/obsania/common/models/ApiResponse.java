/*
 * The reply of every endpoint: a ResponseEntity made from a body and the HTTP status.
 */
package com.obsania.common.models;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class ApiResponse<T> extends ResponseEntity<T> {

	public ApiResponse(T body, HttpStatus status) {
		super(body, status);
	}
}
