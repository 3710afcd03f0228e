/*
 * A frame that holds the slides of an SfRotator and turns drags into navigation. On down, it stops
 * the auto-play timers and marks the rotator as touched. On move, if swiping is enabled, it picks
 * a direction from the drag deltas, asks the rotator for Next or Previous while only one child is
 * present, and drags children 0 and 1 with the finger. On release or cancel, it animates the two
 * children to their end positions, removes the outgoing one when the animation ends, and restarts
 * auto play on its own timer. The NEXT and PREVIOUS flags steer both the drag and the release
 * animation.
 */
package com.evdevex.rotator;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

class ImageHolder extends FrameLayout {
    SfRotator rotator;
    TextView imageText;
    /**
     * X and Y hold the raw screen position at touch down; dX and dY hold the latest raw position
     * during a move.
     */
    float X, Y, dX, dY;
    float diffX, diffY;
    /**
     * This class only reads these flags and clears them on each release; they decide which way
     * touchAnimation and onActionUp move the children.
     */
    boolean NEXT, PREVIOUS;
    float screenWidth;
    float screenHeight;
    /**
     * A new timer is created on every release while auto play is on, and it is cancelled on the
     * next touch down.
     */
    Timer holderTimer;
    boolean isDown;

    public ImageHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageHolder(Context context, SfRotator rotator) {
        super(context);
        this.rotator = rotator;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs the same gesture handling for events headed to child views, then returns false so
        // the children still receive them.
        onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDown = true;
                // Both timers are cancelled only when auto play is enabled.
                if (rotator.isEnableAutoPlay()) {
                    if (rotator.timer != null)
                        rotator.timer.cancel();
                    if (holderTimer != null)
                        holderTimer.cancel();
                }
                rotator.isTouchInteracted = true;
                Y = event.getRawY();
                X = event.getRawX();
                break;

            case MotionEvent.ACTION_MOVE:
                isDown = false;
                if (rotator.isEnableSwiping()) {
                    // Stops ancestor views from taking over the drag once swiping starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    dX = event.getRawX();
                    // Each difference is positive when the finger has moved left or up from the
                    // down point.
                    diffX = X - dX;
                    dY = event.getRawY();
                    diffY = Y - dY;
                    if (rotator.getNavigationDirection() == NavigationDirection.Vertical) {
                        // Next fires when diffY > 20 and |diffX| ≤ diffY. For example, diffY 50
                        // with diffX 30 qualifies, but diffX 60 does not.
                        if (diffY > 20 && !(diffX > diffY) && !(diffX < -diffY)) {
                            // While a second child exists, further moves only animate, so
                            // navigation is requested at most once until the outgoing child is
                            // removed.
                            if (getChildCount() < 2)
                                rotator.Next();
                            // Next
                        } else if (diffY < -20 && !(diffX > -diffY) && !(diffX < diffY)) {
                            if (getChildCount() < 2)
                                rotator.Previous();
                            // Previous
                        }
                        touchAnimation(X, dX, diffX, Y, dY, diffY);
                    } else if (rotator.getNavigationDirection() == NavigationDirection.Horizontal) {
                        // For example, dragging left by 40 px with 10 px of vertical drift gives
                        // diffX 40 and diffY -10, so Next is requested.
                        if (diffX > 20 && !(diffY > diffX) && !(diffY < -diffX)) {
                            if (getChildCount() < 2)
                                rotator.Next();
                        } else if (diffX < -20 && !(diffY > -diffX) && !(diffY < diffX)) {
                            if (getChildCount() < 2)
                                rotator.Previous();
                        }
                        touchAnimation(X, dX, diffX, Y, dY, diffY);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float x_up = event.getRawX();
                getParent().requestDisallowInterceptTouchEvent(false);
                rotator.isTouchInteracted = false;
                isDown = false;
                // The slide is finished only when the incoming child exists, a direction was
                // chosen and swiping is still enabled.
                if (getChildCount() > 1 && (NEXT || PREVIOUS) && rotator.isEnableSwiping()) {
                    onActionUp(x_up);
                }
                final Handler handler = new Handler();
                if (rotator.isEnableAutoPlay()) {
                    holderTimer = new Timer();
                    // After release or a cancel, auto play restarts from this holder at the
                    // rotator's navigation delay, posted to this thread's Handler so Next runs on
                    // the UI thread.
                    holderTimer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                public void run() {
                                    // Checked again when the task runs, because a new touch or a
                                    // setting change may have come after the timer was scheduled.
                                    if (!rotator.isTouchInteracted && rotator.isEnableAutoPlay()) {
                                        rotator.Next();
                                    }
                                }
                            });
                        }
                    }, rotator.getNavigationDelay(), rotator.getNavigationDelay());
                }
                // Both flags are cleared on every release so the next gesture starts without a
                // direction.
                NEXT = false;
                PREVIOUS = false;
                break;
        }
        // The frame itself is pinned at the origin; only its children carry the drag offset.
        this.setX(0);
        this.setY(0);
        // Returns true only on ACTION_DOWN, which claims the gesture so the following moves and
        // the release are delivered here.
        return isDown;
    }

    private void onActionUp(final float xUp) {
        // Both children move for 350 ms. For NEXT, child 0 leaves by a full negative width or
        // height and child 1 settles at 0; otherwise child 0 leaves the other way. The listener is
        // attached only to child 1's animation, so the cleanup runs once.
        if (rotator.getSelectedIndex() >= 0 && getChildCount() > 1) {
            if (NEXT) {
                if (rotator.getNavigationDirection() == NavigationDirection.Horizontal) {
                    getChildAt(0).animate().translationX(-screenWidth).setDuration(350)
                            .withLayer()
                            .start();
                    getChildAt(1).animate().translationX(0).setDuration(350)
                            .withLayer()
                            .setListener(animationListener).start();
                } else {
                    getChildAt(0).animate().translationY(-screenHeight).setDuration(350)
                            .withLayer()
                            .start();
                    getChildAt(1).animate().translationY(0).setDuration(350)
                            .withLayer()
                            .setListener(animationListener).start();
                }
            } else {
                if (rotator.getNavigationDirection() == NavigationDirection.Horizontal) {
                    getChildAt(0).animate().translationX(screenWidth).setDuration(350)
                            .withLayer().start();
                    getChildAt(1).animate().translationX(0).setDuration(350)
                            .withLayer().setListener(animationListener).start();
                } else {
                    getChildAt(0).animate().translationY(screenHeight).setDuration(350)
                            .withLayer().start();
                    getChildAt(1).animate().translationY(0).setDuration(350)
                            .withLayer().setListener(animationListener).start();
                }

            }
        }
    }


    private void touchAnimation(final float downX, float dragDx, float diffX, float downY,
                                float dragY, float diffY) {
        // The size is stored for onActionUp, whose slide-out distance therefore comes from the
        // last touchAnimation call made during a move.
        screenWidth = getWidth();
        screenHeight = getHeight();
        if (rotator.getSelectedIndex() >= 0) {
            if (NEXT) {
                if (rotator.getNavigationDirection() == NavigationDirection.Horizontal) {
                    // For example, with diffX 100 on a 1080-wide frame, child 0 moves to -100 and
                    // child 1 to 980, so the two slides stay edge to edge.
                    if (getChildAt(0).getX() - diffX <= -0.5) {
                        getChildAt(0).setX(-diffX);
                        getChildAt(1).setX(screenWidth - diffX);
                    }
                } else {
                    if (getChildAt(0).getY() - diffY <= -0.5) {
                        getChildAt(0).setY(-diffY);
                        getChildAt(1).setY(screenHeight - diffY);
                    }
                }
            } else if (PREVIOUS) {
                if (rotator.getNavigationDirection() == NavigationDirection.Horizontal) {
                    // For example, with diffX -100 and width 1080, child 0 moves to 100 and child
                    // 1 to -980, so the incoming slide enters from the left.
                    if (getChildAt(0).getX() >= 0) {
                        getChildAt(0).setX(Math.abs(diffX));
                        getChildAt(1).setX(-screenWidth - diffX);
                    }
                } else {
                    if (getChildAt(0).getY() >= 0) {
                        getChildAt(0).setY(Math.abs(diffY));
                        getChildAt(1).setY(-screenHeight - diffY);
                    }
                }
            }
        }

    }

    /**
     * Attached only to the incoming child's release animation.
     */
    Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Removes the outgoing child 0 and leaves the incoming slide as the only child, so the
            // next drag can request navigation again.
            if (getChildCount() > 1)
                removeViewAt(0);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };


}
