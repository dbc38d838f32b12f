/*
 * Builds a TapTarget for the view named in a ViewPromptTarget, copying all of its look settings.
 * It shows that target over the given activity with TapTargetView and returns the TapTargetView
 * that showFor creates. The listener receives the prompt's events.
 */
package prompt;

import android.app.Activity;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * Shows a first-run prompt over an activity: the described target, drawn by TapTargetView.
 */
public class PromptView {

    public static TapTargetView show(Activity activity, ViewPromptTarget prompt, TapTargetView.Listener listener) {
        // Every setting comes from the prompt object, so its field defaults apply: target radius
        // 44, cancelable and tinted target, and outerCircleAlpha 0 until prepare() sets it to
        // 0.96.
        TapTarget target = TapTarget.forView(prompt.target, prompt.title, prompt.description)
                .outerCircleColor(prompt.outerCircleColorRes)
                .targetCircleColor(prompt.targetCircleColorRes)
                .titleTextSize(prompt.titleTextSize)
                .descriptionTextSize(prompt.descriptionTextSize)
                .titleTextColor(prompt.titleTextColorRes)
                .descriptionTextColor(prompt.descriptionTextColorRes)
                .dimColor(prompt.dimColorRes)
                .drawShadow(prompt.drawShadow)
                .cancelable(prompt.cancelable)
                .tintTarget(prompt.tintTarget)
                .transparentTarget(prompt.transparentTarget)
                .targetRadius(prompt.targetRadius)
                .outerCircleAlpha(prompt.outerCircleAlpha)
                .textTypeface(prompt.typeface)
                .icon(prompt.icon);
        // Showing and building the view happen in one call, and the listener is passed through
        // unchanged.
        return TapTargetView.showFor(activity, target, listener);
    }
}
