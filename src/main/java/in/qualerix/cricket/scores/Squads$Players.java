package in.qualerix.cricket.scores;

/**
 * Holds the owning Squads passed to the constructor. It is not read in this class.
 */
public class Squads$Players {
    final Squads squads;
    public int id;
    public String name;

    public Squads$Players(final Squads squads) {
        this.squads = squads;
    }
}
