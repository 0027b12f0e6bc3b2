/*
 * Receives a two-int event; returning true stops further dispatch.
 */
package com.cyrabex.quickblox.chat.manager;

public interface ChatEventListener {

	boolean handleEvent(int avatar, int id);
	
}
