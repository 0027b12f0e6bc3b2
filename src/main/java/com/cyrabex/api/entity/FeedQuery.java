/*
 * Describes one user-list request, built through FeedQueryBuilder and turned into query parameters
 * by toMap. Parts left unset stay null and are left out of the map; from and limit default to 0
 * and are always sent.
 */
package com.cyrabex.api.entity;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Query of GET v1/users: a page (from, limit) of users, optionally only those related by the given
 * relationship types in one direction (0 from me, 1 to me), those with the given user ids or chat
 * user ids, or those matching a feed filter.
 */
public class FeedQuery {

	private final int from;
	private final int limit;
	private final int[] relationshipIds;
	private final int direction;
	private final Set<String> userIds;
	private final Set<String> qbUserIds;
	private final UserFeedFilter filter;

	/**
	 * Copies references, not contents: the array and sets still belong to the caller, so changing
	 * them after build changes the query.
	 */
	private FeedQuery(FeedQueryBuilder builder) {
		this.from = builder.from;
		this.limit = builder.limit;
		this.relationshipIds = builder.relationshipIds;
		this.direction = builder.direction;
		this.userIds = builder.userIds;
		this.qbUserIds = builder.qbUserIds;
		this.filter = builder.filter;
	}

	public int getFrom() {
		return from;
	}

	public int getLimit() {
		return limit;
	}

	public int[] getRelationshipIds() {
		return relationshipIds;
	}

	public int getDirection() {
		return direction;
	}

	/**
	 * The query parameters; keys that were not set are left out.
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<>();
		if (filter != null) {
			// Filter entries go in first, so a filter key named from or limit is overwritten by
			// the paging values below.
			map.putAll(filter.toQueryMap());
		}
		map.put("from", from);
		map.put("limit", limit);
		if (relationshipIds != null) {
			// Example: relationshipIds {2, 5} with direction 1 gives relationship "2,5" and
			// direction 1. Direction is sent only alongside relationship.
			String[] ids = new String[relationshipIds.length];
			for (int i = 0; i < relationshipIds.length; i++) {
				ids[i] = String.valueOf(relationshipIds[i]);
			}
			map.put("relationship", TextUtils.join(",", ids));
			map.put("direction", direction);
		}
		if (userIds != null) {
			// A TreeSet sorts the ids, so equal sets always join the same way; {"9","10"} becomes
			// "10,9" because strings sort by character. An empty set still adds the key with an
			// empty value.
			map.put("user_id", TextUtils.join(",", new TreeSet<>(userIds)));
		}
		if (qbUserIds != null) {
			map.put("qb_user_id", TextUtils.join(",", new TreeSet<>(qbUserIds)));
		}
		return map;
	}

	@Override
	public String toString() {
		return "FeedQuery{from=" + from + ", limit=" + limit
				+ ", relationship=" + Arrays.toString(relationshipIds) + ", direction=" + direction
				+ ", userIds=" + (userIds != null ? new TreeSet<>(userIds) : null)
				+ ", qbUserIds=" + (qbUserIds != null ? new TreeSet<>(qbUserIds) : null)
				+ ", filter=" + filter + '}';
	}

	public static class FeedQueryBuilder {

		private int from;
		private int limit;
		private int[] relationshipIds;
		private int direction;
		private Set<String> userIds;
		private Set<String> qbUserIds;
		private UserFeedFilter filter;

		public FeedQueryBuilder setFrom(int from) {
			this.from = from;
			return this;
		}

		public FeedQueryBuilder setLimit(int limit) {
			this.limit = limit;
			return this;
		}

		/**
		 * Direction only matters together with ids; toMap drops both when the ids are null.
		 */
		public FeedQueryBuilder setRelationship(int[] relationshipIds, int direction) {
			this.relationshipIds = relationshipIds;
			this.direction = direction;
			return this;
		}

		public FeedQueryBuilder setUserIds(Set<String> userIds) {
			this.userIds = userIds;
			return this;
		}

		public FeedQueryBuilder setQbUserIds(Set<String> qbUserIds) {
			this.qbUserIds = qbUserIds;
			return this;
		}

		public FeedQueryBuilder setFilter(UserFeedFilter filter) {
			this.filter = filter;
			return this;
		}

		public FeedQuery build() {
			return new FeedQuery(this);
		}
	}
}
