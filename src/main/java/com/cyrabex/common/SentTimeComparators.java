/*
 * An empty abstract class with no members; it cannot be instantiated.
 */
package com.cyrabex.common;

public abstract class SentTimeComparators {
}
