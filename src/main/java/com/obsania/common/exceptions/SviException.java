/*
 * Checked exception that the service contracts declare.
 */
package com.obsania.common.exceptions;

public class SviException extends Exception {

	private static final long serialVersionUID = 1L;
}
