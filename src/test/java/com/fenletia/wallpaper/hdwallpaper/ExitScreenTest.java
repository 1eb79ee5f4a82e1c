package com.fenletia.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @Before
    public void putSampleSettings() throws Exception {
        prefs = AppStart.putSampleSettings(context);
    }

    /** Stores "tarak" back with the given change to its AdDetails. */
    private void editTarak(Consumer<AdDetails> change) {
        AdDetails details = new Gson().fromJson(prefs.getString("tarak", ""), AdDetails.class);
        change.accept(details);
        prefs.edit().putString("tarak", new Gson().toJson(details)).commit();
    }

    private anabolic launch() throws Exception {
        return (anabolic) AppStart.launch(context).get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(message));
    }

    /** A store app named by "kitts" that opens market: addresses. */
    static void installStore(Context context) {
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        packageManager.addIntentFilterForActivity(store, filter);
    }

    @Test
    public void opensWithStoredTextsAndRatingPromptUntilFiveLaunches() throws Exception {
        editTarak(details -> details.group3Item1 = null);
        anabolic exit = launch();
        assertEquals(prefs.getString("forty", ""), text(exit, R.id.dustin));
        assertEquals(prefs.getString("receivers", ""), text(exit, R.id.denotes));
        assertEquals(prefs.getString("royals", ""), text(exit, R.id.relaxation));
        assertEquals(prefs.getString("built", ""), text(exit, R.id.urged));
        assertEquals(prefs.getString("fisting", ""), text(exit, R.id.getting));
        assertEquals(View.VISIBLE, exit.findViewById(R.id.tion).getVisibility());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.urged).getVisibility());

        // Counters above "tarak"'s longValue1 with a matching status hide Continue and count the launch.
        prefs.edit().putLong("raivath", 3).putLong("smartphone", 2).commit();
        exit = launch();
        assertEquals(View.GONE, exit.findViewById(R.id.urged).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) exit.findViewById(R.id.relaxation).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs.getLong("factoring", 0));

        prefs.edit().putLong("factoring", 5).commit();
        exit = launch();
        assertEquals(prefs.getString("reliable", ""), text(exit, R.id.getting));
        assertEquals(View.GONE, exit.findViewById(R.id.tion).getVisibility());
    }

    @Test
    public void rateOpensOwnStorePageInStoreAppElseOnWebAndEndsThePrompt() throws Exception {
        editTarak(details -> details.group3Item1 = null);
        anabolic exit = launch();
        exit.findViewById(R.id.relaxation).performClick();
        Intent web = shadowOf(exit).getNextStartedActivity();
        assertEquals(prefs.getString("relevance", "") + context.getPackageName(), web.getDataString());
        assertEquals(1, prefs.getLong("asgar", 0));
        assertEquals(prefs.getString("reliable", ""), text(launch(), R.id.getting));

        prefs.edit().putLong("asgar", 0).commit();
        installStore(context);
        exit = launch();
        exit.findViewById(R.id.relaxation).performClick();
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals(prefs.getString("kitts", ""), store.getComponent().getPackageName());
        assertEquals(prefs.getString("ashlee", "") + context.getPackageName(), store.getDataString());
    }

    @Test
    public void rateOnceRatedOpensDeveloperPageForChooserTitleElseMoreApps() throws Exception {
        prefs.edit().putLong("asgar", 1).commit();
        anabolic exit = launch();
        exit.findViewById(R.id.relaxation).performClick();
        Intent developer = shadowOf(exit).getNextStartedActivity();
        assertEquals(prefs.getString("workspace", "") + prefs.getString("crowds", ""), developer.getDataString());
        assertEquals(Integer.parseInt(prefs.getString("delayed", "")), developer.getFlags());

        editTarak(details -> details.title = "wallpapers");
        exit = launch();
        exit.findViewById(R.id.relaxation).performClick();
        assertEquals(loch.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void continueShowsPreloadedTakeOverAdAfterDelayScreen() throws Exception {
        anabolic exit = launch();
        exit.findViewById(R.id.urged).performClick();
        ShadowActivity.IntentForResult delay = shadowOf(exit).getNextStartedActivityForResult();
        assertEquals(inverted.class.getName(), delay.intent.getComponent().getClassName());
        assertEquals(2000, delay.intent.getLongExtra("around", 0));
        assertFalse(logged("Audience Network interstitial shown: takeover-placement"));

        shadowOf(exit).receiveResult(delay.intent, Activity.RESULT_OK, new Intent());
        assertTrue(logged("Audience Network interstitial shown: takeover-placement"));
    }

    @Test
    public void continueWithoutTakeOverAdAndCloseButtonCloseTheScreen() throws Exception {
        prefs.edit().putBoolean("lend", false).commit();
        anabolic exit = launch();
        exit.findViewById(R.id.urged).performClick();
        assertTrue(exit.isFinishing());

        exit = launch();
        exit.findViewById(R.id.peeyush).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void popUpAdShowsThroughItsNetworkWhenDueAndCountsShows() throws Exception {
        anabolic exit = launch();
        assertTrue(logged("AdMob interstitial shown: exit-popup-unit"));
        assertEquals(1, AdManager.getGlossyCount(exit, "exitpopup"));
        assertEquals(1, AdManager.getGlossyCount(exit, "all"));
        assertEquals(prefs.getString("reliable", ""), text(exit, R.id.getting));

        ShadowLog.clear();
        // One show a day at most: today's is counted already.
        editTarak(details -> details.group3Item1 = "1, 0, 3, 0, 1, 5, admob, exit-popup-unit");
        exit = launch();
        assertFalse(logged("AdMob interstitial shown: exit-popup-unit"));
        assertEquals(1, AdManager.getGlossyCount(exit, "exitpopup"));
    }

    @Test
    public void returnWithReportingTokenPreloadsTakeOverAdElseCloses() throws Exception {
        ActivityController<? extends Activity> controller = AppStart.launch(context);
        anabolic exit = (anabolic) controller.get();
        AdManager.destroyAd(exit);
        assertFalse(AdManager.isAdReady(exit));

        controller.pause();
        prefs.edit().putString("chellapan", prefs.getString("constr", "")).commit();
        controller.resume();
        assertTrue(AdManager.isAdReady(exit));
        assertFalse(exit.isFinishing());

        controller.pause();
        prefs.edit().putString("chellapan", prefs.getString("spinal", "")).commit();
        controller.resume();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void opensRatesReturnsAndContinuesWithoutAdSettings() throws Exception {
        prefs.edit().remove("tarak").putLong("raivath", 3).commit();
        ActivityController<? extends Activity> controller = AppStart.launch(context);
        anabolic exit = (anabolic) controller.get();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.urged).getVisibility());

        exit.findViewById(R.id.relaxation).performClick();
        shadowOf(exit).getNextStartedActivity();
        exit.findViewById(R.id.relaxation).performClick();
        assertEquals(loch.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());

        controller.pause();
        prefs.edit().putString("chellapan", prefs.getString("constr", "")).commit();
        controller.resume();
        exit.findViewById(R.id.urged).performClick();
        assertTrue(exit.isFinishing());
    }
}
