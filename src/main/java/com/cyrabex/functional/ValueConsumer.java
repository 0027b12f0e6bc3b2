/*
 * Callback that receives one value and returns nothing.
 */
package com.cyrabex.functional;

public interface ValueConsumer<T> {
    void accept(T item);
}
