/*
 * Lets the user set an activity goal in hours with a seek bar and stores it as a GoalActivity row
 * through LitePal. onCreate shows the stored goal when a row exists, and GoalSeekBarListener
 * reacts to bar changes. Save writes the bar's value, marks the goal enabled and returns the value
 * to the caller as activity_goal.
 */
package com.torlarex.bodymassindex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.GoalActivity;

import org.litepal.LitePal;

import app.ui.listeners.GoalSeekBarListener;

public class ActivityGoal extends AppCompatActivity {

    public Toolbar toolbar;
    public SeekBar goalSeekBar;
    public TextViewRegular goalUpdateText;
    public int goalDuration;
    /**
     * The row loaded in onCreate when any GoalActivity exists; it stays null otherwise.
     */
    public GoalActivity goalActivity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_activity_goal);
        toolbar = findViewById(R.id.tool_bar);

        //Matching views
        goalSeekBar = findViewById(R.id.sb_activity_goal);
        goalUpdateText = findViewById(R.id.tv_activity_goal_update);


        // With rows present, the bar and label show the last row's goal. Otherwise the bar starts
        // at 1 and the label keeps its layout text.
        if (LitePal.count(GoalActivity.class) > 0) {
            // Retrieving initial value of goal progress bar from database
            goalActivity = LitePal.findLast(GoalActivity.class);
            goalSeekBar.setProgress(goalActivity.getGoalDuration());
            goalUpdateText.setText(goalActivity.getGoalDuration() + "  "
                    + getResources().getString(R.string.hours_text));

        } else {
            goalSeekBar.setProgress(1);
        }

        setSupportActionBar(toolbar);
        // Setting text for the toolbar
        getSupportActionBar().setTitle(getResources().getString(R.string.activity_goal_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        // Status bar coloring needs API 21 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.blue_dark));
        }

        // Attached after the initial setProgress, so the progress set above is not reported to the
        // listener.
        goalSeekBar.setOnSeekBarChangeListener(new GoalSeekBarListener(this));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_entries, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen, but the separate save check and the super call still run.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        if (item.getItemId() == R.id.action_save) {
            //Saving goal progress to database
            // The bar's value, also when it was not moved (the listener sets goalDuration only on a
            // change).
            goalDuration = goalSeekBar.getProgress();
            // Updates the first stored row when one exists, or inserts a new one. Either way the
            // goal is marked enabled with 1.
            if (LitePal.count(GoalActivity.class) > 0) {
                GoalActivity activity = LitePal.findFirst(GoalActivity.class);
                activity.setGoalActivityEnabled(1);
                activity.setGoalDuration(goalDuration);
                activity.save();
            } else {
                GoalActivity activity = new GoalActivity();
                activity.setGoalActivityEnabled(1);
                activity.setGoalDuration(goalDuration);
                activity.save();
            }

            // The goal travels back in the activity_goal extra, so a bar left at 5 returns 5.
            Intent backIntent = new Intent(this, ActivityDashboard.class);
            backIntent.putExtra("activity_goal", goalDuration);
            setResult(RESULT_OK, backIntent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
