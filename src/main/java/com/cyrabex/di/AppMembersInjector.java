/*
 * Declares the app graph's injection surface: each inject overload fills the injectable fields of
 * one kind of object. The getters at the end hand out objects or further injectors without needing
 * a target object. Code can inject a type through this interface only if that type, or a supertype
 * of it, is listed here. The MembersInjector classes in this program for DeepLinkActivity and
 * ProfileEditDialogFragment show what such filling looks like: fields read from Providers, one
 * after another in a fixed order.
 */
package com.cyrabex.di;

import com.cyrabex.AppCyrabex;
import com.cyrabex.adapters.ProfileAdapter;
import com.cyrabex.analytics.UpdateDeviceInfoService;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.AuthTokenInterceptor;
import com.cyrabex.api.store.UserTable;
import com.cyrabex.blocked.BlockedAccountActivity;
import com.cyrabex.bus.RelationshipsChangedReceiver;
import com.cyrabex.chat.ChatActivity;
import com.cyrabex.chat.mvp.ChatFragment;
import com.cyrabex.common.ui.BaseActivity;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.rest.ConfigRestServiceWrapper;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.crop.CropImageActivity;
import com.cyrabex.deeplink.DeepLinkActivity;
import com.cyrabex.dialogs.ProfileEditDialogFragment;
import com.cyrabex.feed.mvp.UserFeedFragment;
import com.cyrabex.filters.search.SearchFilterHolder;
import com.cyrabex.filters.mvp.FiltersFragment;
import com.cyrabex.filters.ui.SliderFilterItem;
import com.cyrabex.forgotpassword.ForgotPasswordActivity;
import com.cyrabex.forgotpassword.mvp.ForgotPasswordFragment;
import com.cyrabex.fragments.SettingsFragment;
import com.cyrabex.fragments.BaseDialogFragment;
import com.cyrabex.fragments.CyrabexFragment;
import com.cyrabex.fragments.LogoutFragment;
import com.cyrabex.gcm.GcmIntentService;
import com.cyrabex.gcm.InAppHandler;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.images.glide.OkHttpAppGlideModule;
import com.cyrabex.inbox.ChatInboxActivity;
import com.cyrabex.inbox.flames.FlamesFragment;
import com.cyrabex.inbox.unziips.UnziipsFragment;
import com.cyrabex.inbox.chats.mvp.InboxChatsFragment;
import com.cyrabex.limited.chat.NoProfilePictureActivity;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.upload.MediaUploader;
import com.cyrabex.main.MainActivity;
import com.cyrabex.main.ProfileItemFactory;
import com.cyrabex.onboarding.home.HomeActivity;
import com.cyrabex.onboarding.login.LoginActivity;
import com.cyrabex.onboarding.login.mvp.LoginFragment;
import com.cyrabex.onboarding.permission.PermissionActivity;
import com.cyrabex.onboarding.photo.mvp.MandatoryPhotoFragment;
import com.cyrabex.onboarding.signup.SignupActivity;
import com.cyrabex.onboarding.signup.mvp.SignupFragment;
import com.cyrabex.onboarding.tutorial.TutorialActivity;
import com.cyrabex.onboarding.yourself.AboutYourselfActivity;
import com.cyrabex.photos.dispatch.BaseMediaDispatcher;
import com.cyrabex.photos.storage.PresignedUrlProvider;
import com.cyrabex.photos.ui.ManagePhotosActivity;
import com.cyrabex.photos.ui.PhotoViewHolder;
import com.cyrabex.photos.ui.PhotosFragment;
import com.cyrabex.profile.boost.mvp.ComposeBoostFragment;
import com.cyrabex.profile.delete.DeleteProfileActivity;
import com.cyrabex.profile.delete.mvp.DeleteProfileFragment;
import com.cyrabex.profile.details.mvp.ProfileDetailsFragment;
import com.cyrabex.profile.feedback.FeedbackActivity;
import com.cyrabex.profile.feedback.mvp.FeedbackFragment;
import com.cyrabex.profile.filter.ProfileFiltersActivity;
import com.cyrabex.profile.filter.mvp.ProfileFiltersFragment;
import com.cyrabex.profile.image.ProfileImageActivity;
import com.cyrabex.profile.report.ReportUserActivity;
import com.cyrabex.profile.report.mvp.ReportUserFragment;
import com.cyrabex.quickblox.chat.entity.DateTimeContainer;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.quickblox.chat.manager.PrivateChatManager;
import com.cyrabex.quickblox.chat.ui.map.UserLocationFragment;
import com.cyrabex.quickblox.chat.ui.privatechat.FullscreenImageActivity;
import com.cyrabex.quickblox.chat.ui.privatechat.PrivateChatActivity;
import com.cyrabex.quickblox.chat.ui.privatechat.viewholders.BaseMessageViewHolder;
import com.cyrabex.quickblox.chat.ui.privatechat.viewholders.PhotoMessageViewHolder;
import com.cyrabex.relationships.mvp.RelationshipsFragment;
import com.cyrabex.rest.response.UserByRelationResponse;
import com.cyrabex.rest.response.UserListResponse;
import com.cyrabex.settings.ChangeEmailPasswordScreen;
import com.cyrabex.settings.notification.NotificationSettingsFragment;
import com.cyrabex.settings.notification.NotificationSettingsScreen;
import com.cyrabex.user.manager.FacebookLoginManager;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.user.rest.UserRestServiceWrapper;
import com.cyrabex.user.format.AgeLabelFormatter.AgeFormatter;
import com.cyrabex.user.ui.BaseListSingleChoiceFragment;
import com.cyrabex.user.ui.ProfileEditActivity;
import com.cyrabex.user.ui.ProfileEditFragment;
import com.cyrabex.user.ui.ProfileAgeEditFragment;
import com.cyrabex.user.ui.EditProfileMoodDialog;
import com.cyrabex.users.model.UserSummaryInfoUpdateResponse;
import com.cyrabex.users.profile.UserProfilePresenter;
import com.cyrabex.users.ui.BaseUsersFragment;
import com.cyrabex.users.view.BaseUserViewHolder;
import com.cyrabex.visits.mvp.VisitsFragment;
import com.cyrabex.widgets.TotalUnreadCounterView;
import com.cyrabex.widgets.text.FontManager;

/**
 * Lists every type that can receive injection, with one inject overload per type, plus the
 * direct getters. Java picks the overload from the argument's declared type at compile time, not
 * from its runtime class. An object held through a supertype reference is therefore injected
 * through that supertype's overload.
 */
public interface AppMembersInjector {

  /**
   * The application class is listed first. Its differently named parameter plays no part in
   * overload choice, which depends only on the argument's declared type.
   */
  void inject(AppCyrabex cyrabex);
  /**
   * A bare inject(null) does not compile, because every overload accepts null and none is more
   * specific than all the others. Cast the null to the intended type to pick one.
   */
  void inject(ProfileAdapter object);
  void inject(UpdateDeviceInfoService object);
  void inject(AnalyticsTracker object);
  void inject(UserTable object);
  void inject(AuthTokenInterceptor object);
  void inject(BlockedAccountActivity object);
  void inject(RelationshipsChangedReceiver object);
  void inject(ChatActivity object);
  /**
   * The simple name resolves to the imported com.cyrabex.chat.mvp.ChatFragment. Passing a
   * quickblox ChatFragment selects the fully qualified overload further down instead.
   */
  void inject(ChatFragment object);
  /**
   * An argument declared as a subclass with no overload of its own also binds here at compile
   * time, as long as no more specific listed supertype matches.
   */
  void inject(BaseActivity object);
  /**
   * ConfigManager can also be reached without injection through
   * ComponentProvider.INSTANCE.getConfigProvider, once setProviders has run.
   */
  void inject(ConfigManager object);
  void inject(ConfigRestServiceWrapper object);
  void inject(CropImageActivity object);
  /**
   * DeepLinkActivity_MembersInjector, written for this same type, sets one field, userSession,
   * from a Provider<UserSession2>.
   */
  void inject(DeepLinkActivity object);
  /**
   * ProfileEditDialogFragment_MembersInjector, written for this same type, sets userSession,
   * config and analytics in that order, each from its own Provider.
   */
  void inject(ProfileEditDialogFragment object);
  void inject(UserFeedFragment object);
  void inject(SearchFilterHolder object);
  void inject(FiltersFragment object);
  void inject(SliderFilterItem object);
  void inject(ForgotPasswordActivity object);
  void inject(ForgotPasswordFragment object);
  void inject(SettingsFragment object);
  /**
   * Base fragment types such as BaseDialogFragment and CyrabexFragment take arguments declared
   * with these types. A fragment passed as its concrete class binds to that class's overload when
   * one is listed, and otherwise to the nearest listed supertype.
   */
  void inject(BaseDialogFragment object);
  void inject(CyrabexFragment object);
  void inject(LogoutFragment object);
  void inject(GcmIntentService object);
  void inject(InAppHandler object);
  void inject(AccountManager object);
  void inject(OkHttpAppGlideModule object);
  void inject(ChatInboxActivity object);
  void inject(FlamesFragment object);
  void inject(UnziipsFragment object);
  void inject(InboxChatsFragment object);
  void inject(NoProfilePictureActivity object);
  void inject(MediaUploader object);
  void inject(MainActivity object);
  /**
   * This is a nested type, so the caller must hold the object as ProfileItemFactory.ViewHolder for
   * this overload to be chosen. Other holder types here, such as PhotoViewHolder and
   * BaseUserViewHolder, have their own overloads.
   */
  void inject(ProfileItemFactory.ViewHolder object);
  void inject(HomeActivity object);
  void inject(LoginActivity object);
  void inject(LoginFragment object);
  void inject(PermissionActivity object);
  void inject(MandatoryPhotoFragment object);
  void inject(SignupActivity object);
  void inject(SignupFragment object);
  void inject(TutorialActivity object);
  void inject(AboutYourselfActivity object);
  void inject(BaseMediaDispatcher object);
  void inject(PresignedUrlProvider object);
  void inject(ManagePhotosActivity object);
  void inject(PhotoViewHolder object);
  void inject(PhotosFragment object);
  void inject(ComposeBoostFragment object);
  void inject(DeleteProfileActivity object);
  void inject(DeleteProfileFragment object);
  void inject(ProfileDetailsFragment object);
  void inject(FeedbackActivity object);
  void inject(FeedbackFragment object);
  void inject(ProfileFiltersActivity object);
  void inject(ProfileFiltersFragment object);
  void inject(ProfileImageActivity object);
  void inject(ReportUserActivity object);
  void inject(ReportUserFragment object);
  void inject(DateTimeContainer object);
  void inject(PrivateChatManager object);
  void inject(UserLocationFragment object);
  /**
   * Fully qualified because the simple name ChatFragment already refers to the imported
   * com.cyrabex.chat.mvp type. The two are distinct types with separate overloads.
   */
  void inject(com.cyrabex.quickblox.chat.ui.privatechat.ChatFragment object);
  void inject(FullscreenImageActivity object);
  void inject(PrivateChatActivity object);
  void inject(BaseMessageViewHolder object);
  void inject(PhotoMessageViewHolder object);
  void inject(RelationshipsFragment object);
  /**
   * Nested Deserializer classes under different outer types share a simple name, so each overload
   * names its outer class. UserListResponse.Deserializer and
   * UserSummaryInfoUpdateResponse.Deserializer follow the same pattern.
   */
  void inject(UserByRelationResponse.Deserializer object);
  void inject(UserListResponse.Deserializer object);
  void inject(ChangeEmailPasswordScreen object);
  void inject(NotificationSettingsFragment object);
  void inject(NotificationSettingsScreen object);
  void inject(FacebookLoginManager object);
  /**
   * UserSession2 is both a target here and the value returned by getUserSession. The
   * DeepLinkActivity and ProfileEditDialogFragment injectors also read it from a Provider.
   */
  void inject(UserSession2 object);
  void inject(UserRestServiceWrapper object);
  void inject(AgeFormatter object);
  void inject(BaseListSingleChoiceFragment object);
  void inject(ProfileEditActivity object);
  void inject(ProfileEditFragment object);
  void inject(ProfileAgeEditFragment object);
  void inject(EditProfileMoodDialog object);
  void inject(UserProfilePresenter object);
  void inject(UserSummaryInfoUpdateResponse.Deserializer object);
  void inject(BaseUsersFragment object);
  void inject(BaseUserViewHolder object);
  void inject(VisitsFragment object);
  void inject(TotalUnreadCounterView object);
  void inject(FontManager object);

  /**
   * These getters need no target object. They return ChatManager, UserSession2, ConfigStrings and
   * ChatRepository directly, for code that fetches them by hand rather than through field
   * injection.
   */
  ChatManager getChatManager();
  UserSession2 getUserSession();
  /**
   * ConfigStrings supplies the text keys read by ComposeBoostDialogFactory, and it is one of the
   * three fields that ProfileEditDialogFragment_MembersInjector assigns.
   */
  ConfigStrings getConfigStrings();
  ChatRepository messagingStore();
  /**
   * These three getters all return AppMembersInjector, so each one offers the full list of inject
   * overloads above. Which object each getter returns is decided by the implementation.
   */
  AppMembersInjector getScreenComponent();
  AppMembersInjector getFeedComponent();
  AppMembersInjector getInjector();
}
