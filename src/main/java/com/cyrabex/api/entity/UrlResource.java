package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A picture filter offered by the server: its id, the url of its image and its name.
 */
public class UrlResource {

	@SerializedName("id")
	private int id;

	@SerializedName("url")
	private String url;

	@SerializedName("name")
	private String name;

	public UrlResource(int id, String url, String name) {
		this.id = id;
		this.url = url;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}
}
