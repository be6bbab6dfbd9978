/*
 * Callbacks VideoResourcePresenter uses: pages of server videos with a loadMore flag, mp4 videos
 * found on the device with a positive duration, and the resource tags.
 */
package cn.zenmedor.ipad.modules.rtc.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.rtc.entity.CourseResource;
import cn.zenmedor.ipad.modules.rtc.entity.NativeVideoResource;

import java.util.List;

public interface VideoResourceView extends BaseView {
    void showVideoResources(List<CourseResource> resources, boolean loadMore);

    void showNativeResources(List<NativeVideoResource> resources);

    void showResourceTags(List<Tag> resoucreTags);
}
