package com.cyrabex.common;

/**
 * Interface indicating that the entity can be started and stopped.
 *
 */
public interface Lifecycle {
	/**
	 * These are start and stop hooks; the interface fixes no call order.
	 */
	void start();
	void stop();
}
