package startup;

import android.content.Intent;
import android.os.CountDownTimer;

import com.torlarex.bodymassindex.home.HomeActivity;
import com.torlarex.bodymassindex.start.StartActivity;

/**
 * Keeps the start screen up for a moment, then opens the home screen and closes the start screen.
 */
public class StartupTask extends CountDownTimer {

    private final StartActivity startActivity;

    public StartupTask(StartActivity startActivity) {
        super(1000, 1000);
        this.startActivity = startActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        startActivity.startActivity(new Intent(startActivity, HomeActivity.class));
        startActivity.finish();
    }
}
