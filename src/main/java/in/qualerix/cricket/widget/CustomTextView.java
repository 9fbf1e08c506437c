package in.qualerix.cricket.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * A TextView in the app's typeface.
 */
public class CustomTextView extends TextView {

	public CustomTextView(Context context) {
		super(context);
		// This view shares one Typeface instance with TypefaceSpan.
		setTypeface(TypefaceSpan.APP_TYPEFACE);
	}
}
