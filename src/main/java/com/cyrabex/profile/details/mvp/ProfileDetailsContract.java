/*
 * Splits the profile details screen into four roles. The Interactor carries user actions and state
 * queries, and the Presenter carries display commands plus a few state reads. ProfileInfoView
 * fills the info panel from a User, and Navigator performs screen changes. ProfileDetailsActivity
 * implements Navigator.
 */
package com.cyrabex.profile.details.mvp;

import com.cyrabex.api.entity.Media;
import com.cyrabex.api.entity.User;
import com.cyrabex.common.mvp.Contract;

/**
 * Groups the roles for the profile details screen: the Interactor and Presenter pair, the info
 * view, and the Navigator for screen changes.
 */
public interface ProfileDetailsContract {

	/**
	 * Interactor is typed by Presenter through Contract.View2, which ties each interactor to this
	 * screen's Presenter.
	 */
	interface Interactor extends Contract.View2<Presenter> {

		/**
		 * The action methods take no arguments, so each acts on the profile that loadProfile
		 * brought in.
		 */
		void loadProfile();

		boolean isBlocked();

		void sendFlame();
		void chatWithUser();
		void toggleFavourite();
		void editProfile();
		void blockUser();
		void flagProfile();

		/**
		 * Media counting, lookup, lock checks and paging all address items by the same integer
		 * position.
		 */
		int getMediaCount();
		void showNextMedia();
		Media getMedia(int position);
		boolean isMediaLocked(int position);

		boolean isEditable();
		boolean isOnline();
		boolean isFavourited();
		boolean hasDistance();

	}

	interface Presenter extends Contract.Presenter {

		/**
		 * These getters let the other side read back display state, alongside the setters and show
		 * or hide commands that follow.
		 */
		boolean isActive();
		boolean isOnlineView();
		boolean isBlockedView();
		boolean isFavourite();

		void setFavourite(boolean isFavourite);
		void showBlocked();
		void showFlames(int received);
		void setFlameState(int flameCount, boolean disabled);

		void showUser(User user);

		void showMediaCounter(int count);
		void showMediaAt(int position);
		Media getMediaAt(int position);
		void showPage(int position);
		void refreshMedia();

		void showEditButton();
		void hideEditButton();
		void showUnziipDialog(User user);

		void showReport(int userId);

		void showLoading();
		void hideLoading();
		void showError();
		void hideError();
		void showContent();

	}

	/**
	 * ProfileInfoView extends ViewMarker rather than View2, so it carries no Presenter type. Each
	 * show...Row method reveals a single detail row, and showDetails and hideDetails act on the
	 * whole group.
	 */
	interface ProfileInfoView extends Contract.ViewMarker {

		void refreshMedia();

		void bindUser(User user);
		void bindDetails(User user);
		void setMood(String mood);
		void setOnline(boolean isOnline);
		void setVerified(boolean isVerified);

		void showDescription();
		void showAd();
		void hideAd();
		void showTouchInterceptor();
		void hideTouchInterceptor();
		void setExpanded(boolean isExpanded);

		void showAgeRow();
		void showHeightRow();
		void showWeightRow();
		void showEthnicityRow();
		void showHairRow();
		void showPositionRow();
		void showPlaceRow();
		void showIamRow();
		void showIntoRow();
		void showHivRow();
		void showDetails();
		void hideDetails();
	}

	/**
	 * Navigator is the only role here that extends no Contract type.
	 */
	interface Navigator {

		void onFiltersCancelled();
		void openChat(User user);
		void openMedia(Media media);
		void finishWithUserRemoved(User user);

		void reportUser(int userId);
		
	}
}
