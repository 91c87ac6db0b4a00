package ir.quatalix.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * {@link TextView} subclass that retries setting the text with an auto link mask
 * when setting it throws.
 */
public class FixedTextView extends AppCompatTextView {
    public FixedTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (Exception e) {
            setAutoLinkMask(7);
            super.setText(text, type);
        }
    }
}
