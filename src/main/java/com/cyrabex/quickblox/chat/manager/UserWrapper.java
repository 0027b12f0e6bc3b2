/*
 * Holds one API user, set at construction and returned unchanged.
 */
package com.cyrabex.quickblox.chat.manager;

import com.cyrabex.api.entity.User;

public class UserWrapper {

	private final User user;

	public UserWrapper(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}
}
