/*
 * Declares the callbacks a release screen offers to whatever drives it: showing video and release
 * content, loading and upload states, the release result, class lists and the allowed dynamic
 * types. NoticeTargetDialog uses only the notice-target pair, reading the full list and writing
 * back the chosen subset.
 */
package cn.zenmedor.ipad.modules.common.release.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.common.entity.DynamicEnableEntity;
import cn.zenmedor.ipad.modules.common.release.entity.NoticeTarget;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseVideo;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.util.List;

public interface ReleaseView extends BaseView {

    void showVideoContent(ReleaseVideo releaseVideo);

    void showReleaseContent();

    int getNoticeType();

    /**
     * NoticeTargetDialog builds its rows from this list and collects already-checked entries from
     * it, but only when the list is non-null and non-empty.
     */
    List<NoticeTarget> getNoticeTargetList();

    void setNoticeTargetList(List<NoticeTarget> noticeTargetList);

    /**
     * NoticeTargetDialog passes its own working list here when confirm is pressed, not a copy.
     */
    void setSelectedTargetList(List<NoticeTarget> selectedTargetList);

    void allUploadComplete();

    void releaseComplete(boolean isSuccess);

    void showLoadingView(boolean isShow, String msg);

    void uploadError();

    void showClassList(List<OrgClasses> classList);

    List<OrgClasses> getClassList();

    /**
     * 修改通知的数据
     * @param index 要修改的索引
     */
    void updateItem(int index);

    /**
     * 显示可用的动态类型
     */
    void showDynamicEnable(DynamicEnableEntity dynamicEnable);


}
