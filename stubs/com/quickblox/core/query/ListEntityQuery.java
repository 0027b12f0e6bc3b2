// Stand-in for the QuickBlox Android SDK (com.quickblox.core.query.ListEntityQuery): a query whose answer is a list of entities.
package com.quickblox.core.query;

import java.util.ArrayList;

public abstract class ListEntityQuery<T> extends JsonQuery<ArrayList<T>> {

    public ListEntityQuery() {
    }
}
