package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Paging of a users page: where it starts, how many were asked for and how many came back (0 once
 * the end is reached).
 */
public class PageWindow {

	@SerializedName("from")
	private int from;

	@SerializedName("limit")
	private int limit;

	@SerializedName("count")
	private int count;

	public PageWindow(int from, int limit) {
		this.from = from;
		this.limit = limit;
	}

	public int getFrom() {
		return from;
	}

	public int getOffset() {
		return from;
	}

	public int getCount() {
		return count;
	}
}
