/*
 * Names text entries as int constants, not as text. Values increase with the alphabetical order of
 * the names and are inlined into the classes that read them.
 */
package resources;

/**
 * Inside package resources, the simple name String refers to this class rather than
 * java.lang.String, since a type in the same package shadows the implicit java.lang import. Code
 * in this package that needs text must therefore write java.lang.String.
 */
public final class String {
    public static final int app_name = 2131755154;
    /**
     * cancel and common_cancel_text are distinct constants (2131755188 and 2131755199), so one
     * cannot replace the other without changing which entry is used.
     */
    public static final int cancel = 2131755188;
    public static final int common_about_us_text = 2131755197;
    public static final int common_calculate_text = 2131755198;
    public static final int common_cancel_text = 2131755199;
    public static final int common_conn_problem_text = 2131755200;
    public static final int common_data_conn_error_description = 2131755201;
    public static final int common_exit_text = 2131755202;
    public static final int common_go_back_text = 2131755203;
    public static final int common_gratitude_text_1 = 2131755204;
    public static final int common_gratitude_text_2 = 2131755205;
    public static final int common_never_show_text = 2131755206;
    public static final int common_proceed_text = 2131755207;
    public static final int common_rate_us_text = 2131755208;
    public static final int common_rating_description_1 = 2131755209;
    public static final int common_rating_description_2 = 2131755210;
    public static final int common_rating_title = 2131755211;
    public static final int common_remind_later_text = 2131755212;
    public static final int common_reviews_text = 2131755213;
    public static final int common_settings_text = 2131755214;
    public static final int common_theme_text = 2131755215;
    public static final int common_version_text = 2131755216;
    public static final int dismiss_text = 2131755257;
    public static final int no_storage_card = 2131755446;
    public static final int not_enough_space = 2131755449;
    public static final int preparing_card = 2131755487;
    public static final int save = 2131755501;
    public static final int saving_image = 2131755503;
    public static final int select_color_text = 2131755507;
}
