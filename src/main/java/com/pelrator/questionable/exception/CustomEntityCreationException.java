/*
 * Unchecked exception for a failed custom entity creation; the reason constructor appends the text
 * in parentheses.
 */
package com.pelrator.questionable.exception;

public class CustomEntityCreationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CustomEntityCreationException() {
		super("Could not create custom entity!");
	}
	
	public CustomEntityCreationException(String reason) {
		super("Could not create custom entity! (REASON: " + reason + ")");
	}
}
