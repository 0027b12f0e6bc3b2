package com.cyrabex.settings;

import com.cyrabex.host.AppHost;
import com.cyrabex.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.cyrabex.onboarding.PlayServicesDevice.class)
public class ExploreSettings {
    @Test
    public void explore() throws Exception {
        AppHost.startServers();
        Me me = Me.create("Sam");
        MainActivity main = me.signInAndStart();
        System.out.println("MT " + AppHost.visibleText(main));
        Me.tapText(main, "Settings");
        System.out.println("ST " + AppHost.visibleText(main));
    }
}
