package com.fenletia.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

/**
 * Every text, address, flag and counter here comes from the "listen" preferences, so the screen
 * shows and does nothing not stored there first.
 */
public class anabolic extends Activity {
	AdDetails holder;
	long countA;
	long countB;
	long countC;
	long countD;
	long launchCount;
	long clickCount;
	SharedPreferences prefs;
	String trackedId;
    String sisterValue;
	String stateToken;
	String currentId;
	String resumeToken;
	String altToken;
	String returnToken;
	String limitedId;
	String typeA;
	String typeB;
    String storePackage;
	int intentFlags;
	String persistentValue;
	String whisperValue;
	String khemchandValue;
	String dheeranValue;
	String controlValue;
	String kidsValue;
	String grassrootsValue;
	String balticValue;
	String infospaceValue;
	long resumeCount;
	String storeUri;
	String chooserUri;
	String fallbackUri;
	Button primaryButton;
	SharedPreferences.Editor editor;
    String placeholder;
    private InterstitialAd interstitial;
	long scale;
	Button continueButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resumeCount = 0;
		
		holder = new AdDetails();

		prefs = getSharedPreferences("listen", Context.MODE_PRIVATE);
		stateToken = prefs.getString("pravar", "");
		trackedId = prefs.getString("treadmill", "");
		currentId = prefs.getString("conf", "");
		resumeToken = prefs.getString("constr", "");
		altToken = prefs.getString("unmaivilambi", "");

		returnToken = prefs.getString("spinal", "");
		limitedId = prefs.getString("position", "");
		typeA = prefs.getString("clash", "");
		typeB = prefs.getString("thrive", "");
		storePackage = prefs.getString("kitts", "");
		placeholder = "";
		persistentValue = prefs.getString("persistent", "");
		whisperValue = prefs.getString("whisper", "");
		khemchandValue = prefs.getString("khemchand", "");
		dheeranValue = prefs.getString("dheeran", "");
		controlValue = prefs.getString("control", "");
		balticValue = prefs.getString("baltic", "");
		infospaceValue = prefs.getString("infospace", "");

		storeUri = prefs.getString("ashlee", "");
		fallbackUri = prefs.getString("relevance", "");
		chooserUri = prefs.getString("workspace", "");
		  kidsValue = prefs.getString("kids", "");
		grassrootsValue = prefs.getString("grassroots", "");
		sisterValue = prefs.getString("sister", "");
		// "delayed" must hold a decimal int, or be absent while "grassroots" holds one; otherwise
		// parseInt throws and onCreate fails.
		intentFlags = Integer.parseInt(prefs.getString("delayed", grassrootsValue));		
		
		
		// Stores stateToken in "chellapan" before anything else can start; onResume compares
		// "chellapan" against its tokens to choose between reporting and finishing.
		getSharedPreferences("listen", Context.MODE_PRIVATE).edit().putString("chellapan", stateToken).apply();
		
		AdDetails adDetails = readAdDetails();
		countA = prefs.getLong("raivath", 0);
		countB = prefs.getLong("smartphone", 0);
		countC = prefs.getLong("rides", 0);
		countD = prefs.getLong("watchlist", 0);
		scale = prefs.getLong("aloud", 0);
		clickCount = prefs.getLong("asgar", 0);
		launchCount = prefs.getLong("factoring", 0);
		
		
		setContentView(R.layout.blend);
        
		primaryButton = findViewById(R.id.relaxation);
        primaryButton.setText(prefs.getString("royals", ""));
        continueButton = findViewById(R.id.urged);
        continueButton.setText(prefs.getString("built", ""));

        primaryButton.setOnClickListener(new PrimaryClickListener(this));
        continueButton.setOnClickListener(new ContinueClickListener(this));

        Button closeButton = findViewById(R.id.peeyush);
        RatingBar ratingBar = findViewById(R.id.tion);
        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseClickListener(this));

        // A missing group3Item1 becomes "", which harigopal turns into all zeros.
        if (adDetails.group3Item1 == null) {
            adDetails.group3Item1 = "";
        }

        AdManager.init(this);
        
        harigopal adPreferences = new harigopal(adDetails.group3Item1);
        // The && terms short-circuit, so AdManager.shouldShowAd runs only after every earlier check
        // passes; "asgar" of 1 or more turns the pop-up off.
        boolean showPopUpAds = AdManager.getGlossyCount(this, trackedId) < adPreferences.maxAttempts
        		&& AdManager.getSaatvikCount(this, trackedId) < adPreferences.maxTotal
				&& prefs.getLong("asgar", 0) < 1
				&& prefs.getBoolean("lend", false)
				&& AdManager.shouldShowAd(this, trackedId, adPreferences.startDelay, adPreferences.interval, adPreferences.repeatLimit);
        
        // The prompt shows only while the primary button has never succeeded ("asgar") and fewer
        // than 5 launches are counted ("factoring").
        if (AdManager.getGlossyCount(this, limitedId) == 0 && !showPopUpAds && clickCount < 1 && launchCount < 5) {
        	TextView textView = findViewById(R.id.getting);
            textView.setText(prefs.getString("fisting", ""));
            ratingBar.setVisibility(View.VISIBLE);
			// Rereads "tarak", replacing the object whose group3Item1 was filled in; only group3Item2 is
			// used from here on.
			adDetails = readAdDetails();

			if (adDetails.group3Item2 == null) {
	            adDetails.group3Item2 = "";
	        }

	        adPreferences = new harigopal(adDetails.group3Item2);
	        
            // Example: countA 3, countB 2 and longValue1 4 give 5 > 4, which passes when status equals
            // sisterValue; countC + countD of 16 with countA + countB of 2 also passes.
            if (((!prefs.getBoolean("lend", false) || AdManager.getGlossyCount(this, limitedId) == 0) && countA + countB > adDetails.longValue1 && sisterValue.equals(adDetails.status))
                    || ((countC + countD > 15) && (countA + countB > 1))	)
            {
                // Hides the second button and centres the first; a rule value of 0 removes
                // ALIGN_PARENT_RIGHT.
                continueButton.setVisibility(View.GONE);
                      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) primaryButton.getLayoutParams();
                      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                      primaryButton.setLayoutParams(layoutParams);
                
                    editor = prefs.edit();
                    // Each hidden-button launch counts toward the limit of 5; the fifth makes
                    // launchCount 5 and the prompt branch is skipped from then on.
                    editor.putLong("factoring", prefs.getLong("factoring", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("listen", Context.MODE_PRIVATE);
                    launchCount = launchCount + 1;
                    
            }	
        } else {
        	TextView textView = findViewById(R.id.getting);
	        textView.setText(prefs.getString("reliable", ""));
        }

		TextView textView = findViewById(R.id.dustin);
		textView.setText(prefs.getString("forty", ""));
		textView = findViewById(R.id.denotes);
		textView.setText(prefs.getString("receivers", ""));

		// showPopUpAds true means the prompt branch was skipped, so adPreferences still holds the
		// group3Item1 values here.
		if (showPopUpAds) {
			AdManager.setAdType(adPreferences.adType);
			AdManager.loadInterstitial(adPreferences.adUnitId, this, adPreferences.showDelay, trackedId);
        }
		
		
		if (adDetails.group3Item2 == null) {
            adDetails.group3Item2 = "";
        }

        adPreferences = new harigopal(adDetails.group3Item2);
        // Unlike the check in ContinueClickListener, this one has no AdManager.shouldShowAd term.
        boolean showTakeOverads = AdManager.getGlossyCount(this, currentId) < adPreferences.maxAttempts
        		&& AdManager.getSaatvikCount(this, currentId) < adPreferences.maxTotal
				&& prefs.getLong("asgar", 0) < 1
				&& prefs.getBoolean("lend", false);
        
        if (showTakeOverads) {
            AdManager.setAdType(adPreferences.adType);
            AdManager.loadInterstitialSilently(adPreferences.adUnitId, this, currentId);
        }
        		
	}
	
	/**
	 * Reads "tarak". Gson returns null for a missing or empty value; an empty AdDetails stands in
	 * for it then.
	 */
	AdDetails readAdDetails() {
		AdDetails details = new Gson().fromJson(prefs.getString("tarak", ""), AdDetails.class);
		if (details == null) {
			details = new AdDetails();
		}
		return details;
	}

	/**
	 * settings is read once at construction, so later changes to "tarak" are not seen by clicks.
	 */
	class PrimaryClickListener implements View.OnClickListener {
		AdDetails settings;
		final anabolic activity;
		
		PrimaryClickListener(anabolic activity) {
			this.activity = activity;
    		settings = readAdDetails();

		}

		@Override
		public void onClick(View v) {
            // Same gate as the prompt in onCreate; a click that opens the store raises "asgar",
            // which blocks the prompt and every ad check afterwards.
            if (AdManager.getGlossyCount(activity, limitedId) == 0 && !(clickCount >= 1) && !(launchCount >= 5)) {
                try {
                    openStorePage(activity, activity.getPackageName());
                    editor = activity.prefs.edit();
                    editor.putLong("asgar", 1 + activity.prefs.getLong("asgar", 0));
                    editor.apply();
                    prefs = getSharedPreferences("listen", Context.MODE_PRIVATE);
                    activity.clickCount = activity.clickCount + 1;
                }
                catch (ActivityNotFoundException e) {
                    // The counter is not raised when no activity handles the store intent.
                    activity.finish();
                }
            } else if (settings.title != null && ((countA + countB) % 2 == 0 && (settings.title.toLowerCase().equals(typeA)) || settings.title.toLowerCase().equals(typeB))) {
                Uri uri = Uri.parse(chooserUri + activity.prefs.getString("crowds", ""));
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                browserIntent.addFlags(intentFlags);

                try {
                	// "chellapan" becomes returnToken; unless that equals a token onResume checks,
                	// coming back finishes this activity.
                	anabolic.this.getSharedPreferences("listen", Context.MODE_PRIVATE).edit().putString("chellapan", returnToken).apply();
                    activity.startActivity(browserIntent);
                }
                catch (ActivityNotFoundException e) {
                    activity.finish();
                }
            } else {
                // Fallback when neither the store nor the chooser branch applies.
                Intent intent = new Intent(activity, loch.class);
                activity.startActivity(intent);
            }
		}
		
	}
	
	class ContinueClickListener implements View.OnClickListener {
		final anabolic activity;
		
		ContinueClickListener(anabolic activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
						
			AdDetails adDetails = readAdDetails();
			
			if (adDetails.group3Item2 == null) {
	            adDetails.group3Item2 = "";
	        }
	
	        harigopal adPreferences = new harigopal(adDetails.group3Item2);
	        boolean showTakeOverads = AdManager.getGlossyCount(activity, currentId) < adPreferences.maxAttempts
	        		&& AdManager.getSaatvikCount(activity, currentId) < adPreferences.maxTotal
					&& prefs.getLong("asgar", 0) < 1
					&& prefs.getBoolean("lend", false)
					&& AdManager.shouldShowAd(activity, currentId, adPreferences.startDelay, adPreferences.interval, adPreferences.repeatLimit);
			
	        if (showTakeOverads) {
				if (AdManager.isAdReady(activity)) {
					AdManager.launchAd(activity, adPreferences.showDelay, currentId);
				} else {
					activity.finish();
				}
	        } else {
	        	activity.finish();
	        }
	        
		}
		
	}
	
	class CloseClickListener implements View.OnClickListener {
		final anabolic activity;

		CloseClickListener(anabolic activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
		
	}
	
	/**
	 * Leaves "chellapan" at stateToken so the next instance starts from the same state.
	 */
	@Override
	protected void onDestroy() {
		getSharedPreferences("listen", Context.MODE_PRIVATE).edit().putString("chellapan", stateToken).apply();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Results are forwarded without calling super.
		AdManager.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume follows onCreate and gives 1, so only returns to the activity are
		// checked.
		resumeCount++;
		if(resumeCount > 1) {

			boolean report = false;

			if (resumeCount > 1) {

				// resumeToken always reports; altToken reports only when AdManager.currentAdKey equals
				// trackedId, even if altToken also equals stateToken.
				if (getSharedPreferences("listen", Context.MODE_PRIVATE).getString("chellapan", "").equals(resumeToken)) {
					report = true;
				} else {
					if (getSharedPreferences("listen", Context.MODE_PRIVATE).getString("chellapan", "").equals(altToken)) {
						if (AdManager.currentAdKey.equals(trackedId)) {
							report = true;
						}
					} else {
						if (getSharedPreferences("listen", Context.MODE_PRIVATE).getString("chellapan", "").equals(stateToken)) {
							report = true;
						}
					}
				}

			}

			if (report) {
				AdDetails adDetails = readAdDetails();

				if (adDetails.group3Item2 == null) {
					adDetails.group3Item2 = "";
				}

				harigopal adPreferences = new harigopal(adDetails.group3Item2);

				boolean showTakeOverads = AdManager.getGlossyCount(this, currentId) < adPreferences.maxAttempts
						&& AdManager.getSaatvikCount(this, currentId) < adPreferences.maxTotal
						&& prefs.getLong("asgar", 0) < 1
						&& prefs.getBoolean("lend", false);

				if (showTakeOverads) {

					if (AdManager.isAdReady(this)) {
						// When isAdReady holds, nothing is shown if AdManager.lastAdKey equals
						// currentId.
						if (!AdManager.lastAdKey.equals(currentId)) {
							AdManager.destroyAd(this);
							AdManager.setAdType(adPreferences.adType);
							AdManager.loadInterstitialSilently(adPreferences.adUnitId, this, currentId);
						}
					} else {
						AdManager.setAdType(adPreferences.adType);
						AdManager.loadInterstitialSilently(adPreferences.adUnitId, this, currentId);
					}
				}


			}

			// Both paths reset "chellapan" to stateToken; a return that does not report closes the
			// screen.
			if (!report) {
				getSharedPreferences("listen", Context.MODE_PRIVATE).edit().putString("chellapan", stateToken).apply();
				finish();
			} else {
				getSharedPreferences("listen", Context.MODE_PRIVATE).edit().putString("chellapan", stateToken).apply();
			}


		}

	}
	
	// Opens the store page in the configured store app if installed, otherwise through the fallback address.
	public void openStorePage(Context context, final String appPackageName) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri + appPackageName));
		final PackageManager manager = context.getPackageManager();
		final List<ResolveInfo> list = manager.queryIntentActivities(marketIntent, 0);
		boolean redirect = false;
		// Only the first resolving activity from storePackage is used.
		for (ResolveInfo info: list) {
			if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {
				final ActivityInfo activity = info.activityInfo;
				final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				marketIntent.setComponent(name);
				context.startActivity(marketIntent);
				redirect = true;
				break;
			}
		}
		if(!redirect) {
			// This start can throw ActivityNotFoundException, which the primary click handler
			// catches.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUri + appPackageName)));
		}
	}
	
}
