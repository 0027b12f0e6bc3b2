/*
 * Keeps per-user chat state in memory: dialogs that pair a user with a QBDialog, the message
 * history held in the nested store, unread counters, and a set of silenced user ids. Adding a
 * message first filters and stores it in the store, then copies the store's latest message for
 * that user into the user's dialog when one exists. Dialog lookups scan the whole set each time,
 * matching either by user id or by User equality. The dialog set is a concurrent set, while the
 * unread counts and silenced ids are plain hash-based collections.
 */
package com.cyrabex.quickblox.chat.manager;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Multiset;
import com.google.common.collect.Sets;
import com.cyrabex.AppCyrabex;
import com.cyrabex.objects.User;
import com.cyrabex.quickblox.chat.entity.ChatMessage;
import com.cyrabex.quickblox.chat.entity.QBDialog;
import com.cyrabex.quickblox.chat.entity.UserDialog;
import com.cyrabex.user.manager.UserSession2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatDialogCache {

	private MessageStore messages = new MessageStore();
	/**
	 * Unread messages are counted as multiset occurrences per user, so a user with no entry counts
	 * as zero.
	 */
	private Multiset<User> unreadCounts = HashMultiset.create();
	private Set<Integer> silencedIds = Sets.newHashSet();
	private Set<UserDialog> dialogs = Sets.newConcurrentHashSet();

	public void addDialogs(List<UserDialog> dialogs) {
		this.dialogs.addAll(dialogs);
	}

	/**
	 * Linear scan that returns the first dialog whose user id matches, or null; if several match,
	 * the one returned depends on set iteration order.
	 */
	private UserDialog findDialogByUserId(int userId) {
		for (UserDialog d : dialogs) {
			if (d.getUser().getUserId() == userId)
				return d;
		}
		return null;
	}

	private UserDialog findDialogByUser(User user) {
		if (user != null) {
			for (UserDialog dialog : dialogs) {
				if (dialog.getUser().equals(user))
					return dialog;
			}
		}
		return null;
	}

	void markRead(User user) {
		UserDialog d = findDialogByUser(user);
		if (d != null)
			d.getDialog().setUnreadMessageCount(0);
	}

	String getDialogId2(int userId) {
		UserDialog d = findDialogByUserId(userId);

		if (d != null) {
			return d.getDialog().getDialogId();
		} else {
			return null;
		}
	}

	boolean hasDialog(int user) {
		return findDialogByUserId(user) != null;
	}

	/**
	 * When a dialog already exists for the id, only its QBDialog is swapped and the user object
	 * already stored on it is kept; otherwise a new dialog is created and added.
	 */
	UserDialog attachDialog(User user, QBDialog dialog) {
		UserDialog d = findDialogByUserId(user.getUserId());

		if (d != null) {
			d.setDialog(dialog);
		} else {
			d = new UserDialog(user, dialog);
			this.dialogs.add(d);
		}

		return d;
	}

	public boolean isHistoryFull(User user) {
		// History counts as full once the store holds 50 or more visible messages for this user.
		return messages.getMessages(user).size() >= 50;
	}

	/**
	 * Returns true only for a visible message not already held; a replaced message still refreshes
	 * the dialog's last message. If nothing visible was ever stored for the user, the dialog
	 * receives null.
	 */
	public boolean addMessage(User user, ChatMessage message) {
		boolean added = messages.add(user, message);
		UserDialog dialog = findDialogByUserId(user.getUserId());

		if (dialog != null) {
			dialog.setLastMessage(messages.getLast(user));
		}

		return added;
	}

	public void addMessages(User user, Collection<ChatMessage> messages) {
		for (ChatMessage m : messages) {
			addMessage(user, m);
		}
	}

	public List<ChatMessage> getMessages(User user) {
		return messages.getMessages(user);
	}

	public int getUnreadCount(User user) {
		return unreadCounts.count(user);
	}

	public void incrementUnread(User user) {
		unreadCounts.add(user);
	}

	public void decrementUnread(User user) {
		// Removing one occurrence when the count is zero leaves it at zero.
		unreadCounts.remove(user, 1);
	}

	public UserDialog getDialog(User user) {
		return findDialogByUserId(user.getUserId());
	}

	public List<ChatMessage> updateStatus(User user, String messageId,
			ChatMessage.Status status) {
		return messages.updateStatus(user, messageId, status);
	}

	public int getTotalUnread() {
		// Multiset size sums the counts of all users, e.g. 2 unread from one user and 3 from
		// another give 5.
		return unreadCounts.size();
	}

	public boolean hasUnread(User user) {
		return unreadCounts.count(user) > 0;
	}

	/**
	 * Unlike attachDialog, this adds a new UserDialog without looking for an existing one for the
	 * same user.
	 */
	public void addDialog(User user, QBDialog dialog) {
		this.dialogs.add(new UserDialog(user, dialog));
	}

	public void clear() {
		// The fresh store reads the session again when it is created; silenced ids are not cleared
		// here.
		messages = new MessageStore();
		unreadCounts.clear();
		dialogs.clear();
	}

	boolean isNotSilenced(User user) {
		return !silencedIds.contains(user.getUserId());
	}

	void silence(User user) {
		silencedIds.add(user.getUserId());
	}

	private static class MessageStore {

		/**
		 * Keeps messages per user in insertion order; get returns a live view of that user's list.
		 */
		private ListMultimap<User, ChatMessage> messagesByUser = Multimaps
				.synchronizedListMultimap(ArrayListMultimap.create());

		private Map<User, ChatMessage> lastMessages = Maps.newHashMap();

		/**
		 * Resolved once, when the store is created; isVisible compares against this session's
		 * current user.
		 */
		private UserSession2 session = AppCyrabex.getInstance().getComponent()
				.getUserSession();

		List<ChatMessage> getMessages(User user) {
			// Returns a copy, so later adds or removals don't change a list that was already
			// handed out.
			return Collections.unmodifiableList(new ArrayList<>(messagesByUser
					.get(user)));
		}

		// Own outgoing messages are only kept if their type is shown as outgoing
		private boolean isVisible(ChatMessage m) {
			return session.getCurrentUser().getQuickbloxUserId() != m.getSenderId()
					|| (m.getCyrabexMsgType().showOutgoing());
		}

		boolean add(User user, ChatMessage message) {
			if (isVisible(message)) {
				// Equality follows ChatMessage.equals; an equal message is removed and then
				// re-added, which moves it to the end of the list.
				boolean replaced = messagesByUser.get(user).contains(message);
				if (replaced)
					messagesByUser.get(user).remove(message);
				messagesByUser.put(user, message);
				updateLast(user, message);
				return !replaced;
			}
			return false;
		}

		private void updateLast(User user, ChatMessage message) {
			ChatMessage last = lastMessages.get(user);
			// The stored last message changes only when the new one sorts strictly later, so a tie
			// keeps the one already stored.
			if (last == null
					|| ChatMessage.CHRONOLOGICAL_ORDER.compare(message, last) > 0) {
				lastMessages.put(user, message);
			}
		}

		ChatMessage getLast(User user) {
			return lastMessages.get(user);
		}

		List<ChatMessage> updateStatus(User user, String messageId,
				ChatMessage.Status status) {
			// Every message with the given id gets the new status; the returned list holds those
			// messages and is empty when none match.
			Collection<ChatMessage> col = messagesByUser.get(user);
			List<ChatMessage> updated = new ArrayList<>();
			for (ChatMessage m : col) {
				if (m.getId().equals(messageId)) {
					m.setStatus(status);
					updated.add(m);
				}
			}
			return updated;

		}
	}

}
