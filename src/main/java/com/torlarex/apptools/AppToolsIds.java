package com.torlarex.apptools;

import com.torlarex.bodymassindex.R;

/**
 * Ids inside the apptools drawables.
 */
public final class AppToolsIds {
    public static final int shape_background = R.id.shape_background;
}
