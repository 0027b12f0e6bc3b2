/*
 * Dagger members injector that fills UserLocationFragment's photoLoader and tracker fields from
 * providers. UserLocationFragment calls it through its component in onCreate.
 */
package com.cyrabex.quickblox.chat.ui.map;

import dagger.MembersInjector;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.photos.image.PhotoLoader;

import javax.inject.Provider;

public final class UserLocationFragment_MembersInjector implements MembersInjector<UserLocationFragment> {
  private final Provider<PhotoLoader> photoLoader;

private final Provider<AnalyticsTracker> tracker;

  public UserLocationFragment_MembersInjector(Provider<PhotoLoader> photoLoader, Provider<AnalyticsTracker> tracker) {  
    // These checks run only when assertions are enabled.
    assert photoLoader != null;
    this.photoLoader = photoLoader;
    assert tracker != null;
    this.tracker = tracker;
  }

  public static MembersInjector<UserLocationFragment> create(Provider<PhotoLoader> photoLoader, Provider<AnalyticsTracker> tracker) {  
    return new UserLocationFragment_MembersInjector(photoLoader, tracker);
  }

  @Override
  public void injectMembers(UserLocationFragment instance) {  
    // A null instance fails right away rather than on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.photoLoader = photoLoader.get();
    instance.tracker = tracker.get();
  }
}
