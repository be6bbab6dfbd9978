package cn.zenmedor.ipad.modules.mine.profile.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

/**
 * View for the profile settings screen, driven by the avatar upload flow.
 */
public interface MineProfileSetView extends BaseView {

    /**
     * 显示上传状态
     * @param show 是否显示
     */
    void showLoadingView(boolean show, String message);

    /**
     * 上传头像完成回调
     * @param result 结果
     * @param remoteFileUrl 远程文件地址
     */
    void upLoadFinish(boolean result, String remoteFileUrl);
}
