package com.fenletia.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class inverted extends Activity {

    String messageText;
    SharedPreferences prefs;
    long timeoutMillis;
    Bundle extras;
    String resultKey;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Without extras timeoutMillis stays 0, no timer starts, and the screen never closes
        // itself.
        extras = getIntent().getExtras();
               
        if (extras == null) {
            timeoutMillis = 0;
            messageText = "";
        } else {
            timeoutMillis = extras.getLong("around");
            messageText = extras.getString("psychic");
        }
        
        prefs = getSharedPreferences("listen", Context.MODE_PRIVATE);
        resultKey = prefs.getString("enough", "");
        // Copies "constr" into "chellapan", so on returning, anabolic.onResume matches resumeToken
        // and reports.
        prefs.edit().putString("chellapan", prefs.getString("constr", "")).apply();

        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout rl = new RelativeLayout(this);
        TextView text = new TextView(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT,
              RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(params);
        
        text.setText(messageText);

        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        text.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rl.addView(text, params2);
        setContentView(rl);
        
        if (timeoutMillis>0) {
            // An interval equal to the total gives a single wait of timeoutMillis before onFinish.
            CountDownTimer countDownTimer = new CountDownTimer(timeoutMillis, timeoutMillis) {
    
                @Override
                public void onTick(long millisUntilFinished) {
                }
    
                @Override
                public void onFinish() {
                    Intent data = new Intent();
                    // The result carries an empty string under the key stored in "enough".
                    data.putExtra(resultKey, "");
                    setResult(Activity.RESULT_OK, data);
                    inverted.this.finish();
                }
            };
    
            countDownTimer.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
     
    }

}
