/*
 * Produces the custom view that matches a menu entry by switching on a numeric typeId. build takes
 * an existing SimpleOneT2EMenu at a positive click position. createNewItem builds a fresh
 * OneT2EMenu from a type label and a title, marks it newBuild, and sets the typeId that build maps
 * to the same view class. Both methods return null when an argument fails their checks or the type
 * is not recognised, so callers must check for null.
 */
package cn.zenmedor.ipad.pojo.onet2e;

import android.content.Context;
import android.text.TextUtils;

import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.CustomActivityView;
import cn.zenmedor.ipad.ui.oneT2E.BaseOneT2ECustomView;
import cn.zenmedor.ipad.ui.oneT2E.OneT2ECustomView3D;
import cn.zenmedor.ipad.ui.oneT2E.OneT2ECustomView3DModel;
import cn.zenmedor.ipad.ui.oneT2E.OneT2ECustomViewCourse;
import cn.zenmedor.ipad.ui.oneT2E.OneT2ECustomViewPicture;
import cn.zenmedor.ipad.ui.oneT2E.OneT2ECustomViewVideo;

/**
 * 功能描述: 自定义One to E
 */
public class CustomOneT2EViewBuilder {

    /**
     * A null context, view or menu, a clickPosition of zero or less, or a typeId of zero or less
     * all return null. Otherwise typeId picks the view class; for example, typeId 3 gives an
     * OneT2ECustomViewVideo built with the same context, view, position and menu.
     */
    public static BaseOneT2ECustomView build(Context context, CustomActivityView customActivityView, int clickPosition, SimpleOneT2EMenu mOneT2ECustomMenu) {
        // A position of -1, which createNewItem passes for its items, is refused by this check.
        if (context == null || customActivityView == null || clickPosition <= 0 || mOneT2ECustomMenu == null || mOneT2ECustomMenu.typeId <= 0) {
            return null;
        }
        BaseOneT2ECustomView baseOneT2ECustomView = null;
        switch (mOneT2ECustomMenu.typeId) {
            case 1:
                baseOneT2ECustomView = new OneT2ECustomViewPicture(context, customActivityView, clickPosition, mOneT2ECustomMenu);
                break;
            case 2:
                baseOneT2ECustomView = new OneT2ECustomViewCourse(context, customActivityView, clickPosition, mOneT2ECustomMenu);
                break;
            case 3:
                baseOneT2ECustomView = new OneT2ECustomViewVideo(context, customActivityView, clickPosition, mOneT2ECustomMenu);
                break;
            case 5:
                baseOneT2ECustomView = new OneT2ECustomView3D(context, customActivityView, clickPosition, mOneT2ECustomMenu);
                break;
            case 6:
                baseOneT2ECustomView = new OneT2ECustomView3DModel(context, customActivityView, clickPosition, mOneT2ECustomMenu);
                break;
            // typeId values without a case, such as 4 or 7, leave the result null.
            default:
                break;
        }
        return baseOneT2ECustomView;
    }

    /**
     * Builds a new menu from the label and title and chooses the view by label. For example, the
     * video label sets typeId 3 and yields an OneT2ECustomViewVideo, the class build would pick
     * for typeId 3.
     */
    public static BaseOneT2ECustomView createNewItem(Context context, CustomActivityView customActivityView, String type, String title) {
        // A null or empty type or title, or a null context or view, returns null before any menu
        // is created.
        if (context == null || customActivityView == null ||
                TextUtils.isEmpty(type) || TextUtils.isEmpty(title)) {
            return null;
        }
        BaseOneT2ECustomView baseOneT2ECustomView = null;
        OneT2EMenu mOneT2ECustomMenu = new OneT2EMenu();
        mOneT2ECustomMenu.title = title;
        // Every menu created here carries newBuild true, and its typeId is then set by the matched
        // label.
        mOneT2ECustomMenu.newBuild = true;

        // A String switch compares with equals, so the label must match one of the five cases
        // exactly; any other label returns null.
        switch (type) {
            case "图片":
                mOneT2ECustomMenu.typeId = 1;
                // Each case passes position -1, a value build's own check would refuse.
                baseOneT2ECustomView = new OneT2ECustomViewPicture(context, customActivityView, -1, mOneT2ECustomMenu);
                break;
            case "视频":
                mOneT2ECustomMenu.typeId = 3;
                baseOneT2ECustomView = new OneT2ECustomViewVideo(context, customActivityView, -1, mOneT2ECustomMenu);
                break;
            case "3D照片":
                mOneT2ECustomMenu.typeId = 5;
                baseOneT2ECustomView = new OneT2ECustomView3D(context, customActivityView, -1, mOneT2ECustomMenu);
                break;
            case "3D模型":
                mOneT2ECustomMenu.typeId = 6;
                baseOneT2ECustomView = new OneT2ECustomView3DModel(context, customActivityView, -1, mOneT2ECustomMenu);
                break;
            case "课件":
                mOneT2ECustomMenu.typeId = 2;
                baseOneT2ECustomView = new OneT2ECustomViewCourse(context, customActivityView, -1, mOneT2ECustomMenu);
                break;
            default:
                break;
        }
        return baseOneT2ECustomView;
    }
}
