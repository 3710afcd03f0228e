/*
 * Builds a row or column of dot buttons, one per data-source item, whose clicks move the rotator
 * to that item. The constructor that takes the rotator stores the context and rotator before
 * calling createButtonStrip. It has to, because building reads the rotator's strip position, item
 * count and selected index.
 */
package com.evdevex.rotator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Timer;

class TabStrip extends LinearLayout {
    SfRotator rotator;

    ButtonView dotButton;

    Context con;

    /**
     * Number of dots built, taken from the data source size; stays 0 when the rotator has no data
     * source.
     */
    int count;

    Timer dotTimer;

    boolean dotStart;

    public TabStrip(Context context, SfRotator rotator) {
        super(context);
        this.con = context;
        this.rotator = rotator;
        createButtonStrip();
    }

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private void createButtonStrip() {

        // Top and Bottom positions lay the dots out side by side; any other position stacks them.
        if (rotator.getNavigationStripPosition() == NavigationStripPosition.Top
                || rotator.getNavigationStripPosition() == NavigationStripPosition.Bottom)
            this.setOrientation(LinearLayout.HORIZONTAL);
        else
            this.setOrientation(LinearLayout.VERTICAL);

        if (rotator.getDataSource() != null) {
            count = rotator.getDataSource().size();
            // One dimension sets each dot's square size and is also the value passed to
            // ButtonView.
            int pos = con.getResources().getDimensionPixelOffset(R.dimen.dot_space);
            for (int i = 0; i < count; i++) {
                dotButton = new ButtonView(con, pos);

                dotButton.setIndex(i);
                dotButton.setClickable(true);
                // Only the dot matching the rotator's current index starts highlighted.
                if (rotator.getSelectedIndex() == i)
                    dotButton.setSelectedImage(true);
                addView(dotButton, new ViewGroup.LayoutParams(pos, pos));

                dotButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rotator.isEnableAutoPlay())
                            rotator.isAnimationinteracted = true;
                        ButtonView btnView = (ButtonView) v;
                        // Tapping a higher index than the current one sets MoveBackward, and
                        // anything else sets MoveForward; for example, at index 1, tapping 3 gives
                        // MoveBackward.
                        if (btnView.getIndex() > rotator.getSelectedIndex())
                            rotator.setPlayDirection(PlayDirection.MoveBackward);
                        else
                            rotator.setPlayDirection(PlayDirection.MoveForward);

                        // Tapping the already selected dot changes only the direction and the
                        // interaction flag, not the index.
                        if (btnView.getIndex() != rotator.getSelectedIndex()) {
                            rotator.setSelectedIndex(btnView.getIndex());

                            if (rotator.isEnableAutoPlay()) {
                                dotStart = true;
                            }
                        }
                    }
                });
            }

            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

        }
    }

}
