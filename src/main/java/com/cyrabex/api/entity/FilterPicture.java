/*
 * Pairs a filter id with a picture id, serialized by Gson as filter_id and picture_id.
 */
package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;

public class FilterPicture {

	@SerializedName("filter_id") private int filterId;
	@SerializedName("picture_id") private int pictureId;

	public FilterPicture(int filterId, int pictureId) {

		this.filterId = filterId;
		this.pictureId = pictureId;
	}
}
