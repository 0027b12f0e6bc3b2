/*
 * Shows one thumbnail of the user's main picture per filter and tracks which filter is chosen. The
 * picture is fetched once in the constructor; setFilters swaps the list and preselects the filter
 * matching the picture's current filter id, falling back to the first. Each tap reports its
 * position through the shared SelectionListener, which moves the selection and rebinds every row
 * so only the selected one shows its border.
 */
package com.cyrabex.profile.filter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.esotericsoftware.kryo.NotNull;
import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.UrlResource;
import com.cyrabex.api.entity.User;
import com.cyrabex.images.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter
{

    static class FilterViewHolder extends RecyclerView.ViewHolder
    {

        private final ImageLoader imageLoader;
        private final SelectionListener listener;

        ImageView image;
        ImageView border;

        public FilterViewHolder(ImageLoader imageLoader, View itemView, SelectionListener listener)
        {
            super(itemView);

            this.imageLoader = imageLoader;
            this.listener = listener;

            image = (ImageView) itemView.findViewById(R.id.profile_filter_image);
            border = (ImageView) itemView.findViewById(R.id.profile_filter_image_border);
        }

        /**
         * position is captured by the click lambda; it stays correct because every selection
         * change calls notifyDataSetChanged, which rebinds each visible holder with its current
         * position.
         */
        public void bind(Picture picture, UrlResource filter, final int position, final int selectedPosition)
        {
            imageLoader.request()
                .placeholder(R.color.default_userpic_bg)
                .load(picture)
                .filter(filter)
                .into(image);

            image.setOnClickListener(view -> listener.onSelected(position));

            // Only the row whose position equals selectedPosition shows the border, so at most one
            // visible row is highlighted.
            int visibility = (position == selectedPosition)
                ? View.VISIBLE
                : View.GONE;

            border.setVisibility(visibility);
        }

    }

    interface SelectionListener
    {
        void onSelected(int position);
    }

    @NotNull
    private final LayoutInflater inflater;

    private final ImageLoader imageLoader;
    private final Picture picture;

    private List<UrlResource> filters;

    /**
     * Index into filters, not a filter id; 0 until setFilters finds a match.
     */
    private int selectedPosition = 0;

    /**
     * Shared by every holder; rebinding all rows is what clears the border from the previously
     * selected one.
     */
    private SelectionListener selectionListener = position ->
    {
        selectedPosition = position;
        notifyDataSetChanged();
    };


    public FilterAdapter(Context context, UserDisplayHelper pictureRepository, User user, ImageLoader imageLoader)
    {
        this.imageLoader = imageLoader;
        inflater = LayoutInflater.from(context);
        picture = pictureRepository.getMainPicture(user);

        filters = new ArrayList<>();

        // Stable ids come from getItemId, so each filter's id must be unique within the list.
        setHasStableIds(true);
    }

    /**
     * Reads filters at selectedPosition, so at least one filter must be loaded; on an empty list
     * the get call throws IndexOutOfBoundsException.
     */
    public UrlResource getSelectedFilter()
    {
        return filters.get(selectedPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindHolder((FilterViewHolder) holder, position);
    }

    public void setFilters(List<UrlResource> filters)
    {
        this.filters = filters;

        updateSelectedPosition(filters);

        notifyDataSetChanged();
    }

    /**
     * Example: filter ids 3, 7 and 9 with a picture filter id of "7" select index 1; a null id, or
     * an id such as "5" with no match, leaves index 0. Ids are compared as strings.
     */
    private void updateSelectedPosition(List<UrlResource> filters)
    {
        String filterId = picture.getFilterId();
        selectedPosition = 0;

        if (filterId != null)
        {
            for (int i = 0, n = filters.size(); i < n; i++)
            {
                if (filterId.equals(String.valueOf(filters.get(i).getId())))
                {
                    selectedPosition = i;
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return filters.size();
    }

    @Override
    public long getItemId(int position)
    {
        return filters.get(position).getId();
    }

    public FilterViewHolder createHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.list_item_profile_filter, parent, false);

        return new FilterViewHolder(imageLoader, view, selectionListener);
    }

    public void bindHolder(FilterViewHolder holder, int position)
    {
        holder.bind(picture, filters.get(position), position, selectedPosition);
    }
}
