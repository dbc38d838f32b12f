package showcase;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * What a first-run showcase highlights and how it looks; ShowcaseView hands these to a TapTarget.
 * Colours are colour resource ids. In the TapTarget's terms: textColor is the title colour,
 * dimColor the description colour, shadowColor the colour of the dimmed screen, dropShadow draws
 * the circle's shadow, textOutset lets a tap outside cancel, clipOutline makes the target
 * transparent, and drawOutline() draws the outer circle nearly opaque.
 */
public class ShowcaseTarget {

    public final String title, description;
    public Rect bounds;
    public int outerCircleColor, targetCircleColor, titleTextSize, descriptionTextSize;
    public int textColor, dimColor, shadowColor, targetRadius;
    public Typeface typeface;
    public boolean dropShadow, textOutset, tintTarget, clipOutline;
    public float outlineAlpha;
    public Drawable icon;

    public ShowcaseTarget(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public void drawOutline() {
        outlineAlpha = 0.96f;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
