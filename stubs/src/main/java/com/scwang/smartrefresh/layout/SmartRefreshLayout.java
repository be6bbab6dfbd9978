// Stands in for SmartRefreshLayout 1.1 SmartRefreshLayout: holds one content view; pulling it down at
// its top refreshes (a spinner shows above it), pulling it up at its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Header header;
    private final int touchSlop;
    /** Pull distance that starts a refresh or a load, and the header's height. */
    private final int triggerDistance;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private SimpleMultiPurposeListener multiPurposeListener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean loading;

    private boolean dragging;
    private boolean pullingDown;
    private float downY;
    /** How far the content is moved: above 0 pulled down, below 0 pulled up. */
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new Header(context);
        header.setVisibility(GONE);
        addView(header);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(
                resolveSize(content == null ? 0 : content.getMeasuredWidth() + horizontalPadding, widthMeasureSpec),
                resolveSize(content == null ? 0 : content.getMeasuredHeight() + verticalPadding, heightMeasureSpec));
        int width = getMeasuredWidth() - horizontalPadding;
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - verticalPadding, MeasureSpec.EXACTLY));
        }
        header.measure(MeasureSpec.makeMeasureSpec(triggerDistance, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(triggerDistance, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContent();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        int left = (getMeasuredWidth() - header.getMeasuredWidth()) / 2;
        header.layout(left, getPaddingTop() - triggerDistance, left + header.getMeasuredWidth(), getPaddingTop());
    }

    // ---- pull gesture ----

    private boolean canStartPull(float dy) {
        View content = getContent();
        if (content == null || refreshing || loading) {
            return false;
        }
        pullingDown = dy > 0;
        if (dy > touchSlop) {
            return enableRefresh && !canScroll(content, -1);
        }
        if (dy < -touchSlop) {
            return loadMoreListener != null && !canScroll(content, 1);
        }
        return false;
    }

    /**
     * Whether view, or a shown view inside it, can still scroll that way (-1 up, 1 down).
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartPull(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    dragging = canStartPull(dy);
                }
                if (dragging) {
                    // Half the finger's way; a pull never crosses to the other side.
                    int pulled = (int) (dy / 2);
                    moveTo(pullingDown ? Math.max(pulled, 0) : Math.min(pulled, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (offset >= triggerDistance) {
            startRefresh();
        } else if (offset <= -triggerDistance) {
            // While loading, no footer view is shown and the content just stays pulled up, unlike
            // the library, which shows a footer below the content.
            loading = true;
            moveTo(-triggerDistance);
            loadMoreListener.onLoadMore(this);
        } else {
            moveTo(0);
        }
    }

    private void startRefresh() {
        refreshing = true;
        moveTo(triggerDistance);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Jumps straight to the new offset with no animation, where the library animates the content
     * and header into place.
     */
    private void moveTo(int newOffset) {
        boolean headerMoved = newOffset > 0 || offset > 0;
        offset = newOffset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(newOffset);
        }
        header.setTranslationY(Math.max(newOffset, 0));
        header.setVisibility(newOffset > 0 ? VISIBLE : GONE);
        if (headerMoved && multiPurposeListener != null) {
            int shown = Math.max(newOffset, 0);
            multiPurposeListener.onHeaderMoving(header, dragging, shown / (float) triggerDistance, shown,
                    triggerDistance, 3 * triggerDistance);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading || !enableRefresh) {
            return false;
        }
        refreshing = true;
        // The listener hears of it after the caller's current work, as after the header's animation.
        handler.post(() -> {
            if (refreshing) {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(() -> {
            if (refreshing) {
                refreshing = false;
                moveTo(0);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        handler.postDelayed(() -> {
            if (loading) {
                loading = false;
                moveTo(0);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        refreshing = false;
        loading = false;
        dragging = false;
        moveTo(0);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    /**
     * The spinner shown above the content.
     */
    private static final class Header extends ProgressBar implements RefreshHeader {
        Header(Context context) {
            super(context);
        }

        @Override
        public View getView() {
            return this;
        }
    }
}
