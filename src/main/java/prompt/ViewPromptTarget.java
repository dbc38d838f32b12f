package prompt;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What a first-run prompt points at and how it looks: the target view, its texts, and colours
 * given as colour resource ids. {@link PromptView} hands it on to TapTargetView.
 */
public class ViewPromptTarget {

    public final View target;
    public final String title;
    public final String description;
    public int outerCircleColorRes, targetCircleColorRes, titleTextSize, descriptionTextSize,
            titleTextColorRes, descriptionTextColorRes, dimColorRes, targetRadius = 44;
    public float outerCircleAlpha;
    public Typeface typeface;
    public boolean drawShadow, cancelable = true, tintTarget = true, transparentTarget;
    public Drawable icon;

    public ViewPromptTarget(View target, String title, String description) {
        this.target = target;
        this.title = title;
        this.description = description;
    }

    /** Sets the outer circle's opacity, called after its colour. */
    public void prepare() {
        outerCircleAlpha = 0.96f;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
