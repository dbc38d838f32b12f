package com.torlarex.apptools;

import com.torlarex.bodymassindex.R;

/**
 * The drawables the apptools widgets draw themselves with.
 */
public final class AppToolsDrawables {
    public static final int background_button_rectangle = R.drawable.background_button_rectangle;
    public static final int selector_spinner = R.drawable.selector_spinner;
}
