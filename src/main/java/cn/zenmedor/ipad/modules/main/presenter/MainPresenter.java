/*
 * Presenter for MainView that keeps the view through BasePresenter and hands record uploading to
 * RecordHelper. It holds no state of its own.
 */
package cn.zenmedor.ipad.modules.main.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.main.viewfeatures.MainView;
import cn.zenmedor.ipad.pojo.record.RecordHelper;

/**
 * 主界面
 */
public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(@NonNull MainView view) {
        super(view);
    }

    /**
     * 上传本地保存的浏览和操作记录，服务器返回成功后清空本地记录
     */
    public void uploadRecords() {
        RecordHelper.uploadRecord2Server();
    }
}
