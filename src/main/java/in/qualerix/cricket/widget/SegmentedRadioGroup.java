package in.qualerix.cricket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A horizontal group of radio buttons shown as one segmented control.
 */
public class SegmentedRadioGroup extends RadioGroup {

	/**
	 * Only this constructor exists, so the group can be built from a layout but not from a context
	 * alone.
	 */
	public SegmentedRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
