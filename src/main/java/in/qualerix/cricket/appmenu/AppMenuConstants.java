/*
 * Builds the fixed menu definitions for an Android cricket app: the labels, keys, drawable icons
 * and menu kinds of every entry. The nested Menu enum pairs each entry's display label with a
 * short key string. Static initializer blocks copy those pairs into public lists of MenuListItem.
 * Each list is assembled once, when AppMenuConstants is first initialized, and is then shared by
 * every caller that reads it. Text-only context lists pass MenuListItemAdapter.ONLY_TEXT where
 * icon lists pass an R.drawable id.
 */
package in.qualerix.cricket.appmenu;

import in.qualerix.cricket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: every member is static, so the class is used only through its enum and
 * list fields.
 */
public class AppMenuConstants {

    /**
     * Each constant pairs a display label (tag) with a key string (value), and the static lists
     * read both strings from here.
     */
    public enum Menu {

        /* App Main Menu */
        HOME("Home Live", "home"),
        FIXTURES("Fixtures", "fixtures"),
        RESULTS("Results", "results"),
        /**
         * The key is independent of the label: TOURNAMENTS shows "Tournaments" but carries
         * "series", so renaming a label leaves its key untouched.
         */
        TOURNAMENTS("Tournaments", "series"),
        T_SQUADS("Squads", "t_squads"),
        T_STATS("Statistics", "t_stats"),
        POINTS_TABLE("Points Table", "standing"),
        ICC_RANKINGS("ICC Rankings", "icc"),
        LATEST_NEWS("Latest News", "news"),
        SETTINGS("Settings", "settings"),
        APP_INFO("Info", "info"),

        /* Context Menu */
        MATCH_HOME("Match Home", "0"),
        /**
         * Keys repeat within the context group: SCORECARD, LEANBACK, PARTNERSHIP and FOW all carry
         * "2", MATCH_HOME and SERIES_HOME carry "0", and SQUADS carries "1". Value alone therefore
         * cannot tell these entries apart; the constant or its tag must be used.
         */
        SCORECARD("Full Scorecard", "2"),
        LEANBACK("Leanback Mode", "2"),
        PARTNERSHIP("Partnership", "2"),
        SQUADS("Match Squads", "1"),
        FOW("Fall Of wickets", "2"),
        SERIES_HOME("Series Home", "0"),

        /* SMS_SCORE - Live menu */
        SMS_SCORE("SMS Score", "0"),
        /**
         * SMS_SCORE and SHARE_SCORE also share "0", the same key as MATCH_HOME and SERIES_HOME.
         */
        SHARE_SCORE("Share", "0"),

        /* Notifications */
        MATCH_NOTIFICATION_OFF("Enable Notification", "0"),
        /**
         * Each label names the opposite of its constant: MATCH_NOTIFICATION_OFF shows "Enable
         * Notification" and MATCH_NOTIFICATION_ON shows "Disable Notification".
         */
        MATCH_NOTIFICATION_ON("Disable Notification", "0"),

        /* Context - Rankings (ICC) */
        TEST("ICC Test Championship", "Test"),
        /**
         * These keys keep mixed case ("Test", "ODI", "T20") unlike the lowercase keys elsewhere,
         * so a String.equals comparison against them must match that case exactly.
         */
        ODI("ICC ODI Championship", "ODI"),
        T20("ICC T20 Championship", "T20"),

        /* Context - Series Types */
        INTERNATIONAL("International", "international"),
        /**
         * TWENTY20 appears in both GenericSeriesList and T20SeriesList, at a different position in
         * each.
         */
        TWENTY20("T20 Tournaments", "twenty20"),
        OTHER_INTERNATIONAL("Other International", "others"),
        DOMESTIC("Domestic", "domestic"),

        /* Context - Current, Upcoming and Concluded Series */
        CURRENT("Current Series", "live"),
        /**
         * The keys "live", "future" and "past" reach callers through SeriesHomeMenu, in that
         * order.
         */
        UPCOMING("Upcoming Series", "future"),
        CONCLUDED("Concluded Series", "past"),

        /* News */
        MESSAGE("Message", "sms_news"),
        /**
         * These three share-target entries are used only by AppNewsDetailMenu below.
         */
        POST_ON_WALL("Share On Wall", "wall_post"),
        OTHERS("Others", "other_share"),

        /* Player stats */
        MOST_RUNS("Most Runs", "most_runs"),
        /**
         * Enum order here differs from list order: TStatsList places MOST_WICKETS second, ahead of
         * MAXIMUM_SIXES.
         */
        MAXIMUM_SIXES("Maximum Sixes", "max_sixes"),
        HIGHEST_SCORE("Highest Score", "highest_score"),
        MOST_WICKETS("Most Wickets", "most_wickets"),
        BEST_BOWLING_FIGURES("Best Bowling Figures", "best_bowling"),
        BEST_AVERAGES("Best Averages", "best_average"),

        /* Teams */
        TEAM_BT("Barbados Tridents", "bt"),
        /**
         * TSquadsList adds the team constants in exactly this declaration order, so reordering
         * here alone does not reorder the list.
         */
        TEAM_COB("Cape Cobras", "cob"),
        TEAM_CSK("Chennai Super Kings", "csk"),
        TEAM_DOL("Dolphins", "dol"),
        TEAM_HH("Hurricane Hobarts", "hh"),
        TEAM_KKR("Kolkata Knight Riders", "kkr"),
        TEAM_KXIP("Kings XI Punjab", "kxip"),
        TEAM_LL("Lahore Lions", "ll"),
        TEAM_MI("Mumbai Indians", "mi"),
        TEAM_ND("Northern Districts", "nd"),
        TEAM_SCO("Perth Scorchers", "sco"),
        TEAM_SE("Southern Express", "se");

        /**
         * Public and non-final. Reassigning it after class initialization does not change
         * MenuListItems already built, because they received the string reference at construction.
         */
        public String value;
        public String tag;

        /**
         * Takes the label first and the key second. For HOME, tag becomes "Home Live" and value
         * becomes "home".
         */
        Menu(String tag, String value){
            this.tag=tag;
            this.value = value;
        }
    }

    /**
     * Each static block runs once, in textual order, when the class is initialized. The list
     * reference is public and non-final, so any caller that adds to it or replaces it changes what
     * every other reader sees.
     */
    public static List<MenuListItem> TSquadsList = new ArrayList<MenuListItem>();
    static{
        // The fourth argument is true only for the first entry of each text-only context list;
        // every later entry passes false.
        TSquadsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.TEAM_BT.tag, Menu.TEAM_BT.value, true, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TSquadsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.TEAM_COB.tag, Menu.TEAM_COB.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TSquadsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.TEAM_CSK.tag, Menu.TEAM_CSK.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TSquadsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.TEAM_DOL.tag, Menu.TEAM_DOL.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TSquadsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.TEAM_HH.tag, Menu.TEAM_HH.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TSquadsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.TEAM_KKR.tag, Menu.TEAM_KKR.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TSquadsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.TEAM_KXIP.tag, Menu.TEAM_KXIP.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TSquadsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.TEAM_LL.tag, Menu.TEAM_LL.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TSquadsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.TEAM_MI.tag, Menu.TEAM_MI.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TSquadsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.TEAM_ND.tag, Menu.TEAM_ND.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TSquadsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.TEAM_SCO.tag, Menu.TEAM_SCO.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TSquadsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.TEAM_SE.tag, Menu.TEAM_SE.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
    }

    /**
     * Six stat entries, with MOST_RUNS as the flagged first entry.
     */
    public static List<MenuListItem> TStatsList = new ArrayList<MenuListItem>(6);
    static{
        TStatsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.MOST_RUNS.tag, Menu.MOST_RUNS.value, true, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TStatsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.MOST_WICKETS.tag, Menu.MOST_WICKETS.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TStatsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.MAXIMUM_SIXES.tag, Menu.MAXIMUM_SIXES.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TStatsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.HIGHEST_SCORE.tag, Menu.HIGHEST_SCORE.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TStatsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.BEST_BOWLING_FIGURES.tag, Menu.BEST_BOWLING_FIGURES.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        TStatsList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.BEST_AVERAGES.tag, Menu.BEST_AVERAGES.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
    }

    /**
     * Three entries with CURRENT flagged: "live", then "future", then "past".
     */
    public static List<MenuListItem> SeriesHomeMenu = new ArrayList<MenuListItem>(3);
    static{
        SeriesHomeMenu.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.CURRENT.tag, Menu.CURRENT.value, true, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        SeriesHomeMenu.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.UPCOMING.tag, Menu.UPCOMING.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        SeriesHomeMenu.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.CONCLUDED.tag, Menu.CONCLUDED.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
    }

    /**
     * Ranking formats in the order Test, ODI, T20, with Test flagged.
     */
    public static List<MenuListItem> RankingsHomeMenu = new ArrayList<MenuListItem>(3);
    static{
        RankingsHomeMenu.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.TEST.tag, Menu.TEST.value, true, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        RankingsHomeMenu.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.ODI.tag, Menu.ODI.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        RankingsHomeMenu.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.T20.tag, Menu.T20.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
    }

    /**
     * International is first and flagged here; T20SeriesList below holds the same four entries
     * with TWENTY20 moved first.
     */
    public static List<MenuListItem> GenericSeriesList = new ArrayList<MenuListItem>(4);
    static{
        GenericSeriesList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.INTERNATIONAL.tag, Menu.INTERNATIONAL.value, true, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        GenericSeriesList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.TWENTY20.tag, Menu.TWENTY20.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        GenericSeriesList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.OTHER_INTERNATIONAL.tag, Menu.OTHER_INTERNATIONAL.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        GenericSeriesList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.DOMESTIC.tag, Menu.DOMESTIC.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
    }

    /**
     * Same four entries as GenericSeriesList, but TWENTY20 comes first and carries the true flag,
     * for example [twenty20, international, others, domestic].
     */
    public static List<MenuListItem> T20SeriesList = new ArrayList<MenuListItem>(4);
    static{
        T20SeriesList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.TWENTY20.tag, Menu.TWENTY20.value, true, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        T20SeriesList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.INTERNATIONAL.tag, Menu.INTERNATIONAL.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        T20SeriesList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.OTHER_INTERNATIONAL.tag, Menu.OTHER_INTERNATIONAL.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        T20SeriesList.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, Menu.DOMESTIC.tag, Menu.DOMESTIC.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
    }

    /**
     * The constructor argument is only an initial capacity: this list holds five entries and the
     * ArrayList grows past it. Every main-menu entry passes false for the flag and uses APP_MENU
     * as its menu kind.
     */
    public static List<MenuListItem> AppMatchesMainMenu = new ArrayList<MenuListItem>(4);
    static {
        AppMatchesMainMenu.add(new MenuListItem(R.drawable.ic_action_heart, Menu.HOME.tag, Menu.HOME.value, false, MenuListItem.MenuName.APP_MENU.getValue()));
        AppMatchesMainMenu.add(new MenuListItem(R.drawable.ic_action_calendar_day, Menu.FIXTURES.tag, Menu.FIXTURES.value, false, MenuListItem.MenuName.APP_MENU.getValue()));
        AppMatchesMainMenu.add(new MenuListItem(R.drawable.ic_action_yinyang, Menu.RESULTS.tag, Menu.RESULTS.value, false, MenuListItem.MenuName.APP_MENU.getValue()));
        AppMatchesMainMenu.add(new MenuListItem(R.drawable.ic_action_achievement, Menu.TOURNAMENTS.tag, Menu.TOURNAMENTS.value, false, MenuListItem.MenuName.APP_MENU.getValue()));
        AppMatchesMainMenu.add(new MenuListItem(R.drawable.ic_action_shield, Menu.POINTS_TABLE.tag, Menu.POINTS_TABLE.value, false, MenuListItem.MenuName.APP_MENU.getValue()));
    }
    /**
     * Holds the squads and statistics entries, both with drawable icons and the APP_MENU kind.
     */
    public static List<MenuListItem> AppTMainMenu = new ArrayList<MenuListItem>(1);
    static {
        AppTMainMenu.add(new MenuListItem(R.drawable.ic_action_tshirt, Menu.T_SQUADS.tag, Menu.T_SQUADS.value, false, MenuListItem.MenuName.APP_MENU.getValue()));
        AppTMainMenu.add(new MenuListItem(R.drawable.ic_action_ipl, Menu.T_STATS.tag, Menu.T_STATS.value, false, MenuListItem.MenuName.APP_MENU.getValue()));
    }
    /**
     * Holds the settings and info entries, both marked APP_MENU.
     */
    public static List<MenuListItem> AppMiscMainMenu = new ArrayList<MenuListItem>(2);
    static {
        AppMiscMainMenu.add(new MenuListItem(R.drawable.ic_action_settings, Menu.SETTINGS.tag, Menu.SETTINGS.value, false, MenuListItem.MenuName.APP_MENU.getValue()));
        AppMiscMainMenu.add(new MenuListItem(R.drawable.ic_action_info, Menu.APP_INFO.tag, Menu.APP_INFO.value, false, MenuListItem.MenuName.APP_MENU.getValue()));
    }

    /**
     * Holds the rankings and news entries; the capacity of 3 exceeds the two entries added.
     */
    public static List<MenuListItem> AppFeaturesMainMenu = new ArrayList<MenuListItem>(3);
    static {
        AppFeaturesMainMenu.add(new MenuListItem(R.drawable.ic_action_bargraph, Menu.ICC_RANKINGS.tag, Menu.ICC_RANKINGS.value, false, MenuListItem.MenuName.APP_MENU.getValue()));
        AppFeaturesMainMenu.add(new MenuListItem(R.drawable.ic_action_mic, Menu.LATEST_NEWS.tag, Menu.LATEST_NEWS.value, false, MenuListItem.MenuName.APP_MENU.getValue()));
    }

    /* MatchDetail Optional Menus */
    public static List<MenuListItem> AppMatchLiveMenu = new ArrayList<MenuListItem>(7);
    static {
        AppMatchLiveMenu.add(new MenuListItem(R.drawable.ic_action_home, Menu.MATCH_HOME.tag, Menu.MATCH_HOME.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        AppMatchLiveMenu.add(new MenuListItem(R.drawable.ic_action_document, Menu.SCORECARD.tag, Menu.SCORECARD.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        // LEANBACK is the only entry in this list given MenuName.NONE instead of CONTEXT_MENU.
        AppMatchLiveMenu.add(new MenuListItem(R.drawable.ic_action_armchair, Menu.LEANBACK.tag, Menu.LEANBACK.value, false, MenuListItem.MenuName.NONE.getValue()));
        AppMatchLiveMenu.add(new MenuListItem(R.drawable.ic_action_users, Menu.PARTNERSHIP.tag, Menu.PARTNERSHIP.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        AppMatchLiveMenu.add(new MenuListItem(R.drawable.ic_action_ball, Menu.FOW.tag, Menu.FOW.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        AppMatchLiveMenu.add(new MenuListItem(R.drawable.ic_action_tshirt, Menu.SQUADS.tag, Menu.SQUADS.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
        AppMatchLiveMenu.add(new MenuListItem(R.drawable.ic_action_achievement, Menu.SERIES_HOME.tag, Menu.SERIES_HOME.value, false, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
    }

    public static List<MenuListItem> AppSocioLiveMenu = new ArrayList<MenuListItem>(2);
    static {
        // Uses the three-argument constructor, so this call passes neither a flag nor a menu kind.
        AppSocioLiveMenu.add(new MenuListItem(R.drawable.ic_action_mail, Menu.SMS_SCORE.tag, Menu.SMS_SCORE.value));
        AppSocioLiveMenu.add(new MenuListItem(R.drawable.ic_action_share, Menu.SHARE_SCORE.tag, Menu.SHARE_SCORE.value));
    }

    public static List<MenuListItem> AppFeaturesLiveMenu = new ArrayList<MenuListItem>(2);
    static {
        // Both notification entries share one list, each with a different bell icon; each keeps
        // the label of the opposite state.
        AppFeaturesLiveMenu.add(new MenuListItem(R.drawable.ic_action_bell_black, Menu.MATCH_NOTIFICATION_OFF.tag, Menu.MATCH_NOTIFICATION_OFF.value));
        AppFeaturesLiveMenu.add(new MenuListItem(R.drawable.ic_action_bell_white, Menu.MATCH_NOTIFICATION_ON.tag, Menu.MATCH_NOTIFICATION_ON.value));
    }

    public static List<MenuListItem> AppNewsDetailMenu = new ArrayList<MenuListItem>(3);
    static {
        // Reuses the mail and share icons from AppSocioLiveMenu and adds one entry that uses the
        // facebook drawable.
        AppNewsDetailMenu.add(new MenuListItem(R.drawable.ic_action_mail, Menu.MESSAGE.tag, Menu.MESSAGE.value));
        AppNewsDetailMenu.add(new MenuListItem(R.drawable.ic_action_facebook, Menu.POST_ON_WALL.tag, Menu.POST_ON_WALL.value));
        AppNewsDetailMenu.add(new MenuListItem(R.drawable.ic_action_share, Menu.OTHERS.tag, Menu.OTHERS.value));
    }


}
