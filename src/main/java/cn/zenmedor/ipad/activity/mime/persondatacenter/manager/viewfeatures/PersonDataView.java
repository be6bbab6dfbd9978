/*
 * Callbacks a personal data screen provides; PersonalDataCenterPresenter calls showPersonalData,
 * errorData, showLoadingView and upLoadFinish on it.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.viewfeatures;

import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.model.GetfilesRecordModel;
import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.SimpleMember;

import java.util.List;

public interface PersonDataView extends BaseView {

    void showPersonalData(SimpleMember record);

    void showEditPersonalDataResult(String request);


    /**
     * The presenter passes the uploaded picture's URL as message.
     */
    void upLoadFinish(boolean b,String message);
    void showMsg(String msg);
    void showLoadingView(boolean b,String msg);

    void showDownloadRecordData(List<GetfilesRecordModel.RootDTO> records, boolean flag);


}
