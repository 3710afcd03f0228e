/*
 * Lists the image sizing modes; Stretch is the only one.
 */
package com.evdevex.rotator;

public enum ImageSizingMode {
    Stretch
}
