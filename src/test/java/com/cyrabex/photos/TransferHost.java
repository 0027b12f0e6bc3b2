package com.cyrabex.photos;

import android.app.Application;
import android.content.Intent;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The system's part for the AWS TransferUtility: every startService(TransferService) the app sends
 * is delivered to the one running service, as a device would (Robolectric only records them).
 */
public final class TransferHost {
    private static TransferService service;
    private static int startId;

    private TransferHost() {
    }

    /** Delivers the service starts sent since the last call; other services' starts are passed over. */
    public static void deliver() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (next.getComponent() == null || !TransferService.class.getName().equals(next.getComponent().getClassName())) {
                continue;
            }
            if (service == null || service.getApplication() != app) {
                service = Robolectric.buildService(TransferService.class, next).create().get();
            }
            service.onStartCommand(next, 0, ++startId);
        }
    }
}
