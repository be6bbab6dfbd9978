/*
 * Stand-in for flexbox 1.0's JustifyContent (com.google.android.flexbox): how a line's free space
 * is spread along the main axis.
 */
package com.google.android.flexbox;

public final class JustifyContent {

    public static final int FLEX_START = 0;
    public static final int FLEX_END = 1;
    public static final int CENTER = 2;
    public static final int SPACE_BETWEEN = 3;
    public static final int SPACE_AROUND = 4;

    private JustifyContent() {
    }
}
