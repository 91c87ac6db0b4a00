package ir.quatalix.utils.helper;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * SpeedyLinearLayoutManager extends LinearLayoutManager
 * to provide a custom smooth scrolling speed
 */
public final class SpeedyLinearLayoutManager extends LinearLayoutManager {
    public final float millisecondsPerInch;

    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        millisecondsPerInch = 150.0F;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            /**
             * This controls the direction in which smoothScroll looks for your view
             *
             * @param targetPosition Position of the item to reveal.
             * @return PointF indicating the direction
             * to scroll. Needs to be calculated based upon the existing adapter position
             * of the view.
             */
            @Override
            public PointF computeScrollVectorForPosition(final int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

            /**
             * This returns the speed at which the RecyclerView will smoothly scroll.
             * If you want it to scroll faster, return a smaller number
             * @param displayMetrics DisplayMetrics about the current device
             * @return The time in milliseconds it takes to scroll one pixel
             */
            @Override
            public float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        this.startSmoothScroll(smoothScroller);
    }
}
