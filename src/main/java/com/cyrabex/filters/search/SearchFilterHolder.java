/*
 * Owns the SearchFilter in use: it starts with one built from the current Config, and callers can
 * instead pass in a filter or a UserFeedFilter to convert.
 */
package com.cyrabex.filters.search;

import com.cyrabex.AppCyrabex;
import com.cyrabex.api.entity.UserFeedFilter;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.entity.Config;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.user.format.AgeLabelFormatter;
import com.cyrabex.user.manager.UserSession2;

public class SearchFilterHolder {
	UserSession2 userManager;
    ConfigManager configHolder;
    ConfigStrings configRepository;
    AgeLabelFormatter userRepository;
    private SearchFilter filter;

    public SearchFilterHolder(ConfigManager configHolder) {
        Config config = configHolder.getConfig().getConfig();
        // Fills the package-private fields through the app's component before the filter is built.
        AppCyrabex.getInstance().getAppComponent().inject(this);
        filter = new SearchFilter(config);
    }

    public SearchFilterHolder(ConfigManager configHolder, SearchFilter filter) {
        this(configHolder);
        // Replaces the config-built filter from the delegated constructor, whose injection step
        // has still run.
        this.filter = filter;
    }


    public SearchFilterHolder(ConfigManager configHolder, UserFeedFilter filter) {
        this(configHolder, new SearchFilter(filter));
    }

    public SearchFilter getFilter() {
        return filter;
    }
}
