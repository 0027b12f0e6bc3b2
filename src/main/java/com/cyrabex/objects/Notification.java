/*
 * Builds push payloads for new chat messages, both as a Gson-mapped object and as an Android
 * Bundle. Both public fromMessage overloads reduce a message to its id, its text and its Cyrabex
 * message type. They then share one private builder, which returns null when that type should not
 * send a push. The builder writes the alert text in the recipient's client language with the
 * sender's name inserted, and fills in the sender fields through chained setters.
 * toIncomingNotification reuses that builder and copies its values into Bundle string entries,
 * under the same keys as the serialized names.
 */
package com.cyrabex.objects;

import android.os.Bundle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quickblox.chat.model.QBChatMessage;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.quickblox.chat.entity.ChatMessage;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;
import com.cyrabex.user.entity.MeUser;

public class Notification
{
	/**
	 * Type ids for the payload's type_id; of these, only NOTIFICATION_NEW_MESSAGE is set by the
	 * code here.
	 */
	public static final int NOTIFICATION_PROFILE_REJECTED = 201101;
	public static final int NOTIFICATION_MOVE_TO_PRIVATE = 201102;
	public static final int NOTIFICATION_PICTURE_REJECTED = 201103;
	public static final int NOTIFICATION_NEW_MESSAGE = 201104;
	public static final int NOTIFICATION_ADMIN = 201105;
	public static final int NOTIFICATION_VIDEO_PROCESSED = 201106;

	/**
	 * Serialized as ios_sound with a fixed default value, and never copied into the Bundle.
	 */
	@Expose
	@SerializedName("ios_sound")
	String iosSound = "a.wav";

	@Expose
	@SerializedName("type_id")
	private int notificationTypeId;

	@Expose
	@SerializedName("cyrabex_sender_bucket_folder")
	private String senderBucketFolder;

	@Expose
	@SerializedName("cyrabex_sender_profile_picture")
	private String profilePicture;

	@Expose
	@SerializedName("cyrabex_sender_user_id")
	private int senderId;

	@Expose
	@SerializedName("cyrabex_sender_username")
	private String senderName;

	@Expose
	@SerializedName("cyrabex_sender_user_qb_id")
	private int senderQuicbloxId;

	@Expose
	@SerializedName("cyrabex_msg_type")
	private int msgTypeId;

	@Expose
	@SerializedName("message")
	private String msgText;

	@Expose
	@SerializedName("cyrabex_message")
	private String contentText;

	@Expose
	@SerializedName("cyrabex_msg_id")
	private String messageId;

	/**
	 * Returns null when the message type suppresses pushes; otherwise it returns a Bundle whose
	 * values are all strings, so the int fields go through String.valueOf.
	 */
	public static Bundle toIncomingNotification(MeUser recipient, User sender, ChatMessage message, ConfigStrings strings)
	{
		Bundle bundle = new Bundle();
		Notification notification = Notification.fromMessage(sender, recipient, message, strings);

		if (notification == null)
		{
			bundle = null;
		}
		else
		{
			bundle.putString("type_id", String.valueOf(notification.getNotificationTypeId()));
			bundle.putString("message", notification.getMsgText());
			bundle.putString("cyrabex_message", notification.getContentText());
			// The message id is read from the message itself, because the notification has no
			// getter for it.
			bundle.putString("cyrabex_msg_id", message.getId());
			bundle.putString("cyrabex_msg_type", String.valueOf(notification.getMsgTypeId()));
			bundle.putString("cyrabex_sender_username", sender.getUserName());
			bundle.putString("cyrabex_sender_user_id", String.valueOf(sender.getUserId()));
			bundle.putString("cyrabex_sender_bucket_folder", sender.getBucketFolder());

			// The picture key is added only when the sender has a profile photo, although the
			// notification object always sets profilePicture.
			if (sender.hasProfilePhoto())
			{
				bundle.putString("cyrabex_sender_profile_picture", sender.getProfilePhoto());
			}
		}

		return bundle;
	}

	/**
	 * Adapts the app's ChatMessage, which already holds its type as a CyrabexMessageType.
	 */
	public static Notification fromMessage(User sender, User recipient, ChatMessage message, ConfigStrings strings)
	{
		return fromMessage(sender, recipient, message.getId(), message.getMessage(), message.getCyrabexMsgType(), strings);
	}

	public static Notification fromMessage(User sender, User recipient, QBChatMessage message, ConfigStrings strings)
	{
		// The "cyrabex_msg_type" property must exist and hold integer text. If it is missing,
		// toString throws NullPointerException; if it is not a number, NumberFormatException.
		CyrabexMessageType type = CyrabexMessageType.byIndex(Integer.valueOf(message.getProperty("cyrabex_msg_type").toString()));

		return fromMessage(sender, recipient, message.getId(), message.getBody(), type, strings);
	}

	/**
	 * Takes the sender before the recipient, the reverse of the parameter order of
	 * toIncomingNotification.
	 */
	private static Notification fromMessage(User sender, User recipient, String messageId, String messageContent, CyrabexMessageType type, ConfigStrings strings)
	{
		Notification notification = null;

		// Types whose shouldSendPush is false produce null, and toIncomingNotification turns that
		// into a null Bundle.
		if (type.shouldSendPush())
		{
			notification = new Notification();

			String clientLanguage = recipient.getSettings().getClientLang();
			// The single-message template, chosen for the recipient's client language, is
			// formatted with the sender's name as its only argument.
			String notificationMsg = String.format(strings.getLocalizedString(type.getKeyNotificationSingle(), clientLanguage), sender.getUserName());

			// Each setter returns this, so the whole payload is filled in one chain.
			notification.setNotificationTypeId(NOTIFICATION_NEW_MESSAGE)
					.setMsgText(notificationMsg)
					.setContentText(messageContent)
					.setMsgTypeId(type.getIndex())
					.setSenderId(sender.getUserId())
					.setSenderName(sender.getUserName())
					.setSenderQuicbloxId(sender.getQuickbloxUserId())
					.setSenderBucketFolder(sender.getBucketFolder())
					.setProfilePicture(sender.getProfilePhoto())
					.setMessageId(messageId);
		}

		return notification;
	}

	public int getNotificationTypeId()
	{
		return notificationTypeId;
	}

	public Notification setNotificationTypeId(int notificationTypeId)
	{
		this.notificationTypeId = notificationTypeId;
		return this;
	}

	public int getMsgTypeId()
	{
		return msgTypeId;
	}

	public Notification setMsgTypeId(int msgTypeId)
	{
		this.msgTypeId = msgTypeId;
		return this;
	}

	public String getMsgText() {
		return msgText;
	}

	public Notification setMsgText(String msgText)
	{
		this.msgText = msgText;
		return this;
	}

	public int getSenderId()
	{
		return senderId;
	}

	public Notification setSenderId(int senderId)
	{
		this.senderId = senderId;
		return this;
	}

	public String getSenderName()
	{
		return senderName;
	}

	public Notification setSenderName(String senderName)
	{
		this.senderName = senderName;
		return this;
	}

	public Notification setContentText(String contentText)
	{
		this.contentText = contentText;
		return this;
	}

	public String getContentText()
	{
		return contentText;
	}

	public Notification setSenderQuicbloxId(int senderId)
	{
		this.senderQuicbloxId = senderId;
		return this;
	}

	public Notification setSenderBucketFolder(String bucketFolder)
	{
		this.senderBucketFolder = bucketFolder;
		return this;
	}

	public Notification setProfilePicture(String url)
	{
		this.profilePicture = url;
		return this;
	}

	public Notification setMessageId(String messageId)
	{
		this.messageId = messageId;
		return this;
	}
}
