/*
 * Gson-mapped paging block holding the start offset, items left, page size and total, with
 * next_from mapped to nextFrom.
 */
package com.cyrabex.objects;

import com.google.gson.annotations.SerializedName;

public class Paging  extends CoreObject
{
	public int from;
	public int left;	
	public int limit;	
	public int total;

	@SerializedName("next_from")
	public int nextFrom;

	public int getTotal()
	{
		return total;
	}
	
	public int getLeft() 
	{
		return left;
	}
	
	public int getFrom() 
	{
		return from;
	}

	public int getLimit()
	{
		return limit;
	}

	public int getNextFrom()
	{
		return nextFrom;
	}
}
