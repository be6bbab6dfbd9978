/*
 * Shows the member's bound mobile number and lets the user change, bind or unbind it. onCreate
 * registers the activity with the default EventBus before binding views, and onDestroy unregisters
 * it, so login events reach onEventMainThread only while the screen exists. initUI derives the
 * screen state from member: with a number, it is displayed; without one, the action button reads
 * as bind and the unbind button is hidden. Unbinding is confirmed in a dialog and sent through
 * MineHelper, and on success the views go into the same no-number state. A successful login
 * re-reads the member and repeats initUI.
 */
package cn.zenmedor.ipad.activity.mime;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.LoginEvent;

import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置手机号
 */

public class SettingPhoneActivity extends BasicActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.phone_layout_all)
    LinearLayout phoneLayoutAll;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.usernameWrapper)
    TextInputLayout usernameWrapper;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.codeWrapper)
    TextInputLayout codeWrapper;
    @Bind(R.id.tv_reset_identify)
    TextView tvResetIdentify;
    @Bind(R.id.tv_change_phone)
    Button tvChangePhone;
    @Bind(R.id.btn_upbone_phone)
    Button btnUpbonePhone;
    @Bind(R.id.ll_check_phone)
    LinearLayout llCheckPhone;
    @Bind(R.id.ll_bound_phone)
    LinearLayout llBoundPhone;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bound);
        // The isRegistered check is needed because EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Forces the check row visible, whatever the layout's default is.
        llCheckPhone.setVisibility(View.VISIBLE);
        initToolbar(toolbar, false, true, getString(R.string.setting_phone));
    }

    @Override
    protected void initData() {
        super.initData();
        initUI();
    }

    //初始化绑定手机号码
        private void initUI() {
            // Null and empty both count as having no number. For example, a mobile of "" takes the
            // else branch, so the button shows the bind label and unbinding is not offered. When a
            // number exists, the button keeps whatever text the layout gives it.
            if (member.getMobile() != null && !"".equals(member.getMobile())) {
                tvPhone.setText(member.getMobile());
            } else {
                tvChangePhone.setText("绑定手机");
                btnUpbonePhone.setVisibility(View.GONE);
            }
        }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // Only a successful login matters; events whose getLogin() is false are ignored. The
        // member is reloaded from the local database with queryByState(1) and the screen state is
        // recomputed, so a number bound elsewhere shows up here.
        if (event.getLogin()) {
            member = new DBplayer<>(this, Member.class).queryByState(1);
            initUI();
        }
    }

    @OnClick({R.id.tv_change_phone, R.id.btn_upbone_phone, R.id.ll_check_phone, R.id.ll_bound_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_upbone_phone://解绑
                // Unbinding runs only from the dialog's positive button. The negative button has
                // no listener and just closes the dialog.
                new AlertDialog.Builder(this).setTitle(R.string.unbound_phone).setMessage(R.string.ubbound_warn)
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getUnBoundPhone();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            case R.id.tv_change_phone://绑定，直接从修改绑定号码进入
                Intent intent = new Intent();
                // The button's current label, bind or change, is passed as the title extra so the
                // next screen knows which mode it was opened in. trim drops surrounding spaces
                // from the label.
                intent.putExtra("title", tvChangePhone.getText().toString().trim());
                intent.setClass(this, BoundPhone1Activity.class);
                startActivity(intent);
                break;
        }
    }

    //解绑
    private void getUnBoundPhone() {
        // uiSwitch(1) here is paired with uiSwitch(2) in both callbacks, so whatever state it
        // enters is left again on success and on failure alike.
        uiSwitch(1);
        // Sends the current member, its mobile, an empty string and the mode argument 2 to
        // MineHelper.getBoundPhone. The reply arrives through the callback below.
        MineHelper.getBoundPhone(member,member.getMobile(),"",2, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                showToast("解绑成功");
                // After success the views mirror initUI's no-number branch: the phone text is
                // cleared, the unbind button is hidden and the button is relabelled to bind.
                uiSwitch(2);
                tvPhone.setText("");
                btnUpbonePhone.setVisibility(View.GONE);
                tvChangePhone.setText("绑定手机");
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                showToast("请求失败");
                // super.onError runs after the local toast, so the base callback's own error
                // handling still applies.
                super.onError(response);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate. Without it, the default bus would keep a
        // reference to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
