// Stand-in for the Accengage SDK's A4S (com.ad4screen.sdk), not served by any registry. The
// Accengage push, in-app and inbox service can't be had here: no in-app message is ever shown (so
// the in-app callbacks never fire), the inbox comes back empty, and lead, view and device-info
// reports are accepted and dropped.
package com.ad4screen.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ad4screen.sdk.analytics.Lead;

import java.util.ArrayList;

public class A4S {

    public interface Callback<T> {
        void onResult(T result);

        void onError(int error, String errorMessage);
    }

    public interface MessageCallback {
        void onResult(Message message, int index);

        void onError(int index, String errorMessage);
    }

    private static A4S instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private A4S() {
    }

    public static synchronized A4S get(Context context) {
        if (instance == null) {
            instance = new A4S();
        }
        return instance;
    }

    public void setInAppInflatedCallback(Callback<InApp> callback) {
    }

    public void setInAppClosedCallback(Callback<InApp> callback) {
    }

    public void setInAppClickedCallback(Callback<InApp> callback) {
    }

    public void setInAppDisplayLocked(boolean locked) {
    }

    public void startActivity(Activity activity) {
    }

    public void stopActivity(Activity activity) {
    }

    public void setIntent(Intent intent) {
    }

    public void setOverlayPosition(FrameLayout.LayoutParams params) {
    }

    public void setView(String view) {
    }

    public void trackLead(Lead lead) {
    }

    public void updateDeviceInfo(Bundle deviceInfo) {
    }

    /** Answers on the main thread, as the SDK does; the inbox holds no messages. */
    public void getInbox(final Callback<Inbox> callback) {
        mainHandler.post(() -> callback.onResult(new Inbox(new ArrayList<Message>())));
    }

    public void updateMessages(Inbox inbox) {
    }
}
