/*
 * Presenter for the guidelines view that adds no behaviour of its own and only passes the view to
 * BasePresenter.
 */
package cn.zenmedor.ipad.modules.platformv2.common.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.platformv2.common.viewfeatures.IGuidelinesVew;

public class GuidelinesPresenter extends BasePresenter<IGuidelinesVew> {

    public GuidelinesPresenter(@NonNull IGuidelinesVew iView) {
        super(iView);
    }
}
