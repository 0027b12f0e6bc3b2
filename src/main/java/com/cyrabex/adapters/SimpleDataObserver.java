/*
 * Turns every fine-grained RecyclerView adapter notification into a single onChanged call.
 * Subclasses therefore react to any insert, removal, move or change with one full refresh.
 */
package com.cyrabex.adapters;

import android.support.v7.widget.RecyclerView;

public abstract class SimpleDataObserver extends RecyclerView.AdapterDataObserver {
  @Override
  public void onItemRangeChanged(int positionStart, int itemCount) {
    onChanged();
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    // The payload variant defers to the two-argument one, so overriding that method covers both.
    onItemRangeChanged(positionStart, itemCount);
  }

  @Override
  public void onItemRangeInserted(int positionStart, int itemCount) {
    onChanged();
  }

  @Override
  public void onItemRangeRemoved(int positionStart, int itemCount) {
    onChanged();
  }

  @Override
  public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    onChanged();
  }

  @Override
  public abstract void onChanged();
}
