/*
 * Builds and shows lesson-prep and share popups, with one method for each kind of content. Every
 * show method creates a new popup from the given data, handler and class, calls createPopup, and
 * then shows it. shareToClassHasWhichPopup is placed relative to a TextView. The other methods
 * inflate a layout only to get an anchor and show at the bottom centre. Each popup is kept in a
 * field so that setDismiss can later hide it.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.School;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.ui.popu.ShareMuliteBookPopup;
import cn.zenmedor.ipad.ui.popu.ShareMuliteCoursePopup;
import cn.zenmedor.ipad.ui.popu.ShareMulitePicPopup;
import cn.zenmedor.ipad.ui.popu.ShareMulitePopup;
import cn.zenmedor.ipad.ui.popu.ShareMuliteVideoPopup;
import cn.zenmedor.ipad.ui.popu.ShareToClassHasWhichPopup;
import cn.zenmedor.ipad.ui.popu.ShareToClassPopup;

import java.util.List;

public class ShareToClassUtil {

    /**
     * Each field holds only the latest popup of its kind. Calling a show method again replaces the
     * reference, so setDismiss reaches only the most recent one. setDismiss does not touch this
     * particular field.
     */
    private ShareToClassHasWhichPopup shareToClassHasWhichPopup;
    private ShareToClassPopup shareToClassPopup;
    private ShareMuliteBookPopup shareMuliteBookPopup;
    private ShareMulitePicPopup shareMulitePicPopup;
    private ShareMuliteCoursePopup shareMuliteCoursePopup;
    private ShareMuliteVideoPopup shareMuliteVideoPopup;
    private ShareMulitePopup shareMulitePopup;

    /**
     * 已有那些班级以查询备课弹窗
     */
    public void shareToClassHasWhichPopup(final Context context, int[] location,
                                          final TextView tv, final List<School> list,
                                          final Handler mHandler, OrgClasses orgClasses) {

        shareToClassHasWhichPopup = new ShareToClassHasWhichPopup(context, list, mHandler, orgClasses);
        shareToClassHasWhichPopup.createPopup();
        // The popup is shifted one view-width left and one view-height up from location. Example:
        // location (500, 300) with a 120×40 TextView puts it at x 380, y 260. location needs at
        // least two entries.
        shareToClassHasWhichPopup.showAtLocation(tv, Gravity.TOP,
                location[0] - tv.getWidth(), location[1] - tv.getHeight());
    }

    /**
     * 备课
     *
     * @param context
     * @param resId   popu依赖的控件
     */
    public void shareToClass(Context context, int resId, List<School> schoolsHasWhichClass, Handler mHandler, OrgClasses orgClasses) {

        shareToClassPopup = new ShareToClassPopup(context, schoolsHasWhichClass, mHandler, orgClasses);
        shareToClassPopup.createPopup();
        // A new view is inflated from resId with no parent, only to act as the anchor argument. It
        // is not added to any layout here.
        View parent = LayoutInflater.from(context).inflate(resId, null);
        // The popup appears centred horizontally at the bottom, with zero offsets. The book,
        // picture, course, video and mixed methods below show their popups the same way.
        shareToClassPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 画册
     */
    public void shareMuliteBook(final Context context, int resId, List<Goods> goodLists,
                                final Handler mHandler, OrgClasses orgClass) {

        shareMuliteBookPopup = new ShareMuliteBookPopup(context, goodLists, mHandler, orgClass);
        shareMuliteBookPopup.createPopup();
        View parent = LayoutInflater.from(context).inflate(resId, null);
        shareMuliteBookPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 多个图集
     */
    public void shareMultiPic(final Context context, int resId, List<Posts> posts,
                              final Handler mHandler, OrgClasses orgClass) {

        shareMulitePicPopup = new ShareMulitePicPopup(context, posts, mHandler, orgClass);
        shareMulitePicPopup.createPopup();
        View parent = LayoutInflater.from(context).inflate(resId, null);
        shareMulitePicPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 多个课程
     */
    public void shareMuliteCourse(final Context context, int resId, List<Posts> posts,
                                  final Handler mHandler, OrgClasses orgClass) {

        shareMuliteCoursePopup = new ShareMuliteCoursePopup(context, posts, mHandler, orgClass);
        shareMuliteCoursePopup.createPopup();
        View parent = LayoutInflater.from(context).inflate(resId, null);
        shareMuliteCoursePopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 备课视频
     */
    public void shareMuliteVideo(final Context context, int resId, List<Video> videos,
                                 final Handler mHandler, OrgClasses orgClass) {

        shareMuliteVideoPopup = new ShareMuliteVideoPopup(context, videos, mHandler, orgClass);
        shareMuliteVideoPopup.createPopup();
        View parent = LayoutInflater.from(context).inflate(resId, null);
        shareMuliteVideoPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 混合备课
     */
    public void shareMulite(final Context context, int resId, List<Posts> postsPics,
                            List<Posts> postsCourse, List<Posts> postsVideos,
                            List<Goods> goodLists, List<Video> videos, final Handler mHandler, OrgClasses orgClass) {

        // The five content lists go to the popup constructor in this exact order, so a caller must
        // not swap postsPics, postsCourse and postsVideos.
        shareMulitePopup = new ShareMulitePopup(context, postsPics, postsCourse,
                postsVideos, goodLists, videos, mHandler, orgClass);
        shareMulitePopup.createPopup();
        View parent = LayoutInflater.from(context).inflate(resId, null);
        shareMulitePopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 关闭popup
     */
    public void setDismiss() {
        // Each popup is hidden through setShow(false). A null check skips any kind whose show
        // method was never called.
        if (shareToClassPopup != null) {
            shareToClassPopup.setShow(false);
        }
        if (shareMuliteBookPopup != null) {
            shareMuliteBookPopup.setShow(false);
        }
        if (shareMulitePicPopup != null) {
            shareMulitePicPopup.setShow(false);
        }
        if (shareMuliteCoursePopup != null) {
            shareMuliteCoursePopup.setShow(false);
        }
        if (shareMuliteVideoPopup != null) {
            shareMuliteVideoPopup.setShow(false);
        }
        if (shareMulitePopup != null) {
            shareMulitePopup.setShow(false);
        }
    }
}
