/*
 * Keeps at most one pending deep link, as a string under a single key in the app's default
 * SharedPreferences. savePendingLink overwrites it, hasPendingLink checks the key, and
 * consumePendingLink parses and removes it, so a second consume returns null.
 */
package com.cyrabex.deeplink;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

public class SharedPrefsDeepLinkStore implements PendingDeepLinkStore {

  private Context context;
  private String KEY_DEEP_LINK = "deep_link_key";

  public SharedPrefsDeepLinkStore(Context context) {
    this.context = context;
  }

  @Override
  public boolean hasPendingLink() {
    return getPreferences().contains(KEY_DEEP_LINK);
  }

  @Override
  public Uri consumePendingLink() {
    String link = getPreferences().getString(KEY_DEEP_LINK, null);
    Uri uri = null;
    if (link != null) {
      uri = Uri.parse(link);
      // apply writes to disk later, but the in-memory preferences drop the key at once, so
      // hasPendingLink already returns false.
      getPreferences().edit().remove(KEY_DEEP_LINK).apply();
    }
    return uri;
  }

  @Override
  public void savePendingLink(Uri uri) {
    // uri must be non-null, because toString is called on it.
    getPreferences().edit().putString(KEY_DEEP_LINK, uri.toString()).apply();
  }

  private SharedPreferences getPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }
}
