/*
 * Groups attribute ids into one int array per styleable name, plus int index constants that give
 * each attribute's position in its array. The index constants are compile-time constants inlined
 * into readers, while the arrays are filled by the static initializer when the class is first
 * initialized. Every array lists its values in ascending numeric order. Each Name_attr constant
 * equals the position of its value in the Name array, and each array's length matches its count of
 * index constants.
 */
package resources;

public final class Styleable {
    public static final int CircleImageView_border_color = 0;
    public static final int CircleImageView_border_overlay = 1;
    public static final int CircleImageView_border_width = 2;
    /**
     * The android_background index is 1 and the android_orientation index is 0 because position
     * follows value order in the array (16842948 comes before 16842964), not the order of
     * declaration here.
     */
    public static final int CirclePageIndicator_android_background = 1;
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_centered = 2;
    public static final int CirclePageIndicator_fillColor = 3;
    public static final int CirclePageIndicator_pageColor = 4;
    public static final int CirclePageIndicator_radius = 5;
    public static final int CirclePageIndicator_snap = 6;
    public static final int CirclePageIndicator_strokeColor = 7;
    public static final int CirclePageIndicator_strokeWidth = 8;
    /**
     * CircularImageViewStyle is a separate one-entry array. Its index 0 and
     * CircularImageView_civ_border's index 0 point into different arrays.
     */
    public static final int CircularImageViewStyle_circularImageViewDefault = 0;
    public static final int CircularImageView_civ_border = 0;
    public static final int CircularImageView_civ_border_color = 1;
    public static final int CircularImageView_civ_border_width = 2;
    public static final int CircularImageView_civ_selector = 3;
    public static final int CircularImageView_civ_selector_color = 4;
    public static final int CircularImageView_civ_selector_stroke_color = 5;
    public static final int CircularImageView_civ_selector_stroke_width = 6;
    public static final int CircularImageView_civ_shadow = 7;
    /**
     * 16842927 is the smallest HoloCircularProgressBar value, so its android_gravity entry takes
     * index 0 ahead of the other seven.
     */
    public static final int HoloCircularProgressBar_android_gravity = 0;
    public static final int HoloCircularProgressBar_marker_progress = 1;
    public static final int HoloCircularProgressBar_marker_visible = 2;
    public static final int HoloCircularProgressBar_progress = 3;
    public static final int HoloCircularProgressBar_progress_background_color = 4;
    public static final int HoloCircularProgressBar_progress_color = 5;
    public static final int HoloCircularProgressBar_stroke_width = 6;
    public static final int HoloCircularProgressBar_thumb_visible = 7;
    public static final int LinePageIndicator_android_background = 0;
    public static final int LinePageIndicator_centered = 1;
    public static final int LinePageIndicator_gapWidth = 2;
    public static final int LinePageIndicator_lineWidth = 3;
    public static final int LinePageIndicator_selectedColor = 4;
    public static final int LinePageIndicator_strokeWidth = 5;
    public static final int LinePageIndicator_unselectedColor = 6;
    /**
     * Worked example: RippleView_rv_zoom is 7, so RippleView[7] holds 2130969551. The ten
     * RippleView values run consecutively from 2130969544 to 2130969553, matching indices 0 to 9
     * in name order.
     */
    public static final int RippleView_rv_alpha = 0;
    public static final int RippleView_rv_centered = 1;
    public static final int RippleView_rv_color = 2;
    public static final int RippleView_rv_framerate = 3;
    public static final int RippleView_rv_rippleDuration = 4;
    public static final int RippleView_rv_ripplePadding = 5;
    public static final int RippleView_rv_type = 6;
    public static final int RippleView_rv_zoom = 7;
    public static final int RippleView_rv_zoomDuration = 8;
    public static final int RippleView_rv_zoomScale = 9;
    /**
     * These array fields are final references but not constant expressions. They are assigned once
     * in the static block below and are not inlined into readers.
     */
    public static final int[] CircleImageView;
    public static final int[] CirclePageIndicator;
    public static final int[] CircularImageView;
    public static final int[] CircularImageViewStyle;
    public static final int[] HoloCircularProgressBar;
    public static final int[] LinePageIndicator;
    public static final int[] RippleView;
    public static final int[] TitlePageIndicator;
    /**
     * The three android_ indices are declared 2, 1, 0 but resolve to TitlePageIndicator[0]
     * 16842901 for textSize, [1] 16842904 for textColor and [2] 16842964 for background.
     */
    public static final int TitlePageIndicator_android_background = 2;
    public static final int TitlePageIndicator_android_textColor = 1;
    public static final int TitlePageIndicator_android_textSize = 0;
    public static final int TitlePageIndicator_clipPadding = 3;
    public static final int TitlePageIndicator_footerColor = 4;
    public static final int TitlePageIndicator_footerIndicatorHeight = 5;
    public static final int TitlePageIndicator_footerIndicatorStyle = 6;
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 7;
    public static final int TitlePageIndicator_footerLineHeight = 8;
    public static final int TitlePageIndicator_footerPadding = 9;
    public static final int TitlePageIndicator_linePosition = 10;
    public static final int TitlePageIndicator_selectedBold = 11;
    public static final int TitlePageIndicator_selectedColor = 12;
    public static final int TitlePageIndicator_titlePadding = 13;
    public static final int TitlePageIndicator_topPadding = 14;
    public static final int UnderlinePageIndicator_android_background = 0;
    public static final int UnderlinePageIndicator_fadeDelay = 1;
    public static final int UnderlinePageIndicator_fadeLength = 2;
    public static final int UnderlinePageIndicator_fades = 3;
    public static final int UnderlinePageIndicator_selectedColor = 4;
    /**
     * The six ViewPagerIndicator values are consecutive, from 2130969836 to 2130969841, matching
     * indices 0 to 5.
     */
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 4;
    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
    public static final int[] UnderlinePageIndicator;
    public static final int[] ViewPagerIndicator;

    static {
        CircleImageView = new int[]{2130968692, 2130968693, 2130968694};
        // 16842964 sits at index 1 here, at index 0 of LinePageIndicator and
        // UnderlinePageIndicator, and at index 2 of TitlePageIndicator, each time under an
        // android_background name. One value can therefore have a different index in each array.
        CirclePageIndicator = new int[]{16842948, 16842964, 2130968746, 2130969052, 2130969476, 2130969525, 2130969598,
                2130969629, 2130969630};
        CircularImageView = new int[]{2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805,
                2130968806, 2130968807};
        CircularImageViewStyle = new int[]{2130968792};
        HoloCircularProgressBar = new int[]{16842927, 2130969307, 2130969308, 2130969513, 2130969516, 2130969517,
                2130969631, 2130969764};
        // LinePageIndicator reuses 2130968746 (centered) and 2130969630 (strokeWidth) from
        // CirclePageIndicator, at indices 1 and 5 rather than 2 and 8.
        LinePageIndicator = new int[]{16842964, 2130968746, 2130969106, 2130969282, 2130969567, 2130969630, 2130969822};
        RippleView = new int[]{2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550,
                2130969551, 2130969552, 2130969553};
        TitlePageIndicator = new int[]{16842901, 16842904, 16842964, 2130968810, 2130969095, 2130969096, 2130969097,
                2130969098, 2130969099, 2130969100, 2130969280, 2130969566, 2130969567, 2130969784, 2130969798};
        // 2130969567 is the selectedColor value in three arrays: index 4 here and in
        // LinePageIndicator, and index 12 in TitlePageIndicator.
        UnderlinePageIndicator = new int[]{16842964, 2130969044, 2130969045, 2130969046, 2130969567};
        ViewPagerIndicator = new int[]{2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841};
    }
}
