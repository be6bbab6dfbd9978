/*
 * Hands the cloud drive list from the CloudInfosPresenter base to the view as it is, so the view
 * can build one page for each drive.
 */
package cn.zenmedor.ipad.modules.cloudv2.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;
import cn.zenmedor.ipad.modules.cloudv2.viewfeatures.CloudSelectHomeView;

import java.util.List;

/**
 * 从云盘选择文件的首页：取可用的云盘列表，每个云盘一页
 */
public class CloudSelectHomePresenter extends CloudInfosPresenter<CloudSelectHomeView> {

    public CloudSelectHomePresenter(@NonNull CloudSelectHomeView view) {
        super(view);
    }

    /**
     * This is the base-class hook. The list reaches the view unchanged, with no filtering or
     * sorting here.
     */
    @Override
    protected void showCloudInfos(List<CloudInfo> cloudInfos) {
        mView.showCloudInfos(cloudInfos);
    }
}
