/*
 * Describes a row in a mood list, which is either a selectable radio entry or an editor entry with
 * an icon and a click handler.
 */
package com.cyrabex.objects;

import android.view.View;

public class MoodItem
{
	public enum MoodType
	{
		RADIO_BUTTON,
		EDITOR,
	}
	
	public boolean assigned;
	public String name;
	public boolean selected;
	public MoodType type;
	public int icon;
	public View.OnClickListener onClick;
	
	public MoodItem(String name, boolean selected)
	{
		this.type = MoodType.RADIO_BUTTON;
		this.name = name;
		this.selected = selected;
		// A radio item counts as assigned only when it starts out selected, while editor items are
		// always assigned.
		this.assigned = selected;
	}
	
	public MoodItem(String name, int icon, View.OnClickListener onClick)
	{
		this.type= MoodType.EDITOR;
		this.name = name;
		this.icon = icon;
		this.onClick = onClick;
		this.assigned = true;
	}
}
