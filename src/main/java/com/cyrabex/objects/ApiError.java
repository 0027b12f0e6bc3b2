/*
 * Holds an error text and a numeric code, with no logic of its own.
 */
package com.cyrabex.objects;

public class ApiError extends CoreObject
{
	public String error;
	public int code;
}
