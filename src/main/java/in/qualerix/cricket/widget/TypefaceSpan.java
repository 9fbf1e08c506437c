/*
 * Applies the app's typeface to the span's text, both when the text is measured and when it is
 * drawn.
 */
package in.qualerix.cricket.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A span that sets the app's typeface.
 */
public class TypefaceSpan extends MetricAffectingSpan {

	/**
	 * Created once when the class loads and shared with CustomTextView.
	 */
	static final Typeface APP_TYPEFACE = Typeface.create("sans-serif-condensed", Typeface.NORMAL);

	public TypefaceSpan(Context context) {
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		apply(paint);
	}

	/**
	 * Setting the same typeface for drawing as for measuring keeps the drawn text within the width
	 * that was measured.
	 */
	@Override
	public void updateDrawState(TextPaint paint) {
		apply(paint);
	}

	private void apply(Paint paint) {
		paint.setTypeface(APP_TYPEFACE);
	}
}
