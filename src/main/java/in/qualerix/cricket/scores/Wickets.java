/*
 * Holds one dismissal that Gson reads from short JSON keys, and formats it for display as a
 * batsman label, a fall-of-wicket string, a map of fields and a last-batsman line. Every field is
 * a string: the batsman label goes through Functions.shortenName, and the other methods join the
 * fields as they are.
 */
package in.qualerix.cricket.scores;

import com.google.gson.annotations.SerializedName;

import in.qualerix.cricket.utilities.Functions;

import java.util.HashMap;

public class Wickets  {
	
	@SerializedName("bn")
	public String 	name;
	@SerializedName("bd")
	public String 	dism;
	@SerializedName("bs")
	public String 	stat;
	@SerializedName("r")
	public String 	team_runs;
	@SerializedName("br")
	public String 	bat_runs;
	@SerializedName("w")
	public String 	wicket;
	@SerializedName("o")
	public String 	over;

	public String getBatsmanOut() {
		return Functions.shortenName(name);
	}

	/**
	 * @return Fall of Wicket String
	 */
	public String getFow(){
		// Builds runs/wickets (overs); for example, team_runs 145, wicket 3 and over 22.4 give
		// "145/3 (22.4)".
		StringBuilder sbFOW = new StringBuilder();
		sbFOW.append(team_runs)
		.append("/").append(wicket)
		.append(" (").append(over).append(")");
		return sbFOW.toString();
	}
	/**
	 * @return HashMap that has the wicket details
	 */
	public HashMap<String, String> getWicketsHashMap() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("BatDismissal", name+" "+dism);
		hashMap.put("BatStats", bat_runs+" ("+stat+")");
		hashMap.put("RunsWickets",team_runs+"/"+wicket);
		hashMap.put("Overs","("+over+")");	
		return hashMap;
	}

	public String getLastWicket(){
		StringBuilder builder = new StringBuilder();
		// With no name the result is an empty string, not a bare "Last Bat:" label.
		if(name != null) {
			builder.append("Last Bat: ")
			.append(name).append(" ")
			.append(bat_runs);
		}
		return builder.toString();
	}

}
