package com.cyrabex.common;

/**
 * Interface representing an entity that is capable to validity check itself.
 *
 */
public interface Validatable {
	/**
	 * Each implementing class defines its own rule for validity.
	 */
	boolean isValid();
}
