package showcase;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * What a first-run showcase highlights and how it looks; ShowcaseView hands these to a TapTarget.
 * Colours are colour resource ids; drawOutline() draws the outer circle nearly opaque.
 */
public class ShowcaseTarget {

    public final String title, description;
    public Rect bounds;
    public int outerCircleColor, targetCircleColor, titleTextSize, descriptionTextSize;
    public int titleTextColor, descriptionTextColor, dimColor, targetRadius;
    public Typeface typeface;
    public boolean drawShadow, cancelable, tintTarget, transparentTarget;
    public float outerCircleAlpha;
    public Drawable icon;

    public ShowcaseTarget(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public void drawOutline() {
        outerCircleAlpha = 0.96f;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
