/*
 * Part of the flexbox 1.0 stand-in (com.google.android.flexbox): breaks items into rows and places
 * them, for FlexboxLayout and FlexboxLayoutManager.
 */
package com.google.android.flexbox;

final class FlexLines {

    /** Left and top of each item and the height of its row, all relative to the content box. */
    final int[] lefts;
    final int[] tops;
    final int[] lineHeights;
    /** Height of all rows together. */
    int totalHeight;

    /**
     * widths and heights are the items' outer sizes (margins included); an item of width -1 is
     * skipped (a gone view).
     */
    FlexLines(int[] widths, int[] heights, int available, int flexWrap, int justifyContent, int alignItems) {
        int count = widths.length;
        lefts = new int[count];
        tops = new int[count];
        lineHeights = new int[count];
        int start = 0;
        int top = 0;
        while (start < count) {
            // one row: items until the next one would not fit (at least one item per row)
            int end = start;
            int used = 0;
            int lineHeight = 0;
            int items = 0;
            while (end < count) {
                if (widths[end] >= 0) {
                    // With NOWRAP the row simply overflows, while the library shrinks items by
                    // their flexShrink, which defaults to 1, to fit the line.
                    if (items > 0 && flexWrap != FlexWrap.NOWRAP && used + widths[end] > available) {
                        break;
                    }
                    used += widths[end];
                    lineHeight = Math.max(lineHeight, heights[end]);
                    items++;
                }
                end++;
            }
            int free = Math.max(0, available - used);
            int x;
            int gap = 0;
            switch (justifyContent) {
                case JustifyContent.FLEX_END:
                    x = free;
                    break;
                case JustifyContent.CENTER:
                    x = free / 2;
                    break;
                case JustifyContent.SPACE_BETWEEN:
                    x = 0;
                    gap = items > 1 ? free / (items - 1) : 0;
                    break;
                case JustifyContent.SPACE_AROUND:
                    gap = items > 0 ? free / items : 0;
                    x = gap / 2;
                    break;
                default:
                    x = 0;
            }
            for (int i = start; i < end; i++) {
                if (widths[i] < 0) {
                    continue;
                }
                lefts[i] = x;
                x += widths[i] + gap;
                lineHeights[i] = lineHeight;
                switch (alignItems) {
                    case AlignItems.FLEX_END:
                        tops[i] = top + lineHeight - heights[i];
                        break;
                    case AlignItems.CENTER:
                        tops[i] = top + (lineHeight - heights[i]) / 2;
                        break;
                    // BASELINE lands here at the row top, while the library lines up the items'
                    // text baselines; STRETCH also lands here and is left to the caller.
                    default:
                        tops[i] = top;
                }
            }
            top += lineHeight;
            start = end;
        }
        totalHeight = top;
    }
}
