/*
 * Sets a given SwipeDismissBehavior to fade between 10% and 60% of the swipe distance and to
 * accept only start-to-end swipes.
 */
package app.swipe;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissConfig {

    public SwipeDismissConfig(SwipeDismissBehavior<?> behavior) {
        behavior.setStartAlphaSwipeDistance(0.1f);
        behavior.setEndAlphaSwipeDistance(0.6f);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }
}
