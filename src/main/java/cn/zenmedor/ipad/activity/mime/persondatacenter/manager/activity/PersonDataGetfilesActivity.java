/*
 * Lets the user tick which kinds of personal data to request, then passes the choice to
 * PersonDataGetfilesEmailActivity or opens PersonDataGetfilesRecordActivity. Each checkbox
 * listener keeps a string field in step with its box, holding a fixed code when ticked and "0"
 * when not. onClick reads those fields, copies only the ticked codes into the Intent as extras,
 * and refuses to continue when nothing is ticked. The PersonDataView, refresh, load-more and
 * item-click callbacks are all empty here.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.model.GetfilesRecordModel;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.presenter.PersonalDataCenterPresenter;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.viewfeatures.PersonDataView;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PersonDataGetfilesActivity extends BaseCompatActivity<PersonalDataCenterPresenter> implements PersonDataView, OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.cb_person_data)
    CheckBox cbPersonData;
    @Bind(R.id.cb_class_record)
    CheckBox cbClassRecord;
    @Bind(R.id.cb_browse_record)
    CheckBox cbBrowseRecord;
    @Bind(R.id.cb_interaction_record)
    CheckBox cbInteractionRecord;
    @Bind(R.id.cb_search_record)
    CheckBox cbSearchRecord;
    @Bind(R.id.bt_getfiles)
    TextView btGetfiles;
    @Bind(R.id.bt_getfiles_record)
    TextView btGetfilesRecord;

    /**
     * Selection state read by onClick. Each field starts at "0" (unticked) and is changed only by
     * its checkbox listener, so it matches its box as long as the box starts unchecked.
     */
    String PersonData = "0";
    String ClassRecord = "0";
    String BrowseRecord = "0";
    String InteractionRecord = "0";
    String SearchRecord = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data_getfiles;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The toolbar title comes from a string resource that the email screen also uses.
        initToolbar(toolbar, false, true, getString(R.string.person_data_getfiles));

        // Each box has its own code: 1 personal data, 2 class record, 3 browse record, 4
        // interaction record, 5 search record. The email screen joins these as single characters,
        // so each code must stay one character long.
        cbPersonData.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    PersonData = "1";

                }else {
                    PersonData = "0";
                }
            }
        });

        cbClassRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ClassRecord = "2";

                }else {
                    ClassRecord = "0";
                }
            }
        });

        cbBrowseRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    BrowseRecord = "3";

                }else {
                    BrowseRecord = "0";
                }
            }
        });

        cbInteractionRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    InteractionRecord = "4";

                }else {
                    InteractionRecord = "0";
                }
            }
        });

        cbSearchRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    SearchRecord = "5";

                }else {
                    SearchRecord = "0";
                }
            }
        });

    }

    /**
     * Handles both buttons, told apart by view id; the bindings wire both ids to this method.
     */
    @OnClick({R.id.bt_getfiles, R.id.bt_getfiles_record})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Example: with class record and search record ticked, ClassRecord is "2" and
            // SearchRecord is "5", so the Intent carries only those two extras and the next screen
            // builds "2,5".
            case R.id.bt_getfiles:
                intent = new Intent(this, PersonDataGetfilesEmailActivity.class);
                // Only the selected data types are passed on
                if(PersonData.equals("1")){
                    intent.putExtra("PersonData", PersonData);
                }
                if(ClassRecord.equals("2")){
                    intent.putExtra("ClassRecord", ClassRecord);
                }
                if(BrowseRecord.equals("3")){
                    intent.putExtra("BrowseRecord", BrowseRecord);
                }
                if(InteractionRecord.equals("4")){
                    intent.putExtra("InteractionRecord", InteractionRecord);
                }
                if(SearchRecord.equals("5")){
                    intent.putExtra("SearchRecord", SearchRecord);
                }
                // With nothing ticked, all five fields are "0", so the user gets a toast and no
                // screen starts; the Intent built above is simply dropped.
                if(PersonData.equals("0")&&ClassRecord.equals("0")&&BrowseRecord.equals("0")&&InteractionRecord.equals("0")&&SearchRecord.equals("0")){
                    ToastUtil.showToast(getApplicationContext(),"请选择可下载数据");
                }else {
                    startActivity(intent);
                }

                break;
            case R.id.bt_getfiles_record:
                // The record screen needs no extras, so the checkbox state is ignored here.
                intent = new Intent(this, PersonDataGetfilesRecordActivity.class);

                startActivity(intent);
                break;

        }
    }

    /**
     * Empty. The interface callbacks below are empty too; all of this screen's behaviour is in the
     * checkbox listeners and onClick.
     */
    @Override
    protected void initData() {

    }

    /**
     * 显示下载记录
     * @param dataModelList
     * @param isRefresh
     */
    @Override
    public void showDownloadRecordData(List<GetfilesRecordModel.RootDTO> dataModelList, boolean isRefresh) {

    }

    @Override
    public void upLoadFinish(boolean success, String message) {
       }

    @Override
    public void showPersonalData(SimpleMember simpleMember) {

    }


    /**
     * 提交个人资料返回结果
     *
     * @param result 结果
     */
    @Override
    public void showEditPersonalDataResult(String result) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoadingView(boolean show, String msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

}
