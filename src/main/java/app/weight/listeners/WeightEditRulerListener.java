package app.weight.listeners;

import com.torlarex.bodymassindex.util.AppUtils;

import com.torlarex.bodymassindex.ruler.RulerView;
import com.torlarex.bodymassindex.weight.WeightTrackerEdit;

/**
 * Ruler value change listener for edit page.
 */
public final class WeightEditRulerListener implements RulerView.OnValueChangedListener {

    public final WeightTrackerEdit activity;

    /**
     * Public constructor.
     *
     * @param activity The activity context
     */
    public WeightEditRulerListener(WeightTrackerEdit activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(float value) {
        this.activity.addedWeightField.setText(this.activity.decimalFormat.format(value));
        this.activity.currentWeight = value;
        this.activity.currentWeight = Math.round(this.activity.currentWeight * 10d) / 10d;
        if (this.activity.metric) {
            this.activity.bmiView.setText(this.activity.decimalFormat.format(
                    value / (this.activity.height / 100d * this.activity.height / 100d)));
        } else {
            // In the non-metric branch the value goes through AppUtils.lbToKg before being divided by the
            // same squared height.
            this.activity.bmiView.setText(this.activity.decimalFormat.format(
                    AppUtils.lbToKg(value)
                            / (this.activity.height / 100d * this.activity.height / 100d)));
        }
    }
}
