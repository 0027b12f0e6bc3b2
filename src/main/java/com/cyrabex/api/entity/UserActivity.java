package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.meta.NotSerialized;

/**
 * Body of POST v1/users/{user_id}/relationships: the target user and the relationship type. The
 * user object and the subtype stay on the device.
 */
public class UserActivity {

	@SerializedName("user_id")
	private int userId;

	@SerializedName("type")
	private int type;

	@NotSerialized
	private transient User user;

	@NotSerialized
	private transient int subtype;

	public UserActivity(User user, int type, int subtype) {
		this.user = user;
		this.userId = user.getUserId();
		this.type = type;
		this.subtype = subtype;
	}

	public User getUser() {
		return user;
	}

	public int getType() {
		return type;
	}

	public int getSubtype() {
		return subtype;
	}
}
