/*
 * Bare ViewHolder for rows that keep no references beyond the item view.
 */
package com.cyrabex.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PlainViewHolder extends RecyclerView.ViewHolder {
    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
