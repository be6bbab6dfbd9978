/*
 * Shows the current member's profile as read-only text. initData creates a presenter for this view
 * and asks it for the member's info by id, and showPersonalData fills the fields from the
 * SimpleMember it receives. Any missing or empty value is shown as one fixed placeholder text. The
 * avatar slot shows either that placeholder text or a loaded image, never both, and the other view
 * callbacks are empty.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.model.GetfilesRecordModel;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.presenter.PersonalDataCenterPresenter;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.viewfeatures.PersonDataView;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PersonDataQueryActivity extends BaseCompatActivity<PersonalDataCenterPresenter> implements PersonDataView {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_avatar)
    TextView tvAvatar;
    @Bind(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_real_name)
    TextView tvRealName;
    @Bind(R.id.tv_person_autograph)
    TextView tvPersonAutograph;

    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_phone)
    TextView tvPhone;


    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(toolbar, false, true, getString(R.string.person_data_query));


    }

    @Override
    protected void initData() {
        // The presenter is assigned here with this activity as its view, before the info request
        // is made through it.
        mPresenter = new PersonalDataCenterPresenter(this);

        new MemberInfo();
        mPresenter.getPersonalInfo(MemberInfo.getInstance().getId());

    }

    /**
     * A null member changes nothing, so every field keeps the value from its layout.
     */
    @Override
    public void showPersonalData(SimpleMember member) {
        if (member != null) {
            // The image is shown by default. It is swapped for the placeholder text only when
            // headPic is null or empty; otherwise the picture loads from a URL built with the
            // width argument 45.
            tvAvatar.setVisibility(View.GONE);
            ivAvatar.setVisibility(View.VISIBLE);
            if (member.headPic == null || member.headPic.equals("")) {
                tvAvatar.setText("未设置");
                tvAvatar.setVisibility(View.VISIBLE);
                ivAvatar.setVisibility(View.GONE);
            } else {
                ImageLoaderUtil.displayImage(this, ivAvatar, ImageUrlUtils.getImageUrlWithWidth(member.headPic, 45), ImageLoaderUtil.getHeadImageOption());
            }
            // Each text field falls back to the same placeholder when its value is null or empty.
            // A non-empty string, even one of only spaces, is shown as it is.
            tvNickName.setText(member.nickName == null || member.nickName.equals("") ? "未设置" : member.nickName);
            tvRealName.setText(member.trueName == null || member.trueName.equals("") ? "未设置" : member.trueName);
            tvPersonAutograph.setText(member.moodDesc == null || member.moodDesc.equals("") ? "未设置" : member.moodDesc);
            tvSex.setText(member.sex == null || member.sex.equals("") ? "未设置" : member.sex);
            tvPhone.setText(member.mobile == null || member.mobile.equals("") ? "未设置" : member.mobile);

        }
    }

    @Override
    public void showLoadingView(boolean show, String title) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showEditPersonalDataResult(String msg) {

    }

    /**
     * Uses the edit layout, which must contain every id that the view binder requires.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_data_edit;
    }

    @Override
    public void showDownloadRecordData(List<GetfilesRecordModel.RootDTO> data, boolean isLoadMore) {

    }

    @Override
    public void upLoadFinish(boolean success, String msg) {

    }
}
