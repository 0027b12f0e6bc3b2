/*
 * Lists profile entries in a ListView with two row kinds. Position 0 is a header with the current
 * user's approved photo and a photo-management title; every other position shows an item's name
 * and either its values or its photo view. The header still takes the first list item, but its
 * data is unused. The constructor injects its dependencies through the app component and copies
 * the given items. The header's image and title views are remembered in fields when first
 * inflated, so refresh can update them later from outside getView, and binding the header row
 * calls refresh too.
 */
package com.cyrabex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.objects.ProfileItem;
import com.cyrabex.user.manager.UserSession2;

import java.util.List;

import javax.inject.Inject;

public class ProfileAdapter extends ArrayAdapter {

  static class ProfileItemHolder {

    TextView nameView;

    TextView valuesView;

    ImageView photoView;
  }

  private ImageView headerImage;

  @Inject
  ImageLoader imageLoader;

  @Inject
  UserSession2 user;

  @Inject
  ConfigStrings config;

  @Inject
  UserRepositoryFacade apiService;

  @Inject
  UserDisplayHelper photoApi;

  /**
   * This is a private copy, so later changes to the caller's list do not reach the adapter.
   * ArrayAdapter's own storage stays empty because super gets no list, which is why getCount and
   * getItem read this list instead.
   */
  private List<ProfileItem> items = Lists.newArrayList();


  private final LayoutInflater inflater;

  private TextView titleView;

  @Override
  public Object getItem(int position) {
    return this.getProfileItem(position);
  }

  /**
   * Creates the profile adapter.
   */
  public ProfileAdapter(Context context, List<ProfileItem> items) {
    super(context, 0);
    // Injection must come first, because updateTitle and refresh read user, config, photoApi,
    // apiService and imageLoader.
    AppCyrabex.getInstance().getAppComponent().inject(this);
    this.inflater = LayoutInflater.from(context);
    this.items.addAll(items);
  }

  @Override
  public int getCount() {
    return this.items.size();
  }

  public ProfileItem getProfileItem(int position) {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    // first element is for profile image others are items in list
    return position == 0 ? 0 : 1;
  }

  @Override
  public int getViewTypeCount() {
    // Must match the two values getItemViewType returns, so ListView recycles header rows and item
    // rows separately.
    return 2;
  }

  private void updateTitle() {
    // The count is appended only when positive. With 3 pictures the title becomes the configured
    // label followed by " (3)"; with 0 it is the label alone.
    int pictures = this.user.getCurrentUser().getTotalPicturesCount();
    String title = this.config.getString("ProfileLabelManagePhotos");
    if (pictures > 0) {
      title = title + " (" + pictures + ")";
    }
    // titleView is null until the header row has been inflated, so a refresh before that only
    // computes the title.
    if (this.titleView != null) {
      this.titleView.setText(title);
    }

  }

  public void refresh() {
    // The header image is skipped until it has been inflated. It falls back to the default round
    // drawable when the helper finds no approved picture for the current user.
    if (this.headerImage != null) {
      Picture approvedPhoto = this.photoApi
              .getApprovedPicture(this.apiService.getCurrentUser());
      if (approvedPhoto == null) {
        this.headerImage.setImageResource(R.drawable.default_user_round_image);
      } else {
        this.imageLoader.display(this.headerImage, approvedPhoto);
      }
    }
    this.updateTitle();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int viewType = getItemViewType(position);
    ProfileItemHolder holder = null;
    // New rows are inflated by view type, and only the header's image and title are kept in
    // adapter fields. The holder lookups run for both types, so an id missing from a layout leaves
    // that holder field null. The header case of bindItem never reads the holder.
    if (convertView == null) {
      holder = new ProfileItemHolder();
      switch (viewType) {
        case 0:
          convertView = this.inflater.inflate(R.layout.item_profile_photo, parent, false);
          this.headerImage = convertView.findViewById(R.id.ivProfilePhotoCircle);
          this.titleView = convertView.findViewById(R.id.tvName);
          break;
        case 1:
          convertView = this.inflater.inflate(R.layout.item_profile, parent, false);
          break;
      }
      holder.nameView = convertView.findViewById(R.id.tvName);
      holder.valuesView = convertView.findViewById(R.id.tvValues);
      holder.photoView = convertView.findViewById(R.id.ltPhoto);
      convertView.setTag(holder);
    } else {
      holder = (ProfileItemHolder) convertView.getTag();
    }

    this.bindItem(holder, viewType, this.items.get(position));
    return convertView;
  }

  /**
   * Header rows only call refresh. Item rows show their values when assigned and the photo view
   * otherwise, and both visibilities are set each time because a recycled row may come from the
   * other state.
   */
  private void bindItem(ProfileItemHolder holder, int viewType, ProfileItem item) {
    switch (viewType) {
      case 0:
        // load profile image
        // profile pic of current user
        this.refresh();
        break;
      case 1:
        // display profile item
        holder.nameView.setText(item.name);
        if (item.assigned) {
          holder.valuesView.setVisibility(View.VISIBLE);
          holder.photoView.setVisibility(View.GONE);
          String values = item.values;
          holder.valuesView.setText(values);
        } else {
          holder.valuesView.setVisibility(View.GONE);
          holder.photoView.setVisibility(View.VISIBLE);
        }
        break;
    }
  }
}
