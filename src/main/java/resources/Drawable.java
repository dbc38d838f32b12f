/*
 * Names drawable resources by id, so code can pass Drawable constants wherever an int drawable id
 * is expected. The values run from 2131230810 to 2131231179.
 */
package resources;

/**
 * Drawable ids, inlined into callers like the other resource constants; each value here is larger
 * than the one before it.
 */
public final class Drawable {
    /**
     * The three background_ ids, 2131230810 to 2131230812, are consecutive.
     */
    public static final int background_button = 2131230810;
    public static final int background_button_rectangle = 2131230811;
    public static final int background_transparent = 2131230812;
    /**
     * The two camera_crop ids are adjacent, 2131230822 and 2131230823, and come 10 above
     * background_transparent.
     */
    public static final int camera_crop_height = 2131230822;
    public static final int camera_crop_width = 2131230823;
    public static final int circle_border_drawable_white = 2131230824;
    public static final int common_rectangle_touch_drawable = 2131230830;
    /**
     * The ic_action ids skip values, for example from 2131230876 to 2131230879, so an id cannot be
     * found by adding 1 to its neighbour.
     */
    public static final int ic_action_accept_48 = 2131230876;
    public static final int ic_action_back_48 = 2131230879;
    public static final int ic_action_cancel = 2131230882;
    public static final int ic_action_rotate_left = 2131230892;
    public static final int ic_action_rotate_right = 2131230893;
    public static final int ic_action_save = 2131230895;
    public static final int ic_deny_grey = 2131231040;
    /**
     * The done and remind_later icons come in grey and white pairs with adjacent ids, for example
     * 2131231041 and 2131231042.
     */
    public static final int ic_done_grey = 2131231041;
    public static final int ic_done_white = 2131231042;
    public static final int ic_go_back = 2131231054;
    public static final int ic_launcher = 2131231071;
    public static final int ic_no_internet = 2131231086;
    public static final int ic_remind_later_grey = 2131231091;
    public static final int ic_remind_later_white = 2131231092;
    public static final int ic_spinner_arrow_down = 2131231094;
    public static final int indicator_autocrop = 2131231124;
    public static final int rating_header = 2131231172;
    /**
     * The three scrubber_control states take consecutive ids 2131231175 to 2131231177, and
     * seekbar_selector and shape_rounded follow directly.
     */
    public static final int scrubber_control_focused_holo = 2131231175;
    public static final int scrubber_control_normal_holo = 2131231176;
    public static final int scrubber_control_pressed_holo = 2131231177;
    public static final int seekbar_selector = 2131231178;
    public static final int shape_rounded = 2131231179;
}
