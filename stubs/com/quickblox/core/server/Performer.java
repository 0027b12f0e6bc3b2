// Stand-in for the QuickBlox Android SDK (com.quickblox.core.server.Performer): a prepared call that runs synchronously.
package com.quickblox.core.server;

import com.quickblox.core.exception.QBResponseException;

public interface Performer<T> {

    T perform() throws QBResponseException;
}
