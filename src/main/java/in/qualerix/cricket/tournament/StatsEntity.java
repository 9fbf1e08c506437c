package in.qualerix.cricket.tournament;

import java.util.Date;

/**
 * Tournament stats feed; valid is when the cached copy expires.
 */
public class StatsEntity {
	public Date valid;
}
