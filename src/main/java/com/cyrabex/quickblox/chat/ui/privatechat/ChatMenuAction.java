/*
 * Lists the actions of the private chat menu, each with a label key, an icon and a show-on-menu
 * flag. Each action decides for itself whether it applies, given the current user and the chat
 * partner. isAvailable reads the partner's unzip and block flags, and execute answers through one
 * method of the given ReportCallback, while several actions do nothing there. Enum constants are
 * single shared instances, so state kept in one, as BLOCK does, is shared by every caller, and
 * BLOCK needs isAvailable to run before execute.
 */
package com.cyrabex.quickblox.chat.ui.privatechat;

import com.cyrabex.R;
import com.cyrabex.objects.User;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.users.UserActions;

public enum  ChatMenuAction {

    SEND_PHOTO("ChatMenuSendPhoto", R.drawable.ic_menu_camera, true) {
        @Override
        public boolean isAvailable(MeUser me, User user) {
            return true;
        }

        @Override
        public void execute(UserActions.ReportCallback reportCallback) { }
    },
    SHARE_LOCATION("ChatMenuShareLocation", R.drawable.ic_menu_location, true) {
        @Override
        public boolean isAvailable(MeUser me, User user) {
            return true;
        }

        @Override
        public void execute(UserActions.ReportCallback reportCallback) {
            reportCallback.onRefreshed();
        }
    },
    UNZIP_REQUEST("ChatMenuAskToUnziip", R.drawable.ic_menu_unziip, true) {

        @Override
        public boolean isAvailable(MeUser me, User user) {
            // Available only while the partner has hidden private media and no request from me is
            // pending. For example, hidden media with a request already sent gives false, and
            // UNZIP_REQUEST_SENT applies instead.
            return user != null && user.hasHiddenPrivateMedia() && !user.didISentUnziipRequest();
        }

        @Override
        public void execute(UserActions.ReportCallback reportCallback) {
            reportCallback.onDialogHidden();
        }

    }, UNZIP_REQUEST_SENT("ChatMenuAskToUnziipSent", R.drawable.ic_menu_unziip, false) {

        @Override
        public boolean isAvailable(MeUser me, User user) {
            // True while my request is sent but the partner has not yet unzipped to me; its menu
            // flag is false and execute does nothing.
            return user != null && user.didISentUnziipRequest() && !user.isUnziipedToMe();
        }

        @Override
        public void execute(UserActions.ReportCallback reportCallback) {

        }
    }, UNZIP_REVOKE("ChatMenuUnziipRevoke", R.drawable.ic_menu_unziip_revoke, true) {

        @Override
        public boolean isAvailable(MeUser me, User user) {
            return user != null && user.didIUnzippedToUser();
        }

        @Override
        public void execute(UserActions.ReportCallback reportCallback) {
            reportCallback.onLoadStarted();
        }

    }, UNZIP_DIRECTLY("ChatMenuUnziipAction", R.drawable.ic_menu_unziip_directly, true) {

        @Override
        public boolean isAvailable(MeUser me, User user) {
            // Needs both sides: the current user must have media to unzip, and the partner must be
            // non-null, not already unzipped to and not blocked. A null me or user yields false
            // before any call on it.
            return me != null && me.hasMediaToUnziip() && user != null && !user.didIUnzippedToUser() && !user.isBlocked() ;
        }

        @Override
        public void execute(UserActions.ReportCallback reportCallback) {
            reportCallback.onLoadFinished();
        }

    }, BLOCK("ChatMenuBlockUser", R.drawable.ic_menu_block, true) {

        // Written by every isAvailable call, including the one BLOCKED makes, and read by execute.
        // Because the constant is shared, execute uses whichever user was checked last.
        User targetUser;

        @Override
        public boolean isAvailable(MeUser me, User user) {
            this.targetUser = user;
            return user != null && !user.isBlocked() && !user.isBlockedByMe();
        }

        @Override
        public void execute(UserActions.ReportCallback reportCallback) {
            if (targetUser.didIUnzippedToUser()) {
                reportCallback.onLoadStarted();
            }
            reportCallback.onSaved();
        }
    }, BLOCKED("RequestResultBlock", R.drawable.ic_menu_block, false) {

        @Override
        public boolean isAvailable(MeUser me, User user) {
            // The exact complement of BLOCK: a null user, or one blocked in either direction,
            // gives true. This call also overwrites BLOCK's stored targetUser.
            return !BLOCK.isAvailable(me, user);
        }

        @Override
        public void execute(UserActions.ReportCallback reportCallback) { }

    }, REPORT("ChatMenuReportUser", R.drawable.ic_menu_report, true) {

        @Override
        public boolean isAvailable(MeUser me, User user) {
            return true;
        }

        @Override
        public void execute(UserActions.ReportCallback reportCallback) { }

    };



    private String label;
    private int iconResId;
    private boolean showOnMenu;

    ChatMenuAction(String label, int iconResId, boolean showOnMenu) {
        this.label = label;
        this.iconResId = iconResId;
        this.showOnMenu = showOnMenu;
    }

    public String getLabel() {
        return label;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * The unzip and block checks return false for a null user, while SEND_PHOTO, SHARE_LOCATION
     * and REPORT return true without looking at either argument.
     */
    public abstract boolean isAvailable(MeUser me, User user);
    public abstract void execute(UserActions.ReportCallback reportCallback);
}
