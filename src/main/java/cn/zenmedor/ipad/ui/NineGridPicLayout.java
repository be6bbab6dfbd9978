/*
 * Lays out up to nine images in a grid of square cells. setUrlList keeps the first nine addresses
 * and works out columns and rows. It then creates one centre-cropped ImageView per address, loads
 * it with Glide, and requests a new layout. onMeasure sizes the cells from the available width,
 * and onLayout places the children row by row. Children, columns and rows are changed only
 * together in setUrlList, so they always agree.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：最多显示前九张。一张时占三分之二宽的正方形，四张时两列，其余三列；格子是正方形，
 * 间距由 setUrlList 的第二个参数给出（dp）。
 */
public class NineGridPicLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private final List<String> urlList = new ArrayList<>();
    private int spacing;
    private int columns;
    private int rows;
    private int cellSize;

    public NineGridPicLayout(Context context) {
        super(context);
    }

    public NineGridPicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineGridPicLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param urls      图片地址
     * @param spacingDp 图片之间的间距（dp）
     */
    public void setUrlList(List<String> urls, int spacingDp) {
        urlList.clear();
        if (urls != null) {
            // Only the first nine addresses are copied, and a null list leaves the grid empty.
            urlList.addAll(urls.subList(0, Math.min(urls.size(), MAX_COUNT)));
        }
        spacing = (int) (spacingDp * getResources().getDisplayMetrics().density);
        int count = urlList.size();
        // Example: 1 image gives 1 column and 4 give a 2×2 grid. 5 give 3 columns and 2 rows, 9
        // give 3×3, and 0 gives no columns and no rows.
        columns = count == 4 ? 2 : Math.min(count, 3);
        rows = columns == 0 ? 0 : (count + columns - 1) / columns;
        removeAllViews();
        for (String url : urlList) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            Glide.with(getContext()).load(url).into(imageView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        if (urlList.size() == 1) {
            // A single image takes two thirds of the width. Otherwise a cell is a third of the
            // width after two gaps, even with two columns. Example: 330 px wide with 15 px spacing
            // gives 100 px cells.
            cellSize = available * 2 / 3;
        } else {
            cellSize = (available - spacing * 2) / 3;
        }
        // The height covers all rows and the gaps between them. Two rows of 100 with 15 spacing
        // give 215, and vertical padding is added below.
        int height = rows == 0 ? 0 : cellSize * rows + spacing * (rows - 1);
        // Clamped at zero for when padding and spacing exceed the width.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cellSize, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            // Each cell steps by its size plus one gap. With 4 images in two columns, index 3 sits
            // at row 1, column 1.
            int left = getPaddingLeft() + column * (cellSize + spacing);
            int top = getPaddingTop() + row * (cellSize + spacing);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
