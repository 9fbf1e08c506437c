/*
 * Holds named int constants in a final class that other code reads statically. Every constant
 * except selected_view is a compile-time constant that javac inlines into the classes reading it.
 * selected_view is instead set once, when the class is initialised. The constants are not declared
 * in value order, so any ordering or range check over them cannot rely on declaration order.
 */
package com.slidingmenu.lib;

public final class ViewIds {
    public static final int abs__action_bar = 2131296353;
    public static final int abs__action_bar_container = 2131296352;
    public static final int abs__action_bar_subtitle = 2131296338;
    public static final int abs__action_bar_title = 2131296337;
    public static final int abs__action_context_bar = 2131296354;
    public static final int abs__action_menu_divider = 2131296286;
    public static final int abs__action_menu_presenter = 2131296287;
    public static final int abs__action_mode_bar = 2131296358;
    public static final int abs__action_mode_bar_stub = 2131296357;
    public static final int abs__action_mode_close_button = 2131296341;
    public static final int abs__activity_chooser_view_content = 2131296342;
    public static final int abs__checkbox = 2131296349;
    public static final int abs__content = 2131296355;
    public static final int abs__default_activity_button = 2131296345;
    public static final int abs__expand_activities_button = 2131296343;
    public static final int abs__home = 2131296284;
    public static final int abs__icon = 2131296347;
    public static final int abs__image = 2131296344;
    public static final int abs__imageButton = 2131296339;
    public static final int abs__list_item = 2131296346;
    public static final int abs__progress_circular = 2131296288;
    public static final int abs__progress_horizontal = 2131296289;
    public static final int abs__radio = 2131296350;
    public static final int abs__search_badge = 2131296361;
    public static final int abs__search_bar = 2131296360;
    public static final int abs__search_button = 2131296362;
    public static final int abs__search_close_btn = 2131296367;
    public static final int abs__search_edit_frame = 2131296363;
    public static final int abs__search_go_btn = 2131296369;
    public static final int abs__search_mag_icon = 2131296364;
    public static final int abs__search_plate = 2131296365;
    public static final int abs__search_src_text = 2131296366;
    public static final int abs__search_voice_btn = 2131296370;
    public static final int abs__shortcut = 2131296351;
    public static final int abs__split_action_bar = 2131296356;
    public static final int abs__submit_area = 2131296368;
    public static final int abs__textButton = 2131296340;
    public static final int abs__title = 2131296348;
    public static final int abs__up = 2131296285;
    public static final int disableHome = 2131296283;
    public static final int edit_query = 2131296359;
    public static final int fullscreen = 2131296293;
    public static final int homeAsUp = 2131296280;
    public static final int left = 2131296290;
    public static final int listMode = 2131296276;
    public static final int margin = 2131296292;
    public static final int normal = 2131296257;
    public static final int right = 2131296291;
    /**
     * A blank final with no initialiser is not a constant expression. It cannot be used as a
     * switch case label, and it is read at run time, taking its value only when the static block
     * runs during class initialisation.
     */
    public static final int selected_view;
    public static final int showCustom = 2131296282;
    public static final int showHome = 2131296279;
    public static final int showTitle = 2131296281;
    /**
     * LayoutIds.slidingmenumain has the same name but a different value, so qualify this constant
     * with its class name.
     */
    public static final int slidingmenumain = 2131296475;
    public static final int tabMode = 2131296277;
    public static final int useLogo = 2131296278;
    public static final int wrap_content = 2131296269;

    static {
        // This is the only assignment the language allows for the blank final above; any second
        // write would fail to compile.
        selected_view = 2131296294;
    }

    public ViewIds() {
        super();
    }
}
