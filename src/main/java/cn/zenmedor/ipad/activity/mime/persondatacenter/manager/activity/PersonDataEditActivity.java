/*
 * Shows the signed-in member's profile on a set of rows and opens an editor when a row is tapped.
 * initData creates the presenter and asks it for the member by id. showPersonalData fills the
 * labels and keeps the raw values in fields. onClick hands the cached value and a field key to the
 * dialog activity. A local broadcast then either saves the values from preferences and reloads, or
 * only reloads. The receiver is registered at most once, from onResume, and removed in onDestroy,
 * so it keeps listening while the activity sits in the background.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.model.GetfilesRecordModel;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.presenter.PersonalDataCenterPresenter;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.viewfeatures.PersonDataView;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.mine.profile.activity.MineProfileSetActivity;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.PrefUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 个人信息编辑页面
 */

public class PersonDataEditActivity extends BaseCompatActivity<PersonalDataCenterPresenter>
        implements PersonDataView {
    /**
     * The bound fields are package-private because the binder in this package assigns them
     * directly. Making them private would stop it compiling.
     */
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
    @Bind(R.id.ll_avatar)
    LinearLayout llAvatar;
    @Bind(R.id.ll_nickname)
    LinearLayout llNickname;
    @Bind(R.id.real_name)
    LinearLayout realName;
    @Bind(R.id.ll_person_autograph)
    LinearLayout llPersonAutograph;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    SimpleMember member;
    /**
     * Raw values from the last showPersonalData call. They stay null until data arrives, and they
     * never hold the "未设置" placeholder. They prefill the dialogs and act as defaults for the
     * preference reads in the receiver.
     */
    String nick_name;
    String real_name;
    String person_autograph;
    String sex;
    String phone;
    /**
     * Sent back unchanged by the refresh save, because no code here edits it. It changes only when
     * showPersonalData runs.
     */
    String headPic;
    /**
     * A non-null value means the receiver is currently registered. initbroadcast and onDestroy
     * both rely on that.
     */
    private BroadcastReceiver mItemViewListClickReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_data_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(toolbar, false, true, getString(R.string.person_data_edit));
    }

    @Override
    protected void initData() {
        // Stored in the inherited mPresenter so the broadcast receiver can reach the same
        // presenter later.
        PersonalDataCenterPresenter mPresenter = new PersonalDataCenterPresenter(this);
        this.mPresenter = mPresenter;
        MemberInfo memberInfo = new MemberInfo();
        // The reply goes through the presenter. showPersonalData is the view method here that
        // takes a SimpleMember and shows it.
        mPresenter.getPersonalInfo(memberInfo.getInstance().getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs each time the dialog activity closes. The guard in initbroadcast
        // stops a second registration.
        initbroadcast();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before onResume ever ran. Clearing the field
        // keeps the "registered" meaning true.
        if (mItemViewListClickReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mItemViewListClickReceiver);
            mItemViewListClickReceiver = null;
        }
        super.onDestroy();
    }

    private void initbroadcast() {
        if (mItemViewListClickReceiver != null) {
            return;
        }
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // The sender must use exactly this action string, and it must go through
        // LocalBroadcastManager, or this receiver never fires.
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The "data" extra picks the branch. A null or unknown value matches neither
                // check, because "refresh".equals(null) is false.
                String data = intent.getStringExtra("data");
                if ("refresh".equals(data)) {
                    // These keys match the "item" extra each row sends to the dialog. A missing
                    // key reads as the last loaded value. The locals shadow the fields, which only
                    // change when showPersonalData runs again.
                    String nick_name = PrefUtils.getString(getApplicationContext(), "nick_name", PersonDataEditActivity.this.nick_name);
                    String real_name = PrefUtils.getString(getApplicationContext(), "real_name", PersonDataEditActivity.this.real_name);
                    String person_autograph = PrefUtils.getString(getApplicationContext(), "person_autograph", PersonDataEditActivity.this.person_autograph);
                    String sex = PrefUtils.getString(getApplicationContext(), "sex", PersonDataEditActivity.this.sex);
                    String phone = PrefUtils.getString(getApplicationContext(), "phone", PersonDataEditActivity.this.phone);
                    // Saves first and then asks for a fresh copy. headPic comes from the field, so
                    // the avatar on the server is passed back as it was.
                    mPresenter.editPersonalInfo(headPic, nick_name, real_name, person_autograph, sex, phone);
                    mPresenter.getPersonalInfo(MemberInfo.getInstance().getId());
                }
                 // Only reloads, so after an avatar change the labels refresh without saving the
                 // text fields again.
                 if ("headPic".equals(data)) {
                     mPresenter.getPersonalInfo(MemberInfo.getInstance().getId());
                 }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    @Override
    public void showPersonalData(SimpleMember member) {
        // A null member leaves both the labels and the cached fields as they were.
        if (member != null) {
            // The image is shown by default and the text is switched back only when no avatar is
            // set. Without this reset, a label left over from an earlier "未设置" load would stay
            // visible.
            tvAvatar.setVisibility(View.GONE);
            ivAvatar.setVisibility(View.VISIBLE);
            if (member.headPic == null || member.headPic.equals("")) {
                tvAvatar.setText("未设置");
                tvAvatar.setVisibility(View.VISIBLE);
                ivAvatar.setVisibility(View.GONE);
            } else {
                // Asks for the picture at width 45, which is passed into the URL built from
                // headPic.
                ImageLoaderUtil.displayImage(this, ivAvatar, ImageUrlUtils.getImageUrlWithWidth(member.headPic, 45), ImageLoaderUtil.getHeadImageOption());
            }
            // Null and "" both show "未设置". For example, nickName == null shows the placeholder,
            // while the cached nick_name stays null.
            tvNickName.setText(member.nickName == null || member.nickName.equals("") ? "未设置" : member.nickName);
            tvRealName.setText(member.trueName == null || member.trueName.equals("") ? "未设置" : member.trueName);
            tvPersonAutograph.setText(member.moodDesc == null || member.moodDesc.equals("") ? "未设置" : member.moodDesc);
            tvSex.setText(member.sex == null || member.sex.equals("") ? "未设置" : member.sex);
            tvPhone.setText(member.mobile == null || member.mobile.equals("") ? "未设置" : member.mobile);
            nick_name = member.nickName;
            real_name = member.trueName;
            person_autograph = member.moodDesc;
            sex = member.sex;
            phone = member.mobile;
            headPic = member.headPic;
        }


    }

    @Override
    public void showLoadingView(boolean isLoading, String msg) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showEditPersonalDataResult(String msg) {

    }

    @Override
    public void upLoadFinish(boolean result, String msg) {

    }

    @Override
    public void showDownloadRecordData(List<GetfilesRecordModel.RootDTO> datas, boolean hasMore) {

    }

    /**
     * The click listeners are attached by the view binder. Each id must appear both in this list
     * and as a case below.
     */
    @OnClick({R.id.ll_avatar, R.id.real_name, R.id.ll_nickname, R.id.ll_person_autograph, R.id.ll_sex, R.id.ll_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_avatar:
                // The avatar row goes to a separate screen. Its "visiable" extra is the only data
                // passed, and no field key is sent.
                Intent AvatarIntent = new Intent();
                AvatarIntent.putExtra("visiable", "invisiable");
                AvatarIntent.setClass(this, MineProfileSetActivity.class);
                startActivity(AvatarIntent);
                break;
            case R.id.ll_nickname:
                Intent nickIntent = new Intent();
                // Each editing row sends three extras to the dialog: "userdata" with the cached
                // current value, which may be null; "item" with the key the receiver later reads
                // from preferences; and "title" for display.
                nickIntent.putExtra("userdata", nick_name);
                nickIntent.putExtra("item", "nick_name");
                nickIntent.putExtra("title", "昵称");
                nickIntent.setClass(this, PersonDataCenterDialogActivity.class);
                startActivity(nickIntent);
                break;
            case R.id.real_name:

                Intent realintent = new Intent();
                realintent.putExtra("userdata", real_name);
                realintent.putExtra("item", "real_name");
                realintent.putExtra("title", "真实姓名");
                realintent.setClass(this, PersonDataCenterDialogActivity.class);
                startActivity(realintent);
                break;
            case R.id.ll_person_autograph:
                Intent personintent = new Intent();
                personintent.putExtra("userdata", person_autograph);
                personintent.putExtra("item", "person_autograph");
                personintent.putExtra("title", "个人签名");
                personintent.setClass(this, PersonDataCenterDialogActivity.class);
                startActivity(personintent);
                break;
            case R.id.ll_sex:
                Intent sexIntent = new Intent();
                sexIntent.putExtra("userdata", sex);
                sexIntent.putExtra("item", "sex");
                sexIntent.putExtra("title", "性别");
                sexIntent.setClass(this, PersonDataCenterDialogActivity.class);
                startActivity(sexIntent);
                break;
            case R.id.ll_phone:
                Intent phoneIntent = new Intent();
                phoneIntent.putExtra("userdata", phone);
                phoneIntent.putExtra("item", "phone");
                phoneIntent.putExtra("title", "电话");
                phoneIntent.setClass(this, PersonDataCenterDialogActivity.class);
                startActivity(phoneIntent);
                break;
        }
    }
}
