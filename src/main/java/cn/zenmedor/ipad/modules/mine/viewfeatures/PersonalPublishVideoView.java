/*
 * Video variant of the publish callbacks: it shows the video, reports cover upload progress as an
 * int, and overloads allUploadComplete with the cover path.
 */
package cn.zenmedor.ipad.modules.mine.viewfeatures;

import cn.zenmedor.ipad.modules.common.release.entity.ReleaseVideo;

public interface PersonalPublishVideoView extends PersonalPublishView {
    void showVideoContent(ReleaseVideo releaseVideo);
    void allUploadComplete(String coverPath);
    void showVideoCoverLoading(int progress);

    @Override
    void uploadError();
}
