/*
 * Drives SfRotator under Robolectric, checking where pages come from, the dot and thumbnail
 * strips, strip placement, auto play, looping, swiping, the caption and the selection listener.
 * Each test builds a rotator from drawable names, attaches it to a plain activity with show(), and
 * calls idle() after each change so posted layout and page work can finish. Pages are told apart
 * by the colour at the centre of their bitmap. The static helpers and colours are also used by
 * RotatorExampleTest.
 */
package com.evdevex.rotator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode makes Canvas drawing and Bitmap.getPixel give real pixels, which the colour
 * and dot checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SfRotatorTest {
    /**
     * Centre colours expected of picture_red, picture_green and picture_blue; color() compares
     * pixels with these exact values.
     */
    static final int RED = Color.rgb(220, 40, 40), GREEN = Color.rgb(40, 170, 60), BLUE = Color.rgb(40, 80, 220);

    Activity activity;

    @Before
    public void setUp() {
        // A bare activity gives each rotator a context and a window to be laid out in.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A rotator with one item per drawable name; auto play is off unless a test turns it on. */
    SfRotator rotator(String... names) {
        ArrayList<SfRotatorItem> items = new ArrayList<>();
        for (String name : names) {
            SfRotatorItem item = new SfRotatorItem();
            item.setImageContent(name);
            items.add(item);
        }
        SfRotator rotator = new SfRotator(activity);
        // The data source is set before the rotator is shown, so the first layout builds its
        // pages; with no names the list is empty, which the empty case relies on.
        rotator.setDataSource(items);
        rotator.setEnableAutoPlay(false);
        return rotator;
    }

    SfRotator threePictures() {
        return rotator("picture_red", "picture_green", "picture_blue");
    }

    /**
     * Returns the rotator it was given so that a test can build and show in one expression.
     */
    SfRotator show(SfRotator rotator) {
        activity.setContentView(rotator);
        idle();
        return rotator;
    }

    static void idle() {
        // Advances the main looper's clock by one second and runs every task due by then; the
        // tests count on a page change being finished within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view inside the page frame that the holder shows last. */
    static View page(SfRotator rotator) {
        ViewGroup frame = (ViewGroup) rotator.holder.getChildAt(rotator.holder.getChildCount() - 1);
        // Each page is the first child of its frame, whether it came from the adapter, the item's
        // content view or the item's drawable.
        return frame.getChildAt(0);
    }

    static int color(View page) {
        // The casts hold only for a page that is an ImageView showing a BitmapDrawable, so this is
        // used only on drawable pages and thumbnails.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static Rect onScreen(View view) {
        // Window coordinates let strips and pages in different parents be compared; e.g. a 300x40
        // view at (0, 300) gives Rect(0, 300, 300, 340).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state; the event is recycled after
        // dispatch because obtain() takes it from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void drag(SfRotator rotator, float dx, float dy) {
        // Presses at (150, 150), moves by (dx, dy) in one step and lifts there, then idles; e.g.
        // dx -40 ends the gesture at (110, 150).
        touch(rotator.holder, MotionEvent.ACTION_DOWN, 150, 150);
        touch(rotator.holder, MotionEvent.ACTION_MOVE, 150 + dx, 150 + dy);
        touch(rotator.holder, MotionEvent.ACTION_UP, 150 + dx, 150 + dy);
        idle();
    }

    @Test
    public void pagesComeFromAdapterThenContentViewThenDrawable() {
        SfRotator rotator = threePictures();
        final TextView fromAdapter = new TextView(activity);
        View content = new View(activity);
        // Item 0 also gets a content view, so the adapter's view has to win over it.
        rotator.getDataSource().get(0).setContent(new View(activity));
        rotator.getDataSource().get(1).setContent(content);
        // The adapter answers only for index 0; the null it returns for the others makes item 1
        // use its content view and item 2 its drawable.
        rotator.setAdapter(new RotatorAdapter() {
            public View getItemView(SfRotator r, int index) {
                return index == 0 ? fromAdapter : null;
            }

            public View getThumbnailView(SfRotator r, int index) {
                return null;
            }
        });
        show(rotator);
        assertSame(fromAdapter, page(rotator));
        Rect dots = onScreen(rotator.tabStrip);
        assertEquals(3, rotator.tabStrip.getChildCount());
        // With no position set, the dots start below the middle of the page.
        assertTrue(dots.top > onScreen(rotator.holder).centerY());

        rotator.setSelectedIndex(1);
        idle();
        assertSame(content, page(rotator));
        rotator.setSelectedIndex(2);
        idle();
        assertEquals(BLUE, color(page(rotator)));
        // Keeping only the third item leaves one page: the selection resets to 0, and because the
        // adapter answers by index, its view is shown again even though the item was the blue one.
        rotator.setDataSource(new ArrayList<>(rotator.getDataSource().subList(2, 3)));
        idle();
        assertEquals(0, rotator.getSelectedIndex());
        assertSame(fromAdapter, page(rotator));

        // A rotator with no items builds no page frames and no dots.
        SfRotator empty = show(rotator());
        assertEquals(0, empty.holder.getChildCount());
        assertEquals(0, empty.tabStrip.getChildCount());
    }

    @Test
    public void dotsMarkTheSelectedPageAndSelectOnTap() {
        SfRotator rotator = show(threePictures());
        assertEquals(3, rotator.tabStrip.getChildCount());
        assertFilled(rotator, 0);

        // Tapping the third dot selects index 2, shows the blue page, and moves the filled centre
        // to that dot.
        rotator.tabStrip.getChildAt(2).performClick();
        idle();
        assertEquals(2, rotator.getSelectedIndex());
        assertEquals(BLUE, color(page(rotator)));
        assertFilled(rotator, 2);
    }

    /** Only the dot at index is selected, and only it draws its dark grey centre over the white ring. */
    static void assertFilled(SfRotator rotator, int index) {
        for (int i = 0; i < rotator.tabStrip.getChildCount(); i++) {
            ButtonView dot = (ButtonView) rotator.tabStrip.getChildAt(i);
            // Each dot is drawn into its own bitmap so its centre can be read apart from the
            // layout; e.g. a 20x20 dot is sampled at (10, 10).
            Bitmap bitmap = Bitmap.createBitmap(dot.getWidth(), dot.getHeight(), Bitmap.Config.ARGB_8888);
            dot.draw(new Canvas(bitmap));
            int centre = bitmap.getPixel(dot.getWidth() / 2, dot.getHeight() / 2);
            assertEquals(i == index, dot.isSelectedImage());
            assertEquals(i == index ? Color.DKGRAY : Color.WHITE, centre);
        }
    }

    @Test
    public void thumbnailsMarkTheSelectedPageSelectOnTapAndScrollToIt() {
        // Seven items give a longer strip, so the last thumbnail has to be brought into view by
        // scrolling.
        SfRotator rotator = rotator("picture_red", "picture_green", "picture_blue",
                "picture_red", "picture_green", "picture_blue", "picture_red");
        final View yellow = new View(activity);
        yellow.setBackgroundColor(Color.YELLOW);
        // The adapter supplies only thumbnail 1; the others fall back to the item's drawable, as
        // the red first thumbnail shows.
        rotator.setAdapter(new RotatorAdapter() {
            public View getItemView(SfRotator r, int index) {
                return null;
            }

            public View getThumbnailView(SfRotator r, int index) {
                return index == 1 ? yellow : null;
            }
        });
        rotator.setNavigationStripMode(NavigationStripMode.Thumbnail);
        show(rotator);
        ViewGroup thumbs = rotator.thumbnailStrip.thumbLayout;
        assertEquals(7, thumbs.getChildCount());
        assertPadded(rotator, 0);
        // Each thumbnail's shownView is the image that color() samples.
        assertEquals(RED, color(((CustomImageView) thumbs.getChildAt(0)).shownView));
        assertEquals(Color.YELLOW, color(((CustomImageView) thumbs.getChildAt(1)).shownView));

        thumbs.getChildAt(1).performClick();
        idle();
        assertEquals(1, rotator.getSelectedIndex());
        assertEquals(GREEN, color(page(rotator)));
        assertPadded(rotator, 1);

        rotator.setSelectedIndex(6);
        idle();
        // The rotator is drawn once into an off-screen bitmap before the last thumbnail's visible
        // part is measured.
        rotator.draw(new Canvas(Bitmap.createBitmap(rotator.getWidth(), rotator.getHeight(), Bitmap.Config.ARGB_8888)));
        Rect visible = new Rect();
        // getLocalVisibleRect returns true only if part of thumbnail 6 lies in the visible area,
        // which it does once the strip has scrolled to the selection.
        assertTrue(thumbs.getChildAt(6).getLocalVisibleRect(visible));
        assertTrue(visible.width() > 0);
    }

    static void assertPadded(SfRotator rotator, int index) {
        // Only the selected thumbnail's image has thumb_padding as its top padding; every other
        // one has a different top padding, so moving the selection moves the padding.
        int padding = rotator.getResources().getDimensionPixelOffset(R.dimen.thumb_padding);
        ViewGroup thumbs = rotator.thumbnailStrip.thumbLayout;
        for (int i = 0; i < thumbs.getChildCount(); i++) {
            View image = ((CustomImageView) thumbs.getChildAt(i)).shownView;
            assertEquals(i == index, image.getPaddingTop() == padding);
        }
    }

    @Test
    public void stripSitsOnEachSideInBothModes() {
        for (NavigationStripMode mode : NavigationStripMode.values()) {
            SfRotator rotator = threePictures();
            rotator.setNavigationStripMode(mode);
            show(rotator);
            for (NavigationStripPosition position : new NavigationStripPosition[] {
                    NavigationStripPosition.Top, NavigationStripPosition.Left,
                    NavigationStripPosition.Right, NavigationStripPosition.Bottom}) {
                rotator.setNavigationStripPosition(position);
                idle();
                // Dots mode is measured on tabStrip and Thumbnail mode on thumbnailStrip, the view
                // each mode shows.
                View strip = mode == NavigationStripMode.Dots ? rotator.tabStrip : rotator.thumbnailStrip;
                Rect s = onScreen(strip), page = onScreen(rotator.holder);
                // The label puts the mode, the position and both rects into any failure message.
                String where = mode + " " + position + " strip " + s + " page " + page;
                // The size check comes first, so a collapsed strip on the right side still fails.
                assertTrue(where, s.width() > 0 && s.height() > 0);
                // Both rects are in window coordinates, so comparing centres tells the side; e.g.
                // Top needs the strip's centre y above the page's.
                switch (position) {
                    case Top: assertTrue(where, s.centerY() < page.centerY()); break;
                    case Bottom: assertTrue(where, s.centerY() > page.centerY()); break;
                    case Left: assertTrue(where, s.centerX() < page.centerX()); break;
                    default: assertTrue(where, s.centerX() > page.centerX());
                }
            }
        }
    }

    @Test
    public void autoPlayAdvancesStopsWhileTouchedAndWhenTurnedOff() throws InterruptedException {
        SfRotator rotator = threePictures();
        // A short navigation delay lets the page advance within the real-time waits below.
        rotator.setNavigationDelay(50);
        rotator.setEnableAutoPlay(true);
        show(rotator);
        assertTrue(advancesWithin(rotator, 3000));

        // While a finger is down the page must hold for 300 ms; lifting or cancelling the touch
        // must let it advance again.
        touch(rotator.holder, MotionEvent.ACTION_DOWN, 150, 150);
        assertFalse(advancesWithin(rotator, 300));
        touch(rotator.holder, MotionEvent.ACTION_UP, 150, 150);
        assertTrue(advancesWithin(rotator, 3000));
        touch(rotator.holder, MotionEvent.ACTION_DOWN, 150, 150);
        touch(rotator.holder, MotionEvent.ACTION_CANCEL, 150, 150);
        assertTrue(advancesWithin(rotator, 3000));

        // Replacing the content detaches the rotator, which has to stop auto play; attaching it
        // again has to restart it.
        activity.setContentView(new View(activity));
        assertFalse(advancesWithin(rotator, 300));
        activity.setContentView(rotator);
        assertTrue(advancesWithin(rotator, 3000));

        // Once auto play is off, no advance may come even while attached.
        rotator.setEnableAutoPlay(false);
        assertFalse(advancesWithin(rotator, 300));
    }

    static boolean advancesWithin(SfRotator rotator, long millis) throws InterruptedException {
        // Runs work already queued so the starting index is read after it.
        shadowOf(Looper.getMainLooper()).idle();
        int start = rotator.getSelectedIndex();
        // Polls in real time, sleeping 20 ms and then running the looper's due tasks each round,
        // and reports whether the selection moved before millis passed; e.g. 300 gives about 15
        // polls.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (rotator.getSelectedIndex() != start)
                return true;
        }
        return false;
    }

    @Test
    public void loopingWrapsAtTheEndsAndOffTheEndsHold() {
        SfRotator rotator = show(threePictures());
        // Dragging right by 40 from the first page goes back one page, which with looping on wraps
        // to the last, index 2; dragging left from 2 wraps to 0.
        drag(rotator, 40, 0);
        assertEquals(2, rotator.getSelectedIndex());
        drag(rotator, -40, 0);
        assertEquals(0, rotator.getSelectedIndex());

        // With looping off, the same drags at the two ends leave the selection where it is.
        rotator.setEnableLooping(false);
        drag(rotator, 40, 0);
        assertEquals(0, rotator.getSelectedIndex());
        rotator.setSelectedIndex(2);
        drag(rotator, -40, 0);
        assertEquals(2, rotator.getSelectedIndex());
    }

    @Test
    public void dragsAlongTheDirectionSwipePages() {
        SfRotator rotator = show(threePictures());
        // A 40-pixel drag to the left moves forward one page, and once settled the new page's left
        // edge is at x 0.
        drag(rotator, -40, 0);
        assertEquals(1, rotator.getSelectedIndex());
        assertEquals(GREEN, color(page(rotator)));
        // Adds the page's x to its frame's x to get the page's left edge in the holder, within
        // half a pixel.
        assertEquals(0f, page(rotator).getX() + ((View) page(rotator).getParent()).getX(), 0.5f);
        drag(rotator, 40, 0);
        assertEquals(0, rotator.getSelectedIndex());
        // A 15-pixel drag along the axis and a 40-pixel drag across it both leave page 0, so short
        // and off-axis drags do not change the page.
        drag(rotator, -15, 0);
        drag(rotator, 0, -40);
        assertEquals(0, rotator.getSelectedIndex());

        rotator.setNavigationDirection(NavigationDirection.Vertical);
        idle();
        touch(rotator.holder, MotionEvent.ACTION_DOWN, 150, 150);
        // A move without a lift shows the drag live: the first frame follows the finger up by 40,
        // to y -40.
        touch(rotator.holder, MotionEvent.ACTION_MOVE, 150, 110);
        assertEquals(-40f, rotator.holder.getChildAt(0).getY(), 0.5f);
        touch(rotator.holder, MotionEvent.ACTION_UP, 150, 110);
        idle();
        assertEquals(1, rotator.getSelectedIndex());
        // In vertical mode a downward drag goes back, from 1 to 0.
        drag(rotator, 0, 40);
        assertEquals(0, rotator.getSelectedIndex());

        // With swiping off, a drag that changed the page before now does nothing.
        rotator.setEnableSwiping(false);
        drag(rotator, 0, -40);
        assertEquals(0, rotator.getSelectedIndex());
    }

    @Test
    public void captionShowsTheSelectedImageName() {
        SfRotator rotator = threePictures();
        rotator.setNavigationStripPosition(NavigationStripPosition.Top);
        rotator.setTextVisible(true);
        show(rotator);
        // Before any change the caption holds the first item's drawable name.
        assertEquals("picture_red", rotator.imageText.getText().toString());
        assertTrue(rotator.imageText.isShown());
        rotator.setSelectedIndex(1);
        idle();
        assertEquals("picture_green", rotator.imageText.getText().toString());
    }

    @Test
    public void selectionListenerHearsEachChangeWithTheNewPage() {
        SfRotator rotator = show(threePictures());
        final List<Object> heard = new ArrayList<>();
        rotator.setSelectionChangedListener(new SfRotator.SelectionChangedListener() {
            public void SelectionChanged(Object sender, Object value) {
                heard.add(sender);
                heard.add(value);
            }
        });
        // Three changes, by setter, dot tap and drag, each add a sender and a value, giving six
        // entries.
        rotator.setSelectedIndex(2);
        idle();
        rotator.tabStrip.getChildAt(1).performClick();
        idle();
        drag(rotator, -40, 0);
        assertEquals(6, heard.size());
        for (int i = 0; i < heard.size(); i += 2)
            assertSame(rotator, heard.get(i));
        // From page 1 a leftward drag selects 2, so the last value is the frame now first in the
        // holder, and it holds the blue page.
        assertSame(rotator.holder.getChildAt(0), heard.get(5));
        assertEquals(BLUE, color(((ViewGroup) heard.get(5)).getChildAt(0)));
    }
}
