/*
 * Passes an event to the registered listeners in turn and stops at the first one that reports it
 * handled, returning false if none does or none are registered. The copy-on-write set lets
 * listeners register or unregister during a dispatch.
 */
package com.cyrabex.quickblox.chat.manager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ChatEventDispatcher {

	private final Set<ChatEventListener> listeners = new CopyOnWriteArraySet<>();

	boolean dispatch(int avatar, int id) {
		for (ChatEventListener listener : listeners) {
			if (listener.handleEvent(avatar, id))
				return true;
		}
		return false;
	}

	public void addListener(ChatEventListener l) {
		listeners.add(l);
	}

	public void removeListener(ChatEventListener l) {
		listeners.remove(l);
	}
}
