package in.qualerix.cricket.scores;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Squad list of one team.
 */
public class Squads {

    public  String team;
    public  List<Players> players;


    /**
     * Gets squad Players List to be suitable to put in {@link
     * android.widget.ListView}
     * It uses key values for which respective values will be attached
     *
     * @return List of Players.
     */

    public List<HashMap<String, String>> getPlayerHashMap() {

        final List<HashMap<String, String>> playerList = new ArrayList<HashMap<String,
                String>>();

        // A null players list gives an empty result. Each player becomes one map with key
        // "PlayerName", in list order.
        if (players != null) {
            for (final Players p : players) {
                final HashMap<String, String> player = new HashMap<String, String>();
                player.put("PlayerName", p.name);
                playerList.add(player);
            }
        }
        return playerList;
    }

    /**
     * Holds the owning Squads passed to the constructor. It is not read in this class.
     */
    public static class Players {
        final Squads squads;
        public int id;
        public String name;

        public Players(final Squads squads) {
            this.squads = squads;
        }
    }
}
