/*
 * Callbacks for the roll-call QR screen: the class choices for a roll call, a menu anchored to a
 * view, the QR code for a class, the list of signed-in members and their count, and the result of
 * adding a roll call.
 */
package cn.zenmedor.ipad.modules.school.viewfeatures;

import android.view.View;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.entity.AddRollCallBean;
import cn.zenmedor.ipad.modules.school.entity.RollCallBody;
import cn.zenmedor.ipad.modules.school.entity.RollCallClassBean;

import java.util.List;

public interface SignInQrCodeView extends BaseView {
    void showRollCallClassList(int rollCallId, List<RollCallClassBean> rollCallClassList);

    void showRollCallClassMenu(View v);

    /**
     * totalStuNum is the class size, and checkAttenId is the roll call that the code belongs to.
     */
    void showQrCode(int classId, int totalStuNum, int checkAttenId);

    void showSignInMemberList(List<RollCallBody> signInMemberList);

    void updateSignInMemberNumber();

    void showAddRollCallResult(DataResponse<AddRollCallBean> result);

    void updateSignInMemberList();
}
