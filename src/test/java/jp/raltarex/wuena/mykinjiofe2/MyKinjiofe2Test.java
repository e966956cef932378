/*
 * Robolectric tests that launch MainActivity at xxhdpi, take its first content child as the
 * MyKinjiofe2 view and drive it by drawing frames and sending touches. Each test starts from a
 * launch plus one drawn frame, so the view already shows its first value. The first touch starts
 * auto mode, the second stops it and the third resets it. Each frame reports whether the view
 * invalidated itself, which is how the tests tell whether another frame was requested.
 */
package jp.raltarex.wuena.mykinjiofe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Launch, auto, stop and reset, through MainActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class MyKinjiofe2Test {

    private MyKinjiofe2 view;

    @Before
    public void launch() {
        // Clearing the static first means the density assertion sees a value written by this
        // launch, not one left over from an earlier test.
        MainActivity.ritsu = 0;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The cast assumes the layout's first content child is the MyKinjiofe2.
        view = (MyKinjiofe2) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        frame();
    }

    /** One frame as the display draws it; tells whether the view asked for the next. */
    private boolean frame() {
        // Clearing the flag first makes wasInvalidated report only invalidations made during this
        // draw.
        shadowOf(view).clearWasInvalidated();
        // The bitmap matches the laid-out view size, so the view must already have a non-zero
        // width and height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return shadowOf(view).wasInvalidated();
    }

    private void touch() {
        // Only ACTION_DOWN is sent, and it is sent at (100, 100).
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
    }

    @Test
    public void launchShowsFirstTermAtDisplayDensity() {
        assertEquals(DisplayMetrics.DENSITY_XXHIGH, MainActivity.ritsu);
        assertEquals(0.0, view.e, 0);
    }

    @Test
    public void autoAddsOneTermEachFrameUntilOneOverE() {
        touch();
        // The values follow partial sums of the series for 1/e: 1 - 1 = 0, then + 1/2 = 0.5, then
        // - 1/6 = 1/3.
        assertTrue(frame());
        assertEquals(0.5, view.e, 0);
        assertTrue(frame());
        assertEquals(1.0 / 3, view.e, 1e-15);
        // After these frames, the terms still to come are far below the 1e-15 tolerance.
        for (int i = 0; i < 18; i++) {
            frame();
        }
        assertEquals(Math.exp(-1), view.e, 1e-15);
    }

    @Test
    public void stopAsksForNoMoreFrames() {
        touch();
        frame();
        touch();
        assertFalse(frame());
        // The value stays at the sum reached by the one auto frame.
        assertEquals(0.5, view.e, 0);
    }

    @Test
    public void resetStartsAgainFromFirstTerm() {
        touch();
        frame();
        touch();
        frame();
        touch();
        frame();
        // The third touch resets the view, so e returns to 0 and ct returns to 1.
        assertEquals(0.0, view.e, 0);
        assertEquals(1, view.ct);
    }
}
