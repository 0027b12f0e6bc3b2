/*
 * Connects the profile info view to the interactor. View events become interactor calls, and
 * interactor results and status codes become view updates. Most status handlers branch on -1
 * against any other code. The flame and flag actions share one pattern: call the interactor, then,
 * when the ad policy's `isEditable` is true, refresh the media and reset that ad counter.
 */
package com.cyrabex.profile.details.mvp;

import com.cyrabex.api.entity.Media;
import com.cyrabex.api.entity.User;
import com.cyrabex.common.mvp.BasePresenter;

/**
 * getView() returns the Interactor and getMarker() returns the ProfileInfoView.
 * Most methods null-check whichever they use.
 */
class ProfileDetailsPresenter extends BasePresenter<ProfileDetailsContract.ProfileInfoView, ProfileDetailsContract.Interactor>
    implements ProfileDetailsContract.Presenter {

  ProfileDetailsPresenter(ProfileDetailsContract.ProfileInfoView infoView, ProfileDetailsContract.Interactor presenter) {
    super(infoView, presenter);
  }

  @Override
  public void onLoadingChanged(boolean loading) {
    // `showLoading` shows the details and also starts `loadProfile`. After that, the ad policy
    // chooses between refreshing the media and showing the ethnicity row.
    super.onLoadingChanged(loading);
    showLoading();
    boolean editable = getView().isEditable();
    ProfileDetailsContract.ProfileInfoView infoView = getMarker();
    if (editable) {
      infoView.refreshMedia();
    } else {
      infoView.showEthnicityRow();
    }
  }

  @Override
  public boolean isActive() {
    ProfileDetailsContract.Interactor presenter = getView();
    // Delegates to `isFavourited`, which checks whether the profile is the current user's.
    return presenter != null && presenter.isFavourited();
  }

  @Override
  public void showUser(User user) {
    ProfileDetailsContract.ProfileInfoView infoView = getMarker();
    if (infoView != null) {
      infoView.hideDetails();
      infoView.bindUser(user);
    }
  }

  @Override
  public void showFlames(int position) {
    ProfileDetailsContract.ProfileInfoView infoView = getMarker();
    ProfileDetailsContract.Interactor presenter = getView();
    if (infoView != null && presenter != null) {
      // The label is one-based. Position 0 with 5 media reads "1 / 5".
      infoView.setMood((position + 1) + " / " + presenter.getMediaCount());
      // The interactor treats a video at this index as locked.
      if (presenter.isMediaLocked(position)) {
        infoView.showIntoRow();
      } else {
        infoView.showIamRow();
      }
    }
  }

  @Override
  public void showLoading() {
    ProfileDetailsContract.ProfileInfoView infoView = getMarker();
    if (infoView != null) {
      infoView.showDetails();
    }
    ProfileDetailsContract.Interactor presenter = getView();
    if (presenter != null) {
      presenter.loadProfile();
    }
  }

  @Override
  public void showUnziipDialog(User user) {
    ProfileDetailsContract.ProfileInfoView infoView = getMarker();
    if (infoView != null) {
      infoView.bindDetails(user);
    }
  }

  @Override
  public void setFavourite(boolean selected) {
    ProfileDetailsContract.ProfileInfoView infoView = getMarker();
    if (infoView != null) {
      infoView.setOnline(selected);
    }
  }

  @Override
  public void showMediaCounter(int count) {
    ProfileDetailsContract.ProfileInfoView infoView = getMarker();
    if (infoView != null) {
      infoView.hideDetails();
      // Maps status codes to rows: -1 shows the description, 9 the position row, 15 the place row,
      // and any other code the hair row.
      switch (count) {
        case -1:
          infoView.showDescription();
          break;
        case 9:
          infoView.showPositionRow();
          break;
        case 15:
          infoView.showPlaceRow();
          break;
        default:
          infoView.showHairRow();
          break;
      }
    }
  }

  @Override
  public void showError() {
    ProfileDetailsContract.Interactor presenter = getView();
    if (presenter != null) {
      presenter.blockUser();
    }
  }

  @Override
  public void showReport(int count) {
    // In request result
    ProfileDetailsContract.ProfileInfoView infoView = getMarker();
    if (infoView != null) {
      // -1 shows the ad. Any other code hides it.
      if (count == -1) {
        infoView.showAd();
      } else {
        infoView.hideAd();
      }
    }
  }

  @Override
  public void hideLoading() {
    ProfileDetailsContract.Interactor presenter = getView();
    if (presenter != null) {
      // Sends the silent 200904 request first. When the ad policy allows, it then refreshes the
      // media and resets the unziip ad counter.
      presenter.flagProfile();
      if (presenter.isEditable()) {
        getMarker().refreshMedia();
        presenter.chatWithUser();
      }
    }
  }

  @Override
  public void showPage(int count) {
    ProfileDetailsContract.ProfileInfoView infoView = getMarker();
    if (infoView != null) {
      if (count == -1) {
        infoView.showTouchInterceptor();
      } else {
        infoView.hideTouchInterceptor();
      }
    }
  }

  @Override
  public void showBlocked() {
    ProfileDetailsContract.ProfileInfoView infoView = getMarker();
    if (infoView != null) {
      infoView.showHivRow();
    }
  }

  @Override
  public void showMediaAt(int count) {
    // Unziip result
    ProfileDetailsContract.ProfileInfoView infoView = getMarker();
    if (infoView != null) {
      if (count == -1) {
        infoView.showAgeRow();
      } else {
        infoView.showHeightRow();
      }
    }
  }

  @Override
  public boolean isFavourite() {
    ProfileDetailsContract.Interactor presenter = getView();
    // Backed by the interactor's silver-badge check.
    return presenter != null && presenter.isBlocked();
  }

  @Override
  public Media getMediaAt(int position) {
    ProfileDetailsContract.Interactor presenter = getView();
    return presenter == null ? null : presenter.getMedia(position);
  }

  @Override
  public void hideError() {
    // Toggle like
    ProfileDetailsContract.Interactor presenter = getView();
    if (presenter != null) {
      presenter.toggleFavourite();
    }
  }

  @Override
  public void showContent() {
    ProfileDetailsContract.Interactor presenter = getView();
    if (presenter != null) {
      presenter.showNextMedia();
      // The flame action follows the same pattern as the flag action in `hideLoading`, but resets
      // the flame ad counter.
      if (presenter.isEditable()) {
        getMarker().refreshMedia();
        presenter.sendFlame();
      }
    }
  }

  @Override
  public void refreshMedia() {
    ProfileDetailsContract.ProfileInfoView infoView = getMarker();
    if (infoView != null) {
      infoView.refreshMedia();
    }
  }

  @Override
  public boolean isOnlineView() {
    ProfileDetailsContract.Interactor presenter = getView();
    return presenter != null && presenter.isOnline();
  }

  @Override
  public boolean isBlockedView() {
    ProfileDetailsContract.Interactor presenter = getView();
    // Backed by the current user's unread check, not by the profile user's.
    return presenter != null && presenter.hasDistance();
  }

  @Override
  public void showEditButton() {
    ProfileDetailsContract.Interactor presenter = getView();
    if (presenter != null) {
      presenter.editProfile();
    }
  }

  @Override
  public void hideEditButton() {
    // Unziip result
    ProfileDetailsContract.ProfileInfoView infoView = getMarker();
    if (infoView != null) {
      infoView.showWeightRow();
    }
  }

  @Override
  public void setFlameState(int count, boolean state) {
    ProfileDetailsContract.ProfileInfoView infoView = getMarker();
    if (infoView != null) {
      // Like result
      if (count == -1) {
        // `state` is true after a failed 200902 info response and false after a failed like
        // result.
        infoView.setVerified(state);
      } else {
        infoView.setExpanded(state);
      }
    }
  }
}
