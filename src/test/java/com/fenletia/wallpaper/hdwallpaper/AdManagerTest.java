package com.fenletia.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private anabolic launchExitScreen() throws Exception {
        AppStart.putSampleSettings(context);
        return (anabolic) AppStart.launch(context).get();
    }

    @Test
    public void adIsDueAfterTheDelayThenEveryIntervalWhileRepeatsRemain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> due = new ArrayList<>();
        for (int call = 1; call <= 9; call++) {
            if (AdManager.shouldShowAd(activity, "tag", 2L, 3L, 1L)) {
                due.add(call);
            }
        }
        assertEquals(Arrays.asList(3, 6, 9), due);
        assertFalse(AdManager.shouldShowAd(activity, "none", 0L, 1L, 0L));
    }

    @Test
    public void readinessAndLaunchAreRefusedToAnotherActivityClass() throws Exception {
        anabolic exit = launchExitScreen();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(AdManager.isAdReady(exit));
        assertFalse(AdManager.isAdReady(other));

        AdManager.launchAd(other, 0, "takeover");
        assertEquals(0, AdManager.getGlossyCount(exit, "takeover"));
        assertFalse(ExitScreenTest.logged("Audience Network interstitial shown: takeover-placement"));
    }

    @Test
    public void emptyAdUnitIdReachesTheErrorPathWithoutThrowing() throws Exception {
        anabolic exit = launchExitScreen();
        ShadowLog.clear();
        for (String network : new String[] {"admob", "audience"}) {
            AdManager.setAdType(network);
            AdManager.loadInterstitialSilently("", exit, "takeover");
            assertFalse(AdManager.isAdReady(exit));
        }
        assertEquals(2, ShadowLog.getLogsForTag("turn").stream().filter(item -> item.type == Log.ERROR).count());
    }
}
