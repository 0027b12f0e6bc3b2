/*
 * Keeps a thread-safe set of listeners of type L. Subscribing the same listener twice keeps one
 * entry, and unsubscribing an absent listener does nothing.
 */
package com.cyrabex.common;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Generic listener registry that handles adding and removing listeners.
 *
 */
public class ListenerRegistry<L> {

	protected static Handler uiHandler = new Handler(Looper.getMainLooper());
	protected Set<L> listeners = new CopyOnWriteArraySet<>();
	
	public void subscribe(L listener) {
		listeners.add(listener);
	}

	public void unsubscribe(L listener) {
		listeners.remove(listener);
	}
	
}
