/*
 * PopupWindow that opens beside an anchor view on any of four sides, or centred, computing the
 * screen coordinates itself. show records the anchor, getParent exposes it, and dismiss clears it.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow {
    /**
     * Anchor of the current showing; null before the first show and after dismiss.
     */
    private View parent;

    public MyPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        // The content-view constructor makes the window focusable, touchable and
        // outside-touchable.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        parent = null;
    }

    public View getParent() {
        return parent;
    }

    public void setCanceledOnTouchOutside(boolean isCanceled) {
        if (isCanceled) {
            // true sets a new empty BitmapDrawable as background; false removes the background.
            setBackgroundDrawable(new BitmapDrawable());
        } else {
            setBackgroundDrawable(null);
        }
    }

    public void show(View parent, int gravity) {
        this.parent = parent;
        int x, y;
        int[] xy = new int[2];
        this.parent.getLocationOnScreen(xy);
        // Example: anchor at (200, 300), 100 wide, popup 150 wide and 80 high. LEFT gives (50,
        // 300), RIGHT gives (300, 300), TOP gives (200, 220), and BOTTOM keeps the anchor's own
        // top-left corner (200, 300).
        switch (gravity) {
            case Gravity.LEFT:
                x = xy[0] - getWidth();
                y = xy[1];
                showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
                break;
            case Gravity.RIGHT:
                x = xy[0] + this.parent.getWidth();
                y = xy[1];
                showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
                break;
            case Gravity.TOP:
                x = xy[0];
                y = xy[1] - getHeight();
                showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
                break;
            case Gravity.BOTTOM:
                x = xy[0];
                y = xy[1];
                showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
                break;
            case Gravity.CENTER:
            default:
                // With CENTER gravity, showAtLocation treats x and y as offsets from the centre,
                // not absolute screen positions.
                showAtLocation(parent, Gravity.CENTER, xy[0], xy[1]);
                break;
        }
    }

}
