/*
 * Holds integer identifiers for styleable attributes (fonts, fast scrolling, list layout and
 * style), referenced where attributes are read from themes or layouts.
 */
package app.resources;

/**
 * Every member is a static final int constant, so its value is inlined into the code that reads
 * it; changing one requires recompiling those callers. The values have to stay identical to the
 * identifiers the resource system assigns, or lookups return the wrong attribute.
 */
public final class Attr {
    public static final int alpha = 0x7f04002c;
    public static final int fastScrollEnabled = 0x7f0401d7;
    public static final int fastScrollHorizontalThumbDrawable = 0x7f0401d8;
    public static final int fastScrollHorizontalTrackDrawable = 0x7f0401d9;
    public static final int fastScrollVerticalThumbDrawable = 0x7f0401da;
    public static final int fastScrollVerticalTrackDrawable = 0x7f0401db;
    public static final int font = 0x7f0401fb;
    public static final int fontProviderAuthority = 0x7f0401fd;
    public static final int fontProviderCerts = 0x7f0401fe;
    public static final int fontProviderFetchStrategy = 0x7f0401ff;
    public static final int fontProviderFetchTimeout = 0x7f040200;
    public static final int fontProviderPackage = 0x7f040201;
    public static final int fontProviderQuery = 0x7f040202;
    public static final int fontStyle = 0x7f040204;
    public static final int fontVariationSettings = 0x7f040205;
    public static final int fontWeight = 0x7f040206;
    public static final int layoutManager = 0x7f040275;
    public static final int reverseLayout = 0x7f0403c3;
    public static final int spanCount = 0x7f040401;
    public static final int stackFromEnd = 0x7f04040c;
    public static final int ttcIndex = 0x7f0404dc;

    public static final int recyclerViewStyle = 0x7f0403be;
}
