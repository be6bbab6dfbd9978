/*
 * Ties a QrCodeJoinClassView to the shared BasePresenter base class and adds no methods or state
 * of its own.
 */
package cn.zenmedor.ipad.modules.mine.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.mine.viewfeatures.QrCodeJoinClassView;

/**
 * Description: <二维码加入班级>
 */

public class QrCodeJoinClassPresenter extends BasePresenter<QrCodeJoinClassView>{


    /**
     * The view is handed straight to the BasePresenter constructor, and no other setup happens
     * here.
     */
    public QrCodeJoinClassPresenter(@NonNull QrCodeJoinClassView baseView) {
        super(baseView);
    }

}
