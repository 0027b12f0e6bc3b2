// Stand-in for the QuickBlox Android SDK (com.quickblox.chat.utils.DialogUtils): builds dialog objects to be created on the server.
package com.quickblox.chat.utils;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;

import java.util.Collections;

public class DialogUtils {

    /** A private dialog with recipientId; the server adds the current user. */
    public static QBChatDialog buildPrivateDialog(int recipientId) {
        QBChatDialog dialog = new QBChatDialog();
        dialog.setType(QBDialogType.PRIVATE);
        dialog.setOccupantsIds(Collections.singletonList(recipientId));
        return dialog;
    }
}
