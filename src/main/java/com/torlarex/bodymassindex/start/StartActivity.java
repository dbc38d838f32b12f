/*
 * Shows a full-screen start screen with the app version, then reads the unit setting from the
 * first stored UserRecord into the static metricPrefs flag, which other code can read. After that
 * it hands control to a StartupTask built with this activity.
 */
package com.torlarex.bodymassindex.start;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.UserRecord;

import org.litepal.LitePal;

import startup.StartupTask;

public class StartActivity extends AppCompatActivity {

    public static boolean metricPrefs = true;

    public String versionName = "";
    public TextViewLight versionText;

    // Sets the start-up screen with the app version
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_start);

        versionText = findViewById(R.id.tv_version);

        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Used when the package lookup fails.
            versionName = "1.0.0";
        }

        versionText.setText(getResources().getText(R.string.common_version_text) + " "
                + versionName);
        getSharedPreferences("startPrefsFile", MODE_PRIVATE);

        // read the unit preference from the stored user record, if any
        if (LitePal.count(UserRecord.class) > 0) {
            if (LitePal.findFirst(UserRecord.class).getMetricPrefs() == 1) {
                metricPrefs = true;
            }
            else {
                metricPrefs = false;
            }
        }

        StartupTask startupTask = new StartupTask(StartActivity.this);
        startupTask.start();
    }
}
