package app.swipe;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissConfig {

    /**
     * Configures the given behavior in place; this object keeps no reference to it.
     */
    public SwipeDismissConfig(SwipeDismissBehavior<?> behavior) {
        behavior.e_3 = SwipeDismissBehavior.C(0f, 0.1f, 1f);
        behavior.f = SwipeDismissBehavior.C(0f, 0.6f, 1f);
        behavior.c = 0;
    }
}
