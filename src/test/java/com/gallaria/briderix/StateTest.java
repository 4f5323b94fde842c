/*
 * Tests three view helpers without a server. ExtendableSavedState must survive a Parcel round trip
 * with its super state and its named bundles. SwipeDismissConfig must set the fade distances and
 * direction on the behavior it is given. SnackbarManager's handler must run on the main looper and
 * claim only message 0.
 */
package com.gallaria.briderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.view.View;

import app.state.ExtendableSavedState;
import app.swipe.SnackbarManager;
import app.swipe.SwipeDismissConfig;

import com.google.android.material.behavior.SwipeDismissBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The saved-state and swipe helpers the app offers its views. */
@RunWith(RobolectricTestRunner.class)
public class StateTest {

    @Test
    public void savedStateKeepsItsBundlesAndSuperStateThroughAParcel() {
        Bundle outer = new Bundle();
        outer.putString("screen", "Travaux");
        // The outer bundle becomes the super state, read back later through `getSuperState()`.
        ExtendableSavedState state = new ExtendableSavedState(outer);
        Bundle list = new Bundle();
        list.putInt("scroll", 120);
        Bundle search = new Bundle();
        search.putString("query", "dalle");
        state.states.put("list", list);
        state.states.put("search", search);

        // `writeParcelable` records the class name, which is why `readParcelable` needs a class
        // loader that can find ExtendableSavedState.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(state, 0);
        // Rewinds to the start; without it the read would begin past everything written.
        parcel.setDataPosition(0);
        ExtendableSavedState back = parcel.readParcelable(ExtendableSavedState.class.getClassLoader());
        assertEquals("Travaux", ((Bundle) back.getSuperState()).getString("screen"));
        // A size of 2 checks that no bundle was lost or added on the way through.
        assertEquals(2, back.states.size());
        assertEquals(120, back.states.get("list").getInt("scroll"));
        assertEquals("dalle", back.states.get("search").getString("query"));
    }

    @Test
    public void swipeConfigSetsTheFadeAndTheStartToEndDirection() {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        // The config object itself is dropped; only its effect on the behavior passed in is
        // checked.
        new SwipeDismissConfig(behavior);
        // The values are read by reflection, and a delta of 0 demands the exact floats.
        assertEquals(0.1f, ReflectionHelpers.<Float>getField(behavior, "alphaStartSwipeDistance"), 0f);
        assertEquals(0.6f, ReflectionHelpers.<Float>getField(behavior, "alphaEndSwipeDistance"), 0f);
        assertEquals(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END, (int) ReflectionHelpers.<Integer>getField(behavior, "swipeDirection"));
    }

    @Test
    public void snackbarHandlerTakesMessageZeroWithItsRecord() {
        SnackbarManager manager = new SnackbarManager();
        assertSame(Looper.getMainLooper(), manager.handler.getLooper());
        // The callback is taken from Handler's mCallback and called directly, so no looper has to
        // run.
        Handler.Callback callback = ReflectionHelpers.getField(manager.handler, "mCallback");
        // Message 0 carrying a record is claimed (true); a message with any other `what` is left
        // unhandled (false).
        assertTrue(callback.handleMessage(Message.obtain(manager.handler, 0, new SnackbarManager.SnackbarRecord())));
        assertFalse(callback.handleMessage(Message.obtain(manager.handler, 1)));
    }
}
