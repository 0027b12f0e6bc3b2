package com.cyrabex.main;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Drawer list. Each item builds its own view holder, already filled, so the view type is the
 * item's position and binding has nothing left to do.
 */
public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Item> items;

    public DrawerAdapter(List<Item> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return items.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Lets every item drop what it holds, e.g. listeners, when the drawer goes away.
     */
    public void release() {
        for (Item item : items) {
            item.release();
        }
    }

    public interface Item {
        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

        void release();
    }
}
