/*
 * Stand-in for flexbox 1.0's FlexWrap (com.google.android.flexbox).
 */
package com.google.android.flexbox;

public final class FlexWrap {

    /** All items on one line. */
    public static final int NOWRAP = 0;
    /** A new line starts where the next item does not fit. */
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
