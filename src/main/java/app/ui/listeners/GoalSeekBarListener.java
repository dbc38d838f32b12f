/*
 * Copies each seek bar change, whether from the user or from code, into ActivityGoal.goalDuration
 * and its label. Starting and stopping tracking do nothing.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.activity.ActivityGoal;

public final class GoalSeekBarListener implements SeekBar.OnSeekBarChangeListener {

  private final ActivityGoal goal;

  public GoalSeekBarListener(ActivityGoal goal) {
    this.goal = goal;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // progress is stored unscaled as hours. Progress 3 shows 3, two spaces, then the hours_text
    // string.
    goal.goalDuration = progress;
    goal.goalUpdateText.setText(goal.goalDuration + "  " + goal.getResources().getString(R.string.hours_text));
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // no op
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // no op
  }
}
