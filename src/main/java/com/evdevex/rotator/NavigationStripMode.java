/*
 * Chooses the navigation strip's look: a row of dots or thumbnails.
 */
package com.evdevex.rotator;

public enum NavigationStripMode {
    Dots, Thumbnail
}
