/*
 * Carries an exposed Status and a shared Gson that reads and writes dates in the yyyy-MM-dd
 * HH:mm:ss form.
 */
package com.cyrabex.objects;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

public class BaseResponse extends CoreObject
{
	public static final Gson defaultGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	
	@Expose
	public Status status;

	public Status getStatus()
	{
		return status;
	}
	
	/**
	 * Returns the status description, falls back to the message when the description is null, and
	 * returns null when there is no status.
	 */
	public String getMessage()
	{
		if (status != null)
		{
			if (status.getDescription() != null)
				return status.getDescription();
			else
				return status.getMessage();
		}
		else
		{
			return null;
		}
	}
}
