/*
 * A CloudPresenter subclass that adds only a constructor taking the view, and passes null for
 * CloudPresenter's second argument.
 */
package cn.zenmedor.ipad.modules.cloudv2.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.modules.cloudv2.viewfeatures.CloudView;

/**
 * 剪切/复制到的目标云盘：与 CloudPresenter 相同的云盘操作，首页不列资源和云盘入口
 */
public class CloudCutPresenter extends CloudPresenter {

    public CloudCutPresenter(@NonNull CloudView view) {
        super(view, null);
    }
}
