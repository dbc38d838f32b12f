/*
 * Names view ids as int constants that are inlined into the classes reading them. Values increase
 * with the alphabetical order of the names.
 */
package resources;

public final class Id {
    public static final int bottom = 2131296363;
    public static final int cb_rating_never_show = 2131296478;
    public static final int doubleRipple = 2131296560;
    public static final int fab_accept = 2131296611;
    public static final int image = 2131296672;
    public static final int iv_app_icon_small = 2131296686;
    /**
     * The ll_ names repeat colour names from Color, but these are separate view ids and cannot
     * stand in for a Color value.
     */
    public static final int ll_amber = 2131296725;
    /**
     * Eighteen ll_ ids share their names with the eighteen base hues in Color. ll_color_container
     * is the only ll_ id without a matching hue, and a hue added to one class has no counterpart
     * in the other.
     */
    public static final int ll_blue = 2131296728;
    public static final int ll_blue_grey = 2131296729;
    public static final int ll_brown = 2131296737;
    public static final int ll_color_container = 2131296740;
    public static final int ll_cyan = 2131296743;
    public static final int ll_deep_orange = 2131296745;
    public static final int ll_deep_purple = 2131296746;
    public static final int ll_green = 2131296750;
    public static final int ll_indigo = 2131296757;
    public static final int ll_light_blue = 2131296758;
    public static final int ll_light_green = 2131296759;
    public static final int ll_lime = 2131296760;
    public static final int ll_orange = 2131296761;
    public static final int ll_pink = 2131296762;
    public static final int ll_purple = 2131296764;
    public static final int ll_red = 2131296766;
    public static final int ll_teal = 2131296767;
    public static final int ll_yellow = 2131296781;
    public static final int none = 2131296867;
    public static final int rectangle = 2131296911;
    /**
     * The four rv_ ids are cancel, rotate_left, rotate_right and save, and each has its own value.
     */
    public static final int rv_cancel = 2131296938;
    public static final int rv_rotate_left = 2131296943;
    public static final int rv_rotate_right = 2131296944;
    public static final int rv_save = 2131296945;
    /**
     * Because the names sort alphabetically, sb_blue, sb_green and sb_red run 2131296951,
     * 2131296952 and 2131296953. This is blue, green, red order, not red, green, blue.
     */
    public static final int sb_blue = 2131296951;
    public static final int sb_green = 2131296952;
    public static final int sb_red = 2131296953;
    public static final int shape_background = 2131296975;
    public static final int simpleRipple = 2131296982;
    public static final int tool_bar = 2131297095;
    public static final int top = 2131297096;
    public static final int triangle = 2131297106;
    public static final int tv_color_changer = 2131297137;
    public static final int tv_no_internet_content = 2131297186;
    public static final int underline = 2131297229;
}
