/*
 * Pixel sizes for message layouts, all computed once as static finals when the class is first
 * used. They read BasicActivity.SCREEN_WIDTH and BasicApplication.getContext() at that moment.
 * Both must be ready before anything touches this class, or the sizes stay frozen at whatever
 * those values were then.
 */
package cn.zenmedor.ipad.im.config;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.util.DensityUtil;

//尺度
public class MessageMatrix {

    /**
     * Quarter of the screen width, truncated by the int cast. For example, 2048 gives 512, and
     * 1366 gives 341.5, which becomes 341.
     */
    public static final int COURSE_TRACK_IMAGE_WIDTH = (int) (BasicActivity.SCREEN_WIDTH / 4.0f);
    public static final int TEXT_MESSAGE_PADDING_HORIZONTAL = DensityUtil.dip2px(BasicApplication.getContext(), 10.0f);
    public static final int TEXT_MESSAGE_PADDING_VERTICAL = DensityUtil.dip2px(BasicApplication.getContext(), 8.0f);

    /**
     * Width and height both pass 180 to DensityUtil.dip2px, so the image box is square. The
     * homework pair below is likewise square at 80.
     */
    public static final int CUSTOM_IMAGE_WIDTH = DensityUtil.dip2px(BasicApplication.getContext(), 180.0f);
    public static final int CUSTOM_IMAGE_HEIGHT = DensityUtil.dip2px(BasicApplication.getContext(), 180.0f);
    public static final int CUSTOM_COURSE_IMAGE_WIDTH = DensityUtil.dip2px(BasicApplication.getContext(), 80.0f);
    public static final int CUSTOM_VIDEO_IMAGE_WIDTH = DensityUtil.dip2px(BasicApplication.getContext(), 250.0f);
    public static final int CUSTOM_BOOK_IMAGE_WIDTH = DensityUtil.dip2px(BasicApplication.getContext(), 200.0f);
    public static final int CUSTOM_SCHEDULE_IMAGE_WIDTH = DensityUtil.dip2px(BasicApplication.getContext(), 100.0f);
    public static final int CUSTOM_HOMEWORK_IMAGE_HEIGHT = DensityUtil.dip2px(BasicApplication.getContext(), 80.0f);
    public static final int CUSTOM_HOMEWORK_IMAGE_WIDTH = DensityUtil.dip2px(BasicApplication.getContext(), 80.0f);
    public static final int CUSTOM_LIVE_IMAGE_WIDTH = DensityUtil.dip2px(BasicApplication.getContext(), 250.0f);
}
