/*
 * Runs the settings screen: it restores the message switch from stored preferences, shows the app
 * version, and routes every row tap through onViewClicked to another screen, a logout
 * confirmation, or the update flow. The update flow goes needPermission, then checkVersion, then
 * either hintUpdateVersion or straight to downloadApk, and ends in installApk once the file is
 * saved. On Android O and later, a missing install permission sends the user to system settings,
 * and the flow resumes in onActivityResult under REQUEST_CODE_APP_INSTALL. progressDialog is the
 * one piece of state shared across the download callbacks.
 */
package cn.zenmedor.ipad.activity.mime;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.news.WebURLActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.im.activity.IMSettingActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.main.MainHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.CommonUtils;
import cn.zenmedor.ipad.util.Logout;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.VersionUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

/**
 * 设置界面
 */
public class SettingActivity extends BasicActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_function)
    TextView tvFunction;
    @Bind(R.id.tv_feedback)
    TextView tvFeedback;
    @Bind(R.id.tv_about)
    TextView tvAbout;

    @Bind(R.id.tv_cache_data)
    TextView tvCacheData;
    @Bind(R.id.fl_clear_data)
    FrameLayout flClearData;
    @Bind(R.id.tv_share)
    TextView tvShare;

    @Bind(R.id.sw_msg)
    Switch swMsg;


    /**
     * Holds the preference as read in initView; the switch listener writes the preference directly
     * and never updates this field.
     */
    private boolean isReciveMsg;
    /**
     * Created lazily by the first download progress callback, dismissed on success, and dismissed
     * and reset to null on error so a later download builds a fresh dialog.
     */
    private ProgressDialog progressDialog;
    @Bind(R.id.tv_my_draw_room)
    TextView tvMyDrawRoom;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_update)
    TextView tvUpdate;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, since binding looks up required views in the inflated layout
        // and throws if any is absent.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, getString(R.string.setting));

        // Defaults to true, so a user who never touched the switch is treated as receiving
        // messages.
        isReciveMsg = PrefUtils.getBoolean(this, "msg", true);
        if (isReciveMsg) {
            swMsg.setChecked(true);
        } else {
            swMsg.setChecked(false);
        }
        // Attached after the initial setChecked, so restoring the saved state does not fire the
        // listener and rewrite the same value.
        swMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PrefUtils.putBoolean(SettingActivity.this, "msg", true);
                } else {
                    PrefUtils.putBoolean(SettingActivity.this, "msg", false);
                }
            }
        });

        // For example, a version name of 2.1.0 is shown as V2.1.0.
        tvVersion.setText("V" + VersionUtil.getVerName(this));

    }

    /**
     * One handler for every clickable row, dispatched by view id; an id without a case falls to
     * default, and the tap has no effect.
     */
    @OnClick({R.id.tv_my_draw_room, R.id.tv_function, R.id.tv_feedback, R.id.tv_about, R.id.fl_clear_data,
            R.id.tv_share, R.id.tv_update, R.id.tv_san, R.id.tv_im_setting, R.id.tv_login_out, R.id.tv_agreement})
    public void onViewClicked(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.fl_clear_data:
                intent = new Intent();
                intent.setClass(this, ClearDataActivity.class);
                startActivity(intent);
                break;
            // WebURLActivity is handed a title and a url extra; the about, function and agreement
            // rows differ only in these two values.
            case R.id.tv_about:
                intent = new Intent();
                intent.putExtra("title", getString(R.string.about));
                intent.putExtra("url", HttpServerURI.ABOUT);
                intent.setClass(this, WebURLActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_agreement:
                intent = new Intent();
                intent.putExtra("title", "用户个人隐私政策");
                intent.putExtra("url", HttpServerURI.OUTURL + "/privacyPolicyNew.html");
                intent.setClass(this, WebURLActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_feedback:
                intent = new Intent();
                intent.setClass(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_function:
                intent = new Intent();
                intent.putExtra("title", getString(R.string.function_intro));
                intent.putExtra("url", HttpServerURI.FUNCTION_INTRODUCE_URL);
                intent.setClass(this, WebURLActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_im_setting:
                intent = new Intent();
                intent.setClass(this, IMSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login_out:
                // Logout runs only on the positive button; cancelling or dismissing the dialog
                // leaves the session untouched.
                new MaterialDialog.Builder(SettingActivity.this)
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
            case R.id.tv_share://分享应用
                intent = new Intent();
                intent.setClass(this, ShareAppActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_update://版本更新

                // Does not call checkVersion directly, because on newer systems the install
                // permission must be granted first or the downloaded file could not be installed.
                needPermission();

                break;
            default:
                break;
        }
    }

    /**
     * 检查安装未知应用权限
     */
    private void needPermission() {
        // Below Android O there is no per-app install permission to query, so the version check
        // runs immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!isHasInstallPermissionWithO(this)) {
                // Returning here hands off the flow: the version check restarts from
                // onActivityResult only when the settings screen comes back with RESULT_OK.
                startInstallPermissionSettingActivity(this);
                return;
            } else {
                checkVersion();
            }
        } else {
            checkVersion();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO(Context context) {
        // A null context reports no permission, which sends needPermission down the settings path.
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 8.0以上 跳转到安装未知应用设置界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    private static final int REQUEST_CODE_APP_INSTALL = 11;



    /**
     * Looks up the member row whose state is 1 and passes it to Logout, together with this
     * activity and false.
     */
    private void loginOut() {
        DBplayer<Member> memberDBplayer = new DBplayer<>(this, Member.class);
        Member member = memberDBplayer.queryByState(1);
        Logout logout = new Logout();
        logout.logout(this, member, false);
    }


    /**
     * Asks the server whether an update exists and reads the JSON body: result equal to yes means
     * an update, and root carries size and value. With root {size: 1, value: X}, the download of X
     * starts without asking; any other size, including a missing one, shows the confirmation
     * dialog first.
     */
    private void checkVersion() {
        MainHelper.checkVersion(this,new StringHeaderCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject check = JSONObject.parseObject(response.body());
                String result = check.getString("result");
                // Any result other than yes, including a missing field, is treated as already up
                // to date.
                if ("yes".equals(result)) {
                    try {
                        JSONObject root = JSONObject.parseObject(JSONObject.parseObject(response.body()).getJSONObject("root").toJSONString());
                        if(root!=null){
                            String size = root.getString("size");
                            // Starts empty so that a root without value flows on to downloadApk,
                            // which reports the missing address.
                            String url="";
                            if(root.containsKey("value")){
                                url = root.getString("value");
                            }

                            if (!TextUtils.isEmpty(size)&&"1".equals(size)){
                                downloadApk(url);
                            } else {
                                hintUpdateVersion(url);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Snackbar.make(toolbar, "已经是最新版本", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

        });
    }



    /**
     * 提示用户更新版本
     * @param url 下载地址
     */
    private void hintUpdateVersion(final String url) {
        // Only the positive button downloads; the url is final so the dialog callback can still
        // use it after this method returns.
        new MaterialDialog.Builder(SettingActivity.this)
                .title("发现新版本")
                .content("有新的版本,是否更新")
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        downloadApk(url);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 下载apk
     */
    private void downloadApk(String url) {
        // When the current network mode is INNER, the address from the server is ignored, and a
        // fixed download address passed through NetworkUrlSwitcher.getUrl is used instead.
        if (NetworkUrlSwitcher.CURRENT_NETWORK.equals("INNER"))
            url = NetworkUrlSwitcher.getUrl("https://download.vendor.example/app/client.apk");

        // An empty address stops here with a message, and any progress dialog left from an earlier
        // run is dismissed too.
        if (TextUtils.isEmpty(url)){
            Snackbar.make(toolbar, "未检查到下载地址！", Snackbar.LENGTH_SHORT).show();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }

        GetRequest<File> request = OkGo.get(url);
        // Tagging the request with the activity lets OkGo cancel it by this tag.
        request.tag(this)
                .execute(new FileCallback(CommonUtils.getAllPath(), "cn.zenmedor.ipad.apk") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        progressDialog.dismiss();
                        installApk(response.body());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // The dialog appears on the first progress report, not when the request
                        // starts, and is not cancelable, so the user can't close it mid-download.
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(SettingActivity.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setTitle("下载更新....");
                            progressDialog.setCancelable(false);
                            progressDialog.setMax(100);
                            progressDialog.show();
                        }
                        // The percentage is current bytes over total bytes times 100, truncated:
                        // 2,500,000 of 10,000,000 bytes gives 0.25 and then 25.
                        float fraction = (float) progress.currentSize / (float) progress.totalSize;
                        int value = (int) (fraction * 100f);
                        progressDialog.setProgress(value);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Resetting to null makes the next progress report build a new dialog when
                        // the user retries.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        showToast("下载失败");
                        super.onError(response);
                    }
                });
    }

    /**
     * 安装apk
     *
     * @param file apk文件
     */
    private void installApk(File file) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N a file URI can't be handed to another app, so the APK is shared as a
        // content URI from the FileProvider. Its authority must match the one declared in the
        // manifest, and read access is granted to the installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "cn.zenmedor.ipad.fileProvider", file);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The package-archive MIME type is what routes this view intent to the system package
            // installer.
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * 返回参数
     * @param requestCode 请求参数
     * @param resultCode 结果参数
     * @param data 数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the install-permission screen restarts the version check;
        // any other result or request code is ignored, and the user must tap update again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_APP_INSTALL:
                    checkVersion();
                    break;
                default:
                    break;
            }
        }
    }
}
