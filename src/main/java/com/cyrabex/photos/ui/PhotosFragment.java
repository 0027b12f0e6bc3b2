/*
 * Shows the current user's media of one privacy type in a three-column grid, uploads newly picked
 * files, and applies "set as main" or "delete" to the one selected item. newInstance puts the
 * privacy type in the arguments, and onCreate builds an uploader and a picker dispatcher for that
 * type. When the dispatcher captures files, captureCallback adds a loading row and starts the
 * upload; the upload's callbacks post back to the main thread. showMedia rebuilds the grid from
 * the session user and clears the selection, and runs on view creation, on start, and on session
 * events received between onStart and onStop.
 */
package com.cyrabex.photos.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyrabex.AppCyrabex;
import com.cyrabex.AppPreferences;
import com.cyrabex.HandlerUtils;
import com.cyrabex.R;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.photos.dispatch.PhotoAndVideoDispatcher;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.MediaPrivacyType;
import com.cyrabex.photos.entity.MediaType;
import com.cyrabex.photos.entity.Picture;
import com.cyrabex.photos.storage.CachedFiles;
import com.cyrabex.photos.storage.PictureUrlSource;
import com.cyrabex.strings.StringCyrabex;
import com.cyrabex.upload.MediaUploader;
import com.cyrabex.upload.Uploader;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.user.manager.UserAuthCallbacks;
import com.cyrabex.user.manager.UserSession2;

import java.util.Collection;

import javax.inject.Inject;

/**
 * One tab of the photo manager: the user's media of one privacy type plus the rows of running
 * uploads. A tap selects a media item for "set as main" or "delete".
 */
public class PhotosFragment extends Fragment {
	private static final String ARG_PRIVACY_TYPE = "privacy_type";
	/**
	 * Saved in onSaveInstanceState and read back in onCreate, so a permission result that arrives
	 * after the fragment is recreated still reaches the dispatcher.
	 */
	private static final String KEY_PICKER_OPENED = "picker_opened";

	@Inject PictureUrlSource photoRepository;
	@Inject ConfigStrings config;
	@Inject AnalyticsTracker analytics;
	@Inject AppPreferences preferences;
	@Inject UserSession2 userSession;
	@Inject UserRepositoryFacade apiService;

	@BindView(android.R.id.list) RecyclerView recyclerView;
	@BindView(R.id.swipe_to_refresh) SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.upload_button) View uploadButton;
	@BindView(R.id.upload_text) TextView uploadText;
	@BindView(R.id.set_as_main_button) TextView setAsMainButton;
	@BindView(R.id.delete_button) TextView deleteButton;
	@BindView(R.id.empty_layout) View emptyView;
	@BindView(android.R.id.empty) TextView emptyText;
	@BindView(R.id.empty_image) ImageView emptyImage;

	/**
	 * The upload callbacks are posted through this handler, so adapter and view changes run on the
	 * main looper.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private MediaPrivacyType privacyType;
	private PhotoAndVideoDispatcher dispatcher;
	private Uploader uploader;
	private PhotosAdapter adapter;
	/**
	 * Null when nothing is selected; it is only changed through selectMedia, which also keeps the
	 * pressed state and the buttons in step.
	 */
	private Media selectedMedia;
	/**
	 * The activity hands permission results to both tabs; only the tab whose picker asked takes
	 * them.
	 */
	private boolean pickerOpened;
	private Unbinder unbinder;

	public static Fragment newInstance(MediaPrivacyType privacyType) {
		PhotosFragment fragment = new PhotosFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PRIVACY_TYPE, privacyType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppCyrabex.getInstance().getComponent().inject(this);
		// getArguments() is null unless the fragment was built by newInstance, and this line would
		// then throw a NullPointerException.
		privacyType = (MediaPrivacyType) getArguments().getSerializable(ARG_PRIVACY_TYPE);

		// A PRIVATE tab needs an uploader of its own type; the one from the component is PUBLIC.
		uploader = new MediaUploader(privacyType);
		dispatcher = new PhotoAndVideoDispatcher(this, privacyType);
		dispatcher.setCallback(captureCallback);
		// Running uploads count against the limit like the media already on the profile.
		dispatcher.setMediaCounter(type -> uploader.countByKind(type.getFileType()));
		// Only a recreated fragment has saved state: the dispatcher gets back its picker state,
		// and the flag keeps pending permission results routed to this tab.
		if (savedInstanceState != null) {
			dispatcher.restoreState(savedInstanceState);
			pickerOpened = savedInstanceState.getBoolean(KEY_PICKER_OPENED);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photos_fragment, container, false);
		// Bound views are released through this unbinder in onDestroyView, after which they are
		// null; the null checks in the helpers below rely on that.
		unbinder = ButterKnife.bind(this, view);

		// Each tap on a grid item goes to selectMedia, which toggles the selection.
		adapter = new PhotosAdapter(userSession.getCurrentUser(), this::selectMedia);
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
		recyclerView.setAdapter(adapter);
		// Pull to refresh only asks the session for a fresh user. The spinner is then driven by
		// sessionCallbacks.onResult, and the grid by onUserLoaded.
		swipeRefreshLayout.setOnRefreshListener(() -> userSession.refreshCurrentUser());

		MediaType photoType = privacyType.getPhotoType();
		uploadText.setText(config.getString(StringCyrabex.ManagePhotosButtonUpload));
		setAsMainButton.setText(config.getString(StringCyrabex.ManagePhotosButtonSetAsMain));
		deleteButton.setText(config.getString(StringCyrabex.ManagePhotosButtonDelete));
		// Only a tab whose photos can become the profile picture offers the button.
		setAsMainButton.setVisibility(photoType.isCanBeSetAsMain() ? View.VISIBLE : View.GONE);
		emptyImage.setImageResource(photoType.getEmptyIconRes());
		emptyText.setText(config.getString(photoType.getEmptyTextKey()));

		// The adapter was created just above, so showMedia's null guard passes and the grid is
		// filled before the view is first shown.
		showMedia();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		userSession.subscribe(sessionCallbacks);
		// Session events sent while the fragment was unsubscribed are missed, so the grid is
		// rebuilt here from the current user.
		showMedia();
	}

	@Override
	public void onStop() {
		userSession.unsubscribe(sessionCallbacks);
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the dispatcher's loading before the views are unbound, while this fragment's views
		// still exist.
		dispatcher.cancelLoading();
		unbinder.unbind();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Another tab is shown: its picker, not this one, asks from now on.
		if (!isVisibleToUser) {
			pickerOpened = false;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		dispatcher.saveState(outState);
		outState.putBoolean(KEY_PICKER_OPENED, pickerOpened);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The dispatcher returns false for request codes that are not its own, and only then does
		// the result go on to the superclass.
		if (!dispatcher.onActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Both tabs receive the permission result, but only the tab whose upload button set
		// pickerOpened passes it to its dispatcher.
		if (pickerOpened) {
			dispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@OnClick(R.id.upload_button) void onPhotoUploadClicked() {
		pickerOpened = true;
		dispatcher.showMediaPicker();
	}

	@OnClick(R.id.set_as_main_button) void onSetAsMainClicked() {
		// The selected item is checked again here, so a video or a non-main type is never cast to
		// Picture. The selection is cleared afterwards in every case.
		if (canBeSetAsMain(selectedMedia)) {
			userSession.setProfilePicture((Picture) selectedMedia);
		}
		selectMedia(null);
	}

	@OnClick(R.id.delete_button) void onDeletePhotoClicked() {
		if (selectedMedia != null) {
			userSession.deleteMedia2(selectedMedia);
		}
		selectMedia(null);
	}

	/**
	 * A second tap on the selected item, or null, clears the selection.
	 */
	private void selectMedia(Media media) {
		Media previous = selectedMedia;
		// Tapping A with nothing selected selects A. Tapping A again gives null. Tapping B while A
		// is selected gives B, and A is pressed up while B is pressed down.
		selectedMedia = media == null || media.equals(previous) ? null : media;
		setPressed(previous, false);
		setPressed(selectedMedia, true);
		updateButtons();
	}

	private void setPressed(Media media, boolean pressed) {
		// recyclerView is null after unbinding, and a null item has no row to update.
		if (media == null || recyclerView == null) {
			return;
		}
		// Only a row that is currently laid out has a holder; off-screen rows return null and fail
		// the instanceof check, so they are skipped.
		RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapter.indexOfMedia(media));
		if (holder instanceof PhotoViewHolder) {
			if (pressed) {
				((PhotoViewHolder) holder).pressDown();
			} else {
				((PhotoViewHolder) holder).pressUp();
			}
		}
	}

	private void updateButtons() {
		// Once the view is unbound, the buttons are null and there is nothing to update.
		if (setAsMainButton == null) {
			return;
		}
		setAsMainButton.setEnabled(canBeSetAsMain(selectedMedia));
		deleteButton.setEnabled(selectedMedia != null);
	}

	private static boolean canBeSetAsMain(Media media) {
		// All three checks must hold: the item is a Picture, it has a type, and that type allows
		// being set as main. A null media fails instanceof.
		return media instanceof Picture && media.getType() != null && media.getType().isCanBeSetAsMain();
	}

	private void showMedia() {
		if (adapter == null) {
			return;
		}
		MeUser user = userSession.getCurrentUser();
		if (user != null) {
			// Only the media whose types belong to this tab's privacy type are shown. With no
			// current user, the grid keeps its old items.
			Collection<Media> media = user.getMedia(privacyType.getTypes());
			adapter.replaceMedia(media);
		}
		// The items were just replaced, so a selection kept from the old list could point at a
		// removed item; clearing it also disables both buttons.
		selectMedia(null);
		updateEmptyState();
	}

	private void updateEmptyState() {
		if (emptyView != null) {
			emptyView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	private void showMessage(String message) {
		// getContext() is null once the fragment is detached, and a late callback then shows
		// nothing.
		if (getContext() != null && message != null) {
			Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Files captured (and cropped) by the dispatcher: shown as an upload row and uploaded.
	 */
	private final PictureUrlSource.Callback<CachedFiles> captureCallback = new PictureUrlSource.Callback<CachedFiles>() {
		@Override
		public void onSuccess(CachedFiles files) {
			// The loading row appears before the upload starts, and the empty state is rechecked
			// because the grid is no longer empty.
			adapter.addLoadingItem(files);
			updateEmptyState();
			uploader.upload2(files, new Uploader.UploadCallback() {
				@Override
				public void onCompleted() {
					HandlerUtils.post(mainHandler, () -> {
						adapter.removeLoadingItem(files);
						showMedia();
					});
				}

				@Override
				public void onProgress(int progress) {
					// Each progress report updates the loading row of these files with the new
					// progress value.
					HandlerUtils.post(mainHandler, () -> adapter.addLoadingItemAt(files, progress));
				}

				@Override
				public void onError(Exception error) {
					HandlerUtils.post(mainHandler, () -> {
						adapter.removeLoadingItem(files);
						updateEmptyState();
						// The error goes through preferences.mapError to get the message shown;
						// the loading row has already been removed.
						showMessage(preferences.mapError(error).getMessage());
					});
				}
			});
		}

		@Override
		public void onError(Exception exception) {
			// Dispatcher errors already carry the text to show (limit, size, video length).
			showMessage(exception.getMessage());
		}
	};

	private final UserAuthCallbacks sessionCallbacks = new UserAuthCallbacks() {
		@Override
		protected void onUserLoaded(MeUser user) {
			showMedia();
		}

		@Override
		protected void onMediaRemoved(Media media) {
			// Sent when an upload was attached to the user.
			showMedia();
		}

		@Override
		protected void onMediaAdded(Media media) {
			// Sent when a media was deleted.
			showMedia();
		}

		@Override
		protected void onMediaLoaded(Collection<Media> photos) {
			// Sent when the profile picture changed.
			showMedia();
		}

		@Override
		protected void onResult(boolean working) {
			// onResult can arrive after the view is unbound, when swipeRefreshLayout is null.
			if (swipeRefreshLayout != null) {
				swipeRefreshLayout.setRefreshing(working);
			}
		}

		@Override
		protected void onFailure(Exception cause) {
			showMessage(cause.getMessage());
		}

		@Override
		protected void onError(Exception cause) {
			showMessage(cause.getMessage());
		}
	};
}
