/*
 * Names the two axes along which pages are dragged and swiped.
 */
package com.evdevex.rotator;

public enum NavigationDirection {
    Horizontal, Vertical
}
