/*
 * Gson-populated feed user, filled from user_id, name, picture, filter_id and type, since no
 * constructor or setters are declared. Only the id, filter id and type are exposed, while equality
 * and hashing cover all five fields with null-aware comparisons.
 */
package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;

public class FeedUser {

	@SerializedName("user_id") private int userId;
	@SerializedName("name") private String name;
	@SerializedName("picture") private String picture;
	@SerializedName("filter_id") private String filterId;
	@SerializedName("type") private String type;

	public int getUserId() {
		return userId;
	}

	public String getFilterId() {
		return filterId;
	}

	public String getType() {
		return type;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		FeedUser feedUser = (FeedUser) o;

		if (userId != feedUser.userId) return false;
		if (name != null ? !name.equals(feedUser.name) : feedUser.name != null) return false;
		if (picture != null ? !picture.equals(feedUser.picture) : feedUser.picture != null) return false;
		if (filterId != null ? !filterId.equals(feedUser.filterId) : feedUser.filterId != null) return false;
		return type != null ? type.equals(feedUser.type) : feedUser.type == null;

	}

	@Override
	public int hashCode() {
		// The hash starts from the int userId and folds in each string field with the multiplier
		// 31, using 0 for a null field.
		int result = userId;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (picture != null ? picture.hashCode() : 0);
		result = 31 * result + (filterId != null ? filterId.hashCode() : 0);
		result = 31 * result + (type != null ? type.hashCode() : 0);
		return result;
	}
}
