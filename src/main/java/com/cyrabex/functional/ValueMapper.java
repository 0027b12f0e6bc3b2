/*
 * Function that converts one value of type T into R.
 */
package com.cyrabex.functional;

public interface ValueMapper<T, R> {
    R map(T item);
}
