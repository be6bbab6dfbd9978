/*
 * Stand-in for flexbox 1.0's FlexDirection (com.google.android.flexbox): the main axis.
 */
package com.google.android.flexbox;

public final class FlexDirection {

    /** Items go left to right, lines top to bottom. */
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
