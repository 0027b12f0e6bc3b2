/*
 * Response type carrying one Video, marked for Gson the same way through @Expose.
 */
package com.cyrabex.photos.rest;

import com.google.gson.annotations.Expose;
import com.cyrabex.objects.BaseResponse;
import com.cyrabex.photos.entity.Video;

public class VideoResponse extends BaseResponse {

	@Expose
	private Video video;

	public Video getVideo() {
		return video;
	}
}
