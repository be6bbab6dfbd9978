package cn.zenmedor.ipad.modules.mine.profile.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

/**
 * View callbacks for editing personal data. upDateFinish reports success together with the image
 * URL.
 */
public interface MinePersonalDataView extends BaseView {
    void showLoading(boolean sure);
    void upDateFinish(boolean b, String imgUrl);
}
