package com.cyrabex.deeplink;

import android.net.Uri;

/**
 * Temporary store for pending deep link Uri.
 */
public interface PendingDeepLinkStore {

  void savePendingLink(Uri uri);

  /**
   * Callers can check this first, because consumePendingLink may clear the link.
   */
  boolean hasPendingLink();

  /**
   * Consume pending deep link once (it can be destructive op)
   *
   * @return deep link if exist or null
   */
  Uri consumePendingLink();
}
