/*
 * Keeps a persisted discovered flag and an in-memory list of filters that can be searched by id.
 * Only the flag is written to SharedPreferences; the list lives as long as this object.
 */
package com.cyrabex.profile.filter.preferences;

import android.content.SharedPreferences;

import com.cyrabex.api.entity.UrlResource;

import java.util.List;

public class FilterPreferences
{

    private final SharedPreferences preferences;
    private List<UrlResource> filters;
    private boolean discovered;

    public FilterPreferences(SharedPreferences preferences)
    {
        this.preferences = preferences;

        discovered = preferences.getBoolean("FILTERS_DISCOVERED", false);
    }

    public void setDiscovered(boolean discovered)
    {
        this.discovered = discovered;
        preferences.edit().putBoolean("FILTERS_DISCOVERED", discovered).apply();
    }

    public boolean hasFilters()
    {
        // True once setFilters has been given a list, even an empty one.
        return filters != null;
    }

    public void setFilters(List<UrlResource> filters)
    {
        this.filters = filters;
    }

    public UrlResource findFilter(String id)
    {
        UrlResource result = null;

        // A null id or an unset list returns null; ids are matched by their string form, and the
        // first match wins.
        if ((id != null) && (filters != null))
        {
            for (UrlResource filter : filters)
            {
                if (String.valueOf(filter.getId()).equals(id))
                {
                    result = filter;
                    break;
                }
            }

        }

        return result;
    }

}
