// Stand-in for the QuickBlox Android SDK (com.quickblox.messages.model.QBEventWrap): the {"event":{...}} envelope.
package com.quickblox.messages.model;

import com.google.gson.annotations.SerializedName;
import com.quickblox.core.model.QBEntityWrap;

public class QBEventWrap implements QBEntityWrap<QBEvent> {

    @SerializedName("event")
    private QBEvent event;

    @Override
    public QBEvent getEntity() {
        return event;
    }
}
