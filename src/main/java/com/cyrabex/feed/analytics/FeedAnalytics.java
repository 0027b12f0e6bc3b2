/*
 * Turns feed-screen user actions into analytics events, all sent through one AnalyticsTracker
 * under the screen name "SummaryScreen". Most methods send a fixed button-click action. The flame
 * methods also record a send_flame interaction for the target user.
 */
package com.cyrabex.feed.analytics;

import com.cyrabex.analytics.AnalyticsTracker;

public class FeedAnalytics
{
  private static final String TAG = FeedAnalytics.class.getSimpleName();
  private final AnalyticsTracker analytics;

  public FeedAnalytics(AnalyticsTracker analytics)
  {
    this.analytics = analytics;
  }

  /**
   * Only 1, 2 and 4 columns map to an action. Any other count, such as 3 or 0, returns before
   * tracking, so no event is sent. For example, 2 sends "TwoColumn.TapOnProfile".
   */
  public void trackProfileTap(int columnCount)
  {
    String action;
    switch (columnCount)
    {
      case 1:
        action = "OneColumn.TapOnProfile";
        break;
      case 2:
        action = "TwoColumn.TapOnProfile";
        break;
      case 4:
        action = "FourColumn.TapOnProfile";
        break;
      default:
        return;
    }
    analytics.trackButtonClick("SummaryScreen", action);
  }

  public void trackPullToRefresh()
  {
    analytics.trackButtonClick("SummaryScreen", "PullToRefresh");
  }

  /**
   * Sends two events: first the send_flame interaction for userId, then the one-column flame
   * click.
   */
  public void trackFlameSent(String userId)
  {
    analytics.trackInteraction("send_flame", userId);
    analytics.trackButtonClick("SummaryScreen", "OneColumn.Flame");
  }

  public void trackTwoColumnFlame(boolean leftSide, String userId)
  {
    analytics.trackInteraction("send_flame", userId);
    if (leftSide)
    {
      analytics.trackButtonClick("SummaryScreen", "TwoColumn.FlameLeft");
    }
    else
    {
      analytics.trackButtonClick("SummaryScreen", "TwoColumn.FlameRight");
    }
  }

  public void trackFavourite()
  {
    analytics.trackButtonClick("SummaryScreen", "OneColumn.Favourite");
  }

  public void trackChat()
  {
    analytics.trackButtonClick("SummaryScreen", "OneColumn.Chat");
  }

  public void trackSwipeLeft()
  {
    analytics.trackButtonClick("SummaryScreen", "OneColumn.SwipeLeft");
  }

  public void trackSwipeRight()
  {
    analytics.trackButtonClick("SummaryScreen", "OneColumn.SwipeRight");
  }

  /**
   * The position is sent as a decimal-string label, so 7 becomes "7".
   */
  public void trackItemClick(final int adapterPosition)
  {
    analytics.trackButtonClickWithLabel("SummaryScreen", "DiscoveryFeedItemClick", String.valueOf(adapterPosition));
  }

  public void trackBoostItemClick()
  {
    analytics.trackButtonClick("SummaryScreen", "DiscoveryFeedBoostItemClick");
  }
}
