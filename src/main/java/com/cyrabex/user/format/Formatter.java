/*
 * Single-method conversion of a value of type T into display text; AgeFormatter implements it for
 * Integer ages.
 */
package com.cyrabex.user.format;

public interface Formatter<T> {
    String format(T data);
}
