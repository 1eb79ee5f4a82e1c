package com.fenletia.wallpaper.hdwallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @Before
    public void putSampleSettings() throws Exception {
        prefs = AppStart.putSampleSettings(context);
    }

    private loch open() {
        return Robolectric.buildActivity(loch.class, new Intent(context, loch.class)).setup().get();
    }

    @Test
    public void showsTilesOpensTheirAppsSharesAndCloses() {
        // The screen opens without the ad settings too.
        prefs.edit().remove("tarak").commit();
        loch screen = open();
        assertEquals(prefs.getString("fiction", ""), ((TextView) screen.findViewById(R.id.venu)).getText().toString());
        int[] titles = {R.id.harm, R.id.conversion, R.id.indies, R.id.plone, R.id.texas, R.id.subset, R.id.bays, R.id.fancy};
        String[] keys = {"reputation", "exporting", "teal", "jeevan", "allowing", "florist", "tout", "gangbang"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(prefs.getString(keys[i], ""), ((TextView) screen.findViewById(titles[i])).getText().toString());
        }
        assertEquals(prefs.getString("concurrent", ""), ((TextView) screen.findViewById(R.id.breathe)).getText().toString());

        screen.findViewById(R.id.restraint).performClick();
        assertEquals(prefs.getString("relevance", "") + prefs.getString("exceeded", ""),
                shadowOf(screen).getNextStartedActivity().getDataString());
        ExitScreenTest.installStore(context);
        screen.findViewById(R.id.careers).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(prefs.getString("kitts", ""), store.getComponent().getPackageName());
        assertEquals(prefs.getString("ashlee", "") + prefs.getString("narnia", ""), store.getDataString());

        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(prefs.getString("relevance", "") + context.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(prefs.getString("abhinatha", ""), share.getType());

        screen.findViewById(R.id.satellite).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void popUpAdShowsThroughUnityAndItsCompletionCountsForTagAndPosition() {
        loch screen = open();
        assertTrue(ExitScreenTest.logged("Unity Ads video shown: 1234567#moreapps"));
        assertEquals(1, AdManager.getSaatvikCount(screen, "moreapps"));
        assertEquals(1, AdManager.getSaatvikCount(screen, "all"));

        // A placement that a silent preload has readied already shows at once.
        AdManager.setAdType("unity");
        AdManager.loadInterstitialSilently("1234567#moreapps", screen, "takeover");
        ShadowLog.clear();
        open();
        assertTrue(ExitScreenTest.logged("Unity Ads video shown: 1234567#moreapps"));
    }
}
