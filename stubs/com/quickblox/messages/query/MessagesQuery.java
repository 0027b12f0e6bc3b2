// Stand-in for the QuickBlox Android SDK (com.quickblox.messages.query.MessagesQuery): base of the event queries; answers go through EventParser.
package com.quickblox.messages.query;

import com.quickblox.core.query.JsonQuery;
import com.quickblox.messages.model.QBEvent;
import com.quickblox.messages.parser.EventParser;

public abstract class MessagesQuery extends JsonQuery<QBEvent> {

    protected QBEvent event;

    public MessagesQuery(QBEvent event) {
        this.event = event;
        setOriginalObject(event);
        setParser(new EventParser(this));
    }
}
