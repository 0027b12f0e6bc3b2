/*
 * These Robolectric tests run the app through AppHost against local servers and read the Play
 * services scheduler through GcmScheduler. One checks that a launch with a signed-in account
 * leaves an UpdateDeviceInfoService task pending, and that running it succeeds. The other checks
 * that the drawer's "Log out" row removes that task.
 */
package com.cyrabex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.boost.ServerAccount;
import com.cyrabex.host.AppHost;
import com.cyrabex.main.MainActivity;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's start turns the Accengage service on, which schedules UpdateDeviceInfoService;
 * when the scheduler runs it, it reads the user's stats from the server and hands them to the
 * Accengage SDK stand-in. Logging out turns the service off and cancels the task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class DeviceInfoTaskTest {

    @Test
    public void theAppStartSchedulesTheDeviceInfoTaskAndItRunsAgainstTheServer() throws Exception {
        // The servers start first, because the account set-up and the launch both use them.
        AppHost.startServers();
        ServerAccount.signUpAndSignIn("Reporter", 52.52, 13.405);

        AppHost.follow(AppHost.launch().get());

        Task task = GcmScheduler.pending(UpdateDeviceInfoService.class);
        assertNotNull("no device-info task scheduled", task);
        // GcmScheduler.run returns -1 when the task does not finish within its wait, so a hanging
        // task fails here instead of blocking.
        assertEquals(GcmNetworkManager.RESULT_SUCCESS, GcmScheduler.run(task));
    }

    @Test
    public void loggingOutCancelsTheDeviceInfoTask() throws Exception {
        AppHost.startServers();
        ServerAccount.signUpAndSignIn("Leaver", 52.52, 13.405);
        MainActivity main = (MainActivity) AppHost.follow(AppHost.launch().get());
        // This checks the precondition, so the final wait proves a cancellation rather than a task
        // that was never there.
        assertNotNull(GcmScheduler.pending(UpdateDeviceInfoService.class));

        drawerRow(main, "Log out").performClick();
        // Polling allows the cancellation to happen after the click returns.
        AppHost.waitUntil(() -> GcmScheduler.pending(UpdateDeviceInfoService.class) == null);
    }

    /** The drawer's row with this label, as the drawer list would show it. */
    private static View drawerRow(MainActivity main, String label) {
        // Each row is a fresh, unbound view holder rather than a row on screen. A match and its
        // click therefore depend on what the adapter sets up when it creates the holder.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.drawer_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i)).itemView;
            if (shows(row, label)) {
                return row;
            }
        }
        // An absent label fails the test and names the label.
        throw new AssertionError("no drawer row " + label);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the label exactly.
     */
    private static boolean shows(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
