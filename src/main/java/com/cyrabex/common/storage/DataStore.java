/*
 * The contract for a store that lists values by type, clears itself, and writes single pairs or
 * whole lists through a ValueMapper.
 */
package com.cyrabex.common.storage;

import java.util.List;

import com.cyrabex.functional.ValueMapper;

/**
 * Interface for simple key/value data stores.
 *
 */
public interface DataStore {

	<T> List<T> getAll(Class<T> type);

	void clear();
	<T, R> void put(T key, R value);
	<T, R> void putAll(List<T> list, ValueMapper<T , R> mapper);

}
