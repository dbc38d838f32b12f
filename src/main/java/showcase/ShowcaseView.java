/*
 * Turns a ShowcaseTarget into a TapTarget, places it by the showcase's bounds, and shows it over
 * the given activity, with the listener receiving the view's events. Every styling field is copied
 * across as it stands, so colours, sizes, typeface and flags must be set on the ShowcaseTarget
 * before show is called.
 */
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
                .titleTextColor(showcase.titleTextColor)
                .descriptionTextColor(showcase.descriptionTextColor)
                .dimColor(showcase.dimColor)
                .textTypeface(showcase.typeface)
                .drawShadow(showcase.drawShadow)
                .cancelable(showcase.cancelable)
                .tintTarget(showcase.tintTarget)
                .transparentTarget(showcase.transparentTarget)
                .targetRadius(showcase.targetRadius);
        // A zero alpha, which is the field's default, leaves the library's own outer circle alpha
        // in place. drawOutline sets it to 0.96.
        if (showcase.outerCircleAlpha > 0)
            target.outerCircleAlpha(showcase.outerCircleAlpha);
        // The icon is passed only when one was set. Otherwise the library draws the target without
        // an icon.
        if (showcase.icon != null)
            target.icon(showcase.icon);
        return TapTargetView.showFor(activity, target, listener);
    }
}
