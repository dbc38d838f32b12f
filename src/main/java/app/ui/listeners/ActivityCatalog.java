/*
 * Parallel lookup tables for the activities. For each activity code, the arrays give a display
 * name, a title string resource, an icon, an icon background colour and a calorie rate. The fields
 * at the end bind more names to the very same array objects. All five tables must keep one order
 * and one length: adding or moving an activity means editing each table at the same index, or a
 * lookup past a shorter array throws ArrayIndexOutOfBoundsException. For example, code 62 is
 * "Running", with R.string.activity_running, ic_activity_run, activity_teal and 12 calories per
 * minute.
 */
package app.ui.listeners;

import com.torlarex.bodymassindex.R;

/**
 * The activities a session can be logged for. Every array is indexed by the activity code, which
 * is the index in NAMES; each holds 94 entries, as the select screen lists them all.
 */
public interface ActivityCatalog {

    /**
     * Names as shown in the select list; they must be unique, as the code is found by name.
     */
    String[] NAMES = {
            "Aerobics", "Archery", "Backpacking", "Badminton",
            "Ballet", "Baseball", "Basketball", "Beach volleyball",
            "Billiards", "Bowling", "Boxing", "Calisthenics",
            "Canoeing", "Circuit training", "Climbing stairs", "Cricket",
            "Cross-country skiing", "Curling", "Cycling", "Cycling (leisure)",
            "Cycling (stationary)", "Dancing", "Darts", "Diving",
            "Elliptical trainer", "Fencing", "Field hockey", "Fishing",
            "American football", "Frisbee", "Gardening", "Golf",
            "Gymnastics", "Handball", "Hiking", "Ice hockey",
            "Horseback riding", "House cleaning", "Hula hoop", "Hunting",
            "Ice skating", "Inline skating", "Jogging", "Judo",
            "Jumping rope", "Karate", "Kayaking", "Kickboxing",
            "Kitesurfing", "Lacrosse", "Martial arts", "Mountain biking",
            "Mowing the lawn", "Paddleboarding", "Pilates", "Polo",
            "Racquetball", "Rock climbing", "Roller skating", "Rowing",
            "Rowing machine", "Rugby", "Running", "Sailing",
            "Scuba diving", "Shoveling snow", "Skateboarding", "Skiing",
            "Sledding", "Snorkeling", "Snowboarding", "Snowshoeing",
            "Soccer", "Softball", "Squash", "Stair machine",
            "Stretching", "Surfing", "Swimming", "Table tennis",
            "Tai chi", "Tennis", "Trampoline", "Treadmill",
            "Volleyball", "Walking", "Water aerobics", "Water polo",
            "Water skiing", "Weight lifting", "Wrestling", "Yoga",
            "Zumba", "Other"
    };

    /**
     * The same names as string resources.
     */
    int[] BUTTON_TITLES = {
            R.string.activity_aerobics, R.string.activity_archery, R.string.activity_backpacking,
            R.string.activity_badminton, R.string.activity_ballet, R.string.activity_baseball,
            R.string.activity_basketball, R.string.activity_beach_volleyball, R.string.activity_billiards,
            R.string.activity_bowling, R.string.activity_boxing, R.string.activity_calisthenics,
            R.string.activity_canoeing, R.string.activity_circuit_training, R.string.activity_climbing_stairs,
            R.string.activity_cricket, R.string.activity_cross_country_skiing, R.string.activity_curling,
            R.string.activity_cycling, R.string.activity_cycling_leisure, R.string.activity_cycling_stationary,
            R.string.activity_dancing, R.string.activity_darts, R.string.activity_diving,
            R.string.activity_elliptical_trainer, R.string.activity_fencing, R.string.activity_field_hockey,
            R.string.activity_fishing, R.string.activity_american_football, R.string.activity_frisbee,
            R.string.activity_gardening, R.string.activity_golf, R.string.activity_gymnastics,
            R.string.activity_handball, R.string.activity_hiking, R.string.activity_ice_hockey,
            R.string.activity_horseback_riding, R.string.activity_house_cleaning, R.string.activity_hula_hoop,
            R.string.activity_hunting, R.string.activity_ice_skating, R.string.activity_inline_skating,
            R.string.activity_jogging, R.string.activity_judo, R.string.activity_jumping_rope,
            R.string.activity_karate, R.string.activity_kayaking, R.string.activity_kickboxing,
            R.string.activity_kitesurfing, R.string.activity_lacrosse, R.string.activity_martial_arts,
            R.string.activity_mountain_biking, R.string.activity_mowing_the_lawn, R.string.activity_paddleboarding,
            R.string.activity_pilates, R.string.activity_polo, R.string.activity_racquetball,
            R.string.activity_rock_climbing, R.string.activity_roller_skating, R.string.activity_rowing,
            R.string.activity_rowing_machine, R.string.activity_rugby, R.string.activity_running,
            R.string.activity_sailing, R.string.activity_scuba_diving, R.string.activity_shoveling_snow,
            R.string.activity_skateboarding, R.string.activity_skiing, R.string.activity_sledding,
            R.string.activity_snorkeling, R.string.activity_snowboarding, R.string.activity_snowshoeing,
            R.string.activity_soccer, R.string.activity_softball, R.string.activity_squash,
            R.string.activity_stair_machine, R.string.activity_stretching, R.string.activity_surfing,
            R.string.activity_swimming, R.string.activity_table_tennis, R.string.activity_tai_chi,
            R.string.activity_tennis, R.string.activity_trampoline, R.string.activity_treadmill,
            R.string.activity_volleyball, R.string.activity_walking, R.string.activity_water_aerobics,
            R.string.activity_water_polo, R.string.activity_water_skiing, R.string.activity_weight_lifting,
            R.string.activity_wrestling, R.string.activity_yoga, R.string.activity_zumba,
            R.string.activity_other
    };

    /**
     * Icons, one per kind of activity.
     */
    int[] ICONS = {
            R.drawable.ic_activity_dance, R.drawable.ic_activity_outdoor, R.drawable.ic_activity_run,
            R.drawable.ic_activity_racket, R.drawable.ic_activity_dance, R.drawable.ic_activity_ball,
            R.drawable.ic_activity_ball, R.drawable.ic_activity_ball, R.drawable.ic_activity_outdoor,
            R.drawable.ic_activity_outdoor, R.drawable.ic_activity_fight, R.drawable.ic_activity_gym,
            R.drawable.ic_activity_water, R.drawable.ic_activity_gym, R.drawable.ic_activity_run,
            R.drawable.ic_activity_ball, R.drawable.ic_activity_snow, R.drawable.ic_activity_snow,
            R.drawable.ic_activity_bike, R.drawable.ic_activity_bike, R.drawable.ic_activity_bike,
            R.drawable.ic_activity_dance, R.drawable.ic_activity_outdoor, R.drawable.ic_activity_water,
            R.drawable.ic_activity_gym, R.drawable.ic_activity_fight, R.drawable.ic_activity_ball,
            R.drawable.ic_activity_outdoor, R.drawable.ic_activity_ball, R.drawable.ic_activity_outdoor,
            R.drawable.ic_activity_home, R.drawable.ic_activity_outdoor, R.drawable.ic_activity_gym,
            R.drawable.ic_activity_ball, R.drawable.ic_activity_run, R.drawable.ic_activity_snow,
            R.drawable.ic_activity_outdoor, R.drawable.ic_activity_home, R.drawable.ic_activity_dance,
            R.drawable.ic_activity_outdoor, R.drawable.ic_activity_snow, R.drawable.ic_activity_run,
            R.drawable.ic_activity_run, R.drawable.ic_activity_fight, R.drawable.ic_activity_gym,
            R.drawable.ic_activity_fight, R.drawable.ic_activity_water, R.drawable.ic_activity_fight,
            R.drawable.ic_activity_water, R.drawable.ic_activity_ball, R.drawable.ic_activity_fight,
            R.drawable.ic_activity_bike, R.drawable.ic_activity_home, R.drawable.ic_activity_water,
            R.drawable.ic_activity_dance, R.drawable.ic_activity_ball, R.drawable.ic_activity_racket,
            R.drawable.ic_activity_outdoor, R.drawable.ic_activity_run, R.drawable.ic_activity_water,
            R.drawable.ic_activity_gym, R.drawable.ic_activity_ball, R.drawable.ic_activity_run,
            R.drawable.ic_activity_water, R.drawable.ic_activity_water, R.drawable.ic_activity_home,
            R.drawable.ic_activity_run, R.drawable.ic_activity_snow, R.drawable.ic_activity_snow,
            R.drawable.ic_activity_water, R.drawable.ic_activity_snow, R.drawable.ic_activity_snow,
            R.drawable.ic_activity_ball, R.drawable.ic_activity_ball, R.drawable.ic_activity_racket,
            R.drawable.ic_activity_gym, R.drawable.ic_activity_dance, R.drawable.ic_activity_water,
            R.drawable.ic_activity_water, R.drawable.ic_activity_racket, R.drawable.ic_activity_dance,
            R.drawable.ic_activity_racket, R.drawable.ic_activity_gym, R.drawable.ic_activity_gym,
            R.drawable.ic_activity_ball, R.drawable.ic_activity_run, R.drawable.ic_activity_water,
            R.drawable.ic_activity_water, R.drawable.ic_activity_water, R.drawable.ic_activity_gym,
            R.drawable.ic_activity_fight, R.drawable.ic_activity_dance, R.drawable.ic_activity_dance,
            R.drawable.ic_activity_other
    };

    /**
     * Colours of the icon backgrounds.
     */
    int[] COLORS = {
            R.color.red, R.color.activity_pink, R.color.purple, R.color.activity_deep_purple,
            R.color.indigo, R.color.blue, R.color.light_blue, R.color.cyan,
            R.color.activity_teal, R.color.green, R.color.light_green, R.color.lime,
            R.color.activity_yellow, R.color.activity_amber, R.color.activity_orange, R.color.deep_orange,
            R.color.activity_brown, R.color.blue_grey, R.color.red, R.color.activity_pink,
            R.color.purple, R.color.activity_deep_purple, R.color.indigo, R.color.blue,
            R.color.light_blue, R.color.cyan, R.color.activity_teal, R.color.green,
            R.color.light_green, R.color.lime, R.color.activity_yellow, R.color.activity_amber,
            R.color.activity_orange, R.color.deep_orange, R.color.activity_brown, R.color.blue_grey,
            R.color.red, R.color.activity_pink, R.color.purple, R.color.activity_deep_purple,
            R.color.indigo, R.color.blue, R.color.light_blue, R.color.cyan,
            R.color.activity_teal, R.color.green, R.color.light_green, R.color.lime,
            R.color.activity_yellow, R.color.activity_amber, R.color.activity_orange, R.color.deep_orange,
            R.color.activity_brown, R.color.blue_grey, R.color.red, R.color.activity_pink,
            R.color.purple, R.color.activity_deep_purple, R.color.indigo, R.color.blue,
            R.color.light_blue, R.color.cyan, R.color.activity_teal, R.color.green,
            R.color.light_green, R.color.lime, R.color.activity_yellow, R.color.activity_amber,
            R.color.activity_orange, R.color.deep_orange, R.color.activity_brown, R.color.blue_grey,
            R.color.red, R.color.activity_pink, R.color.purple, R.color.activity_deep_purple,
            R.color.indigo, R.color.blue, R.color.light_blue, R.color.cyan,
            R.color.activity_teal, R.color.green, R.color.light_green, R.color.lime,
            R.color.activity_yellow, R.color.activity_amber, R.color.activity_orange, R.color.deep_orange,
            R.color.activity_brown, R.color.blue_grey, R.color.red, R.color.activity_pink,
            R.color.purple, R.color.activity_deep_purple
    };

    /**
     * Calories burned per minute, rounded from the activity's MET value for a 70 kg person
     * (MET × 3.5 × 70 / 200).
     */
    int[] calorieFactors = {
            9, 5, 9, 7, 6, 6, 8, 10, 3, 5, 10, 5, 4, 10, 11, 6,
            11, 5, 9, 5, 9, 6, 3, 4, 6, 7, 10, 4, 10, 4, 5, 6,
            5, 15, 7, 10, 7, 4, 5, 6, 9, 9, 9, 13, 14, 13, 6, 9,
            13, 10, 13, 10, 7, 7, 4, 10, 9, 10, 9, 9, 7, 10, 12, 4,
            9, 6, 6, 6, 9, 6, 6, 10, 9, 6, 15, 11, 3, 4, 7, 5,
            4, 9, 4, 7, 5, 4, 7, 12, 7, 6, 7, 3, 8, 5
    };

    // The names the screens read the same arrays by.
    int[] CALORIES_PER_MINUTE = calorieFactors;
    /**
     * Interface fields are implicitly static and final, so this name and each one below can never
     * point elsewhere. Each still shares one array object with the table it names, so writing an
     * element through any name changes it under every name; CALORIES_PER_MINUTE above works the
     * same way. As a worked rate, a MET of 8 gives 8 × 3.5 × 70 / 200 = 9.8, stored as 10. At code
     * 62's rate of 12, thirty minutes comes to 12 × 30 = 360 calories.
     */
    int[] activityNameIds = BUTTON_TITLES;
    /**
     * Despite its name, this holds int string resource ids, not text; it is the same array as
     * activityNameIds and BUTTON_TITLES. An entry needs Context.getString to become words, while
     * the plain English names are the String array names at the end.
     */
    int[] activityNames = BUTTON_TITLES;
    /**
     * This and the next two fields are three names for the icon table. Icons go by kind of
     * activity rather than one per activity: twelve drawables cover all 94 codes, so many codes
     * share one. Badminton, Racquetball, Squash, Table tennis and Tennis all get
     * ic_activity_racket, and only the last code, Other, uses ic_activity_other.
     */
    int[] activityImages = ICONS;
    int[] activityIcons = ICONS;
    int[] images = ICONS;
    /**
     * Colours are not matched to the activity. The table walks a fixed cycle of 18 colour
     * resources, from red to blue_grey, and then starts over, so code i gets the colour at
     * position i mod 18. For example, code 62 gives 62 mod 18 = 8, the ninth colour,
     * activity_teal. The 94 entries stop at deep_purple, the cycle's fourth colour.
     */
    int[] activityColors = COLORS;
    /**
     * String names in code order; index i here is code i in every table above, so names[62] is
     * "Running". The list is mostly alphabetical but not wholly: "American football" sits at 28
     * and "Ice hockey" at 35, before "Horseback riding". So a lookup by name must scan the list
     * rather than assume sorted order or use a binary search.
     */
    String[] names = NAMES;
}
