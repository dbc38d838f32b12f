/*
 * Maps colour names to int constants. Each is a compile-time constant and is inlined into every
 * class that reads it, so a changed value reaches a caller only when that caller is rebuilt.
 * Values increase in the same order as the names sorted alphabetically. Each of the eighteen ll_
 * hue names in Id has a base, _dark and _light entry here, but no code in these classes links the
 * two.
 */
package resources;

/**
 * A file that needs both this class and android.graphics.Color must refer to at least one of them
 * by its full name, because two single-type imports with the same simple name do not compile.
 */
public final class Color {
    /**
     * A hue's shades sit next to each other only when no other name sorts between them: amber,
     * amber_dark and amber_light are 2131099698, 2131099699 and 2131099700.
     */
    public static final int amber = 2131099698;
    public static final int amber_dark = 2131099699;
    public static final int amber_light = 2131099700;
    public static final int black = 2131099714;
    public static final int blue = 2131099716;
    public static final int blue_dark = 2131099717;
    /**
     * The blue_grey entries sort between blue_dark and blue_light, so blue_light is 2131099721
     * rather than the next value after blue_dark's 2131099717.
     */
    public static final int blue_grey = 2131099718;
    public static final int blue_grey_dark = 2131099719;
    public static final int blue_grey_light = 2131099720;
    public static final int blue_light = 2131099721;
    public static final int brown = 2131099729;
    public static final int brown_dark = 2131099730;
    public static final int brown_light = 2131099731;
    public static final int card_background_color = 2131099738;
    public static final int cyan = 2131099747;
    public static final int cyan_dark = 2131099748;
    public static final int cyan_light = 2131099749;
    public static final int deep_orange = 2131099750;
    public static final int deep_orange_dark = 2131099751;
    public static final int deep_orange_light = 2131099752;
    public static final int deep_purple = 2131099753;
    public static final int deep_purple_dark = 2131099754;
    public static final int deep_purple_light = 2131099755;
    /**
     * The default_ entries are grouped by the circle, line, title and underline indicator kinds.
     * They match the indicator attribute sets in Styleable by name only.
     */
    public static final int default_circle_indicator_fill_color = 2131099756;
    public static final int default_circle_indicator_page_color = 2131099757;
    public static final int default_circle_indicator_stroke_color = 2131099758;
    public static final int default_line_indicator_selected_color = 2131099759;
    public static final int default_line_indicator_unselected_color = 2131099760;
    public static final int default_title_indicator_footer_color = 2131099761;
    public static final int default_title_indicator_selected_color = 2131099762;
    public static final int default_title_indicator_text_color = 2131099763;
    public static final int default_underline_indicator_selected_color = 2131099764;
    public static final int divider = 2131099808;
    public static final int green = 2131099816;
    public static final int green_dark = 2131099817;
    public static final int green_light = 2131099818;
    public static final int indigo = 2131099821;
    public static final int indigo_dark = 2131099822;
    /**
     * indigo is the only hue with shades beyond _dark and _light, namely indigo_high_dark and
     * indigo_mild.
     */
    public static final int indigo_high_dark = 2131099823;
    public static final int indigo_light = 2131099824;
    public static final int indigo_mild = 2131099825;
    public static final int light_blue = 2131099830;
    public static final int light_blue_dark = 2131099831;
    public static final int light_blue_light = 2131099832;
    public static final int light_green = 2131099833;
    public static final int light_green_dark = 2131099834;
    public static final int light_green_light = 2131099835;
    public static final int lime = 2131099836;
    public static final int lime_dark = 2131099837;
    public static final int lime_light = 2131099838;
    public static final int material_light_color = 2131100241;
    public static final int orange = 2131100319;
    public static final int orange_dark = 2131100320;
    public static final int orange_light = 2131100321;
    public static final int pink = 2131100324;
    public static final int pink_dark = 2131100325;
    public static final int pink_light = 2131100326;
    public static final int primary_dark_grey = 2131100327;
    /**
     * primary_text and primary_text_color are separate constants with values 2131100332 and
     * 2131100333. The same holds for the two secondary_text entries, so swapping one name for the
     * other changes the value used.
     */
    public static final int primary_text = 2131100332;
    public static final int primary_text_color = 2131100333;
    public static final int purple = 2131100340;
    public static final int purple_dark = 2131100341;
    public static final int purple_light = 2131100342;
    public static final int rating_header_bg_color = 2131100344;
    public static final int red = 2131100345;
    public static final int red_dark = 2131100346;
    public static final int red_light = 2131100347;
    public static final int rippleColor = 2131100348;
    public static final int secondary_text = 2131100353;
    public static final int secondary_text_color = 2131100354;
    public static final int teal = 2131100368;
    public static final int teal_dark = 2131100369;
    public static final int teal_light = 2131100370;
    public static final int touch_grey = 2131100376;
    public static final int utils_disabled_view = 2131100378;
    public static final int utils_divider = 2131100379;
    public static final int utils_primary = 2131100380;
    /**
     * The vpi__ entries come in pairs, a _dark and a _light constant for each name.
     */
    public static final int vpi__background_holo_dark = 2131100381;
    public static final int vpi__background_holo_light = 2131100382;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131100383;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131100384;
    public static final int vpi__bright_foreground_holo_dark = 2131100385;
    public static final int vpi__bright_foreground_holo_light = 2131100386;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131100387;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131100388;
    public static final int white = 2131100398;
    public static final int yellow = 2131100399;
    public static final int yellow_dark = 2131100400;
    public static final int yellow_light = 2131100401;
}
