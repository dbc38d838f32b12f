package listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.torlarex.bodymassindex.util.AppUtils;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.water.WaterIntakeAddActivity;

/**
 * Saves the custom amount typed in the dialog as a custom-value entry (type 0) of the shown day.
 * Fluid ounces are stored as millilitres; an empty or zero amount saves nothing.
 */
public final class SaveCustomIntakeListener implements DialogInterface.OnClickListener {

    private final WaterIntakeAddActivity activity;

    public SaveCustomIntakeListener(WaterIntakeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!AppUtils.isEmpty(activity.customIntakeInput) && AppUtils.getDouble(activity.customIntakeInput) != 0) {
            double quantity = AppUtils.getDouble(activity.customIntakeInput);
            if (activity.selectedUnit != 0) {
                // fluid ounces to millilitres
                quantity = quantity * 29.5735;
            }
            activity.saveWaterIntake(quantity, 0);
            activity.updateRemainingWater();
            activity.updateLoggedWater();
        } else {
            AppUtils.showToast(Toast.LENGTH_SHORT, activity, activity.getResources().getString(R.string.validation_alert_text));
        }
        dialogInterface.dismiss();
    }
}
