/*
 * Profile row whose display string comes from a value of varying type, with an optional click
 * handler.
 */
package com.cyrabex.objects;

import android.view.View;

import java.util.List;

public class ProfileItem
{
	public String name;
	public String values;
	public boolean assigned;
	
	private View.OnClickListener clickListener;
	
	public ProfileItem(String name, Object values)
	{
		this.name = name;
		this.assigned = false;
		
		if(values != null)
		{
			if(values instanceof String)
			{
				this.values = (String) values;
				this.assigned = values != null;
			}
			else if(values instanceof Integer)
			{
				int n = (Integer) values;
				
				this.values = String.valueOf(n);
				// An integer counts as assigned only when it is nonzero, so 0 gives values "0"
				// with assigned false.
				this.assigned = n != 0;
			}
			else if(values instanceof List)
			{
				// Lists show the fixed text "array"; any other type leaves values null and the row
				// unassigned.
				this.values = "array";
				this.assigned = true;
			}
		}
	}
	
	public ProfileItem(String name, Object values, View.OnClickListener clickListener)
	{
		this(name, values);
		
		this.clickListener = clickListener;
	}
	
	/**
	 * Returns whether a listener handled the click.
	 */
	public boolean onClick(View v)
	{
		if(clickListener != null)
		{
			clickListener.onClick(v);
			
			return true;
		}
		
		return false;
	}
}
