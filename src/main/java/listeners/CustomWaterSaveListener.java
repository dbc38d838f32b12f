package listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.torlarex.bodymassindex.util.AppUtils;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.obvirel.water.WaterAddActivity;

/**
 * Saves the custom amount typed in the dialog as a custom-value entry (type 0) of the diet day.
 * Fluid ounces are stored as millilitres; an empty or zero amount saves nothing.
 */
public final class CustomWaterSaveListener implements DialogInterface.OnClickListener {

    private final WaterAddActivity activity;

    public CustomWaterSaveListener(WaterAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!AppUtils.isEmpty(activity.quantityInput) && AppUtils.getDouble(activity.quantityInput) != 0) {
            double quantity = AppUtils.getDouble(activity.quantityInput);
            if (!activity.metricUnits) {
                // fluid ounces to millilitres
                quantity = quantity * 29.5735;
            }
            activity.logWater(quantity, 0);
            activity.updateWaterDisplay();
            activity.updateLoggedText();
        } else {
            AppUtils.showToast(Toast.LENGTH_SHORT, activity, activity.getResources().getString(R.string.validation_alert_text));
        }
        dialogInterface.dismiss();
    }
}
