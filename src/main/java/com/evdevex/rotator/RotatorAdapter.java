package com.evdevex.rotator;

import android.view.View;

/**
 * Supplies the rotator's page and thumbnail views; a null view lets the rotator fall back to the
 * item's content view or image content.
 */
public interface RotatorAdapter {
    /**
     * A non-null view takes the place of the item's own content view.
     */
    View getItemView(SfRotator rotator, int index);

    View getThumbnailView(SfRotator rotator, int index);
}
