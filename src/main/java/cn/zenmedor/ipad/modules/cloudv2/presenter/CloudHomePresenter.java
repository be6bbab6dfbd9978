/*
 * Binds CloudInfosPresenter to CloudHomeView. The inherited getCloudInfos loads the list, and this
 * class only forwards a successful result to the view.
 */
package cn.zenmedor.ipad.modules.cloudv2.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;
import cn.zenmedor.ipad.modules.cloudv2.viewfeatures.CloudHomeView;

import java.util.List;

/**
 * 云盘首页：取可用的云盘列表，每个云盘一页。由班级打开时（intent 带 classId）只取该班的云盘
 */
public class CloudHomePresenter extends CloudInfosPresenter<CloudHomeView> {

    public CloudHomePresenter(@NonNull CloudHomeView view) {
        super(view);
    }

    @Override
    protected void showCloudInfos(List<CloudInfo> cloudInfos) {
        // Called only after a success reply with a non-null list, which may be empty.
        mView.showCloudInfos(cloudInfos);
    }
}
