/*
 * Builds the example activity under Robolectric and checks its first page, its three dots, its
 * caption, and what tapping the last dot changes; the colour constants and page helpers come from
 * SfRotatorTest.
 */
package com.evdevex.rotator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the example and checks what it shows: the README's example command. */
@RunWith(RobolectricTestRunner.class)
public class RotatorExampleTest {
    @Test
    public void showsThePicturesWithDotsCaptionAndTitle() {
        RotatorExampleActivity activity = Robolectric.buildActivity(RotatorExampleActivity.class).setup().get();
        // Runs queued main-looper work so the first page and the strip exist before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        SfRotator rotator = activity.rotator;
        assertEquals(SfRotatorTest.RED, SfRotatorTest.color(SfRotatorTest.page(rotator)));
        assertEquals(3, rotator.tabStrip.getChildCount());
        assertTrue(rotator.imageText.isShown());
        assertEquals("picture_red", rotator.imageText.getText().toString());

        // Auto play is turned off so that the second that idle() runs cannot advance past the
        // tapped page.
        rotator.setEnableAutoPlay(false);
        View dot = rotator.tabStrip.getChildAt(2);
        dot.performClick();
        SfRotatorTest.idle();
        assertEquals(SfRotatorTest.BLUE, SfRotatorTest.color(SfRotatorTest.page(rotator)));
        assertTrue(((ButtonView) dot).isSelectedImage());
        assertEquals("picture_blue", rotator.imageText.getText().toString());
        assertEquals("Page 2", activity.getTitle().toString());
    }
}
