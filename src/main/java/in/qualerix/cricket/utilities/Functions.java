/*
 * Static helpers shared across the app: date checks, rounding, XML text lookup, package version
 * lookup, name shortening and small view builders. The view builders cover empty lists, styled
 * messages and a two-coloured toast. The only shared state is the time zone cached on the first
 * getTimeZone call, which the calendar date parser in AndroidUtil reuses.
 */
package in.qualerix.cricket.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import in.qualerix.cricket.R;
import in.qualerix.cricket.widget.CustomTextView;
import in.qualerix.cricket.widget.TypefaceSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.TimeZone;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Functions {

    /**
     * Uses a twelve-hour clock with an AM/PM marker. Parsers need an English locale for the month
     * abbreviation and marker to match.
     */
    public static final String REMINDER_DATE_FORMAT = "MMM dd, yyyy hh:mm:ss a";
    private static TimeZone timezone = null;

    /**
     * True only when the current time is strictly after date. A date equal to now, to the
     * millisecond, is not expired.
     */
    public static Boolean checkExpired(Date date) {
        Date today = new Date();
        int compare = today.compareTo(date);
        if (compare > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a full-size, centered text view at text size 18 for a list with no items. resId and
     * ColorResId are resource ids.
     */
    public static CustomTextView getEmptyListView(Context con, int resId, int ColorResId) {
        CustomTextView TV = new CustomTextView(con);
        TV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TV.setTextSize(18);
        TV.setGravity(Gravity.CENTER);
        TV.setTextColor(con.getResources().getColor(ColorResId));
        TV.setText(con.getString(resId));

        return TV;
    }

    /**
     * Applies the TypefaceSpan and bold over the whole string.
     */
    public static SpannableString getStyledErrorMessage(Context con, int ResId) {
        SpannableString s = new SpannableString(con.getString(ResId));
        TypefaceSpan MyFont = new TypefaceSpan(con);
        s.setSpan(MyFont, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        s.setSpan(boldSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Returns the value of the first child node of the first descendant named tagName, which is
     * text only when that child is a text node. Returns null when the tag is absent or has no
     * children.
     */
    public static String getTextValue(Element parent, String tagName) {
        NodeList tag = parent.getElementsByTagName(tagName);
        if ((tag != null) && (tag.getLength() > 0)) {
            Element el = (Element) tag.item(0);
            if (el.getFirstChild() != null) {
                return el.getFirstChild().getNodeValue();
            } else {
                return null;
            }
        } else {
            return null;
        }

    }

    /**
     * The default zone is read once and cached, so later changes to the device default are not
     * seen by later calls.
     */
    public static TimeZone getTimeZone() {
        if (timezone == null) {
            timezone = TimeZone.getDefault();
        }
        return timezone;
    }

    /**
     * Returns 0 when the package lookup fails; getVersionName returns null in the same case.
     */
    public static int getVersionCode(Context con) {
        int ver = 0;
        try {
            PackageInfo info = con.getPackageManager().getPackageInfo(con.getPackageName(), 0);
            ver = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {

        }
        return ver;
    }

    public static String getVersionName(Context con) {
        String ver = null;
        try {
            PackageInfo info = con.getPackageManager().getPackageInfo(con.getPackageName(), 0);
            ver = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {

        }
        return ver;
    }

    /**
     * Accepts only what Integer.parseInt accepts: an optional sign and decimal digits within int
     * range. Null, empty, decimal and overflowing input give false.
     */
    public static boolean isInteger(String input) {
        try {
            Integer.parseInt(input);
            return true;
        } catch (final NumberFormatException e) {
            return false;
        }
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so halfway cases can round down. For
     * example, roundTwoDecimals(2.675) gives 2.67 because the stored double is just below 2.675.
     */
    public static double round(double num, int decimalplace, int roundingmode) {
        BigDecimal a = new BigDecimal(num);
        BigDecimal arr = a.setScale(decimalplace, roundingmode);
        return arr.doubleValue();
    }

    public static double roundTwoDecimals(double d) {
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }

    /**
     * A null text hides the view entirely instead of showing an empty string; a null view is
     * ignored.
     */
    public static void setText(TextView TV, String Text) {
        if (TV != null) {
            if (Text != null) {
                TV.setVisibility(View.VISIBLE);
                TV.setText(Text);
            } else {
                TV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Name must not be null. Names whose first space is at index 4 or earlier come back unchanged.
     */
    public static String shortenName(String Name) {
        String ShortenName = Name;

        if (!Name.contains(" "))
            return ShortenName;
        else {
            // Example: "Mahendra Singh Dhoni" becomes "M Dhoni", and "Rohit Sharma", whose first
            // space is at index 5, becomes "R Sharma"; "Alex Hales" stays as it is.
            if (Name.indexOf(" ") > 4) {
                ShortenName = Name.substring(0, 1)
                        + " "
                        + Name.substring(Name.lastIndexOf(" ") + 1,
                                Name.length());

                // Example: "Xxxxxx Yyyyyyyyyyyyy" becomes "X Yyyyyyyyyyyyy" (15 characters). That
                // is cut to its first 9 characters plus a dot, giving "X Yyyyyyy.".
                if (ShortenName.length() > 12) {
                    ShortenName = ShortenName.substring(0, 9) + ".";
                }
            }
            return ShortenName;
        }
    }

    /**
     * Inflates the two-coloured toast layout with the activity's toast root as parent and fills
     * its highlighted and normal texts. It shows the toast short, at the bottom, raised by 128
     * pixels.
     */
    public static void showColorfulToast(Activity con, String boldText, String text) {

        Context context = con.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.two_colored_toast,
                (ViewGroup) con.findViewById(R.id.toast_layout_root));

        ((TextView) layout.findViewById(R.id.TV_HighlightedText)).setText(boldText);
        ((TextView) layout.findViewById(R.id.TV_NormalText)).setText(text);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 128);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();

    }

    /**
     * Date(int,int,int) takes years since 1900 and a zero-based month and gives local midnight.
     * before and after are strict, so the exact boundary instants return false.
     */
    public static Boolean t20Priority(){
        
        Date start = new Date( 2014 - 1900, 8, 10);     //priority period starts 10th of September, 2014
        Date end = new Date( 2014 - 1900, 9, 3);     //priority period ends 3rd of October, 2014
        
        Date today = new Date();
        if( start.before( today ) && end.after( today ) ){
            return true;
        }else{
            return false;
        }
    }
}
