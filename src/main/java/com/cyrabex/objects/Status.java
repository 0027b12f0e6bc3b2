/*
 * Response status with a code, a message and a description; toString renders them as code=...,
 * msg=..., dsc=....
 */
package com.cyrabex.objects;

public class Status extends CoreObject 
{
	public String msg;
	public int code;
	public String dsc;
	
	@Override
	public String toString() 
	{
		StringBuilder builder = new StringBuilder();
		
		// A null msg or dsc is printed as the text null.
		builder.append("code=").append(String.valueOf(code)).append(", ");
		builder.append("msg=").append(msg).append(", ");
		builder.append("dsc=").append(dsc);
		
		return builder.toString();
	}
	
	public String getDescription()
	{
		return dsc;
	}
	
	public String getMessage()
	{
		return msg;
	}

	public int getCode()
	{
		return code;
	}
}
