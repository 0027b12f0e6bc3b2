// Stand-in for the QuickBlox Android SDK (com.quickblox.core.QBEntityCallback): result callback of an asynchronous SDK call.
package com.quickblox.core;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

public interface QBEntityCallback<T> {

    void onSuccess(T result, Bundle params);

    void onError(QBResponseException e);
}
