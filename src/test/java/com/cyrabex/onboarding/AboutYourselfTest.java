package com.cyrabex.onboarding;

import android.app.Activity;

import com.cyrabex.host.AppHost;
import com.cyrabex.onboarding.yourself.AboutYourselfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** AboutYourselfActivity, started by its Intent, shows its sliders and grids from config. */
@RunWith(RobolectricTestRunner.class)
public class AboutYourselfTest {

    @Test
    public void showsSlidersAndGridsFromConfig() throws Exception {
        Activity about = Robolectric.buildActivity(AboutYourselfActivity.class).setup().get();
        List<String> text = AppHost.visibleText(about);
        // Sliders at their config minimum (age 18-99, height 140-220 cm, weight 40-150 kg), labelled
        // in both unit systems; then the four taxonomy grids (I am, ethnicity, role, body hair).
        assertEquals(Arrays.asList("18", "140cm/4'7\"", "40kg/88lbs"), text.subList(0, 3));
        assertEquals(Arrays.asList("Bear", "Daddy", "Otter", "Twink", "Geek", "Jock"), text.subList(3, 9));
        assertTrue(text.containsAll(Arrays.asList("Asian", "Middle Eastern", "Versatile", "Smooth")));
        assertEquals(3 + 6 + 7 + 4 + 4, text.size());
    }
}
