package androidx.appcompat.widget;

import android.content.Context;

/**
 * The list shown by a drop-down popup, under the obfuscated name the popup contract uses.
 */
public class s0_2 extends DropDownListView {

    public s0_2(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
    }
}
