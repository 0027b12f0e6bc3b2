/*
 * Renders one user into the chat-message row layout. The constructor wires the child views through
 * ButterKnife and hides the message counter, and bind then fills the image, title, date, online
 * dot, premium badge and an age and distance line in turn. Each bound view is set or reset on
 * every bind, either to a value or to a hidden or default state, because RecyclerView reuses the
 * holder for different users. The distance text uses the current user's unit system, which is read
 * from the repository facade at bind time.
 */
package com.cyrabex.relationships.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.widgets.text.CyrabexTextView;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

class RelationshipsViewHolder extends RecyclerView.ViewHolder {
    private final ImageLoader imageLoader;
    private final ConfigStrings configStore;
    private final UserDisplayHelper apiHelper;
    private final UserRepositoryFacade currentUserProvider;

    private User user;

    @BindView(R.id.chat_message_image)
    ImageView imageView;

    @BindView(R.id.chat_message_title)
    TextView titleView;

    @BindView(R.id.chat_message_message)
    CyrabexTextView messageView;

    @BindView(R.id.chat_message_date)
    TextView dateView;

    @BindView(R.id.chat_message_message_counter)
    TextView messageCounterView;

    @BindView(R.id.chat_message_online_status)
    ImageView onlineStatusView;

    @BindView(R.id.chat_message_is_fav)
    ImageView favStatusView;

    RelationshipsViewHolder(View view,
                         ImageLoader imageLoader,
                         ConfigStrings configStore,
                         UserDisplayHelper apiHelper,
                         UserRepositoryFacade currentUserProvider) {
        super(view);
        this.imageLoader = imageLoader;
        this.configStore = configStore;
        this.apiHelper = apiHelper;
        this.currentUserProvider = currentUserProvider;

        // Must run before any view field is used, since it fills the @BindView fields from the
        // inflated row.
        ButterKnife.bind(this, view);

        // Hidden once here; bind never shows it again.
        messageCounterView.setVisibility(View.GONE);
    }

    public void bind(User user) {
        this.user = user;
        bindImage(user);
        bindTitle(user);
        bindDate(user);
        bindOnlineStatus(user);
        bindFavStatus(user);
        bindMessage(user);
    }

    private void bindDate(User user) {
        String receivedAt = user.getReceivedAt();
        // A missing timestamp hides the date, so a reused row does not keep the previous user's
        // date.
        if(receivedAt == null) {
            dateView.setVisibility(View.GONE);
        } else {

            // The text must match this pattern exactly, or Joda-Time throws
            // IllegalArgumentException, which is not caught here; only the day and month are
            // shown, and the year and time are dropped.
            LocalDateTime dateTime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                    .parseLocalDateTime(receivedAt);

            dateView.setText(dateTime.toString("dd/MM"));
            dateView.setVisibility(View.VISIBLE);
        }
    }

    private void bindMessage(User user) {
        StringBuilder messageBuilder = new StringBuilder();

        // Unlike bindTitle, this needs getProfileMetaData to be non-null.
        int age = user.getProfileMetaData().getAge();
        // An age of zero or less is left out, so the line reads either age, slash, distance or the
        // distance alone.
        if (age > 0) {
            messageBuilder.append(
                    String.format(configStore.getString("InteractionsUserAge"), age));
            messageBuilder.append(" / ");
        }

        // The unit system comes from the current user, not from the user shown, so every row uses
        // the viewer's units; the distance is narrowed to float.
        messageBuilder.append(apiHelper.getUnitSystem(currentUserProvider.getCurrentUser())
                .getDistanceFormatted((float)user.getDistance(), configStore));

        messageView.setText(messageBuilder);
    }

    private void bindTitle(User user) {
        if(hasUserName(user)) {
            titleView.setText(user.getProfileMetaData().getName());
        } else {
            // Clears the title so a reused row does not keep the previous name.
            titleView.setText("");
        }
    }

    private void bindOnlineStatus(User user) {
        int visibility = user.isOnline() ? View.VISIBLE : View.GONE;
        onlineStatusView.setVisibility(visibility);
    }

    private void bindFavStatus(User user) {
        int visibility = apiHelper.hasPremiumBadge(user) ? View.VISIBLE : View.GONE;
        favStatusView.setVisibility(visibility);
    }

    private boolean hasUserName(User user) {
        return user != null && user.getProfileMetaData() != null && user.getProfileMetaData().getName() != null;
    }

    private void bindImage(User user) {
        // Resets to the placeholder first, so a user with no approved picture never shows the
        // previous row's image; the loader is called only when getApprovedPicture returns a
        // picture.
        imageView.setBackgroundResource(0);
        imageView.setImageResource(R.drawable.default_user_round_image);
        imageView.setPadding(0, 0, 0, 0);
        if (user != null) {
            Picture img = apiHelper.getApprovedPicture(user);
            if (img != null) {
                imageLoader.display(imageView, img);
            }
        }
    }
}
