/*
 * Message row of the UNZIP_REQUEST type with accept and reject buttons. For an incoming row, bind
 * derives a status from the remote user and shows it: both buttons are active for NONE or
 * REQUEST_SENT, and a single disabled result label shows for REQUEST_ACCEPTED or REQUEST_REJECTED.
 * The holder also subscribes to usersManager, so a later update of the same user redraws the
 * buttons. Outgoing rows hide both the buttons and the hint. Clicks go to unzipRequestHandler,
 * which must be set through setUnzipRequestHandler before a tap.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrabex.R;
import com.cyrabex.objects.User;
import com.cyrabex.quickblox.chat.entity.ChatMessage;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;
import com.cyrabex.users.model.UnzipRequestStatus;
import com.cyrabex.users.model.UsersManager;

public class UnziipRequestMessageViewHolder extends BaseMessageViewHolder {

    /**
     * The listener reads the holder's user field when an update arrives, so after a rebind it
     * compares against the newest remote user.
     */
    private UsersManager.Listener usersListener = new UsersManager.Listener() {
        @Override
        protected void onUserUpdated(User user) {
            // Updates for any other user are ignored.
            if (user.getUserId() == UnziipRequestMessageViewHolder.this.user.getUserId()) {
                updateButtons(UnzipRequestStatus.incomingFromUser(user));
            }
        }
    };

    @BindView(R.id.btnAccept)
    TextView acceptView;

    @BindView(R.id.btnReject)
    TextView rejectView;

    @BindView(R.id.hint)
    TextView hint;

    @BindView(R.id.ltButtons)
    View buttonsContainer;

    /**
     * Set from outside via setShowHint; the hint shows only when this is true, the row is incoming
     * and the session check passes.
     */
    private boolean showHint;

    public UnziipRequestMessageViewHolder(View itemView, boolean outgoing) {
        super(itemView, CyrabexMessageType.UNZIP_REQUEST, outgoing);
    }

    @Override
    public void bind(ChatMessage chatMessage, User localUser, User remoteUser) {
        super.bind(chatMessage, localUser, remoteUser);

        // The status is computed from the remote user's state, not from the message itself.
        updateButtons(UnzipRequestStatus.incomingFromUser(remoteUser));

        if (!outgoing) {
            // Only incoming rows listen, because outgoing rows never show buttons.
            usersManager.subscribe(usersListener);
        }
    }

    private void updateButtons(UnzipRequestStatus unzipRequestStatus) {
        if (outgoing) {
            buttonsContainer.setVisibility(View.GONE);
            hint.setVisibility(View.GONE);

        } else {
            buttonsContainer.setVisibility(View.VISIBLE);

            // A status outside these four cases leaves the views as the previous bind left them.
            switch (unzipRequestStatus) {
                case NONE:
                case REQUEST_SENT:
                    acceptView.setVisibility(View.VISIBLE);
                    rejectView.setVisibility(View.VISIBLE);
                    acceptView.setText(localizer.getString("ChatButtonAccept"));
                    rejectView.setText(localizer.getString("ChatButtonReject"));
                    // Clickable is restored here because an accepted or rejected state may have
                    // turned it off on a recycled holder.
                    acceptView.setClickable(true);
                    rejectView.setClickable(true);
                    updateHint();
                    break;

                // The accepted state reuses the accept view as a non-clickable label and hides
                // reject; the rejected state below mirrors this with the reject view.
                case REQUEST_ACCEPTED:
                    acceptView.setVisibility(View.VISIBLE);
                    rejectView.setVisibility(View.GONE);
                    acceptView.setText(localizer.getString("RequestResultUnziipAccepted"));
                    acceptView.setClickable(false);
                    hint.setVisibility(View.GONE);
                    break;

                case REQUEST_REJECTED:
                    acceptView.setVisibility(View.GONE);
                    rejectView.setVisibility(View.VISIBLE);
                    rejectView.setClickable(false);
                    rejectView.setText(localizer.getString("RequestResultUnziipRejected"));
                    hint.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void updateHint() {
        // ensureSession is asked with the message id, and clearSession runs right after the hint
        // is shown; every other case hides the hint.
        if (showHint && !outgoing && userStore.ensureSession(chatMessage.getId())) {
            hint.setVisibility(View.VISIBLE);
            userStore.clearSession();

        } else {
            hint.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnAccept)
    protected void onAcceptClicked() {
        unzipRequestHandler.unzipAccept();
    }

    @OnClick(R.id.btnReject)
    protected void onRejectClicked() {
        unzipRequestHandler.unzipReject();
    }

    /**
     * Takes effect at the next updateHint, which runs on bind or on an update for this user.
     */
    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }
}
