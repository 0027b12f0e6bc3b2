/*
 * A single-method interface, so a lambda can receive one result of type T.
 */
package com.cyrabex.common;

public interface ValueCallback<T> {
    
    public void onResult(T object);
    
}
