/*
 * Names four layout ids as int constants inlined into their readers.
 */
package resources;

public final class Layout {
    public static final int cropimage = 2131492901;
    public static final int dialog_no_internet = 2131492929;
    public static final int dialog_rating = 2131492932;
    public static final int form_color_picker = 2131492959;
}
