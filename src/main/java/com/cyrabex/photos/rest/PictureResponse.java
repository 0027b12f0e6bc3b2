/*
 * Response type carrying one Picture, whose field is marked with Gson's @Expose so an Expose-aware
 * Gson reads and writes it.
 */
package com.cyrabex.photos.rest;

import com.google.gson.annotations.Expose;
import com.cyrabex.objects.BaseResponse;
import com.cyrabex.photos.entity.Picture;

public class PictureResponse extends BaseResponse {

	private static final long serialVersionUID = -3700464649820448532L;

	@Expose
	private Picture picture;

	public Picture getPicture() {
		return picture;
	}
}
