package showcase;

import android.app.Activity;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import intro.ShowcaseListener;

/**
 * Shows a ShowcaseTarget over an activity, drawn by TapTargetView.
 */
public class ShowcaseView {

    public static TapTargetView show(Activity activity, ShowcaseTarget showcase, ShowcaseListener listener) {
        TapTarget target = TapTarget.forBounds(showcase.bounds, showcase.title, showcase.description)
                .outerCircleColor(showcase.outerCircleColor)
                .targetCircleColor(showcase.targetCircleColor)
                .titleTextSize(showcase.titleTextSize)
                .descriptionTextSize(showcase.descriptionTextSize)
                .titleTextColor(showcase.textColor)
                .descriptionTextColor(showcase.dimColor)
                .dimColor(showcase.shadowColor)
                .textTypeface(showcase.typeface)
                .drawShadow(showcase.dropShadow)
                .cancelable(showcase.textOutset)
                .tintTarget(showcase.tintTarget)
                .transparentTarget(showcase.clipOutline)
                .targetRadius(showcase.targetRadius);
        if (showcase.outlineAlpha > 0)
            target.outerCircleAlpha(showcase.outlineAlpha);
        if (showcase.icon != null)
            target.icon(showcase.icon);
        return TapTargetView.showFor(activity, target, listener);
    }
}
