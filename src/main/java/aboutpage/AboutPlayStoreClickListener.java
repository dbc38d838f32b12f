package aboutpage;

import android.view.View;

import com.torlarex.apptools.dialogs.RateDialog;
import com.torlarex.bodymassindex.about.AboutActivity;

/**
 * The Play Store row of the about screen: opens this app's store page.
 */
public class AboutPlayStoreClickListener implements View.OnClickListener {

    private final AboutActivity activity;

    public AboutPlayStoreClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RateDialog.openStorePage(activity, activity.getPackageName());
    }
}
