package in.qualerix.cricket.scores;

import android.annotation.SuppressLint;

import in.qualerix.cricket.utilities.Functions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The formatters below use the default locale for month names and AM/PM.
 */
@SuppressLint("SimpleDateFormat")
public class Info {

    public String abbr1;
    public String abbr2;
    public String city;
    public Date end;
    public String info;
    public String mom;
    public String series;
    public int squads;
    public Date start;
    public int state;
    public String status;
    public String team1;
    public String team2;
    public String toss;
    public String type;
    public String venue;

    // ===========================================================
    // Getter & Setter
    // ===========================================================
    /**
     * Generate a match duration dates text.
     * <p/>
     * It generates date text in the following formats
     * <p/>
     * Test: e.g. - 30 July - 03 August '14
     * Test: e.g. - 01-05 August '14
     * Other: e.g. - 03 August '14
     *
     * @return Date Text
     */

    public String getMatchDuration() {

        // Start and end are both formatted in this one zone, so the two dates print on the same
        // calendar.
        final TimeZone tZone = Functions.getTimeZone();


        final java.text.SimpleDateFormat sdf2 = new java.text.SimpleDateFormat("dd MMMM ''yy");
        String matchDate;

        // type must be non-null here. For tests, start and end must both be set.
        if (isTest()) {
            java.text.SimpleDateFormat sdf1;

            // When start and end share a month, the output collapses to a day range, e.g. "01-05
            // August '14". Otherwise both months are written out.
            final java.text.SimpleDateFormat month = new java.text.SimpleDateFormat("MM");
            month.setTimeZone(tZone);
            if (month.format(start).equals(month.format(end))) {
                sdf1 = new java.text.SimpleDateFormat("dd-");
            } else {
                sdf1 = new java.text.SimpleDateFormat("dd MMMM - ");
            }

            sdf1.setTimeZone(tZone);
            sdf2.setTimeZone(tZone);

            matchDate = sdf1.format(start) + sdf2.format(end);
        } else {
            sdf2.setTimeZone(tZone);

            matchDate = sdf2.format(start);
        }
        return matchDate;
    }

    /**
     * Generates the match intro text from match info, venue and city.
     * <p/>
     * The venue is left out when abbreviated text is requested.
     *
     * @return Match intro text, e.g. "2nd Test, Venue, City"
     */

    public String getMatchIntro(boolean abbr) {

        final StringBuilder sb = new StringBuilder();
        sb.append(info).append(", ");
        if (!abbr) {
            sb.append(venue).append(", ");
        }
        sb.append(city);

        return sb.toString();
    }

    /**
     * Create a start time text from start {@link java.util.Date} and time zone
     *
     * @return Time Text e.g. 10:31 AM
     */

    public String getStartTime() {

        // hh is the 12-hour clock, so the AM/PM marker is needed to tell times apart.
        final SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        sdf.setTimeZone(Functions.getTimeZone());
        return sdf.format(start);
    }

    /**
     * Expects toss text like "India chose to bat". A winner matching team1 or team2, ignoring
     * case, is shown by its abbreviation, e.g. "IND elected to bat". Text without the phrase
     * throws inside the try and is returned as is.
     */
    public String getToss() {

        String decision;

        try {
            final StringBuilder sb = new StringBuilder();
            final String tossWinner = toss.substring(0, toss.indexOf(" chose to "));
            if (team1.equalsIgnoreCase(tossWinner)) {
                sb.append(abbr1);
            } else if (team2.equalsIgnoreCase(tossWinner)) {
                sb.append(abbr2);
            } else {
                sb.append(tossWinner);
            }
            sb.append(" elected to ").append(toss.substring(toss.indexOf(" chose to ") +
                    " chose to ".length()));
            decision = sb.toString();
        } catch (final Exception e) {
            decision = toss;
        }
        return decision;
    }
    // ===========================================================
    // Methods
    // ===========================================================

    public String getTossDecision() {
        String decision;

        try {
            // Keeps the text after " chose to ", e.g. "Elected to bat"; without the phrase there is
            // no second part, and the raw toss text is returned.
            decision = "Elected to " + toss.split(" chose to ", 2)[1];
        } catch (final Exception e) {
            decision = toss;
        }

        return decision;
    }

    public String getTossWonTeam() {

        String tossWon;

        try {
            final StringBuilder sb = new StringBuilder();
            // From "India chose to bat" this gives "India won the toss". If the phrase is missing,
            // substring throws, so the raw toss text is returned.
            sb.append(toss.substring(0, toss.indexOf(" chose to"))).append(" won the toss");
            tossWon = sb.toString();

        } catch (final Exception e) {
            tossWon = toss;
        }

        return tossWon;
    }

    public String getVersus(boolean abbr) {

        final StringBuilder sb = new StringBuilder();
        if (abbr) {
            sb.append(abbr1).append(" vs ").append(abbr2);
        } else {
            sb.append(team1).append(" vs ").append(team2);
        }

        return sb.toString();
    }

    /**
     * Any nonzero squads value means squads are available.
     */
    public boolean hasSquads() {

        return squads != 0;
    }

    public boolean isTest() {

        return type.equalsIgnoreCase("test");
    }

}
