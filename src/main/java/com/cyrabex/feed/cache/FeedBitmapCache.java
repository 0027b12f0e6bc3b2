/*
 * Stores one Bitmap per column number in a SparseArray and locks on the array for each read and
 * write. getBitmap returns null for a column never stored.
 */
package com.cyrabex.feed.cache;

import android.graphics.Bitmap;
import android.util.SparseArray;

public class FeedBitmapCache
{

  private final SparseArray<Bitmap> bitmaps;

  public FeedBitmapCache()
  {
    this.bitmaps = new SparseArray<>();
  }

  public Bitmap getBitmap(int column)
  {
    synchronized (bitmaps)
    {
      return bitmaps.get(column);
    }
  }

  public synchronized void putBitmap(int column, Bitmap bitmap)
  {
    synchronized (bitmaps)
    {
      bitmaps.put(column, bitmap);
    }
  }
}
