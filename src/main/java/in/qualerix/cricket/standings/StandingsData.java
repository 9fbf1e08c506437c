package in.qualerix.cricket.standings;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Gson fills this from the standings response; the two annotated fields map lowercase JSON keys
 * onto capitalised Java names.
 */
public class StandingsData {

	public Date valid;
	@SerializedName("series")
	public String Series;
	@SerializedName("groups")
	public List<StandingsData$GroupEntity> Groups;
}
