package in.qualerix.cricket.scores;

import com.google.gson.annotations.SerializedName;

/**
 * One commentary line. over is the ball label kept as text, read from key "o", with the text from
 * "c".
 */
public class Commentary {
    // ===========================================================
    // Fields
    // ===========================================================
    // Adding json key mapping using @SerializedName annotation.
    @SerializedName("o")
    public String over;
    @SerializedName("c")
    public String text;

}
