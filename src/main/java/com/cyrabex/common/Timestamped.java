/*
 * Gives any type with a sent DateTime two shared display formatters and sentOrder, which sorts
 * oldest first.
 */
package com.cyrabex.common;

import java.util.Comparator;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Simple interface for things with a sent timestamp; enables the sentOrder comparator.
 *
 */
public interface Timestamped {
	public static final DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd.MM.yy");
	public static final DateTimeFormatter timeFormat = DateTimeFormat.forPattern("HH:mm");

	DateTime getDateTimeSent();

	/**
	 * Compares the milliseconds instead of subtracting them, so no long difference gets truncated
	 * by the int cast; for example, 2000 against 1000 gives 1. A null sent time throws
	 * NullPointerException.
	 */
	public static final Comparator<Timestamped> sentOrder = (lhs, rhs) -> (int) (
			(lhs.getDateTimeSent().getMillis() > rhs.getDateTimeSent().getMillis()) ?  1 :
				(lhs.getDateTimeSent().getMillis() < rhs.getDateTimeSent().getMillis()) ?  -1:
					0);
}
