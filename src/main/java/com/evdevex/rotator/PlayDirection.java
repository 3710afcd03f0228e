/*
 * Names the two play directions, moving forward and moving backward.
 */
package com.evdevex.rotator;

public enum PlayDirection {
    MoveForward, MoveBackward
}
