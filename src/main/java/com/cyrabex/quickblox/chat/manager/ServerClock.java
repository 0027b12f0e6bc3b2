/*
 * Stores the server-minus-device time offset once; now adds it to device time.
 */
package com.cyrabex.quickblox.chat.manager;

public class ServerClock {

	private long offset;

	public ServerClock(long serverTime) {
		offset = serverTime - System.currentTimeMillis();
	}

	public long now() {
		return System.currentTimeMillis() + offset;
	}
	
}
