/*
 * Holds an integer range's current min and max together with the bounds it started from, so
 * callers can tell whether the range was moved off its defaults; equality and hashing cover all
 * four values.
 */
package com.cyrabex.filters.search;

import com.cyrabex.api.entity.Range;

import java.io.Serializable;

public class IntRange implements Serializable {
	public IntRange() {
	}

	/**
	 * The current values start equal to the defaults, so isChanged() stays false until one end is
	 * moved.
	 */
	public IntRange(int min, int max) {
		defaultMin = min;
		defaultMax = max;

		this.min = defaultMin;
		this.max = defaultMax;
	}

	public IntRange(IntRange other) {
		min = other.min;
		max = other.max;

		defaultMin = other.defaultMin;
		defaultMax = other.defaultMax;
	}

	/**
	 * The current selection comes from the range's from/to and the defaults from its min/max, so a
	 * Range whose from differs from its min is already changed.
	 */
	public IntRange(Range range) {
		this.min = range.getFrom();
		this.max = range.getTo();

        this.defaultMin = range.getMin();
        this.defaultMax = range.getMax();
	}

	// Bounds the range started with; isChanged() compares the current values against them.
	private int defaultMin;
	private int defaultMax;

	private int min;
	private int max;
	
	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

	public int getDefaultMax() {
		return defaultMax;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		IntRange intRange = (IntRange) o;

		if (defaultMin != intRange.defaultMin) return false;
		if (defaultMax != intRange.defaultMax) return false;
		if (min != intRange.min) return false;
		return max == intRange.max;

	}

	@Override
	public int hashCode() {
		int result = defaultMin;
		result = 31 * result + defaultMax;
		result = 31 * result + min;
		result = 31 * result + max;
		return result;
	}

	/**
	 * True when either end differs from its default; for example, defaults 18..99 with current
	 * values 18..40 give true.
	 */
	public boolean isChanged() {
		return min != defaultMin || max != defaultMax;
	}
}
