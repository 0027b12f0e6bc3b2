/*
 * Common read-only view of a photo or video: id, owner, file name, type, moderation status and
 * privacy, plus a comparator that groups media by the declaration order of their type.
 */
package com.cyrabex.photos.entity;

import java.io.Serializable;
import java.util.Comparator;

public interface Media extends Serializable {

	int getId();

	String getFilename();

	MediaType getType();

	Media.Status getStatus();

	int getUserId();

	String getCreatedAt();

	boolean isVideo();

	boolean isPrivate();

	enum Status {
		PENDING, APPROVED, DELETED, REJECTED
	}

	// Orders by type (media without a type last), then by id
	Comparator<Media> BY_TYPE = (lhs, rhs) -> {
		int result = 0;
		// When both types are null the result stays 0, so untyped items compare equal whatever
		// their ids; otherwise order follows MediaType declaration order, e.g. PUBLIC (ordinal 1)
		// sorts before PRIVATE (ordinal 2).
		if (lhs.getType() != null || rhs.getType() != null) {
			if (lhs.getType() != null && rhs.getType() == null)
				result = -1;
			else if (lhs.getType() == null && rhs.getType() != null)
				result = 1;
			else if (lhs.getType().ordinal() > rhs.getType().ordinal())
				result = 1;
			else if (lhs.getType().ordinal() < rhs.getType().ordinal())
				result = -1;
			else if (lhs.getId() > rhs.getId())
				result = 1;
			else if (lhs.getId() < rhs.getId())
				result = -1;
		}
		return result;
	};
}
