package in.qualerix.cricket.tournament;

import in.qualerix.cricket.scores.Squads;

import java.util.Date;

/**
 * A tournament team's squad, shaped as a match squad; valid is when the cached copy expires.
 */
public class SquadsEntity extends Squads {
	public Date valid;
}
