/*
 * Shows a screen of eight image tiles whose captions and target ids all come from the "listen"
 * SharedPreferences, and opens a tapped tile's target through openStorePage. onCreate reads most
 * prefs once into fields, so openStorePage and the share menu use those cached prefixes, package
 * and type. The click listeners instead read each tile's id from prefs at tap time. onCreate also
 * copies "sudhanshu" to "chellapan", parses "tarak" as JSON, and, when a chain of count and flag
 * checks passes, asks AdManager to load an interstitial; activity results are forwarded to
 * AdManager.
 */
package com.fenletia.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class loch extends Activity {
    /**
     * Set in onCreate and kept, so the tile click listeners read the current stored id on every
     * tap.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Default for every getString call, so a missing key gives an empty caption or an empty id
     * suffix.
     */
    String empty;
    String sudhanshuValue;
    String buenosValue;
    String ciderValue;
    /**
     * Prefix from key "ashlee"; openStorePage appends the tile id to it for the preferred handler.
     */
    String storeUri;
    /**
     * From key "kitts"; only a resolved activity in this package gets the explicit launch in
     * openStorePage.
     */
    String storePackage;
    String workspaceValue;
    /**
     * From key "relevance"; prefix both for the fallback view intent and for the shared text.
     */
    String fallbackUri;
    String kidsValue;
    /**
     * From key "abhinatha"; used as the MIME type of the share intent.
     */
    String shareType;

    /**
     * The public void method taking a View matches the signature Android uses for an
     * android:onClick handler; it closes the screen like the close button does.
     */
    public void exits(View view){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insertions);
        Button closeButton = findViewById(R.id.satellite);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fields are filled here before any listener or menu action can run, since those only fire
        // after onCreate returns.
        prefs = getSharedPreferences("listen", MODE_PRIVATE);
        empty = "";
        sudhanshuValue = prefs.getString("sudhanshu", empty);
        buenosValue = prefs.getString("buenos", empty);
        storeUri = prefs.getString("ashlee", empty);
        fallbackUri = prefs.getString("relevance", empty);
        workspaceValue = prefs.getString("workspace", empty);
        kidsValue = prefs.getString("kids", empty);
        storePackage = prefs.getString("kitts", empty);
        shareType = prefs.getString("abhinatha", empty);
        ciderValue = prefs.getString("cider", empty);

        // A second editor on the same "listen" file stores the "sudhanshu" value under
        // "chellapan"; apply updates the in-memory prefs at once and writes to disk in the
        // background.
        SharedPreferences.Editor stateEditor = getSharedPreferences("listen", MODE_PRIVATE).edit();
        stateEditor.putString("chellapan", sudhanshuValue);
        stateEditor.apply();

        ((TextView)findViewById(R.id.venu)).setText(prefs.getString("fiction", empty));
        ((TextView)findViewById(R.id.harm)).setText(prefs.getString("reputation", empty));
        // Each of the eight tiles repeats one pattern: a title from its own key, a second text
        // from the shared "concurrent" key, and a click that opens its own id; for tile 1 a tap
        // opens storeUri + the value of "exceeded".
        ImageView tile1ImageView = findViewById(R.id.restraint);
        ((TextView)findViewById(R.id.sqrt)).setText(prefs.getString("concurrent", empty));
        tile1ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(loch.this, prefs.getString("exceeded", empty));
            }
        });
        ((TextView)findViewById(R.id.conversion)).setText(prefs.getString("exporting", empty));
        ImageView tile2ImageView = findViewById(R.id.joint);
        ((TextView)findViewById(R.id.avoidance)).setText(prefs.getString("concurrent", empty));
        tile2ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(loch.this, prefs.getString("dads", empty));
            }
        });
        ((TextView)findViewById(R.id.indies)).setText(prefs.getString("teal", empty));
        ImageView tile3ImageView = findViewById(R.id.friendship);
        ((TextView)findViewById(R.id.adelaide)).setText(prefs.getString("concurrent", empty));
        tile3ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(loch.this, prefs.getString("call", empty));
            }
        });
        ((TextView)findViewById(R.id.plone)).setText(prefs.getString("jeevan", empty));
        ImageView tile4ImageView = findViewById(R.id.weir);
        ((TextView)findViewById(R.id.videogames)).setText(prefs.getString("concurrent", empty));
        tile4ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(loch.this, prefs.getString("apples", empty));
            }
        });
        ((TextView)findViewById(R.id.texas)).setText(prefs.getString("allowing", empty));
        ImageView tile5ImageView = findViewById(R.id.sundays);
        ((TextView)findViewById(R.id.cheeks)).setText(prefs.getString("concurrent", empty));
        tile5ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(loch.this, prefs.getString("vyomdev", empty));
            }
        });
        ((TextView)findViewById(R.id.subset)).setText(prefs.getString("florist", empty));
        ImageView tile6ImageView = findViewById(R.id.lalit);
        ((TextView)findViewById(R.id.bibek)).setText(prefs.getString("concurrent", empty));
        tile6ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(loch.this, prefs.getString("taksa", empty));
            }
        });
        ((TextView)findViewById(R.id.bays)).setText(prefs.getString("tout", empty));
        ImageView tile7ImageView = findViewById(R.id.gray);
        ((TextView)findViewById(R.id.analyzes)).setText(prefs.getString("concurrent", empty));
        tile7ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(loch.this, prefs.getString("severe", empty));
            }
        });
        ((TextView)findViewById(R.id.fancy)).setText(prefs.getString("gangbang", empty));
        ImageView tile8ImageView = findViewById(R.id.careers);
        ((TextView)findViewById(R.id.breathe)).setText(prefs.getString("concurrent", empty));
        tile8ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(loch.this, prefs.getString("narnia", empty));
            }
        });

        RelativeLayout mainRelativeLayout = findViewById(R.id.mainLL);
        // The black background is set in code on mainLL, after the layout is inflated.
        mainRelativeLayout.setBackgroundColor(Color.BLACK);

        // "tarak" is expected to hold AdDetails as JSON; a missing key gives the empty default.
        String adDetailsJson = prefs.getString("tarak", empty);
        Gson gson = new Gson();
        AdDetails adDetails = gson.fromJson(adDetailsJson, AdDetails.class);
        // Gson returns null for a missing or empty "tarak"; an empty AdDetails stands in for it.
        if (adDetails == null) {
            adDetails = new AdDetails();
        }
        // harigopal is built from group4Item1, so a missing value becomes an empty string first.
        if (adDetails.group4Item1 == null) {
            adDetails.group4Item1 = "";
        }
        // init is the first AdManager call in this method, ahead of the count checks and the load.
        AdManager.init(this);
        // Built from the group4Item1 string, it supplies the limits and timings read below:
        // maxAttempts, maxTotal, startDelay, interval, repeatLimit, showDelay, adType and
        // adUnitId.
        harigopal adPreferences = new harigopal(adDetails.group4Item1);

        // Each check runs only if the previous ones passed
        if (AdManager.getGlossyCount(this, buenosValue) < adPreferences.maxAttempts
                && AdManager.getSaatvikCount(this, buenosValue) < adPreferences.maxTotal
                && prefs.getLong("asgar", 0) < 1
                && prefs.getBoolean("lend", false)
                && AdManager.shouldShowAd(this, buenosValue, adPreferences.startDelay, adPreferences.interval, adPreferences.repeatLimit)) {
            // Reaching here needs both AdManager counts for the buenosValue key below their
            // limits, "asgar" at 0 or less (missing counts as 0) and "lend" true (missing counts
            // as false); with maxAttempts 3, a count of 3 already skips the ad.
            AdManager.setAdType(adPreferences.adType);
            // setAdType is called first, then the load gets the unit id, the showDelay and the
            // same buenosValue key used by the checks.
            AdManager.loadInterstitial(adPreferences.adUnitId, this, adPreferences.showDelay, buenosValue);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.subjects, menu);
        // The menu comes from R.menu.subjects; its action_share item is handled below.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is fallbackUri followed by this app's package name; with prefix "P"
            // it becomes "P" + "com.fenletia.wallpaper.hdwallpaper".
            sendIntent.putExtra(Intent.EXTRA_TEXT, fallbackUri + getPackageName());
            sendIntent.setType(shareType);
            startActivity(sendIntent);
            return true;
        }

        // Any other item falls back to the default Activity handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Only the superclass runs; the activity does no pause or resume work of its own.
        super.onPause();
    }


    /**
     * Opens the item whose id is appId: storeUri + appId goes to storePackage when that
     * app can handle it, otherwise fallbackUri + appId goes to any viewer.
     */
    public void openStorePage(Context context, String appId) {
        // The URI is storeUri + appId; with prefix "S" and id "x1" it parses "Sx1".
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri + appId));
        PackageManager manager = context.getPackageManager();
        boolean redirect = false;
        // With flags 0, every activity able to view the URI is listed; the loop stops at the first
        // one whose package equals storePackage.
        List<ResolveInfo> list = manager.queryIntentActivities(marketIntent, 0);
        for (ResolveInfo info : list) {
            String packageName = info.activityInfo.applicationInfo.packageName;
            if (packageName.equals(storePackage)) {
                ActivityInfo activity = info.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                        activity.name);
                // NEW_TASK is needed when context is not an Activity; the two flags after it
                // bring the target app's existing task forward and clear anything above the opened
                // screen.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component makes the intent explicit, so that one activity opens
                // without a chooser.
                marketIntent.setComponent(name);
                context.startActivity(marketIntent);
                // Marks the launch as done so the fallback below is skipped.
                redirect = true;
                break;
            }
        }
        // The share menu sends the same fallbackUri prefix, with this app's package name.
        if (!redirect) {
            // With no match, the intent has no component, so the system picks any handler for
            // fallbackUri + appId.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUri + appId)));
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * super.onActivityResult is not called, so the only handling of a result here is AdManager's.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to AdManager.onActivityResult, whatever the request code.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }
}
