/*
 * Holds a fixed set of public static final int constants in a final class that other code only
 * reads. Each value is a compile-time constant, so javac copies it into every class that reads it,
 * and a changed value reaches those callers only after they are recompiled.
 */
package com.slidingmenu.lib;

public final class LayoutIds {
    public static final int abs__action_bar_home = 2130903051;
    public static final int abs__action_bar_tab = 2130903052;
    public static final int abs__action_bar_tab_bar_view = 2130903053;
    public static final int abs__action_bar_title_item = 2130903054;
    public static final int abs__action_menu_item_layout = 2130903055;
    public static final int abs__action_menu_layout = 2130903056;
    public static final int abs__action_mode_bar = 2130903057;
    public static final int abs__action_mode_close_item = 2130903058;
    public static final int abs__activity_chooser_view = 2130903059;
    public static final int abs__activity_chooser_view_list_item = 2130903060;
    public static final int abs__list_menu_item_checkbox = 2130903061;
    public static final int abs__list_menu_item_icon = 2130903062;
    public static final int abs__list_menu_item_radio = 2130903063;
    public static final int abs__popup_menu_item_layout = 2130903064;
    public static final int abs__screen_action_bar = 2130903065;
    public static final int abs__screen_action_bar_overlay = 2130903066;
    public static final int abs__screen_simple = 2130903067;
    public static final int abs__screen_simple_overlay_action_mode = 2130903068;
    public static final int abs__search_dropdown_item_icons_2line = 2130903069;
    public static final int abs__search_view = 2130903070;
    public static final int abs__simple_dropdown_hint = 2130903071;
    public static final int sherlock_spinner_dropdown_item = 2130903115;
    public static final int sherlock_spinner_item = 2130903116;
    /**
     * ViewIds has a constant with this same name but a different value, so a reference must name
     * the class it means.
     */
    public static final int slidingmenumain = 2130903117;

    public LayoutIds() {
        super();
    }
}
