package com.cyrabex.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

/**
 * List that replaces an existing equal item instead of adding a duplicate
 * 
 */
public class UniqueList<E> extends ArrayList<E>
{
	/** A comparator used to determine whether an item is equal to another item */
	private Comparator<E> comparator;

	public UniqueList(Comparator<E> comparator)
	{
		super();

		this.comparator = comparator;
	}

	/**
	 * Without a comparator, items are matched with equals() called on the item already in the
	 * list.
	 */
	public UniqueList() 
	{
		super();
	}

	@Override
	public boolean add(E e)
	{
		int size = size();

		for (int i = 0; i < size; i++)
		{
			E existing = get(i);

			// An equal item is overwritten in place, so it keeps the first item's position, and
			// the call still reports true.
			if (areEqual(existing, e))
			{
				set(i, e);
				return true;
			}
		}

		return super.add(e);
	}

	@Override
	public boolean addAll(Collection<? extends E> collection)
	{
		for (E e : collection)
			add(e);

		// Always reports true, even for an empty collection.
		return true;
	}

	private boolean areEqual(E e1, E e2)
	{
		if (comparator != null)
		{
			return comparator.compare(e1, e2) == 0;
		}
		else
		{
			return e1.equals(e2);
		}
	}
}
