/*
 * A User entry that carries only an ad position. toString puts the position before User's own
 * string.
 */
package com.cyrabex.feed.entity;

import com.cyrabex.api.entity.User;

public class AdUserItem extends User
{
  private final int adPosition;

  public AdUserItem(final int adPosition)
  {
    this.adPosition = adPosition;
  }

  public int getAdPosition()
  {
    return adPosition;
  }

  @Override
  public String toString()
  {
    return "AdUserItem{" +
      "adPosition=" + adPosition +
      "} " + super.toString();
  }
}
