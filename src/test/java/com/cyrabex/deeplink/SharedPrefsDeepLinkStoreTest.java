/*
 * Checks the shared-preferences store of a pending deep link: it starts empty, a second save
 * replaces the first, and consuming returns the link once and null after that.
 */
package com.cyrabex.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsDeepLinkStoreTest {

  @Test
  public void aSavedLinkIsConsumedOnceAndALaterSaveOverwritesIt() {
    PendingDeepLinkStore store = new SharedPrefsDeepLinkStore(RuntimeEnvironment.getApplication());
    assertFalse(store.hasPendingLink());

    store.savePendingLink(Uri.parse("com.cyrabex://profile/1"));
    store.savePendingLink(Uri.parse("com.cyrabex://profile/2"));
    assertTrue(store.hasPendingLink());

    // Only the later link comes back; the earlier one was overwritten, not queued.
    assertEquals(Uri.parse("com.cyrabex://profile/2"), store.consumePendingLink());
    assertFalse(store.hasPendingLink());
    assertNull(store.consumePendingLink());
  }
}
