package listeners;

import android.content.DialogInterface;

import androidx.activity.k_2;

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
        if (!k_2.q(activity.quantityInput) && k_2.l(activity.quantityInput) != 0) {
            double quantity = k_2.l(activity.quantityInput);
            if (!activity.metricUnits) {
                // fluid ounces to millilitres
                quantity = quantity * 29.5735;
            }
            activity.logWater(quantity, 0);
            activity.updateWaterDisplay();
            activity.updateLoggedText();
        } else {
            k_2.A(0, activity, activity.getResources().getString(R.string.validation_alert_text));
        }
        dialogInterface.dismiss();
    }
}
