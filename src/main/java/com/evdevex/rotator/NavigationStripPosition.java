/*
 * Names the four sides of the page where the navigation strip sits.
 */
package com.evdevex.rotator;

public enum NavigationStripPosition {
    Top, Bottom, Left, Right
}
