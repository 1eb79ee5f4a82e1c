/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook Audience Network or Unity Ads,
 * and picks the network by comparing adType with three type names that init reads from the
 * "listen" preferences. All state is static and shared. init must run first, and setAdType must be
 * called before loading, or the load methods fall into their catch blocks. There are two slots.
 * loadInterstitial fills the pop-up slot and shows the ad on load through showLoadedAd, while
 * loadInterstitialSilently fills the silent slot, which launchAd shows once isAdReady reports
 * true. A show either happens at once through showAdNow or, after the delay screen returns
 * RESULT_OK, through onActivityResult. Daily counters in the same preferences track shows
 * ("glossy") and clicks or finished plays ("saatvik"), both per tag and per the stored "position"
 * value.
 */
package com.fenletia.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

import static android.app.Activity.RESULT_OK;
import static android.content.Context.MODE_PRIVATE;

public class AdManager {
    /**
     * Tag of the latest loadInterstitial call. The pop-up slot's click and finish callbacks read
     * it when they fire, so a newer load changes which tag they count.
     */
    public static String popUpTag;
    public static String currentAdKey;
    /**
     * Pop-up slot Unity ids, filled from a "game#placement" unit id by loadInterstitial. isAdReady
     * resets both to empty in Unity mode.
     */
    public static String unityGameId = "";
    public static String unityPlacementId = "";
    /**
     * Tag of the latest loadInterstitialSilently call, read by the silent slot's callbacks when
     * they fire.
     */
    public static String silentTag;
    /**
     * Silent slot Unity ids. showAdNow uses unityPlacementIdAlt when popUpSlot is false, and
     * isAdReady polls it.
     */
    public static String unityGameIdAlt = "";
    public static String unityPlacementIdAlt = "";
    public static String lastAdKey;
    /**
     * Request code for the delay screen. init parses it once, and onActivityResult matches it, so
     * both the launch and the result use the same value.
     */
    private static int activityRequestCode;
    /**
     * Pop-up slot AdMob ad, replaced by a new object on each loadInterstitial call. The silent
     * slot's ad is adMobAd.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobPopUpAd;
    public static com.google.android.gms.ads.InterstitialAd adMobAd;
    /**
     * The "listen" preferences. Nearly every method reassigns this from the activity it receives,
     * always with the same file name, so every read and write goes to one store.
     */
    private static SharedPreferences prefs;
    /**
     * Read from "persistent" in init and appended to logged and toasted error codes and messages.
     */
    private static String logSuffix;
    private static InterstitialAd facebookAd;
    private static InterstitialAd facebookPopUpAd;
    private static AdRequest adRequest;
    /**
     * Fallback text for the "steps" preference when init parses activityRequestCode.
     */
    private static String stepsDefault;
    /**
     * Lowercased by setAdType and compared with equals against the three type names, so a type
     * name stored with capital letters never matches and lands in the else branches.
     */
    private static String adType;
    private static String adTypeFacebook;
    private static String adTypeAdMob;
    private static String adTypeUnity;
    /**
     * Default for preference reads and the replacement for the date separator. Assigned only in
     * init, so it is null until then.
     */
    private static String empty;
    /**
     * Removed from the yyyy-mm-dd text of java.sql.Date to make eight-digit day keys. Set only in
     * init, so every counter key needs init to have run.
     */
    private static String dateSeparator;
    /**
     * Chooses which slot showAdNow shows. launchAd sets it to false and showLoadedAd sets it to
     * true, before any delay screen is started.
     */
    private static boolean popUpSlot;
    /**
     * Last activity passed to a load method. It is used for the load paths' toasts and as the
     * Intent context in showLoadedAd.
     */
    private static Context toastContext;
    /**
     * Application context, set only by launchAd. showAdNow and isAdReady toast with it.
     */
    private static Context appContext;
    /**
     * Counts load calls since init's first run. isAdReady only checks whether it is still zero.
     */
    private static int loadAttempts;
    private static Activity launchActivity;
    /**
     * Last activity passed to a load method. launchAd and isAdReady compare its local class name
     * with theirs, and Unity shows and the pop-up delay screen start from it.
     */
    private static Activity currentActivity;
    private static String placeholder;

    /**
     * A null type throws NullPointerException from toLowerCase.
     */
    public static void setAdType(String type) {
        adType = type.toLowerCase();
    }
    /**
     * The delay screen's result reaches showAdNow only through this method. Any other request
     * code, or a result other than RESULT_OK such as a cancel, shows nothing.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == activityRequestCode && resultCode == RESULT_OK) {
            showAdNow();
        }
    }
    /**
     * Shows the loaded ad of the slot that popUpSlot names, on the network that adType names. Just
     * before each show it copies the "unmaivilambi" preference into "chellapan". AdMob and
     * Facebook skip the show when their slot's object is null, while Unity calls show with
     * whatever placement id is stored. Exceptions are logged under "turn" and toasted only when
     * "suggest" is true.
     */
    static void showAdNow() {
        try {
            String altToken = prefs.getString("unmaivilambi", empty);
            if (adType.equals(adTypeAdMob)) {
                // popUpSlot picks the slot: true means the ad from loadInterstitial (set by
                // showLoadedAd), false means the one from loadInterstitialSilently (set by
                // launchAd).
                if (popUpSlot) {
                    if (adMobPopUpAd != null) {
                        prefs.edit().putString("chellapan", altToken).apply();
                        adMobPopUpAd.show();
                    }
                } else {
                    if (adMobAd != null) {
                        prefs.edit().putString("chellapan", altToken).apply();
                        adMobAd.show();
                    }
                }
            } else if (adType.equals(adTypeFacebook)) {
                if (popUpSlot) {
                    if (facebookPopUpAd != null) {
                        prefs.edit().putString("chellapan", altToken).apply();
                        facebookPopUpAd.show();
                    }
                } else {
                    if (facebookAd != null) {
                        prefs.edit().putString("chellapan", altToken).apply();
                        facebookAd.show();
                    }
                }
            } else if (adType.equals(adTypeUnity)) {
                // Unity shows from currentActivity. isAdReady empties unityPlacementId, so a
                // pop-up show after that call passes an empty placement.
                if (popUpSlot) {
                    prefs.edit().putString("chellapan", altToken).apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("chellapan", altToken).apply();
                    UnityAds.show(currentActivity, unityPlacementIdAlt);
                }
            } else {
                // No known ad type: no ad is shown, only an optional toast of the "sarvanavel"
                // text.
                if (prefs.getBoolean("suggest", false)) {
                    Toast.makeText(appContext, prefs.getString("sarvanavel", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("turn", e.getMessage());
            if (prefs.getBoolean("suggest", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * The body runs only while adTypeFacebook is null. getString with a non-null default never
     * yields null, so after the first completed pass later calls do nothing, and the type names
     * and request code stay fixed for the process.
     */
    public static void init(Activity activity) {
        if (adTypeFacebook == null) {
            prefs = activity.getSharedPreferences("listen", MODE_PRIVATE);
            loadAttempts = 0;
            empty = "";
            logSuffix = prefs.getString("persistent", empty);
            stepsDefault = prefs.getString("decoding", empty);
            adTypeFacebook = prefs.getString("knot", empty);
            adTypeAdMob = prefs.getString("jumper", empty);
            adTypeUnity = prefs.getString("scaled", empty);
            // Integer.parseInt throws NumberFormatException when neither "steps" nor "decoding"
            // holds a number. init has no catch, so the caller gets the exception; adTypeFacebook
            // is already set by then, so later calls skip the body and dateSeparator stays null.
            activityRequestCode = Integer.parseInt(prefs.getString("steps", stepsDefault));
            dateSeparator = "-";
        }
    }
    /**
     * Returns today's show count for postFix as launchAd and showLoadedAd write it, or 0 when the
     * key is absent. The key is "glossy", then the day as yyyymmdd, then postFix, so each new day
     * starts at 0.
     */
    public static long getGlossyCount(Activity activity, String postFix) {
        String countKey = "glossy" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + postFix;
        prefs = activity.getSharedPreferences("listen", MODE_PRIVATE);
        return prefs.getLong(countKey, 0);
    }
    /**
     * Returns today's count for postFix of clicks, left-application events and completed or
     * errored Unity plays, under the same day-key scheme with the "saatvik" prefix. It returns 0
     * when nothing was recorded.
     */
    public static long getSaatvikCount(Activity activity, String postFix) {
        String countKey = "saatvik" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + postFix;
        prefs = activity.getSharedPreferences("listen", MODE_PRIVATE);
        return prefs.getLong(countKey, 0);
    }
    /**
     * Returns true on calls initialDelay+1, initialDelay+1+interval and so on. For example,
     * initialDelay 2 and interval 3 give true on calls 3, 6 and 9, and false on calls 1, 2, 4, 5,
     * 7 and 8. The per-tag count grows even when the result is false. The boxed arguments are
     * unboxed, so a null throws NullPointerException to the caller, and interval 0 throws
     * ArithmeticException from the modulo.
     */
    public static Boolean shouldShowAd(Activity activity, String tag, Long initialDelay, Long interval, Long repeatLimit) {
        prefs = activity.getSharedPreferences("listen", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Counts every call for this tag; an ad is due after the initial delay, then on every interval
        String callCountKey = "pmid" + tag;
        Long callCount = prefs.getLong(callCountKey, 0) + 1;
        editor.putLong(callCountKey, callCount);
        editor.apply();
        prefs = activity.getSharedPreferences("listen", MODE_PRIVATE);
        // This class never writes the "hostels" key. Within it the value stays 0, so repeatLimit
        // blocks ads only when it is 0 or less.
        Long repeatCount = prefs.getLong("hostels" + tag, 0);
        // Zero on the first due call, so the modulo test passes there first. With initialDelay 2,
        // call 3 gives 0 and call 6 gives 3.
        Long callsAfterDelay = callCount - initialDelay - 1;
        if (callCount > initialDelay && callsAfterDelay % interval == 0 && repeatCount < repeatLimit) {
            return true;
        }
        return false;
    }
    /**
     * Loads an ad for the pop-up slot and shows it as soon as it loads. The activity and tag are
     * stored, because later callbacks read the static fields rather than these arguments.
     */
    public static void loadInterstitial(String adUnitId, final Activity activity, final Long delay, final String tag) {
        // Set before the try so the catch block can still read "suggest" when the body fails
        // early, for example when adType is null.
        prefs = activity.getSharedPreferences("listen", MODE_PRIVATE);
        try {
            currentActivity = activity;
            toastContext = activity;
            popUpTag = tag;
            lastAdKey = tag;
            // Any load call, on any network or even with an unknown type, makes loadAttempts
            // non-zero, which is isAdReady's first gate.
            loadAttempts++;
            if (adType.equals(adTypeAdMob)) {
                // Each call builds a fresh AdMob object for the pop-up slot and drops the previous
                // one.
                adMobPopUpAd = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobPopUpAd.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                adMobPopUpAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // currentActivity is read when the load finishes, not when it starts, so a
                        // load call from another activity in between redirects where showLoadedAd
                        // starts the delay screen.
                        if ((adMobPopUpAd != null)) {
                            // A non-zero delay routes the show through the delay screen.
                            showLoadedAd(currentActivity, delay, tag);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        System.out.println(errorCode + logSuffix);
                        if (prefs.getBoolean("suggest", false)) {
                            Toast.makeText(toastContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    // Counts a click for the pop-up slot by incrementing today's "saatvik"
                    // counters for popUpTag and for the stored "position" value, then applying
                    // both in one write.
                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        // With tag "home", the key is "saatvik", then the day as yyyymmdd, then
                        // "home". getSaatvikCount builds the same string.
                        String countKey = "saatvik" + today.replace(dateSeparator, empty) + popUpTag;
                        long count = prefs.getLong(countKey, 0);
                        count++;
                        editor.putLong(countKey, count);
                        countKey = "saatvik" + today.replace(dateSeparator, empty) + prefs.getString("position", empty);
                        count = prefs.getLong(countKey, 0);
                        count++;
                        editor.putLong(countKey, count);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("listen", MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }
                });
                // Load ads into Interstitial Ads
                adMobPopUpAd.loadAd(adRequest);
            } else if (adType.equals(adTypeFacebook)) {

                // Each call builds a fresh Facebook interstitial for the pop-up slot and replaces
                // the previous reference without destroying it.
                facebookPopUpAd = new InterstitialAd(activity, adUnitId);
                // Set listeners for the Interstitial Ad
                facebookPopUpAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("suggest", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if ((facebookPopUpAd != null)) {
                            // Facebook ads in this slot show directly on load. They skip
                            // showLoadedAd, so no "glossy" count is recorded and popUpSlot is
                            // left unchanged.
                            facebookPopUpAd.show();
                        }
                    }

                    // Facebook reports clicks here. Counting matches AdMob's left-application
                    // callback: today's "saatvik" counters for popUpTag and "position".
                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String countKey = "saatvik" + today.replace(dateSeparator, empty) + popUpTag;
                        long count = prefs.getLong(countKey, 0);
                        count++;
                        editor.putLong(countKey, count);
                        countKey = "saatvik" + today.replace(dateSeparator, empty) + prefs.getString("position", empty);
                        count = prefs.getLong(countKey, 0);
                        count++;
                        editor.putLong(countKey, count);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("listen", MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });

                // Load a new interstitial
                facebookPopUpAd.loadAd();
            } else if (adType.equals(adTypeUnity)) {

                // The unit id must have the form "game#placement". "abc#video" gives game "abc"
                // and placement "video", while "abc" or "a#b#c" fail the length check and only
                // toast.
                String[] split = adUnitId.split("#");
                // Cleared first so that a malformed id leaves both empty rather than keeping the
                // previous load's ids.
                unityGameId = "";
                unityPlacementId = "";
                if (split.length == 2) {
                    unityGameId = split[0];
                    unityPlacementId = split[1];
                    // A placement that is already ready is shown at once, without initializing.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // "suggest" is passed as the test-mode flag. onUnityAdsReady compares with
                        // unityPlacementId as it is when the callback fires, so a later load or an
                        // isAdReady call in between changes or empties the value it matches.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                if (s.equals(unityPlacementId)) {
                                    UnityAds.show(currentActivity, unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Completed and errored plays both add to today's "saatvik"
                                // counters for popUpTag and "position". Skipped plays count
                                // nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String countKey = "saatvik" + today.replace(dateSeparator, empty) + popUpTag;
                                    long count = prefs.getLong(countKey, 0);
                                    count++;
                                    editor.putLong(countKey, count);
                                    countKey = "saatvik" + today.replace(dateSeparator, empty) + prefs.getString("position", empty);
                                    count = prefs.getLong(countKey, 0);
                                    count++;
                                    editor.putLong(countKey, count);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("listen", MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String countKey = "saatvik" + today.replace(dateSeparator, empty) + popUpTag;
                                    long count = prefs.getLong(countKey, 0);
                                    count++;
                                    editor.putLong(countKey, count);
                                    countKey = "saatvik" + today.replace(dateSeparator, empty) + prefs.getString("position", empty);
                                    count = prefs.getLong(countKey, 0);
                                    count++;
                                    editor.putLong(countKey, count);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("listen", MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("suggest", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("suggest", false));
                    } else {
                        UnityAds.show(currentActivity, unityPlacementId);
                    }
                } else {
                    // A unit id without exactly one "#" loads nothing and only toasts "sarvanavel"
                    // when "suggest" is true.
                    if (prefs.getBoolean("suggest", false)) {
                        Toast.makeText(toastContext, prefs.getString("sarvanavel", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions, including a null adType, print the message and toast it when "suggest"
            // is true. No ad is loaded.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("suggest", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Preloads an ad for the silent slot without showing it. launchAd later shows it through
     * showAdNow once isAdReady reports true.
     */
    public static void loadInterstitialSilently(String adUnitId, Activity activity, final String tag) {
        // Set before the try so the catch block can read "suggest" even when the body fails early.
        prefs = activity.getSharedPreferences("listen", MODE_PRIVATE);
        try {
            currentActivity = activity;
            toastContext = activity;
            silentTag = tag;
            lastAdKey = tag;
            loadAttempts++;
            if (adType.equals(adTypeAdMob)) {
                // Each call replaces the silent AdMob ad. isAdReady and showAdNow read this field,
                // so only the most recent load can be shown.
                adMobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobAd.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                adMobAd.setAdListener(new AdListener() {
                    // Nothing happens on load. isAdReady polls adMobAd.isLoaded, and launchAd
                    // shows the ad through showAdNow.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        Log.e("turn", errorCode + logSuffix);
                        if (prefs.getBoolean("suggest", false)) {
                            Toast.makeText(toastContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    // Counts a click for the silent slot, incrementing today's "saatvik" counters
                    // for silentTag and "position".
                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String countKey = "saatvik" + today.replace(dateSeparator, empty) + silentTag;
                        long count = prefs.getLong(countKey, 0);
                        count++;
                        editor.putLong(countKey, count);
                        countKey = "saatvik" + today.replace(dateSeparator, empty) + prefs.getString("position", empty);
                        count = prefs.getLong(countKey, 0);
                        count++;
                        editor.putLong(countKey, count);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("listen", MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }
                });
                // Load ads into Interstitial Ads
                adMobAd.loadAd(adRequest);
            } else if (adType.equals(adTypeFacebook)) {
                // Fresh Facebook interstitial for the silent slot. isAdReady later checks it with
                // isAdLoaded.
                facebookAd = new InterstitialAd(activity, adUnitId);
                // Set listeners for the Interstitial Ad
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("turn", adError.getErrorMessage() + logSuffix);
                        if (prefs.getBoolean("suggest", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        //Load Silently so no code here
                    }

                    // Silent slot click counting, keyed by silentTag and "position".
                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String countKey = "saatvik" + today.replace(dateSeparator, empty) + silentTag;
                        long count = prefs.getLong(countKey, 0);
                        count++;
                        editor.putLong(countKey, count);
                        countKey = "saatvik" + today.replace(dateSeparator, empty) + prefs.getString("position", empty);
                        count = prefs.getLong(countKey, 0);
                        count++;
                        editor.putLong(countKey, count);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("listen", MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });

                // Load a new interstitial
                facebookAd.loadAd();
            } else if (adType.equals(adTypeUnity)) {

                // Same "game#placement" parsing as the pop-up path, but into the Alt ids that the
                // silent slot's show and readiness check use.
                String[] split = adUnitId.split("#");
                unityGameIdAlt = "";
                unityPlacementIdAlt = "";
                if (split.length == 2) {
                    unityGameIdAlt = split[0];
                    unityPlacementIdAlt = split[1];
                    // When the placement is already ready, nothing more happens. Unlike the pop-up
                    // listener, this one never shows on ready; launchAd shows the ad later through
                    // showAdNow.
                    if (!UnityAds.isReady(unityPlacementIdAlt)) {
                        UnityAds.initialize(currentActivity, unityGameIdAlt, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Completed and errored plays add to today's "saatvik" counters
                                // for silentTag and "position". Skipped plays count nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String countKey = "saatvik" + today.replace(dateSeparator, empty) + silentTag;
                                    long count = prefs.getLong(countKey, 0);
                                    count++;
                                    editor.putLong(countKey, count);
                                    countKey = "saatvik" + today.replace(dateSeparator, empty) + prefs.getString("position", empty);
                                    count = prefs.getLong(countKey, 0);
                                    count++;
                                    editor.putLong(countKey, count);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("listen", MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String countKey = "saatvik" + today.replace(dateSeparator, empty) + silentTag;
                                    long count = prefs.getLong(countKey, 0);
                                    count++;
                                    editor.putLong(countKey, count);
                                    countKey = "saatvik" + today.replace(dateSeparator, empty) + prefs.getString("position", empty);
                                    count = prefs.getLong(countKey, 0);
                                    count++;
                                    editor.putLong(countKey, count);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("listen", MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("suggest", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("suggest", false));
                    }
                }
            } else {
                // Unknown ad type: no load, only an optional toast of "sarvanavel" read from the
                // same "listen" file.
                if (prefs.getBoolean("suggest", false)) {
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("listen", MODE_PRIVATE).getString("sarvanavel", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and also logged under "turn" with logSuffix, then toasted
            // when "suggest" is true.
            System.out.println(e.getMessage());
            Log.e("turn", e.getMessage() + logSuffix);
            if (prefs.getBoolean("suggest", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Reports whether the silent slot can be shown from activity. It returns false when activity
     * or currentActivity is null, when their local class names differ, or when no load has
     * happened since init. Otherwise it asks the SDK for the current type. Any exception also
     * gives false.
     */
    public static boolean isAdReady(Activity activity) {
        if (currentActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences("listen", MODE_PRIVATE);
        // Only class names are compared, so a new instance of the same activity class that did the
        // load still passes.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            if (loadAttempts == 0) {
                return false;
            }
            if (adType.equals(adTypeAdMob)) {
                if (adMobAd == null) {
                    return false;
                }
                return adMobAd.isLoaded();
            } else if (adType.equals(adTypeFacebook)) {
                if (facebookAd == null) {
                    return false;
                }
                return facebookAd.isAdLoaded();
            } else if (adType.equals(adTypeUnity)) {
                // In Unity mode this empties the pop-up slot's ids before polling the silent
                // placement, so a later pop-up show or ready callback sees empty ids.
                unityGameId = "";
                unityPlacementId = "";
                return UnityAds.isReady(unityPlacementIdAlt);
            } else {
                // An unknown ad type gives false, with an optional toast through appContext, which
                // is null until launchAd has run.
                if (prefs.getBoolean("suggest", false)) {
                    Toast.makeText(appContext, prefs.getString("sarvanavel", empty), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("turn", e.getMessage() + logSuffix);
            if (prefs.getBoolean("suggest", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }
    /**
     * Shows the silent slot's ad from activity. When the load happened in an activity of another
     * class, it only toasts "tapes" and returns. Otherwise it increments today's "glossy" counters
     * for tag and "position" before showing, so the attempt is counted even when showAdNow finds
     * no ad.
     */
    public static void launchAd(Activity activity, long delay, String tag) {
        prefs = activity.getSharedPreferences("listen", MODE_PRIVATE);
        // Set before the class check, so a delay-screen result that arrives later also shows the
        // silent slot.
        popUpSlot = false;
        try {
            launchActivity = activity;
            appContext = activity.getApplicationContext();
            // A null currentActivity, meaning no load yet, throws NullPointerException here. The
            // catch logs it, and nothing is counted or shown.
            if (!(currentActivity.getLocalClassName().equals(launchActivity.getLocalClassName()))) {
                if (prefs.getBoolean("suggest", false)) {
                    Toast.makeText(appContext, prefs.getString("tapes", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            currentAdKey = tag;
            SharedPreferences.Editor editor = prefs.edit();
            String today = new Date(System.currentTimeMillis()).toString();
            String countKey = "glossy" + today.replace(dateSeparator, empty) + tag;
            long count = prefs.getLong(countKey, 0);
            count++;
            editor.putLong(countKey, count);
            countKey = "glossy" + today.replace(dateSeparator, empty) + prefs.getString("position", empty);
            count = prefs.getLong(countKey, 0);
            count++;
            editor.putLong(countKey, count);
            editor.apply();
            prefs = activity.getSharedPreferences("listen", MODE_PRIVATE);
            // A non-zero delay starts the delay screen from launchActivity, passing the delay
            // under "around" and the "psychic" text. The ad then shows only through
            // onActivityResult. A delay of 0 shows at once.
            if (delay != 0) {
                Intent intent = new Intent(appContext, inverted.class);
                intent.putExtra("around", delay);
                intent.putExtra("psychic", prefs.getString("psychic", empty));
                launchActivity.startActivityForResult(intent, activityRequestCode);
            } else {
                showAdNow();
            }
        } catch (Exception e) {
            Log.e("turn", e.getMessage() + logSuffix);
            if (prefs.getBoolean("suggest", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Pop-up slot counterpart of launchAd, called from the AdMob load callback. It skips
     * launchAd's activity class check but counts "glossy" the same way.
     */
    public static void showLoadedAd(Activity activity, long delay, String tag) {
        prefs = activity.getSharedPreferences("listen", MODE_PRIVATE);
        popUpSlot = true;
        try {
            currentAdKey = tag;
            SharedPreferences.Editor editor = prefs.edit();
            String today = new Date(System.currentTimeMillis()).toString();
            String countKey = "glossy" + today.replace(dateSeparator, empty) + tag;
            long count = prefs.getLong(countKey, 0);
            count++;
            editor.putLong(countKey, count);
            countKey = "glossy" + today.replace(dateSeparator, empty) + prefs.getString("position", empty);
            count = prefs.getLong(countKey, 0);
            count++;
            editor.putLong(countKey, count);
            editor.apply();
            prefs = activity.getSharedPreferences("listen", MODE_PRIVATE);
            if (delay != 0) {
                // Writes "constr" into "chellapan" before the delay screen. showAdNow later
                // overwrites "chellapan" with "unmaivilambi" just before the ad shows.
                prefs.edit().putString("chellapan", prefs.getString("constr", empty)).apply();
                // Built from toastContext and started from currentActivity, both from the last
                // load, rather than from the activity argument.
                Intent intent = new Intent(toastContext, inverted.class);
                intent.putExtra("around", delay);
                intent.putExtra("psychic", prefs.getString("psychic", empty));
                currentActivity.startActivityForResult(intent, activityRequestCode);
            } else {
                showAdNow();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("suggest", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Releases both slots for the current type. AdMob references are set to null, Facebook ads are
     * destroyed but the fields still hold the destroyed objects, and Unity has nothing to release.
     * A null adType does nothing.
     */
    public static void destroyAd(Activity activity) {
        try {
            if (adType != null) {
                if (adType.equals(adTypeAdMob)) {
                    if (adMobAd != null) {
                        adMobAd = null;
                    }
                    if (adMobPopUpAd != null) {
                        adMobPopUpAd = null;
                    }
                } else if (adType.equals(adTypeFacebook)) {
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                    if (facebookPopUpAd != null) {
                        facebookPopUpAd.destroy();
                    }
                } else if (adType.equals(adTypeUnity)) {

                } else {
                    // An unknown type only toasts "sarvanavel" when "suggest" is true. prefs must
                    // already be set, since this method never assigns it.
                    if (prefs.getBoolean("suggest", false)) {
                        Toast.makeText(activity, prefs.getString("sarvanavel", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("turn", e.getMessage());
            if (prefs.getBoolean("suggest", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
