package cn.zenmedor.ipad.modules.mine.profile.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

/**
 * View callbacks for editing personal data. upDateFinish reports success together with a
 * message to show.
 */
public interface MinePersonalDataView extends BaseView {
    void showLoading(boolean show);
    void upDateFinish(boolean success, String message);
}
