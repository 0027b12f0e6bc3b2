package com.cyrabex.quickblox.chat.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.iid.InstanceID;
import com.google.gson.Gson;
import com.cyrabex.AppCyrabex;
import com.cyrabex.AppPreferences;
import com.cyrabex.R;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.main.MainActivity;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.task.UnreadCountTask;
import com.cyrabex.objects.Notification;
import com.cyrabex.objects.User;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.GetChatsOperation;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.photos.ui.ManagePhotosActivity;
import com.cyrabex.quickblox.chat.entity.ChatMessage;
import com.cyrabex.quickblox.chat.entity.QBSessionEntity;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;
import com.cyrabex.quickblox.chat.rest.PushNotificationsRestServiceWrapper;
import com.cyrabex.user.manager.UserRepository;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.user.ui.ProfileEditActivity;

import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.leolin.shortcutbadger.ShortcutBadger;
import org.jivesoftware.smack.util.stringencoder.Base64;

/**
 * Turns push bundles into system notifications. It keeps per-type message groups in the
 * "Notifications" prefs and recently shown message ids in "ShowNotifications".
 */
public class PushNotificationHandler {

	private static final String TAG = PushNotificationHandler.class
			.getSimpleName();
	private static final String CHANNEL_ID = "chat";

	/**
	 * A single thread runs subscription attempts one at a time, so the check and set of the
	 * subscribed flag do not interleave.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private final Context context;
	private final UserRepository pushSettings;
	private final PushNotificationsRestServiceWrapper pushService;
	private final Gson gson;
	private final ConfigStrings config;
	private final ChatEventDispatcher dispatcher;
	private final AccengageManager analytics;
	private final AnalyticsTracker eventTracker;
	private final ChatManager chatRepository;
	private final SafeEventBus bus;
	private final AbstractChatService messagingApi;
	private final AppPreferences exceptionMapper;
	private final AccountManager pager;
	private final RequestSender pageStore;

	public PushNotificationHandler(Context context,
			UserRepository pushSettings,
			PushNotificationsRestServiceWrapper pushService, Gson gson,
			ConfigStrings config, ChatEventDispatcher dispatcher,
			AccengageManager analytics, AnalyticsTracker eventTracker,
			ChatManager chatRepository, SafeEventBus bus,
			AbstractChatService messagingApi, AppPreferences exceptionMapper,
			AccountManager pager, RequestSender pageStore) {
		this.context = context;
		this.pushSettings = pushSettings;
		this.pushService = pushService;
		this.gson = gson;
		this.config = config;
		this.dispatcher = dispatcher;
		this.analytics = analytics;
		this.eventTracker = eventTracker;
		this.chatRepository = chatRepository;
		this.bus = bus;
		this.messagingApi = messagingApi;
		this.exceptionMapper = exceptionMapper;
		this.pager = pager;
		this.pageStore = pageStore;
		chatRepository.setPushNotificationHandler(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
		}
	}

	public void updateToken(QBSessionEntity entity) {
		pushService.setQbToken(entity.getToken());
	}

	/**
	 * Skipped when already flagged as subscribed. A failure clears the flag so a later call
	 * retries, and it shows a toast.
	 */
	public void subscribeToPush() {
		executor.submit(() -> {
			if (pushSettings.isPushSubscribed()) {
				Log.d(TAG, "Already subscribed to pushes");
			} else {
				try {
					String gcmToken = getGcmToken();
					pushService.subscribe(gcmToken, true);
					setSubscribed(true);
					onSubscribeComplete();

				} catch (Exception e) {
					setSubscribed(false);
					showError(e);
				}
			}
		});
	}

	private void setSubscribed(boolean subscribed) {
		pushSettings.setPushSubscribed(subscribed);
	}

	private String getGcmToken() throws IOException {
		InstanceID instanceID = InstanceID.getInstance(context);
		return instanceID.getToken(context.getString(R.string.google_app_id), "GCM",
				null);
	}

	private void onSubscribeComplete() {
	}

	/**
	 * Called from the executor thread. The toast is posted to the main thread because it must be
	 * shown there.
	 */
	private void showError(Exception exception) {
		final Exception userException = exceptionMapper.mapError(exception);

		mainHandler.post(() -> {
			Toast.makeText(context, userException.getMessage(),
					Toast.LENGTH_SHORT).show();
		});
	}

	public void sendPushNotification(int toUserId, Notification notification)
			throws IOException {
		// The payload is the Notification serialised to JSON, then Base64-encoded.
		String msg = Base64.encode(gson.toJson(notification));
		pushService.sendPushNotification(toUserId, msg);
	}

	public void showIncomingNotification(MeUser me, User user,
			ChatMessage message) {
		Bundle bundle = Notification.toIncomingNotification(me, user, message,
				config);
		if (bundle != null) {
			handlePush(bundle);
		}
	}

	void handlePush(Bundle bundle) {
		String message = bundle.getString("message");
		// A missing type_id becomes 0, which falls to default and is ignored. A non-numeric value
		// throws here, before the login check.
		int typeId = bundle.containsKey("type_id") ? Integer
				.parseInt(bundle.getString("type_id")) : 0;

		UserSession2 session = AppCyrabex.getInstance().getComponent()
				.getUserSession();
		boolean loggedIn = session.isLoggedIn();
		// Nothing is shown or refreshed while logged out.
		if (!loggedIn)
			return;
		String msg = bundle.getString("message");

		switch (typeId) {
		case 201104:
			// Chat push: requests the first page of 10 chats, shows the notification, then
			// recounts unread messages.
			GetChatsOperation op = pager.getChats(0, 10);
			pageStore.send(op);
			showChatNotification(bundle, message, typeId);
			new UnreadCountTask(messagingApi, bus).execute();
			break;
		// 201101 gets the edit-profile parent stack. The other profile types get the manage-photos
		// stack.
		case 201103:
			eventTracker.trackNotification("photo-rejected");
			showProfileNotification(typeId, msg);
			session.refreshCurrentUser();
			break;
		case 201101:
			eventTracker.trackNotification("profile-rejected");
			showProfileNotification(typeId, msg);
			session.refreshCurrentUser();
			break;
		case 201102:
			eventTracker.trackNotification("photo-move-to-private");
			showProfileNotification(typeId, msg);
			session.refreshCurrentUser();
			break;
		case 201105:
			showNotification(bundle.getString("message"));
			session.refreshCurrentUser();
			break;
		// Refreshes the session without showing anything.
		case 201106:
			// otherwise silent
			session.refreshCurrentUser();
			break;
		default:
			break;
		}
	}

	/**
	 * Any exception, such as a missing or non-numeric field, drops the notification silently. The
	 * id is marked before parsing, so a failing bundle still blocks repeats for 15 seconds.
	 */
	private void showChatNotification(Bundle bundle, String message, int typeId) {
		try {
			String msgId = bundle
					.getString("cyrabex_msg_id");
			if (wasShown(msgId)) {
				return;
			} else {
				markShown(msgId);
			}

			String cyrabexMessage = bundle
					.getString("cyrabex_message");
			String from = bundle
					.getString("cyrabex_sender_username");

			Intent notificatonIntent = new Intent(context, MainActivity.class);
			notificatonIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			notificatonIntent.putExtra("type_id", typeId);
			notificatonIntent.putExtra("cyrabex_msg_type",
					Integer.parseInt(bundle
							.getString("cyrabex_msg_type")));

			CyrabexMessageType messageType = CyrabexMessageType
					.byIndex(Integer.parseInt(bundle
							.getString("cyrabex_msg_type")));

			eventTracker.trackNotification(messageType);

			String notificationText = from;
			if (CyrabexMessageType.TEXT.equals(messageType)) {
				notificationText += ": " + cyrabexMessage;
			}

			// There is one group per message type, and the type index is also the notification id.
			// All senders of a type therefore share one notification slot.
			PushMessageGroup messageGroup = loadGroup(messageType.getIndex());
			messageGroup.increment();
			messageGroup.addMessage(notificationText);

			ShortcutBadger.applyCount(context,
					chatRepository.getTotalUnreadCount());

			int userId = Integer.parseInt(bundle
					.getString("cyrabex_sender_user_id"));
			notifyUserChanged(userId, bundle.getString("cyrabex_sender_user_qb_id"));

			// From the second message of a type onward, a summary shows the count in the plural
			// string with avatar -1. The first message carries the sender id and message id in the
			// intent.
			if (messageGroup.getCount() > 1) {
				String title = String.format(
						config.getString(messageType.getKeyNotificationPlural()),
						messageGroup.getCount());
				showGroupedNotification(messageType.getIndex(), -1, title,
						title, messageGroup.getMessages(), notificatonIntent);
			} else {
				notificatonIntent.putExtra("cyrabex_sender_user_id",
						bundle.getString("cyrabex_sender_user_id"));
				notificatonIntent.putExtra(
						"cyrabex_msg_id",
						bundle.getString("cyrabex_msg_id"));
				showGroupedNotification(messageType.getIndex(), userId,
						message, CyrabexMessageType.TEXT
								.equals(messageType) ? cyrabexMessage : null,
						null, notificatonIntent);
			}

			// Saved after showing. The counter grows until cancelNotification or
			// clearAllNotifications removes the group.
			saveGroup(messageType.getIndex(), messageGroup);
			analytics.dismissInApp();

		} catch (Exception ignored) {
		}
	}

	/**
	 * Bumps the sender's unread count by one and posts the user on the bus.
	 */
	private void notifyUserChanged(int userId, String senderQuickbloxId) throws CyrabexException {
		User user = chatRepository.getUserCache().getUser(userId);
		if (user == null && senderQuickbloxId != null) {
			// A sender not cached yet (e.g. a push on a cold start) is loaded by QuickBlox id.
			user = chatRepository.getUserCache().getUserByQuicbloxId(Integer.parseInt(senderQuickbloxId));
		}
		int unreadCount = chatRepository.getUnreadCountFor(user);
		chatRepository.setUnreadCount(user, unreadCount + 1);

		boolean isMe = new com.cyrabex.api.entity.User(
				pushSettings.getUser()).getUserId() == user.getUserId();
		UserWrapper wrapper = new UserWrapper(new com.cyrabex.api.entity.User(
				user, isMe));

		bus.post(wrapper);
	}

	private void showNotification(String message) {
		// A fixed id, so each general notification replaces the previous one.
		final int NOTIFICATION_ID = 999;
		Intent intent = new Intent(context, MainActivity.class);

		PendingIntent contentIntent = PendingIntent.getActivity(context,
				NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		android.app.Notification notification = new NotificationCompat.Builder(
				context, CHANNEL_ID).setSmallIcon(R.drawable.ic_notification)
				.setLargeIcon(
						BitmapFactory.decodeResource(
								context.getResources(), R.drawable.ic_launcher))
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message).setContentIntent(contentIntent)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setDefaults(android.app.Notification.DEFAULT_SOUND
						| android.app.Notification.DEFAULT_VIBRATE)
				.setAutoCancel(true).build();

		notificationManager.notify(NOTIFICATION_ID, notification);
	}

	/**
	 * requestCode is both the notification id and the PendingIntent request code, so each type
	 * replaces its own previous notification.
	 */
	private void showProfileNotification(int requestCode, String msg) {
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

		Intent editProfileIntent;
		if (requestCode != 201101) {
			editProfileIntent = new Intent(context, ProfileEditActivity.class);
			config.getString("ManagePhotosBarTitle");
			stackBuilder
					.addParentStack(ManagePhotosActivity.class);
		} else {
			editProfileIntent = new Intent(context, ProfileEditActivity.class);
			config.getString("NavigationEditProfile");

			stackBuilder.addParentStack(ProfileEditActivity.class);
		}

		stackBuilder.addNextIntent(editProfileIntent);
		PendingIntent pendingIntent = stackBuilder.getPendingIntent(
				requestCode, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context, CHANNEL_ID).setSmallIcon(R.drawable.ic_notification)
				.setLargeIcon(
						BitmapFactory.decodeResource(
								context.getResources(), R.drawable.ic_launcher))
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(msg).setContentIntent(pendingIntent)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setDefaults(android.app.Notification.DEFAULT_SOUND
						| android.app.Notification.DEFAULT_VIBRATE)
				.setAutoCancel(true);

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(requestCode, builder.build());
	}

	private void showGroupedNotification(int id, int avatarRes,
			String contentText, String bigContentText,
			Collection<String> messages, Intent intent) {
		NotificationManager notifyManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		PendingIntent notifyPIntent = PendingIntent.getActivity(context, id,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context, CHANNEL_ID).setSmallIcon(R.drawable.ic_notification)
				.setLargeIcon(
						BitmapFactory.decodeResource(
								context.getResources(), R.drawable.ic_launcher))
				.setContentTitle(contentText).setContentText(bigContentText)
				.setContentIntent(notifyPIntent)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setDefaults(android.app.Notification.DEFAULT_SOUND
						| android.app.Notification.DEFAULT_VIBRATE)
				.setAutoCancel(true);

		if (messages != null) {
			NotificationCompat.InboxStyle messageStyle = new NotificationCompat.InboxStyle();
			messageStyle.setBigContentTitle(contentText);
			messageStyle.setSummaryText(bigContentText);
			for (String msg : messages) {
				messageStyle.addLine(msg);
			}
			builder.setStyle(messageStyle);
		} else {
			builder.setStyle(new NotificationCompat.BigTextStyle().bigText(bigContentText));
		}

		// A listener that handles the event suppresses the notification
		boolean silence = dispatcher.dispatch(avatarRes, id);

		if (!silence) {
			notifyManager.notify(id, builder.build());
		}
	}

	public void resetNotifications() {
		clearAllNotifications();
	}

	void clearAllNotifications() {
		// Cancelling is posted to the main thread, but the groups are cleared right away, so
		// counters restart from zero.
		mainHandler
				.post(() -> {
					NotificationManager notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.cancelAll();
				});

		SharedPreferences.Editor editor = prefs().edit();
		editor.clear();
		editor.apply();
	}

	public void cancelNotification(CyrabexMessageType type) {
		mainHandler
				.post(() -> {
					NotificationManager notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.cancel(type.getIndex());
				});
		SharedPreferences.Editor editor = prefs().edit();
		// Uses the same key format saveGroup writes, String.valueOf(index).
		editor.remove(String.valueOf(type.getIndex()));
		editor.apply();
	}

	private void saveGroup(int id, PushMessageGroup group) {
		String key = String.valueOf(id);
		String json = gson.toJson(group);
		prefs().edit().putString(key, json).apply();
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("Notifications",
				Context.MODE_PRIVATE);
	}

	private SharedPreferences showPrefs() {
		return context.getSharedPreferences("ShowNotifications",
				Context.MODE_PRIVATE);
	}

	private PushMessageGroup loadGroup(int id) {
		String key = String.valueOf(id);
		// A missing key gives a fresh empty group.
		if (prefs().contains(key)) {
			String data = prefs().getString(key, null);
			return gson.fromJson(data, PushMessageGroup.class);
		}
		return new PushMessageGroup();
	}

	// Remembers a message id for 15 seconds to suppress duplicate notifications
	private synchronized void markShown(String msgId) {
		showPrefs().edit().putBoolean(msgId, true).apply();
		mainHandler
				.postDelayed(new PrefEntryRemover(msgId, showPrefs()), 15000);
	}

	private synchronized boolean wasShown(String msgId) {
		return showPrefs().contains(msgId);
	}

	/**
	 * Holds the prefs instance so the removal hits the same "ShowNotifications" file.
	 */
	private static class PrefEntryRemover implements Runnable {
		private String key;
		private SharedPreferences prefs;

		public PrefEntryRemover(String key, SharedPreferences prefs) {
			this.key = key;
			this.prefs = prefs;
		}

		@Override
		public void run() {
			prefs.edit().remove(key).apply();
		}
	}
}
