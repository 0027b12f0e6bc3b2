// Stand-in for the QuickBlox Android SDK: a JSON envelope such as {"event":{...}} around the entity a query returns.
package com.quickblox.core.model;

public interface QBEntityWrap<T> {

    T getEntity();
}
