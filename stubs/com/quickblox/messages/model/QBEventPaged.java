// Stand-in for the QuickBlox Android SDK (com.quickblox.messages.model.QBEventPaged): a page of events, {"items":[{"event":{...}}]}.
package com.quickblox.messages.model;

import com.google.gson.annotations.SerializedName;
import com.quickblox.core.model.QBEntityWrap;

import java.util.ArrayList;

public class QBEventPaged implements QBEntityWrap<ArrayList<QBEvent>> {

    @SerializedName("items")
    private ArrayList<QBEventWrap> items = new ArrayList<>();

    @Override
    public ArrayList<QBEvent> getEntity() {
        ArrayList<QBEvent> events = new ArrayList<>();
        for (QBEventWrap wrap : items) {
            events.add(wrap.getEntity());
        }
        return events;
    }
}
