package in.qualerix.cricket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's typeface.
 */
public class CustomTextView extends TextView {

	public CustomTextView(Context context) {
		super(context);
		setTypeface(TypefaceSpan.APP_TYPEFACE);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(TypefaceSpan.APP_TYPEFACE);
	}
}
