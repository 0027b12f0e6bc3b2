/*
 * Derives a request status from the type codes of a user's relations, and carries a string key and
 * a background drawable for each status. incomingFromUser looks for 200904 among the user's
 * relations to me and for 200905 or 200906 among mine to them, while outgoingToUser checks the
 * mirror sides. Approval wins over rejection, and a request alone gives REQUEST_SENT.
 */
package com.cyrabex.users.model;

import com.cyrabex.R;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.objects.User;

import java.util.List;
import java.util.Set;

public enum UnzipRequestStatus {

    /**
     * NONE has a null key and a drawable of 0.
     */
    NONE(null, 0),
    REQUEST_SENT("UnziipStatusPending",R.drawable.unziip_pending_bg),
    REQUEST_ACCEPTED("UnziipStatusApproved", R.drawable.unziip_approved_bg),
    REQUEST_REJECTED("UnziipStatusRejected",R.drawable.unziip_rejected_bg);

    private String stringKey;
    private int bgRes;

    UnzipRequestStatus(String stringKey, int bgRes) {
        this.stringKey = stringKey;
        this.bgRes = bgRes;
    }

    public static UnzipRequestStatus incomingFromUser(User user) {
        Set<Relationship> incoming = user.getIncomingToMeRelations();
        Set<Relationship> outgoing = user.getOutgoingFromMeRelations();
        List<Relationship> requested = Relationship.filterByTypeId(incoming, 200904);
        List<Relationship> approved = Relationship.filterByTypeId(outgoing, 200905);
        List<Relationship> rejected = Relationship.filterByTypeId(outgoing, 200906);
        // For example, a 200904 from them plus a 200906 from me gives REQUEST_REJECTED. A 200905
        // from me gives REQUEST_ACCEPTED even without a request, and no matching codes give NONE.
        if (!requested.isEmpty() && approved.isEmpty() && rejected.isEmpty()) {
            return REQUEST_SENT;
        } else if (!approved.isEmpty()) {
            return REQUEST_ACCEPTED;
        } else if (!rejected.isEmpty()) {
            return REQUEST_REJECTED;
        }
        return NONE;
    }

    public static UnzipRequestStatus outgoingToUser(User user) {
        Set<Relationship> outgoing = user.getOutgoingFromMeRelations();
        Set<Relationship> incoming = user.getIncomingToMeRelations();
        List<Relationship> requested = Relationship.filterByTypeId(outgoing, 200904);
        List<Relationship> approved = Relationship.filterByTypeId(incoming, 200905);
        List<Relationship> rejected = Relationship.filterByTypeId(incoming, 200906);
        if (!requested.isEmpty() && approved.isEmpty() && rejected.isEmpty()) {
            return REQUEST_SENT;
        } else if (!approved.isEmpty()) {
            return REQUEST_ACCEPTED;
        } else if (!rejected.isEmpty()) {
            return REQUEST_REJECTED;
        }
        return NONE;
    }

    public String getStringKey() {
        return stringKey;
    }

    public int getBackground() {
        return bgRes;
    }
}
