/*
 * Keeps the user's feed filter and the current page selection for the feed. When the manager is
 * built, the filter is loaded from Preferences as JSON, or created from the config and saved at
 * once. Every saveUserFeedFilter call rewrites that JSON. The selection lives only in memory.
 * addUsers forwards loaded users to the in-memory repository.
 */
package com.cyrabex.feed.cache;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.cyrabex.api.entity.PageWindow;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.UserFeedFilter;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.storage.Preferences;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.users.model.InMemoryUsersRepository;

import java.util.List;

public class FeedFilterManager
{
  private final Gson gson;
  private final InMemoryUsersRepository usersRepository;
  private final UserRepositoryFacade api;
  private final Preferences preferences;
  private final ConfigManager config;

  private UserFeedFilter userFeedFilter;
  private PageWindow currentSelection;

  public FeedFilterManager(
    ConfigManager config,
    UserRepositoryFacade api,
    InMemoryUsersRepository usersRepository,
    Preferences preferences,
    Gson gson)
  {
    this.config = config;
    this.usersRepository = usersRepository;
    this.api = api;
    this.preferences = preferences;
    this.gson = gson;

    // restore existing filters
    String filterJson = preferences.getString("PREF_CACHE_KEY_FILTERS");
    // A missing key means no filter is stored. A default is then built from config and saved
    // immediately, so the next construction takes the restore branch.
    if (filterJson != null)
    {
      this.userFeedFilter = !(gson instanceof Gson)
        ? gson.fromJson(filterJson, UserFeedFilter.class)
        : GsonInstrumentation.fromJson(gson, filterJson, UserFeedFilter.class);
    }
    else
    {
      this.userFeedFilter = new UserFeedFilter(config.getConfig());
      saveUserFeedFilter(this.userFeedFilter);
    }
  }

  public void clearSelection()
  {
    currentSelection = null;
  }

  public PageWindow getSelection()
  {
    return currentSelection;
  }

  public void setSelection(PageWindow selection)
  {
    currentSelection = selection;
  }

  public UserFeedFilter getUserFeedFilter()
  {
    return userFeedFilter;
  }

  public void saveUserFeedFilter(UserFeedFilter userFeedFilter)
  {
    this.userFeedFilter = userFeedFilter;
    Gson gson = this.gson;
    String json = !(gson instanceof Gson)
      ? gson.toJson(userFeedFilter)
      : GsonInstrumentation.toJson(gson, userFeedFilter);
    preferences.putString("PREF_CACHE_KEY_FILTERS", json);
  }

  /**
   * An empty list adds nothing. Each user is handed to the repository in list order.
   */
  public void addUsers(List<User> users)
  {
    for (int i = 0, size = users.size(); i < size; i++)
    {
      usersRepository.addUserNewFormat(users.get(i));
    }
  }

  /**
   * Resets the in-memory filter and deletes the stored JSON, so the next manager built starts
   * again from the config default.
   */
  public void clearFilters()
  {
    this.userFeedFilter.reset();
    preferences.remove("PREF_CACHE_KEY_FILTERS");
  }

  /**
   * Unlike clearFilters, this leaves the stored JSON in place, so a new manager restores the
   * filter as last saved rather than the reset one.
   */
  public void resetSelection()
  {
    this.currentSelection = null;
    this.userFeedFilter.reset();
  }
}
