/*
 * Shows the signed-in user's profile page, with avatar, name, keywords and class list, plus rows
 * that open other screens or log out. The profile comes from the inherited member field when the
 * data is first set up. It is reloaded from the database with state 1 when a successful LoginEvent
 * arrives on the EventBus or when the user confirms logout. EventBus registration happens in
 * onCreate and is undone in onDestroy, so login events only reach the page while it exists.
 */
package cn.zenmedor.ipad.activity.mime;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.LoginEvent;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.Logout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineActivity extends BasicActivity {
    @Bind(R.id.civ_head)
    CircleImageView civHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_class_name)
    TextView tvClassName;
    @Bind(R.id.tv_key)
    TextView tvKey;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_state)
    LinearLayout llState;
    @Bind(R.id.ll_setting)
    LinearLayout llSetting;
    @Bind(R.id.ll_account)
    LinearLayout llAccount;
    @Bind(R.id.ll_logout)
    LinearLayout llLogout;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.btn_gence_client)
    Button btnGenceClient;
    @Bind(R.id.ll_my_down)
    LinearLayout llMyDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        // The check avoids EventBus's error on registering a subscriber that is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "我的");
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a member nothing is filled in, so the layout's default texts stay.
        if (member != null) {
            setMemberInfo();

            StringBuffer orgClasses = null;
            try {
                orgClasses = BasicApplication.getInstance().getOrgClasses();
                if (!TextUtils.isEmpty(orgClasses)){
                    // Keeps everything before the last bar, so "A|B|" shows as "A|B". Text without
                    // a bar gives lastIndexOf -1, the substring throws, and the catch leaves the
                    // class name unchanged.
                    tvClassName.setText(orgClasses.substring(0,orgClasses.lastIndexOf("|")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
    private void setMemberInfo() {
        // The avatar URL is requested at size 200 and loaded asynchronously into the circular view
        // with the head-image options.
        ImageLoader.getInstance().displayImage(ImageViewUtils.getAutoImageSizeUrl(member.getHeadPic(), 200), civHead, ImageLoaderUtil.getHeadImageOption());

        // The true name wins over the nickname. If both are null the name view keeps what it
        // showed before, which matters when this runs again after a login event.
        if (member.getTrueName() != null) {
            tvName.setText(member.getTrueName());
        }else if (member.getNickName() != null){
            tvName.setText(member.getNickName());
        }

        tvKey.setText(member.getKeywords());
    }

    @OnClick({R.id.civ_head, R.id.ll_state, R.id.ll_setting, R.id.ll_account, R.id.ll_logout,
            R.id.btn_login, R.id.btn_gence_client, R.id.ll_my_down})
    public void onViewClicked(View view) {
        // Each clicked view id maps to one action: the avatar, state, setting, account and
        // download rows each open their own screen, and logout only goes ahead after the positive
        // button of a confirmation dialog.
        switch (view.getId()) {
            case R.id.civ_head:
                Intent intent = new Intent();
                intent.setClass(MineActivity.this, MineInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_state:
                Intent intent2 = new Intent(MineActivity.this, MineDynamicActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_setting:
                Intent intent3 = new Intent();
                intent3.setClass(MineActivity.this, SettingActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_account:
                Intent intent4 = new Intent();
                intent4.setClass(MineActivity.this, AccountSecurityActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_logout:
                new MaterialDialog.Builder(this)
                        .title(R.string.login_out)
                        .content(R.string.login_out_sure)
                        .positiveText(R.string.sure)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                loginOut();
                            }
                        })
                        .show();
                break;

            case R.id.btn_login:
                break;
            case R.id.btn_gence_client:
                break;

            case R.id.ll_my_down:
                Intent intent1 = new Intent();
                intent1.setClass(MineActivity.this, DownloadedActivity.class);
                startActivity(intent1);
                break;

        }
    }
    /**
     * Runs on the main thread because it updates views. Only a successful login reloads the
     * member, and only the avatar, name and keywords are refreshed here, not the class name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(LoginEvent loginEvent){
        if (loginEvent.getLogin()){
            DBplayer<Member> dBplayer = new DBplayer<>(MineActivity.this, Member.class);
            // Reassigns the shared member field, so later reads in this activity see the newly
            // logged-in user.
            member = dBplayer.queryByState(1);
            if (member != null){
                setMemberInfo();
            }
        }
    }
    private void loginOut() {
        DBplayer<Member> dBplayer = new DBplayer<>(MineActivity.this, Member.class);
        // The member is read fresh from the database rather than taken from the field, so logout
        // acts on the record currently marked with state 1.
        member = dBplayer.queryByState(1);
        new Logout().logout(MineActivity.this,member,false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed activity stops receiving
        // LoginEvents.
        EventBus.getDefault().unregister(this);
    }
}
