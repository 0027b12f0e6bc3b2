/*
 * Profile edit screen that lists the user's editable fields. Each row pairs a configured label, a
 * formatted current value or null, and a click action that opens a dialog or pushes an editor
 * fragment. onCreate injects dependencies, onCreateView binds the list and builds the adapter, and
 * onResume refreshes the presenter and adapter and subscribes to user updates until onPause
 * unsubscribes. The update callback rebuilds the whole list when a user is loaded, and onStart
 * opens the about dialog once when the launching intent carries its flag.
 */
package com.cyrabex.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.adapters.ProfileAdapter;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.ui.FragmentHost;
import com.cyrabex.common.ui.Titled;
import com.cyrabex.dialogs.ProfileEditDialogFragment;
import com.cyrabex.fragments.CyrabexFragment;
import com.cyrabex.objects.ProfileItem;
import com.cyrabex.objects.Taxonomy;
import com.cyrabex.photos.ui.ManagePhotosActivity;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.user.entity.ProfileMetaData;
import com.cyrabex.user.entity.UnitSystem;
import com.cyrabex.user.format.AgeLabelFormatter;
import com.cyrabex.user.manager.UserAuthCallbacks;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.profile.UserProfilePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfileEditFragment extends CyrabexFragment implements Titled {

	@BindView(android.R.id.list) ListView listView;

	/**
	 * This is the subscription source; userUpdateCallback is registered with it in onResume and
	 * removed in onPause.
	 */
	UserSession2 userUpdates;
	UserProfilePresenter userRepository;
	AgeLabelFormatter ageFormatter;
	UserRepositoryFacade currentUserProvider;
	AccengageManager analytics;
	/**
	 * The adapter is null until onCreateView runs, and populateList replaces it with a new
	 * instance on each call.
	 */
	private ProfileAdapter adapter;

	public ProfileAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppCyrabex.getInstance().getAppComponent().inject(this);
	}

	/**
	 * Builds a fresh adapter rather than updating the existing one. The unit system comes from the
	 * user's settings and decides how height and weight are formatted.
	 */
	private void populateList(CurrentUser me) {

		final MeUser user = new MeUser(me);
		final Taxonomy taxonomy = appConfig.getTaxonomyForCurrentLocale();

		final List<ProfileItem> metaItems = buildProfileItems(user.getUserProfile(), taxonomy, me.getSettings().getUnitSystem());
		adapter = new ProfileAdapter(getContext(), metaItems);
		listView.setAdapter(adapter);

	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
		ButterKnife.bind(this, view);

		// This must follow ButterKnife.bind, since populateList sets the adapter on listView.
		final CurrentUser me = this.currentUserProvider.getCurrentUser();
		this.populateList(me);

		// The row is looked up through getAdapter() at click time, so clicks use whichever adapter
		// populateList installed last.
		listView.setOnItemClickListener((parent, view1, position, id) -> getAdapter().getProfileItem(position).onClick(view1));
		return view;
	}

	// Opens the about dialog straight away when the launching intent asks for it
	@Override public void onStart() {
		super.onStart();

		final Intent intent = getActivity().getIntent();
		final boolean openAboutMeDialog = intent.getBooleanExtra("intent_extra_about_me", false);
		if (openAboutMeDialog) {
			// Removing the extra means a later onStart with the same activity intent does not open
			// the dialog again.
			intent.removeExtra("intent_extra_about_me");
			showDialog(R.layout.dialog_set_about);
		}
	}

	// Refreshes the shown profile and starts listening for profile updates
	@Override
	public void onResume() {
		super.onResume();

		final CurrentUser me = this.currentUserProvider.getCurrentUser();
		final MeUser user = new MeUser(me);
		// The presenter is given a new MeUser built from the current user on every resume.
		this.userRepository.showUser(user);
		// Relies on onCreateView having already set the adapter.
		adapter.refresh();

		// Paired with the unsubscribe in onPause().
		userUpdates.subscribe(userUpdateCallback);
		analytics.setViewName("EditProfileScreen");
	}

	// Stops listening for profile updates
	@Override
	public void onPause() {
		super.onPause();
		// Unsubscribing here keeps the callback from touching the list while the fragment is not
		// resumed.
		userUpdates.unsubscribe(userUpdateCallback);
	}

	/**
	 * When getActivity() is not a FragmentHost, f is dropped and the tap does nothing.
	 */
	public void pushFragment(Fragment f) {
		if (getActivity() instanceof FragmentHost) {
			((FragmentHost) getActivity()).showFragment(f);
		}
	}

	/**
	 * Rows appear in the order they are added. Taxonomy lookups use the numeric id as a string
	 * key, so an id missing from the map shows a null value.
	 */
	private List<ProfileItem> buildProfileItems(ProfileMetaData meta, Taxonomy taxonomy, UnitSystem unitSystem) {

		final List<ProfileItem> items = new ArrayList<>();

		// The photos row has no value text, only an action.
		items.add(new ProfileItem(configStrings.getString("ProfileLabelManagePhotos"), null, view -> {
			trackAction("ManagePhotosAction");
			ManagePhotosActivity.start(getContext());
		}));

		items.add(new ProfileItem(configStrings.getString("ProfileLabelName"), meta.getName(), view -> showDialog(R.layout.dialog_set_name)));
		items.add(new ProfileItem(configStrings.getString("ProfileLabelMood"), meta.getMood(), view -> {
			trackAction("EditMoodAction");
			// Shows the mood dialog
			new EditProfileMoodDialog().show(getFragmentManager(), null);
		}));
		// This row pushes its fragment before tracking, while the other rows track first.
		items.add(new ProfileItem(configStrings.getString("ProfileLabelAge"), ageFormatter.formatOptionalAge(meta.getAge()), view -> {

			this.pushFragment(new ProfileAgeEditFragment());
			trackAction("EditAgeAction");
		}));

		final int maxHeight = appConfig.getConfig().getConfig().getHeight().getMax();

		// Height is formatted only when positive. For example, a height of 0 shows null instead of
		// a formatted value.
		items.add(new ProfileItem(configStrings.getString("ProfileLabelHeight"), meta.getHeight() > 0 ? unitSystem.getHeightFormatted(meta.getHeight(), maxHeight, configStrings) : null, view -> {
			trackAction("EditHeightAction");
			this.pushFragment(new EditProfileHeightFragment());
		}));

		final int maxWeight = appConfig.getConfig().getConfig().getWeight().getMax();

		items.add(new ProfileItem(configStrings.getString("ProfileLabelWeight"), meta.getWeight() > 0 ? unitSystem.getWeightFormatted(meta.getWeight(), maxWeight, configStrings) : null, view -> {
			trackAction("EditWeightAction");
			this.pushFragment(new WeightEditFragment());
		}));

		// An ethnicity of 3 is looked up under the key "3". An absent key yields null.
		items.add(new ProfileItem(configStrings.getString("ProfileLabelEthnicity"), taxonomy.ethnicity.get(String.valueOf(meta.getEthnicity())), view -> {
			trackAction("EditEthnicityAction");
			this.pushFragment(new EthnicityEditFragment());
		}));
		items.add(new ProfileItem(configStrings.getString("ProfileLabelPosition"), taxonomy.position.get(String.valueOf(meta.getPosition())), view -> {
			trackAction("EditPositionAction");
			this.pushFragment(new EditProfilePositionFragment());
		}));
		items.add(new ProfileItem(configStrings.getString("ProfileLabelBodyHair"), taxonomy.body_hair.get(String.valueOf(meta.getBodyHair())), view -> {
			trackAction("EditBodyHairAction");
			this.pushFragment(new BodyHairEditFragment());
		}));
		HashMap<String, String> myTypes = taxonomy.my_types;
		// The multi-select values are joined by formatSelections instead of being looked up once.
		items.add(new ProfileItem(configStrings.getString("ProfileLabelIAm"), formatSelections(meta.getMyTypes(), myTypes), view -> {
			trackAction("EditIAmAction");
			this.pushFragment(EditProfileIAmFragment.newInstance());
		}));
		HashMap<String, String> lookingForTypes = taxonomy.looking_for_types;
		items.add(new ProfileItem(configStrings.getString("ProfileLabelIAmInto"), formatSelections(meta.getLookingForTypes(), lookingForTypes), view -> {
			trackAction("EditIAmIntoAction");
			this.pushFragment(EditProfileIAmIntoFragment.newInstance());
		}));
		HashMap<String, String> canHost = taxonomy.can_host;
		items.add(new ProfileItem(configStrings.getString("ProfileLabelCanHost"), canHost.get(String.valueOf(meta.getCanHost())), view -> {
			trackAction("EditCanHostAction");
			this.pushFragment(new CanHostEditFragment());
		}));

		// When info is set, the row shows the fixed edit label, not the text itself. When info is
		// null, the row shows null.
		items.add(new ProfileItem(configStrings.getString("ProfileLabelAbout"), meta.getInfo() != null ? configStrings.getString("ProfileLabelAboutEdit") : null, view -> showDialog(R.layout.dialog_set_about)));

		HashMap<String, String> hivStatus = taxonomy.hiv_status;
		items.add(new ProfileItem(configStrings.getString("ProfileLabelHivStatus"), hivStatus.get(String.valueOf(meta.getHivStatus())), view -> {
			trackAction("EditHivStatusAction");
			this.pushFragment(new EditProfileHivStatusFragment());
		}));

		return items;
	}

	/**
	 * Joins the labels of the selected ids with ", " in list order and skips ids that have no
	 * label. The result is null when the list is null or empty, or when no id matches. For
	 * example, [1, 5, 2] with no label for 5 gives "label1, label2".
	 */
	private String formatSelections(List<Integer> selected, HashMap<String, String> types) {

		String iAmValue = null;

		if (selected != null) {
			for (int i = 0; i < selected.size(); i++) {

				final String key = selected.get(i).toString();
				final String label = types.get(key);
				if (label == null) {
					continue;
				}

				if (iAmValue == null) {
					iAmValue = label;
				} else {
					iAmValue += ", " + label;
				}
			}
		}

		return iAmValue;
	}

	/**
	 * onComplete always shows the mood-updated message. onUserLoaded ignores its argument and
	 * rebuilds the list from currentUserProvider. onError shows the exception's message.
	 */
	private UserAuthCallbacks userUpdateCallback = new UserAuthCallbacks() {
		@Override
		protected void onComplete() {
			showMessage(configStrings.getString("RequestResultMoodUpdated"));
		}

		@Override
		protected void onUserLoaded(MeUser user) {
			final CurrentUser me = currentUserProvider.getCurrentUser();
			populateList(me);
		}

		@Override
		protected void onError(Exception e) {
			showMessage(e.getMessage());
		}
	};

	@Override public String getTitle() {
		return configStrings.getString("NavigationEditProfile");
	}

	@Override public String getScreenName() {
		return "EditProfileScreen";
	}

	private void showDialog(int dialogId) {
		// Every dialog is shown under the same tag, "dialog".
		ProfileEditDialogFragment.newInstance(dialogId).show(getFragmentManager().beginTransaction(), "dialog");
	}
}
