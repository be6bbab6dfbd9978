/*
 * A PopupWindow that keeps its content view in popupPanel so subclasses can look up their widgets
 * there.
 */
package cn.zenmedor.ipad.ui.popu;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Focusable popup over an inflated panel; subclasses find their views in popupPanel.
 */
public class BasePopup extends PopupWindow {
    protected View popupPanel;

    public BasePopup(View popupPanel, int width, int height) {
        // The last argument, true, makes the popup focusable, so it receives key events such as
        // back.
        super(popupPanel, width, height, true);
        this.popupPanel = popupPanel;
        // A background lets a touch outside or the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
