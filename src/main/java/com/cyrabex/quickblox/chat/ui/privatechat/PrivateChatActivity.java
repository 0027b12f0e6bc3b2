/*
 * Hosts a private chat with one opponent user, who arrives as an intent extra. On first creation
 * it adds a ChatFragment for that user, and it keeps the toolbar title, subtitle and photo current
 * through callbacks from UserProfilePresenter. Typing notifications switch the subtitle to an
 * animated typing text; two posted runnables drive that animation and later restore the subtitle.
 * Creation also sets the activity result to the opponent user. It sends the current user to
 * NoProfilePictureActivity when they have no main picture, and closes the chat if that screen
 * returns without success.
 */
package com.cyrabex.quickblox.chat.ui.privatechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quickblox.chat.QBChat;
import com.quickblox.chat.QBPrivateChat;
import com.quickblox.chat.listeners.QBIsTypingListener;
import com.cyrabex.AppCyrabex;
import com.cyrabex.ExecutorProvider;
import com.cyrabex.R;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.response.UserRelationshipResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.Validatable;
import com.cyrabex.common.ui.BaseActivity;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.limited.chat.NoProfilePictureActivity;
import com.cyrabex.objects.User;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.GetUserOperation;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.profile.details.ProfileDetailsActivity;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.UserActions;
import com.cyrabex.users.profile.UserProfilePresenter;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateChatActivity extends BaseActivity implements QBIsTypingListener{

    /**
     * Request code for NoProfilePictureActivity; onActivityResult closes the chat when this
     * request ends without RESULT_OK.
     */
    private static final int REQUEST_CODE_UPLOAD_PROFILE_PHOTO = 4000;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.subtitle)
    TextView subTitle;

    @BindView(R.id.ivDialogUserPhoto)
    ImageView userPhoto;

    /**
     * Read from the "extra_user" extra in onCreate, and replaced with the presenter's user on each
     * subtitle change.
     */
    private User opponentUser;

    /**
     * These collaborators are filled by the app component's inject call in onCreate, so they are
     * null before it and nothing may use them earlier.
     */
    UserProfilePresenter userProfilePresenter;

    ImageLoader imageLoader;

    UserRepositoryFacade userRepository;

    UserSession2 userSession;

    ExecutorProvider executorProvider;

    ConfigStrings configStrings;

    UserDisplayHelper userDisplayHelper;

    RequestSender requestSender;

    AccountManager accountManager;

    SafeEventBus eventBus;

    private SubtitleRestorer subtitleRestorer;

    /**
     * Subtitle text saved when typing starts, and written back by SubtitleRestorer.
     */
    private CharSequence lastSubtitle;

    private TypingAnimator typingAnimator;

    private final UserActions.UserListener userListener = new UserActions.EmptyUserListener() {
        @Override
        public void onSubtitleChanged(String subtitle) {
            // Refreshes opponentUser from the presenter, so the online check and later photo
            // clicks use the latest user. An online user gets the subtitle as is; others get it
            // wrapped in the last_seen string.
            opponentUser = userProfilePresenter.getUser();
            if (opponentUser.isOnline()) {
                subTitle.setText(subtitle);
            } else {
                subTitle.setText(getString(R.string.last_seen, subtitle));
            }
        }

        @Override
        public void onMessage(String name) {
            title.setText(name);
        }

        @Override
        public void onTextChanged(String location) {
            showError(location);
        }

        @Override
        public void openProfile(Context ctx, User u, boolean isC2D, boolean isCurrentUser) {
            // Only the user's picture is used here and the other arguments are ignored; a user
            // without a picture gets the default round image.
            if (u.getProfilePictureObject() != null) {
                final Picture profilePictureObject = new Picture(u.getProfilePictureObject());
                imageLoader.display(userPhoto, profilePictureObject);

            } else {
                userPhoto.setImageResource(R.drawable.default_user_round_image);
            }
        }

    };

    /**
     * typingActive is set by TypingAnimator and cleared by SubtitleRestorer; dotCount carries the
     * animation step from one run to the next.
     */
    private boolean typingActive = false;
    private int dotCount = 0;

    @Override
    public void processUserIsTyping(QBChat chat, Integer userId) {
        // The cast assumes typing events come from a private chat; any other QBChat type would
        // throw ClassCastException here.
        showTyping((QBPrivateChat)chat, userId);
    }

    @Override
    public void processUserStopTyping(QBChat chat, Integer userId) {
        hideTyping((QBPrivateChat)chat, userId);
    }

    public static Intent createIntent(Activity activity, com.cyrabex.api.entity.User user) {
        Intent intent = new Intent(activity, PrivateChatActivity.class);
        // REORDER_TO_FRONT brings an existing instance of this activity to the front of its task
        // instead of starting another. createIntent first converts the API user into the
        // parcelable objects.User, while start takes that type directly.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("extra_user", new User(user));
        return intent;
    }

    public static void start(Context context, User opponentUser) {
        context.startActivity(PrivateChatActivity.buildIntent(context, opponentUser));
    }

    private static Intent buildIntent(Context context, User opponentUser) {
        Intent intent = new Intent(context, PrivateChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("extra_user", opponentUser);
        return intent;
    }

    @OnClick(R.id.ivDialogUserPhoto)
    void onUserPhotoClicked() {
        // Internal senders have no profile to open, so tapping their photo does nothing.
        int opponentUserId = opponentUser.getUserId();
        if (!AccengageManager.isInternalSender(opponentUserId)) {
            trackEvent("Profile");
            startActivity(ProfileDetailsActivity.createIntent(this, opponentUserId));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);

        // Injection must come before the eventBus call on the next line and before any other
        // injected field is used. ButterKnife.bind then fills the view fields that the runnables
        // and toolbar setup need.
        AppCyrabex.getInstance().getAppComponent().inject(this);
        eventBus.registerIfNeeded(this);

        ButterKnife.bind(this);
        subtitleRestorer = new SubtitleRestorer(this);
        typingAnimator = new TypingAnimator(this);

        setupToolbar();

        Intent intent = getIntent();
        Bundle chatBundle = intent.getExtras();
        opponentUser = intent.getParcelableExtra("extra_user");

        userProfilePresenter.setListener(userListener);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and the missing-user check is skipped as well.
        if (savedInstanceState == null) {
            String messageId = chatBundle.getString("extra_message_id");
            // Without an opponent there is nothing to chat with, so a generic error is shown and
            // the activity closes before any fragment or result is set.
            if(opponentUser == null){
                Toast.makeText(this, configStrings.getString("GeneralErrorUnknown"), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            ChatFragment fragment = ChatFragment.newInstance(opponentUser.getUserId(), messageId);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }

        // Both calls run on every creation, including recreation, so the profile picture check can
        // start NoProfilePictureActivity again.
        setResultUser();
        checkProfilePicture();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-registers after onStop unregistered the activity, then asks for fresh data on the
        // opponent through the request sender.
        eventBus.registerIfNeeded(this);
        if(opponentUser != null){
            GetUserOperation getUserOperation = accountManager.createGetUserOperation(
                    opponentUser.getUserId());
            requestSender.send(getUserOperation);
        }
    }

    @Override
    protected void onStop() {
        eventBus.unregisterIfNeeded(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the profile photo request is handled here; other results are left to the
        // superclass.
        if (requestCode == REQUEST_CODE_UPLOAD_PROFILE_PHOTO) {
            if (resultCode != RESULT_OK) {
                // no profile photo was provided, so the chat is closed
                finish();
            }
        }
    }

    /** Permission answers for ChatFragment's photo picker come back to this activity. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void checkProfilePicture() {
        boolean profilePhotoUploaded;
        CurrentUser currentUser = userRepository.getCurrentUser();
        // The user counts as having a photo when the display helper finds a main picture;
        // otherwise NoProfilePictureActivity covers the chat until it returns.
        profilePhotoUploaded = userDisplayHelper.getMainPicture(currentUser) != null;

        if (!profilePhotoUploaded) {
            startActivityForResult(
                    NoProfilePictureActivity.createIntent(this, configStrings),
                    REQUEST_CODE_UPLOAD_PROFILE_PHOTO
            );
        }
    }

    private void setResultUser() {
        // Prefers the repository user over the session user, and stays -1 when neither exists,
        // which makes the comparison false unless the opponent id is also -1. For example, with no
        // repository user, a session user of 42 and an opponent of 42, didIUnziip is true.
        int currentUserId = -1;
        com.cyrabex.api.entity.User currentUser = userRepository.getCurrentUser();
        MeUser meUser = userSession.getCurrentUser();

        if (currentUser != null) {
            currentUserId = currentUser.getUserId();
        } else if (meUser != null) {
            currentUserId = meUser.getUserId();
        }

        boolean didIUnziip = currentUserId == opponentUser.getUserId();
        com.cyrabex.api.entity.User result = new com.cyrabex.api.entity.User(opponentUser, didIUnziip);
        Intent intent = new Intent();
        intent.putExtra("extra_user", result);
        // The result is set now, before any user action, so the caller receives the opponent user
        // even if the chat is closed right away.
        setResult(RESULT_OK, intent);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter shows the opponent on every resume and is paused on every pause; this is
        // what drives the listener callbacks above.
        userProfilePresenter.showUser(opponentUser);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userProfilePresenter.pauseChat();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // back is passed on only for a Validatable fragment that reports false
        if (fragment != null && fragment instanceof Validatable) {
            if (!((Validatable) fragment).isValid()){
                super.onBackPressed();
            }
        }
    }

    @Override
    public String getScreenName() {
        return "ChatDetailScreen";
    }

    public void showTyping(QBPrivateChat privateChat, Integer userId) {
        // Only the first event of a typing burst saves the subtitle and starts the animation;
        // later events just push the restore further back.
        if (!typingActive) {
            lastSubtitle = subTitle.getText();
            subTitle.post(typingAnimator);
        }
        // Each call cancels the pending restore and reposts it 2500 ms (500 * 5) later, so the
        // subtitle returns 2.5 s after the last typing event.
        subTitle.removeCallbacks(subtitleRestorer);
        subTitle.postDelayed(subtitleRestorer, 500 * 5);
    }

    public void hideTyping(QBPrivateChat privateChat, Integer userId) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserRelationshipResponse event) {
        // Only a failed response that also carries no user closes the chat. It navigates up to the
        // declared parent activity when there is one, and finishes in either case.
        if(!event.isSuccess() && event.getUser() == null){
            Toast.makeText(this, configStrings.getString("ErrorGeneralLabel"), Toast.LENGTH_SHORT).show();
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent != null) {
                NavUtils.navigateUpTo(this, upIntent);
            }
            finish();
        }
    }

    /**
     * Ends the typing display: it stops the animator, clears the flag and writes back the saved
     * subtitle. The weak reference lets the activity be collected while this runnable is still
     * posted on the view.
     */
    static class SubtitleRestorer implements Runnable {
        final WeakReference<PrivateChatActivity> activityRef;

        SubtitleRestorer(PrivateChatActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            PrivateChatActivity activity = activityRef.get();
            if (activity != null) {
                activity.subTitle.removeCallbacks(activity.typingAnimator);
                activity.typingActive = false;
                // Also removes itself, in case it was posted more than once.
                activity.subTitle.removeCallbacks(this);
                activity.subTitle.setText(activity.lastSubtitle);
            }
        }
    }

    static class TypingAnimator implements Runnable {
        final WeakReference<PrivateChatActivity> activityRef;

        TypingAnimator(PrivateChatActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            PrivateChatActivity activity = activityRef.get();
            if (activity != null) {
                activity.typingActive = true;
                // dotCount cycles 1, 2, 3, 0. Starting from 0, successive runs show the "IsTyping"
                // text with one, two, three and then no dots, each step 600 ms apart.
                if (activity.dotCount < 3) activity.dotCount++;
                else activity.dotCount = 0;
                String dots = activity.configStrings.getString("IsTyping");
                for (int i = 0; i < activity.dotCount; i++) dots += ".";
                activity.subTitle.setText(dots);
                // Reposts itself every 600 ms until SubtitleRestorer removes it from the view's
                // queue.
                activity.subTitle.postDelayed(this, 600);
            }
        }
    }
}
