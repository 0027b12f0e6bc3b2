/*
 * Runs the profile screen's actions for a single user, who is read from the repository by
 * `position`, and reports results back through the presenter. Actions such as liking, requesting,
 * flagging and blocking go to the relationship controller, the request sender or the ad policy.
 * Their results come back as event-bus responses, which are matched by their count or user id and
 * turned into presenter calls. The `liked` flag holds the last like state the server confirmed. It
 * is shared between the bus handlers and the debounced like update that the handler sends one
 * second after a toggle.
 */
package com.cyrabex.profile.details.mvp;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.entity.Media;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.response.RelationshipResponse;
import com.cyrabex.api.response.UserInfoResponse;
import com.cyrabex.api.response.UserRelationshipResponse;
import com.cyrabex.api.response.UsersResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.BlockUsers;
import com.cyrabex.operation.GetUserOperation;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.relationships.RelationshipController;
import com.cyrabex.users.profile.UserProfilePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileDetailsInteractor extends BusView<ProfileDetailsContract.Presenter> implements ProfileDetailsContract.Interactor {

  private final AccountManager requestFactory;
  private final RequestSender requestExecutor;
  private final UserRepositoryFacade userRepository;
  private final RelationshipController relationshipService;
  private final UserDisplayHelper userStatus;
  private final UserProfilePresenter analyticsTracker;
  private final AdDisplayPolicy adController;
  /**
   * Key used for every repository lookup and for `createGetUser`. It is also compared with
   * response counts and user ids, so that bus events for other profiles are ignored.
   */
  private int position;
  /**
   * Debounces like toggles. It is bound to the user read in the constructor.
   */
  private Handler handler;
  /**
   * Seeded from `hasPremiumBadge` at construction. It is set true by a successful like result, set
   * false by a successful 200902 info response, and recomputed whenever the user reloads. Each
   * scheduled update sends it as `arg2`.
   */
  private boolean liked;

  ProfileDetailsInteractor(SafeEventBus eventBus, AccountManager requestFactory,
                           RequestSender requestExecutor, UserRepositoryFacade userRepository,
                           UserDisplayHelper userValidator, RelationshipController relationshipService,
                           UserProfilePresenter analyticsTracker, AdDisplayPolicy adController, int position) {
    super(eventBus);
    this.requestFactory = requestFactory;
    this.requestExecutor = requestExecutor;
    this.userRepository = userRepository;
    this.userStatus = userValidator;
    this.relationshipService = relationshipService;
    this.analyticsTracker = analyticsTracker;
    this.adController = adController;
    this.position = position;

    // The user is read only once here. If the repository has none yet, the handler keeps null and
    // its delayed refresh is skipped.
    User user = getUser();
    handler = new RelationshipDelayHandler(relationshipService, user);
    liked = userValidator.hasPremiumBadge(user);
  }

  /* ProfileDetailsContract.Interactor */

  @Override
  public boolean isFavourited() {
    return userStatus.isCurrentUser(getUser(), userRepository);
  }

  @Override
  public boolean isMediaLocked(int position) {
    boolean locked = false;
    User user = getUser();
    if (user != null) {
      List<Media> media = user.getOrderedMedia();
      // An index out of range gives false rather than throwing.
      if (position >= 0 && position < media.size()) {
        locked = media.get(position).isVideo();
      }
    }
    return locked;
  }

  @Override
  public int getMediaCount() {
    // Adds the picture and video counts instead of using the ordered media list, and gives 0 when
    // there is no user.
    return getUser() == null ? 0 : getUser().getPicturesCount() + getUser().getVideoCount();
  }

  @Override
  public void loadProfile() {
    ProfileDetailsContract.Presenter view = getPresenter();
    User user = getUser();
    // The cached user is shown at once when one exists. The fetch below is sent either way.
    if (user != null && view != null) {
      view.showUser(user);
    }
    GetUserOperation operation = requestFactory.createGetUser(position);
    requestExecutor.send(operation);
  }

  @Override
  public void showNextMedia() {
    // Runs only when a user is loaded and has no silver badge. Count 1 routes the response to
    // `onRequestResult`. The flame ad is recorded in every case.
    if (getUser() != null && !userStatus.hasSilverBadge(getUser())) {
      relationshipService.sendRelationshipRequest(getUser(), 200903, 1);
      getPresenter().showBlocked();
    }
    adController.recordFlameAd();
  }

  @Override
  public boolean isBlocked() {
    return getUser() != null && userStatus.hasSilverBadge(getUser());
  }

  @Override
  public void toggleFavourite() {
    if (getUser() != null) {
      // The presenter is shown the toggled state straight away, while the server update waits for
      // the debounce.
      boolean favourite = userStatus.hasPremiumBadge(getUser());
      relationshipService.refreshRelationship(getUser());
      getPresenter().setFavourite(!favourite);
      scheduleLikeUpdate(favourite);
    }
  }

  /**
   * Removing any pending message with `what` 10 means taps less than a second apart collapse into
   * the last one. For example, tapping to unlike a liked user gives `arg1` 1, which decodes to a
   * target of false, and `arg2` 1 because `liked` is true. The states differ, so
   * `refreshRelationshipForced(user, false)` runs after 1000 ms.
   */
  void scheduleLikeUpdate(boolean favourite) {
    handler.removeMessages(10);
    Message message = Message.obtain();
    message.what = 10;
    // `arg1` encodes the state before the toggle. The handler inverts it to get the target.
    message.arg1 = !favourite ? 0 : 1;
    message.arg2 = !liked ? 0 : 1;
    handler.sendMessageDelayed(message, 1000);
  }

  @Override
  public void blockUser() {
    List<User> list = new ArrayList<>();
    // Builds a one-element list holding the current user, as `createBlockUsers` takes a list.
    list.add(getUser());
    BlockUsers blockUsers = requestFactory.createBlockUsers(list);
    requestExecutor.send(blockUsers);
  }

  @Override
  public void flagProfile() {
    // The last argument, 4, routes the RelationshipResponse to onUnziipResult for 200904.
    relationshipService.sendRelationshipRequestSilently(getUser(), 200904, 4);
    adController.recordUnziipAd();
  }

  @Override
  public boolean isOnline() {
    return getUser() != null && userStatus.hasRelationshipB(getUser());
  }

  @Override
  public boolean hasDistance() {
    // Checks the signed-in user, not the profile being viewed.
    CurrentUser user = userRepository.getCurrentUser();
    return userStatus.hasAnyUnread(user);
  }

  @Override
  public void editProfile() {
    User user = getUser();
    // The tracker gets a `com.cyrabex.objects.User` copy before either branch runs.
    analyticsTracker.showUser(new com.cyrabex.objects.User(user));
    if (userStatus.hasRelationshipB(user)) {
      relationshipService.updateRelationship(user, user.getRelationship(200905, false));
      analyticsTracker.revokeUnzip();
    } else {
      relationshipService.blockUser(user);
      analyticsTracker.sendUnzipAction();
    }
  }

  @Override
  public Media getMedia(int position) {
    Media media = null;
    if (getUser() != null) {
      List<Media> orderedMedia = getUser().getOrderedMedia();
      // Gives null when there is no user or the position is at or past the end of the list.
      if (orderedMedia.size() > position) {
        media = orderedMedia.get(position);
      }
    }
    return media;
  }

  @Override
  public boolean isEditable() {
    return adController.shouldShowAd();
  }

  @Override
  public void sendFlame() {
    adController.resetFlameAd();
  }

  @Override
  public void chatWithUser() {
    adController.resetUnziipAd();
  }

  /* Syncing User Profile */

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UserRelationshipResponse response) {
    // Only responses whose count equals `position` belong to this screen.
    if (response.getCount() == position) {
      ProfileDetailsContract.Presenter view = getPresenter();
      if (view != null) {
        if (response.isSuccess()) {
          User user = response.getUser();
          // `liked` is resynced from the fresh user before it is displayed.
          liked = userStatus.hasPremiumBadge(user);
          view.showUser(user);
        } else if (getUser() == null) {
          view.showMediaCounter(response.getStatus().getCode());
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @SuppressLint("SwitchIntDef")
  public void onEvent(RelationshipResponse response) {
    // Counts match the last argument given to the relationship requests: 1 from showNextMedia, 3
    // from editProfile's 200905 request, 4 from flagProfile.
    switch (response.getCount()) {
      case 1:
        // In request result
        onRequestResult(response);
        break;
      case 2:
        // out like result
        onLikeResult(response);
        break;
      case 3:
        // out unziip result
        onUnziipResult(response, 200905);
        break;
      case 4:
        // out unziip request result
        onUnziipResult(response, 200904);
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UserInfoResponse response) {
    ProfileDetailsContract.Presenter view = getPresenter();
    switch (response.getCount()) {
      // A failed 200902 request sets the flame state with `state` true. A success clears `liked`.
      case 200902:
        if (!response.isSuccess()) {
          view.setFlameState(response.getStatus().getCode(), true);
        } else {
          liked = false;
        }
        break;
      case 200905:
        if (response.isSuccess()) {
          view.hideEditButton();
        } else {
          view.showMediaAt(response.getStatus().getCode());
        }
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UsersResponse response) {
    // The first user in the response identifies the target, matched by user id against `position`.
    User user = response.getUsers().get(0);
    if (position == user.getUserId()) {
      ProfileDetailsContract.Presenter view = getPresenter();
      if (response.isSuccess()) {
        view.showUnziipDialog(user);
      } else {
        view.showPage(response.getStatus().getCode());
      }
    }
  }

  /**
   * On failure, removes the local 200903 relationship and reports the status code. A success needs
   * no action.
   */
  private void onRequestResult(RelationshipResponse response) {
    if (!response.isSuccess()) {
      response.getUser().removeToRelationship(200903);
      getPresenter().showReport(response.getStatus().getCode());
    }
  }

  /**
   * On failure, removes the given relationship type from the response's user. On success, stores
   * the server's relationship on the repository user.
   */
  private void onUnziipResult(RelationshipResponse response, int relationshipType) {
    if (!response.isSuccess()) {
      response.getUser().removeToRelationship(relationshipType);
      getPresenter().showMediaAt(response.getStatus().getCode());
    } else {
      getUser().setRelationship(response.getRelationship(), false);
    }
  }

  /**
   * On failure, removes the local 200902 relationship. On success, records that the like is
   * confirmed.
   */
  private void onLikeResult(RelationshipResponse response) {
    if (!response.isSuccess()) {
      response.getUser().removeToRelationship(200902);
      getPresenter().setFlameState(response.getStatus().getCode(), false);
    } else {
      liked = true;
    }
  }

  /**
   * Reads through the repository on every call, so callers see the latest copy, which may be null.
   */
  protected User getUser() {
    return userRepository.getUser(position);
  }

  /**
   * Static, so it holds no reference to the interactor. `Handler()` binds to the looper of the
   * thread that builds the interactor.
   */
  private static class RelationshipDelayHandler extends Handler {

    final RelationshipController relationshipService;
    final User user;

    private RelationshipDelayHandler(RelationshipController relationshipService, User user) {
      this.relationshipService = relationshipService;
      this.user = user;
    }

    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 10) {
        // `arg1` 0 means the target is liked and `arg2` 1 means it is liked now. A refresh is sent
        // only when the two differ.
        boolean targetLiked = msg.arg1 == 0;
        boolean actualLiked = msg.arg2 == 1;
        if (targetLiked != actualLiked && user != null) {
          relationshipService.refreshRelationshipForced(user, targetLiked);
        }
      }
    }
  }
}
