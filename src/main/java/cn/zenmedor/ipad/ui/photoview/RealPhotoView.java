/*
 * A plain PhotoView subclass with the three standard view constructors, so it can be built in code
 * or from XML and zoomed like its parent.
 */
package cn.zenmedor.ipad.ui.photoview;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * 看高清原图用的可缩放图片控件。
 */
public class RealPhotoView extends PhotoView {

    public RealPhotoView(Context context) {
        super(context);
    }

    public RealPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
