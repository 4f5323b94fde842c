package app.swipe;

import android.view.View;

/**
 * Receives the four edges in left, top, right, bottom order.
 */
public interface ViewBoundsListener {
    /**
     * Triggered when view bounds changed
     */
    void onViewBoundsChanged(View view, int left, int top, int right, int bottom);
}
