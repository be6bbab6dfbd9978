/*
 * Runs the signed-in home screen. It fetches the member's home modules and pages them into a
 * ViewPager of 3x3 grids with dot indicators, and routes module taps, toolbar buttons and quick
 * homework actions to other screens. Network replies, image-picker results and EventBus events all
 * feed back into shared fields: member, classesList, homeModels and the use-new flags.
 * handleMessages is the common sink for work posted to myHandler. Warnings such as an expired
 * login, an unpaid account, banned apps or leaving the allowed area all go through checkLevel,
 * whose dialog logs the stored member out. Update checks, the APK download and install, and
 * network-state banners also live here.
 */
package cn.zenmedor.ipad.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.StrictMode;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.map.MapLocationService;
import cn.zenmedor.ipad.activity.school.SchoolURLActivity;
import cn.zenmedor.ipad.activity.school.homework.TeaHomeWorkActivity;
import cn.zenmedor.ipad.activity.school.homework.TeaPicHomeWorkStateActivity;
import cn.zenmedor.ipad.activity.school.homework.TeaPushHomeWorkActivity;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.adapter.home.HomeGridViewAdapter;
import cn.zenmedor.ipad.adapter.home.HomeViewPagerAdapter;
import cn.zenmedor.ipad.adapter.org.ChangeClassAdapter;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.cloud.ui.OrganizationCloudActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.modules.platformv2.news.activity.NewsActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.okgo.main.MainHelper;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.okgo.upload.UploadHelper;
import cn.zenmedor.ipad.pojo.AppInfo;
import cn.zenmedor.ipad.pojo.MainHomePicModle;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.event.AMapOutEvent;
import cn.zenmedor.ipad.pojo.event.ChangClassEvent;
import cn.zenmedor.ipad.pojo.event.LevelEvent;
import cn.zenmedor.ipad.pojo.event.LoginEvent;
import cn.zenmedor.ipad.pojo.event.LoginOutEvent;
import cn.zenmedor.ipad.pojo.event.MessageEvent;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.timetable.activity.MuliteTimeTableFragmentActivity;
import cn.zenmedor.ipad.ui.MediaPopu;
import cn.zenmedor.ipad.ui.dialog.InputMyInfoDialog;
import cn.zenmedor.ipad.ui.dialog.OrgNewsDialog;
import cn.zenmedor.ipad.util.CommonUtils;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.JsonFactory;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.Logout;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.SaveInfoUtil;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.VersionUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.bugly.beta.Beta;
import com.tianma.netdetector.lib.NetworkType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BasicActivity {

    /**
     * TAKE_PHOTO is the request code for the camera opened from iv_media and is matched again in
     * onActivityResult. The three QUICK_ values are msg.what codes for handleMessages. QUICK_POINT
     * and QUICK_LOOK_HOMEWORK also serve as the selector passed into choiceClass.
     */
    public static final int TAKE_PHOTO = 1112;//拍照
    public static final int QUICK_POINT = 14;//快速点评
    public static final int QUICK_PUBLISH_HOME_WORK = 15;//快速发布
    public static final int QUICK_LOOK_HOMEWORK = 16;//快速查看
    @Bind(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.ll_indicator)
    LinearLayout mLLPoints;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_main)
    RelativeLayout rlMain;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.floatingActionButton)
    Button floatingActionButton;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.iv_notice)
    ImageView ivXgNotice;
    @Bind(R.id.tv_point)
    TextView tvPoint;//通知条数
    @Bind(R.id.et_code)
    EditText etCode;//输入学习码
    @Bind(R.id.tv_code)
    TextView tvCode;//学习码
    @Bind(R.id.bt_internal)
    Button btInternal;
    @Bind(R.id.bt_live)
    Button btLive;
    @Bind(R.id.bt_take_photo)
    ImageView ivTakePhoto;//拍照
    @Bind(R.id.iv_media)
    ImageView ivMedia;//导航栏拍照
    @Bind(R.id.tv_retry)
    TextView tvRetry;
    @Bind(R.id.btn_my_down)
    Button btnMyDown;//已下载的视频列表
    @Bind(R.id.fl_retry)
    FrameLayout flRetry;
    @Bind(R.id.frameLayout)
    FrameLayout frameLayout;
    @Bind(R.id.ll_main)
    LinearLayout llMain;
    /**
     * Holds one dot per ViewPager page. setModelList rebuilds the array, so its length always
     * equals totalPage, and the page listener recolours it.
     */
    private ImageView[] ivPoints;//小圆点图片的集合
    /**
     * Set to ceil(module count / mPageSize) after the header entry is removed. For example, 20
     * modules give ceil(20 / 9.0) = 3 pages.
     */
    private int totalPage; //总的页数
    private int mPageSize = 9; //每页显示的最大的数量
    /**
     * Assigned only when parsing succeeds, so a later failed parse keeps whatever list was loaded
     * before.
     */
    private List<MainHomePicModle> homeModels;
    private List<View> viewPagerList;
    /**
     * Request code matched in onActivityResult. An image returned under it is posted to myHandler
     * as message 121 to become the avatar.
     */
    private int IMAGE_PICKER = 12;
    private String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
    private ProgressDialog progressDialog;
    private InputMyInfoDialog myInfoDialog;
    /**
     * File written by message 121 from the compressed picked image. While it is non-null, saving
     * the info dialog also uploads it as the head picture.
     */
    private String thumbPath;
    /**
     * msg.what code that handleMessages uses for saving the info dialog's new name.
     */
    private static final int SAVE_MY_INFO = 121312;
    /**
     * Built on the first checkLevel call and only re-shown afterwards.
     */
    private MaterialDialog levelDialog;
    /**
     * Taken from the modules with id 27 and 28 in setModelList and forwarded on every
     * MainControllerActivity launch in switchActivity. Both stay 0 until a module list has been
     * parsed.
     */
    private int workUseNew;
    private int pictureUseNew;
    /**
     * Filled asynchronously by setList. While it is null or empty, choiceClass and
     * btNewPictureDetail show a retry Snackbar instead of going on.
     */
    private List<OrgClasses> classesList;
    /**
     * SystemClock.elapsedRealtime of the last back press that did not exit. It starts at 0.
     */
    private long lastTime;
    /**
     * Kept so that both the cancel button and a successful password check can close the org
     * password dialog.
     */
    private AlertDialog orgPwDia;
    @Bind(R.id.ib_course_record)
    ImageButton ibCourseRecord;
    @Bind(R.id.net_error_view)
    RelativeLayout netError;
    @Bind(R.id.iv_delete)
    ImageView ivNetErrorDelete;
    /**
     * Handles every clickable id that the binder routes here by switching on view.getId(). An id
     * with no case falls into the empty default.
     */
    @OnClick({R.id.btn_my_down, R.id.bt_take_photo,
            R.id.iv_media, R.id.tv_code, R.id.iv_notice, R.id.tv_use_intro, R.id.tv_retry, R.id.ib_course_record, R.id.iv_delete
    })
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_my_down://离线缓存
                Intent it = new Intent();
                it.setClass(this, DownloadedActivity.class);
                startActivity(it);
                break;
            case R.id.iv_delete:
                netError.setVisibility(View.GONE);
                break;
            case R.id.ib_course_record:
                startActivity(new Intent(this, RecordVideoCameraActivity.class));
                break;
            case R.id.iv_media://导航栏进入相机
                // Members with roleId 2 go straight to the camera. Every other role, including a
                // null roleId, first chooses photo or video in MediaPopu.
                if (member.getRoleId() != null && member.getRoleId().intValue() == 2) {
                    // ImagePicker is a shared singleton, so these camera and crop settings stay in
                    // effect for any later picker use in the app.
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setShowCamera(true);
                    imagePicker.setCrop(false);
                    Intent intent = new Intent(this, ImageGridActivity.class);  //打开自定义的Activity
                    // With EXTRAS_TAKE_PICKERS set, the picker opens the camera directly. The
                    // captured image returns to onActivityResult under TAKE_PHOTO.
                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);  // 是否是直接打开相机
                    startActivityForResult(intent, TAKE_PHOTO);
                } else {
                    MediaPopu mediaPopu = new MediaPopu(MainActivity.this, new Callback() {
                        @Override
                        public void onResult(Result result) {
                            // result.data carries the chosen option as an Integer. 1 opens the
                            // camera exactly as the roleId 2 path does, and 2 starts
                            // RecordVideoCameraActivity.
                            int which = (Integer) result.data;
                            switch (which) {
                                case 1:
                                    ImagePicker imagePicker = ImagePicker.getInstance();
                                    imagePicker.setShowCamera(true);
                                    imagePicker.setCrop(false);
                                    Intent intent = new Intent(MainActivity.this, ImageGridActivity.class);  //打开自定义的Activity
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);  // 是否是直接打开相机
                                    startActivityForResult(intent, TAKE_PHOTO);
                                    break;
                                case 2:
                                    Intent intent1 = new Intent(MainActivity.this, RecordVideoCameraActivity.class);
                                    startActivity(intent1);
                                default:
                                    break;
                            }
                        }
                    });
                    mediaPopu.createPopup();
                    mediaPopu.setAnimationStyle(R.style.TopSelectAnimationShow);
                    // The popup is anchored to a freshly inflated copy of activity_main, at the
                    // bottom center.
                    mediaPopu.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_main, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.iv_notice:
                OrgNewsDialog orgNewsDialog = new OrgNewsDialog(this, member, myHandler);
                orgNewsDialog.show();
                break;
            case R.id.tv_code:
                try {
                    // When the study-code field is showing, it is cleared and hidden. Otherwise it
                    // is shown and focused, the keyboard is raised, and the label switches to the
                    // cancel text, so repeated taps alternate between the two states.
                    if (etCode.isShown()) {
                        etCodeGone();
                    } else {
                        tvCode.setText("取消");
                        etCode.setVisibility(View.VISIBLE);
                        etCode.requestFocus();
                        showKbTwo(etCode);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.tv_retry://重试
                // Reloads the member with state 1 from the local database, replacing the in-memory
                // field, and then refetches modules for its orgId. If no member is stored, only a
                // toast appears.
                DBplayer player = new DBplayer(getApplicationContext(), Member.class);
                member = (Member) player.queryByState(1);
                if (member != null) {
                    ToastUtil.showToast(this, "重试中");
                    PrefUtils.putString(this, "userInfo", member.getUserName());
                    getHomeModelData(member.getOrgId());
                } else {
                    ToastUtil.showToast(this, "没有数据");
                }
                break;
            case R.id.tv_use_intro://使用介绍
                Intent subIntent = new Intent();
                subIntent.setClass(this, SchoolURLActivity.class);
                // This path is resolved to a full URL through NetworkUrlSwitcher.getUrl, unlike
                // the paths that onViewClicked passes as they are.
                subIntent.putExtra("url", NetworkUrlSwitcher.getUrl("/SchoolManage/helpAndFeedback/views/helpAndFeedback.html"));
                startActivity(subIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound ids exist, and bind throws
        // if any required view is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onCreate from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        RecordHelper.uploadRecord2Server();

        Intent intent = getIntent();
        // A launch intent with conflict set shows the expired-login dialog at once. An instance
        // that is already running gets the same check in onNewIntent.
        if (intent.getBooleanExtra("conflict", false)) {
            checkLevel("本次登录有效期已过期，请重新登录");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // conflict takes priority. Otherwise, if either account_removed or user_forbidden is set,
        // nothing happens here. If neither is set, amap_location shows the out-of-range warning,
        // or else app_infos shows the banned-apps warning.
        if (intent.getBooleanExtra("conflict", false)) {
            checkLevel("本次登录有效期已过期，请重新登录");
        } else if (!intent.getBooleanExtra("account_removed", false) && !intent.getBooleanExtra("user_forbidden", false)) {
            if (intent.getBooleanExtra("amap_location", false)) {
                checkLevel("警告！账号已超出使用范围！");
            } else if (intent.getBooleanExtra("app_infos", false)) {
                ArrayList<AppInfo> appInfos = intent.getParcelableArrayListExtra("appInfos");
                // Names are joined with no separator, so apps named A and B produce AB inside the
                // message. A missing or empty list leaves only the surrounding text.
                String strAppInfos = "";
                if (appInfos != null && appInfos.size() > 0) {
                    for (AppInfo appInfo : appInfos) {
                        strAppInfos += appInfo.getName();
                    }
                }
                checkLevel("您安装了" + strAppInfos + "等被禁止的应用！请卸载后再登陆");
            }
        }
    }

    /**
     * 初始化界面调用
     */
    @Override
    public void initView() {
        // Sets up the toolbar, asks for runtime permissions on LOLLIPOP and newer, shows the
        // version name, and makes Enter in the study-code field close the keyboard.
        initToolbar(toolbar, true, false, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {   //动态权限
            PermissionsUtils permissionsUtils = new PermissionsUtils(this);
            // 200 is the request code that onRequestPermissionsResult checks.
            permissionsUtils.needPermission(200);//弹出窗口
        }
        tvVersion.setText("线上版" + VersionUtil.getVerName(this));
        /**
         * 会画码
         */
        etCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter with non-empty trimmed text is consumed, which hides
                // the keyboard. Any other key, or Enter on an empty field, returns false so the
                // EditText handles it as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String keyInt = etCode.getText().toString().trim();
                    if (keyInt != null && !"".equals(keyInt)) {
                        hintKbTwo();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Every member-dependent step below checks member for null first; getClassList and the
        // schoolMark redirect run regardless.
        if (member != null) {
            PrefUtils.putString(MainActivity.this, "userInfo", member.getUserName());
            getHomeModelData(member.getOrgId());//设置首页模块数据
        }
        try {
            if (member != null && member.getReallyorgId() != null) {
                int reallyorgId = member.getReallyorgId();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (member != null && member.getId() != null) getIsLevelNum();//判断是否是会员
        // On the INNER network the app asks its own server for updates through checkVersion.
        // Otherwise the Bugly Beta upgrade check runs, and any exception from it is printed and
        // ignored.
        if (NetworkUrlSwitcher.CURRENT_NETWORK.equals("INNER")) {
            checkVersion();
        } else {
            try {
                Beta.checkUpgrade(false, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The floating timetable button appears for roleId 2, and for roleId 1 only when
        // reallyorgId is null or 0. For example, roleId 1 with reallyorgId 5 keeps it hidden.
        if (member != null && member.getRoleId() != null && (
                (member.getRoleId().equals(1) && (member.getReallyorgId() == null || member.getReallyorgId() == 0)) || member.getRoleId().equals(2))) {
            floatingActionButton.setVisibility(View.VISIBLE);
        }
        // A null or empty true name opens the info dialog. Its save comes back through
        // handleMessages as SAVE_MY_INFO.
        if (member != null && (member.getTrueName() == null || TextUtils.isEmpty(member.getTrueName()))) {//按要求判断true_name是否为空，不为空不弹窗
            showMyInfoDialog();
        }
        // Always requested. The reply fills classesList, which the quick homework dialogs and
        // btNewPictureDetail need.
        getClassList();
        if (member != null && member.getRoleId() != null && member.getRoleId().equals(2) && member.getId() != null)
        {
            try {
                if (member.getGold() != null && !member.getGold().equals(3)) {
                    DensityUtil.getScreenSize(this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // When the schoolMark preference is "1", the screen opens MainControllerActivity at page
        // position 5 right away, the same page switchActivity uses for module 29. The default "0"
        // skips this.
        String isTimeTabel = PrefUtils.getString(this, "schoolMark", "0");
        if (isTimeTabel.equals("1")) {
            Intent intent1 = new Intent();
            intent1.setClass(this, MainControllerActivity.class);
            intent1.putExtra("pagePosition", 5);
            startActivity(intent1);
        }
    }

    /**
     * 检查围栏
     */
    private void geoFenceClient() {
        // Reads the member with state 1 from the database rather than the field, and returns early
        // when none is stored.
        DBplayer player = new DBplayer(this, Member.class);
        Member tempMember = (Member) player.queryByState(1);
        if (tempMember == null) return;
        MineHelper.getSetGeo(tempMember, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObj = JSONObject.parseObject(response.body());

                // MapLocationService starts only for a successful result whose body contains root.
                // Parse problems are printed and otherwise ignored.
                if (HttpSee.isSuccess(jsonObj.getString("result"))) {
                    try {
                        if (jsonObj.containsKey("root")) {
                            try {
                                String latitude = jsonObj.getString("root");
                                if (!TextUtils.isEmpty(latitude) || !"".equals(latitude)) {
                                    Intent intent_get_location = new Intent(MainActivity.this, MapLocationService.class);
                                    startService(intent_get_location);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Member currentMember = member;
    }

    /**
     * Needs a non-null push token and a stored member with an id. A reply whose result is not a
     * success shows the expired-login dialog, which logs out on confirm.
     */
    public void checkCurrentToken() {
        String currentToken = XGPushConfig.getToken(this);
        if (currentToken != null) {
            DBplayer player = new DBplayer(this, Member.class);
            // This replaces the member field with the database copy, even if the request is never
            // made.
            member = (Member) player.queryByState(1);
            if (member != null && member.getId() != null) {
                MainHelper.checkToken(member, currentToken, new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObj = JSONObject.parseObject(response.body());
                        if (HttpSee.isSuccess(jsonObj.getString("result"))) {
                            LogUtil.e("agsdaga", "");
                        } else {
                            checkLevel("本次登录有效期已过期，请重新登录");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEventMainThread(LoginOutEvent event) {
        if (event.isOut) {
            checkLevel("本次登录有效期已过期，请重新登录");
        }
    }

    /**
     * 切换班级了，就让重新登陆
     */
    @Subscribe
    public void onEventMainThread(ChangClassEvent event) {
        // A class change shows the dialog that asks the user to log in again. The dialog's confirm
        // button then performs the logout.
        if (event.isChange) {
            checkLevel("您已被调至新的班级，请重新登录");
        }
    }

    /**
     * 获取首页模块数据
     */
    private void getHomeModelData(int oid) {
        // A network reply renders the modules through setModelList. A cache hit only calls
        // uiSwitch(2) and does not render the cached body. An error swaps the main panel for the
        // retry frame, whose tv_retry calls this method again.
        MainHelper.getHomeData(oid, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                setModelList(response.body());
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                uiSwitch(2);
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                rlMain.setVisibility(View.GONE);
                flRetry.setVisibility(View.VISIBLE);
                super.onError(response);
            }
        });
    }

    private void setModelList(String model) {
        try {
            // A missing root array or invalid JSON throws, is logged, and falls through to the
            // check below with homeModels unchanged.
            JSONObject jsonObject = JSONObject.parseObject(model);
            homeModels = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), MainHomePicModle.class);
        } catch (Exception ex) {
            LogUtil.e("getHomeData", "error to parse data !");
        }
        if (homeModels != null && homeModels.size() > 0) {
            // The pager is made square, with width and height both set to SCREEN_WIDTH.
            float scWidth = SCREEN_WIDTH;
            ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();
            layoutParams.width = (int) scWidth;
            layoutParams.height = (int) scWidth;
            viewpager.setLayoutParams(layoutParams);
            rlMain.setVisibility(View.VISIBLE);
            flRetry.setVisibility(View.GONE);
            // The first entry is the header. Its icon goes into ivIcon with a 1080 size request,
            // and it is removed before paging, so it never appears as a grid cell.
            MainHomePicModle schoolModle = homeModels.get(0);
            ivIcon.setImageURI(ImageViewUtils.getAutoImageSizeUrl(schoolModle.getIcon(), 1080));
            homeModels.remove(0);
            // With 10 remaining modules, 10 * 1.0 / 9 ≈ 1.11 and ceil gives 2 pages. Exactly 9
            // give 1 page and hide the dots. An empty remainder gives 0 pages, so no grid is
            // added.
            totalPage = (int) Math.ceil(homeModels.size() * 1.0 / mPageSize);
            viewPagerList = new ArrayList<View>();
            if (totalPage == 1) {
                mLLPoints.setVisibility(View.GONE);
            } else {
                mLLPoints.setVisibility(View.VISIBLE);
            }
            // Modules 27 and 28 supply workUseNew and pictureUseNew. The module with id 27 is also
            // stored under workModel in preferences.
            for (MainHomePicModle mainPicModel : homeModels) {
                if (27 == mainPicModel.getId()) {
                    PrefUtils.putObject(this, "workModel", mainPicModel);
                    workUseNew = mainPicModel.getUseNew();
                } else if (28 == mainPicModel.getId()) {
                    pictureUseNew = mainPicModel.getUseNew();
                }
            }

            for (int i = 0; i < totalPage; i++) {
                // 每个页面都是inflate出一个新实例
                final GridView gridView = (GridView) View.inflate(this, R.layout.item_main_home_gridview, null);
                // Every page gets the whole list together with its page index and mPageSize. Which
                // slice a page shows is decided inside HomeGridViewAdapter.
                gridView.setAdapter(new HomeGridViewAdapter(this, homeModels, i, mPageSize));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item is read from the grid's own adapter, so position refers to that
                        // page's cell, not to an index in homeModels.
                        Object obj = gridView.getItemAtPosition(position);
                        if (obj != null && obj instanceof MainHomePicModle) {
                            MainHomePicModle picModel = (MainHomePicModle) obj;
                            //子模块的点击事件
                            switchActivity(picModel);
                        }
                    }
                });
                viewPagerList.add(gridView);
            }
            // 设置适配器
            viewpager.setAdapter(new HomeViewPagerAdapter(viewPagerList));
            // 初始化点
            ivPoints = new ImageView[totalPage];
            // Old dots are removed first so that a retry does not double the indicator.
            mLLPoints.removeAllViews();
            for (int i = 0; i < totalPage; i++) {
                ivPoints[i] = new ImageView(this);
                if (i == 0) {
                    ivPoints[i].setImageResource(android.R.drawable.presence_online);
                } else {
                    ivPoints[i].setImageResource(android.R.drawable.presence_invisible);
                }
                ivPoints[i].setPadding(3, 3, 3, 3);
                mLLPoints.addView(ivPoints[i]);
            }
            viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Exactly one dot, the one at the selected position, uses the online drawable.
                    // All the others use the invisible one.
                    for (int i = 0; i < totalPage; i++) {
                        if (i == position) {
                            ivPoints[i].setImageResource(android.R.drawable.presence_online);
                        } else {
                            ivPoints[i].setImageResource(android.R.drawable.presence_invisible);
                        }
                    }
                }
            });
        } else {
            // A null or empty module list shows an indefinite Snackbar whose action opens
            // LoginActivity, and leaves the retry frame visible.
            Snackbar.make(ivIcon, "无任何权限！", Snackbar.LENGTH_INDEFINITE).setAction("请联系管理员,检查后台配置！", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent subIntent = new Intent();
                    subIntent.setClass(MainActivity.this, LoginActivity.class);
                    startActivity(subIntent);
                }
            }).show();
            rlMain.setVisibility(View.GONE);
            flRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 模块的点击事件
     */
    protected void switchActivity(MainHomePicModle type) {
        Intent intent = new Intent();
        // Modules 24 through 29 all open MainControllerActivity at page positions 1, 2, 3, 0, 4
        // and 5 respectively. Each passes the use-new flags captured by the last setModelList.
        switch (type.getId()) {
            case 24:
                intent.setClass(this, MainControllerActivity.class);
                intent.putExtra("pagePosition", 1);
                intent.putExtra("workUseNew", workUseNew);
                intent.putExtra("pictureUseNew", pictureUseNew);
                startActivity(intent);
                break;
            case 25:
                intent.setClass(this, MainControllerActivity.class);
                intent.putExtra("workUseNew", workUseNew);
                intent.putExtra("pictureUseNew", pictureUseNew);
                intent.putExtra("pagePosition", 2);
                startActivity(intent);
                break;
            case 26:
                intent.setClass(this, MainControllerActivity.class);
                intent.putExtra("pagePosition", 3);
                intent.putExtra("workUseNew", workUseNew);
                intent.putExtra("pictureUseNew", pictureUseNew);
                startActivity(intent);
                break;
            // Module 27 also refreshes the stored workModel and passes both itself and its id
            // along.
            case 27://作品
                PrefUtils.putObject(this, "workModel", type);
                intent.setClass(this, MainControllerActivity.class);
                intent.putExtra("id", type.getId());
                intent.putExtra("pagePosition", 0);
                intent.putExtra("workHomePicModle", type);
                intent.putExtra("workUseNew", workUseNew);
                intent.putExtra("pictureUseNew", pictureUseNew);
                startActivity(intent);
                break;
            case 28:
                intent.setClass(this, MainControllerActivity.class);
                intent.putExtra("pagePosition", 4);
                intent.putExtra("workUseNew", workUseNew);
                intent.putExtra("pictureUseNew", pictureUseNew);
                startActivity(intent);
                break;
            case 29:
                intent.setClass(this, MainControllerActivity.class);
                intent.putExtra("pagePosition", 5);
                intent.putExtra("workUseNew", workUseNew);
                intent.putExtra("pictureUseNew", pictureUseNew);
                startActivity(intent);
                break;
            case 30://新闻播报
                intent.setClass(this, NewsActivity.class);
                startActivity(intent);
                break;
            case 45:
                startActivity(new Intent(this, OrganizationCloudActivity.class));
                break;
            // Module 132 is deliberately left without an action.
            case 132:
                break;
            case 134:
                Intent subIntent = new Intent();
                // A 134 module with a null url is ignored. Otherwise its url and name open
                // SchoolURLActivity.
                if (type.getUrl() != null) {
                    subIntent.putExtra("url", type.getUrl());
                    subIntent.putExtra("title", type.getName());
                    subIntent.setClass(this, SchoolURLActivity.class);
                    startActivity(subIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检测版本更新是否存在(内网)
     */
    private void checkVersion() {
        // Only a successful reply is acted on. The callback has no onError override, so failures
        // get only the base handling.
        MainHelper.checkVersion(this, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObj = JSONObject.parseObject(response.body());
                // This check needs result to be exactly "yes", unlike the HttpSee.isSuccess checks
                // elsewhere.
                if ("yes".equals(jsonObj.getString("result"))) {
                    try {
                        // root is read from a fresh parse of the body. size "1" forces an
                        // immediate download, and any other value asks first. value supplies the
                        // APK url, which stays empty when the key is absent.
                        jsonObj = JSONObject.parseObject(JSONObject.parseObject(response.body()).getJSONObject("root").toJSONString());
                        if (jsonObj != null) {
                            String isUp = jsonObj.getString("size");
                            String apkUrl = "";
                            if (jsonObj.containsKey("value")) {
                                apkUrl = jsonObj.getString("value");
                            }
                            if (!TextUtils.isEmpty(isUp) && "1".equals(isUp)) {
                                downloadApk(apkUrl);
                            } else {
                                hintUpdateVersion(apkUrl);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Confirming starts downloadApk with the given url. Cancelling only closes the dialog, and
     * nothing asks again until initData runs.
     */
    private void hintUpdateVersion(final String apkUrl) {
        new MaterialDialog.Builder(this).title("发现新版本")
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .content("有新的版本 选择是否更新")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        downloadApk(apkUrl);
                        dialog.dismiss();
                    }
                }).show();
    }

    private void downloadApk(String apkUrl) {

        // On the INNER network the url passed in is replaced by a fixed address resolved through
        // NetworkUrlSwitcher.
        if (NetworkUrlSwitcher.CURRENT_NETWORK.equals("INNER")) {
            apkUrl = NetworkUrlSwitcher.getUrl("https://downloads.example/app/app-release.apk");
        }
        // An empty url ends here, before any request is made, and closes a progress dialog left
        // over from earlier.
        if (TextUtils.isEmpty(apkUrl)) {
            Snackbar.make(toolbar, "未检查到下载地址！", Snackbar.LENGTH_SHORT).show();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }
        // The file is saved under CommonUtils.getAllPath() with a fixed name, so each download
        // overwrites the previous file. tag(this) marks the request with this activity as its OkGo
        // tag.
        OkGo.<File>get(apkUrl)
                .tag(this)
                .execute(new FileCallback(CommonUtils.getAllPath(), "cn.zenmedor.ipad.apk") {

                    @Override
                    public void onSuccess(Response<File> response) {
                        progressDialog.dismiss();
                        installApk(response.body());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // The progress dialog is created on the first progress event, not when the
                        // download starts, and the user cannot cancel it.
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(MainActivity.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setTitle("下载更新....");
                            progressDialog.setCancelable(false);
                            progressDialog.setMax(100);
                            progressDialog.show();
                        }
                        // Percent is currentSize / totalSize * 100, so 512 KB of 2048 KB shows 25.
                        // A totalSize of 0 makes the float division Infinity or NaN, which the int
                        // cast turns into Integer.MAX_VALUE or 0 rather than throwing.
                        progressDialog.setProgress((int) (progress.currentSize / (float) progress.totalSize * 100));
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // The dialog is set to null so the next download builds a new one.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        showToast("请求失败");
                        super.onError(response);
                    }

                });
    }

    private void installApk(File file) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        Intent viewIntent = new Intent();
        // The file Uri and the package-archive MIME type send the intent to the installer, which
        // runs in a new task.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        viewIntent.setAction(Intent.ACTION_VIEW);
        viewIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(viewIntent);
    }

    @OnClick(R.id.floatingActionButton)
    public void onViewClicked() {
        Intent it = new Intent();
        it.setClass(this, SchoolURLActivity.class);
        if (member.getRoleId() != null && member.getRoleId().equals(2)) {
            it.putExtra("url", "/SchoolManage/class-manage/views/schoolTimetable.html");
        } else {
            it.putExtra("url", "/SchoolManage/class-manage/views/editCourse.html");
        }
        it.putExtra("isTimeTable", true);
        startActivity(it);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        // Only request 200 from initView is handled, and only the first entry of grantResult is
        // checked. Either outcome is just logged.
        switch (requestCode) {
            case 200:
                //如果用户同意权限，执行我们的操作
                if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.e("用户同意权限", "user granted the permission!");
                } else {
                    LogUtil.e("用户不同意权限", "user denied the permission!");
                }
                break;
        }
    }

    /**
     * Delivered on the main thread. After a login, it reloads the member with state 1 into both
     * the field and the MemberInfo singleton.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(LoginEvent event) {
        if (event.getLogin()) {
            DBplayer dBplayer = new DBplayer(this, Member.class);
            member = (Member) dBplayer.queryByState(1);
            MemberInfo.getInstance().setMember(member);
        }
    }

    @Override
    public void handleMessages(Message msg) {
        // Switches on msg.what. onActivityResult posts 121 and 12332 here with an image path, and
        // the QUICK_ codes and SAVE_MY_INFO start the matching requests.
        switch (msg.what) {
            // Sent for TAKE_PHOTO with the image path. roleId 2 uploads it through quickUpload.
            // Other roles only get uiSwitch(2), which follows the uiSwitch(1) just before.
            case 12332://拍照回调
                if (msg.obj != null) {
                    String file = (String) msg.obj;
                    uiSwitch(1);
                    if (member.getRoleId() != null && member.getRoleId().intValue() == 2) {
                        UploadHelper uploadHelper = new UploadHelper();
                        uploadHelper.quickUpload(member, file, new StringHeaderCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                uiSwitch(2);
                                JsonFactory.checkJson(MainActivity.this, response.body(), "上传成功");
                            }

                            @Override
                            public void onError(Response<String> response) {
                                uiSwitch(2);
                                showToast("请求失败");
                                super.onError(response);
                            }
                        });
                    } else {
                        uiSwitch(2);
                    }
                }
                break;
            // Sent for IMAGE_PICKER. The image is compressed, saved under the current millisecond
            // count plus .jpg, and shown as the avatar if the info dialog exists.
            case 121: //修改裁剪图片
                if (msg.obj != null) {

                    String path = (String) msg.obj;
                    String content = String.valueOf(System.currentTimeMillis());
                    content += ".jpg";
                    Bitmap bitmap = ImageUtil.compressImageFromFile(path);//按比例压缩图片
                    this.thumbPath = FileUtil.saveBitmap(bitmap, content);
                    if (myInfoDialog != null) {//头像显示图片
                        ImageLoader.getInstance().displayImage("file://" + this.thumbPath, myInfoDialog.civHead);
                    }
                }
                break;
            // msg.obj is the new name. The dialog is closed before the request is sent.
            case SAVE_MY_INFO://保存我的信息(修改后)
                if (msg.obj != null) {
                    myInfoDialog.dismiss();
                    final String typeName = (String) msg.obj;
                    uiSwitch(1);
                    MineHelper.getSaveInfoName(member, typeName, new StringHeaderCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObj = JSON.parseObject(response.body());
                                // On success, SaveInfoUtil receives the body along with the
                                // member's current password.
                                if (HttpSee.isSuccess(jsonObj.getString("result"))) {
                                    SaveInfoUtil.getModifyDataSuccess(MainActivity.this, response.body(), member.getPassword());
                                    if (thumbPath == null) {
                                        Toast.makeText(MainActivity.this, "信息保存成功", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // The head upload runs whenever thumbPath is set, whatever the
                                // name-save result above. Without thumbPath, the else branch ends
                                // the loading state and shows the modified toast, so a successful
                                // save with no avatar shows two toasts.
                                if (thumbPath != null) {
                                    UploadHelper uploadHelper = new UploadHelper();
                                    uploadHelper.upLoaderHead(member, thumbPath, new StringHeaderCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            uiSwitch(2);
                                            try {
                                                DBplayer dbPlayer = new DBplayer(getApplicationContext(), Member.class);
                                                // The member is read again from the database, so
                                                // head_pic is set on the stored copy and written
                                                // back with update.
                                                member = (Member) dbPlayer.queryByState(1);
                                                if (member == null) return;
                                                Toast.makeText(MainActivity.this, "信息保存成功", Toast.LENGTH_SHORT).show();
                                                String head = JSON.parseObject(response.body()).getString("head_pic");
                                                member.setHeadPic(head);
                                                dbPlayer.update(member);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            uiSwitch(2);
                                            showToast("请求失败");
                                            super.onError(response);
                                        }
                                    });

                                } else {
                                    uiSwitch(2);
                                    Toast.makeText(MainActivity.this, "信息修改成功", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            // A failed name save ends with uiSwitch(3), where the other paths use
                            // 2.
                            uiSwitch(3);
                            super.onError(response);
                        }
                    });
                }
                break;
            case QUICK_POINT://快速点评
                HomeworkHelper.getQuickPoint(member, new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final JSONObject jsonObj = JSONObject.parseObject(response.body());
                        if (HttpSee.isSuccess(jsonObj.getString("result"))) {
                            // On success the server message appears with an action that opens the
                            // returned root url with isPoint set. On failure only the message is
                            // shown.
                            Snackbar.make(toolbar, jsonObj.getString("message"), Snackbar.LENGTH_LONG).setAction("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String url = jsonObj.getString("root");
                                    Intent it = new Intent();
                                    it.putExtra("url", url);
                                    it.putExtra("isPoint", true);
                                    it.setClass(MainActivity.this, SchoolURLActivity.class);
                                    startActivity(it);
                                }
                            }).show();
                        } else {
                            Snackbar.make(toolbar, jsonObj.getString("message"), Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case QUICK_PUBLISH_HOME_WORK://快速发布
                // Quick publish passes QUICK_POINT as the selector, which choiceClass maps to
                // quickPublish.
                choiceClass(QUICK_POINT);
                break;
            case QUICK_LOOK_HOMEWORK://快速查看
                // Quick look falls through into the empty default after choiceClass returns.
                choiceClass(QUICK_LOOK_HOMEWORK);
            default:
                break;
        }
    }

    public void getClassList() {
        // Both the cached body and the network body go through setList, so whichever arrives later
        // replaces classesList.
        SchoolHelper.getLeftMenu(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body());
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                setList(response.body());
            }

            @Override
            public void onError(Response<String> response) {

                super.onError(response);
            }
        });
    }

    private void setList(String data) {
        try {
            JSONObject json = JSON.parseObject(data);
            // Only an exact "success" result updates the list. A missing result or classes key
            // throws inside the try and leaves the list as it was.
            if (json.getString("result").equals("success")) {
                classesList = JSONArray.parseArray(json.getJSONObject("root").getJSONArray("classes").toJSONString(), OrgClasses.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * which comes from the caller and picks the action, while which2 is the tapped row. The title
     * is the same for both actions.
     */
    private void choiceClass(final int which) {
        if (classesList != null && classesList.size() > 0) {
            final ChangeClassAdapter changeAdpater = new ChangeClassAdapter(this, classesList);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("快速发布作业");
            builder.setAdapter(changeAdpater, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which2) {
                    switch (which) {
                        case QUICK_POINT:
                            quickPublish(changeAdpater.getItem(which2).getId(), changeAdpater.getItem(which2).getClassName());
                            break;
                        case QUICK_LOOK_HOMEWORK:
                            quickLookWork(changeAdpater.getItem(which2));
                            break;
                        default:
                            break;
                    }
                }
            });
            builder.show();
        } else {
            Snackbar.make(toolbar, "未获取到班级，请稍后再试！", Snackbar.LENGTH_SHORT).show();
        }
    }

    private void quickLookWork(OrgClasses classes) {
        Intent it = new Intent();
        it.setClass(this, TeaHomeWorkActivity.class);
        it.putExtra("orgClass", classes);
        startActivity(it);
    }

    /**
     * Asks whether the chosen class can be published to quickly, and routes the user through the
     * Snackbar action on success.
     */
    private void quickPublish(int classesId, final String className) {
        Snackbar.make(toolbar, "查询是否有作业，能够快速发布中！", Snackbar.LENGTH_SHORT).show();
        HomeworkHelper.getQuickPublishHomeWork(member, classesId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final JSONObject jsonObj = JSONObject.parseObject(response.body());
                if (HttpSee.isSuccess(jsonObj.getString("result"))) {
                    Snackbar.make(toolbar, jsonObj.getString("message"), Snackbar.LENGTH_LONG).setAction("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // A homework key opens that homework's state page by id. Otherwise
                                // a class key opens the publish page for that class with quick
                                // set. With neither key, the action does nothing.
                                if (jsonObj.containsKey("homework")) {
                                    //跳转到作业状态页面
                                    int workId = jsonObj.getJSONObject("homework").getIntValue("id");
                                    Intent it = new Intent();
                                    it.putExtra("workId", workId);
                                    it.putExtra("className", className);
                                    it.setClass(MainActivity.this, TeaPicHomeWorkStateActivity.class);
                                    startActivity(it);
                                } else if (jsonObj.containsKey("class")) {
                                    OrgClasses orgClasses = JSON.parseObject(jsonObj.getJSONObject("class").toJSONString(), OrgClasses.class);
                                    Intent it = new Intent();
                                    it.setClass(MainActivity.this, TeaPushHomeWorkActivity.class);
                                    it.putExtra("orgClasses", orgClasses);
                                    it.putExtra("quick", true);
                                    startActivity(it);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    }).show();
                } else {
                    Snackbar.make(toolbar, jsonObj.getString("message"), Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });

    }

    /**
     * 选择照片后结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ImagePicker's RESULT_CODE_ITEMS is handled, and cancelled or other results are
        // ignored without a message. Only the first selected image is used, and its path goes to
        // handleMessages through myHandler.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ImageItem item = images.get(0);
                String file = item.path;
                myHandler.sendMessage(myHandler.obtainMessage(121, file));
            } else if (data != null && requestCode == TAKE_PHOTO) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ImageItem item = images.get(0);
                String file = item.path;
                myHandler.sendMessage(myHandler.obtainMessage(12332, file));
            } else {
                // Reached when items came back without data, or under a request code that is
                // neither IMAGE_PICKER nor TAKE_PHOTO.
                Toast.makeText(this, "没有图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 判断是否是付费用户
     */
    private void getIsLevelNum() {
        // A successful result whose root is not the string "true" shows the paid-member warning,
        // which logs out on confirm.
        MainHelper.getLevel(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObj = JSONObject.parseObject(response.body());
                if (HttpSee.isSuccess(jsonObj.getString("result"))) {
                    if (!jsonObj.getString("root").equals("true")) {
                        checkLevel("您不是付费会员！");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void checkLevel(String hint) {
        // The dialog is built once. Later calls re-show it without changing its content, so it
        // always shows the first hint it was given. It cannot be cancelled, and confirming logs
        // out the member with state 1 in the database, if there is one.
        if (levelDialog == null) {
            levelDialog = new MaterialDialog.Builder(this).title("警告!")
                    .positiveText(R.string.sure)
                    .content(hint).cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            DBplayer player = new DBplayer(MainActivity.this, Member.class);
                            member = (Member) player.queryByState(1);
                            Logout logout = new Logout();
                            if (member != null) {
                                logout.logout(MainActivity.this, member, true);
                            }
                        }
                    })
                    .show();
        } else {
            levelDialog.show();
        }
    }

    /**
     * 验证机构密码
     */
    private void showInputDialog() {
        // A dialog that cannot be cancelled. Confirm sends the non-empty trimmed password to
        // setOrgPassword, and cancel closes it and logs out.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dia_input_something, null);
        Button btnSure = (Button) view.findViewById(R.id.btn_sure);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        final EditText etName = (EditText) view.findViewById(R.id.et_name);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orgPassword = etName.getText().toString().trim();
                if (!TextUtils.isEmpty(orgPassword)) {
                    setOrgPassword(orgPassword);
                } else {
                    ToastUtil.showToast(MainActivity.this, "请输入机构使用密码");
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orgPwDia != null) {
                    orgPwDia.dismiss();
                    Logout logout = new Logout();
                    // logout gets false here, where checkLevel passes true.
                    logout.logout(MainActivity.this, member, false);
                }
            }
        });
        builder.setTitle("机构密码");
        builder.setView(view);
        builder.setCancelable(false);
        orgPwDia = builder.show();
    }

    public void setOrgPassword(final String orgPassword) {
        ToastUtil.showToast(this, "正在验证密码，请稍后");
        // Success closes the dialog and stores the password under orgPw. A failed result or an
        // error leaves the dialog open for another try.
        MainHelper.getOrgPassword(member, orgPassword, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = JSON.parseObject(response.body());
                    if (HttpSee.isSuccess(object.getString("result"))) {
                        if (orgPwDia != null) {
                            orgPwDia.dismiss();
                        }
                        PrefUtils.putString(MainActivity.this, "orgPw", orgPassword);
                        ToastUtil.showToast(MainActivity.this, "验证成功");
                    } else {
                        ToastUtil.showToast(MainActivity.this, "验证失败，请联系机构管理员");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("验证失败");
                super.onError(response);
            }
        });
    }

    /**
     * 判断是否是付费用户
     */
    @Subscribe
    public void onEventMainThread(LevelEvent event) {
        // Shows the paid-member warning when getLevel() is true.
        if (event.getLevel()) {
            checkLevel("您不是付费会员");
        }
    }

    /**
     * 判断是否超出使用范围
     */
    @Subscribe
    public void onEventMainThread(AMapOutEvent event) {
        if (event.isOut) {
            // MapLocationService, which geoFenceClient starts, is stopped before the out-of-area
            // warning appears.
            Intent intent = new Intent(this, MapLocationService.class);
            stopService(intent);
            checkLevel("您的账号，超出使用范围！请到学院规定区域使用");
        }
    }

    /**
     * 接受通知
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        try {
            LogUtil.e("onXGPushTextMessageEvent", "---信鸽推送消息---message:" + event.message);
            // The unread badge becomes visible only while the notice icon itself is on screen.
            if (ivXgNotice.isShown()) {
                tvPoint.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //再次点击返回键退出应用
    @Override
    public void onBackPressed() {
        // Two presses less than 2000 ms apart finish the activity. For example, presses at 10,000
        // and 11,500 ms are 1,500 apart and exit, while 10,000 and 12,500 only show the hint
        // again.
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastTime) < 2000) {
            finish();
        } else {
            lastTime = currentTime;
            try {
                Snackbar.make(rlMain, "再按一次退出", Snackbar.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void btLivePlay(View view) {
        Intent intent = new Intent(this, ExamListActivity.class);
        startActivity(intent);
    }

    public void btGrk(View view) {
        Intent intent = new Intent(this, AccountToPurchaseActivity.class);
        startActivity(intent);
    }

    /**
     * 调到新版的课表
     */
    public void btNewPictureDetail(View view) {
        // Opens the multi-timetable screen for the first class in classesList. If the list has not
        // loaded, it shows the retry Snackbar.
        if (classesList == null || classesList.isEmpty()) {
            Snackbar.make(toolbar, "未获取到班级，请稍后再试！", Snackbar.LENGTH_SHORT).show();
            return;
        }
        Intent it = new Intent();
        it.putExtra("orgClass", classesList.get(0));
        it.setClass(this, MuliteTimeTableFragmentActivity.class);
        startActivity(it);
    }

    private void registerPush(String token) {
        if (member != null && member.getId() != null) {
            // Does nothing without a member id. The token is sent with the fixed type "4", and a
            // successful reply is ignored.
            MainHelper.setToken(member, token, "4", new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
        }
    }


    /**
     * 收起学习码输入框
     */
    private void etCodeGone() {
        // Clearing the text and restoring the label returns tv_code to its first state, so the
        // next tap shows the field again.
        etCode.setText("");
        etCode.setVisibility(View.GONE);
        tvCode.setText("学习码");
        hintKbTwo();
    }

    /**
     * 还没有真实姓名时，请用户补全资料
     */
    private void showMyInfoDialog() {
        // myInfoDialog is kept in a field so handleMessages can set its avatar for message 121 and
        // close it on SAVE_MY_INFO.
        myInfoDialog = new InputMyInfoDialog(this, myHandler);
        myInfoDialog.show();
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        // Connectivity changes show or hide the netError banner. iv_delete can also hide it by
        // hand until the next disconnect.
        ToastUtil.showToast(getApplicationContext(), "网络连接已恢复！");
        netError.setVisibility(View.GONE);
    }

    @Override
    public void onNetDisconnected() {
        netError.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }
}
