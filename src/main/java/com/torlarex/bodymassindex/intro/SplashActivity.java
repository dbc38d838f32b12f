package com.torlarex.bodymassindex.intro;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.torlarex.bodymassindex.start.StartActivity;

/**
 * The SplashActivity is devoid of content layout so that it purely serves as the splashscreen when launched.
 * The condition to check whether the app is running for the first time is checked and based on the result,
 * the activity is changed.
 */

public class SplashActivity extends AppCompatActivity {
    /**
     * Set on each onStart before it is read. It holds the first-launch flag.
     */
    public SharedPreferences preferences;

    @Override
    public final void onStart() {
        super.onStart();
        // Use the preferences file "startPrefsFile"
        preferences = getSharedPreferences("startPrefsFile",MODE_PRIVATE);
        // Check if it is a first time launch
        if(preferences.getBoolean("is_welcome_page_showed", false)) {
            // app has run before
            Intent startIntent = new Intent(this, StartActivity.class);
            // This flag makes sure that the splash screen activity is removed and not brought up when back is pressed
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startIntent);
        } else {
            // first time running this app
            try {
                // put in a bool of value true in the preferences file here
                SharedPreferences.Editor editor = preferences.edit();
                // The flag is written before the intro starts, so the intro shows only once even
                // if the user leaves it early.
                editor.putBoolean("is_welcome_page_showed", true);
                editor.apply();
            } catch(Exception e) {
                // A failed write is only logged. The intro still starts and will show again on the
                // next launch.
                e.printStackTrace();
            }
            Intent introIntent = new Intent(this, IntroActivity.class);
            // This flag makes sure that the splash screen activity is removed and not brought up when back is pressed
            introIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(introIntent);
        }

    }
}
