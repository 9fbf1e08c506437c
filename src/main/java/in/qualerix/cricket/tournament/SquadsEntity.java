package in.qualerix.cricket.tournament;

import java.util.Date;

/**
 * Tournament squads feed; valid is when the cached copy expires.
 */
public class SquadsEntity {
	public Date valid;
}
