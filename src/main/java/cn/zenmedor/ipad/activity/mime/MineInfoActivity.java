/*
 * Lets the signed-in member view and edit their profile: real name, nickname, sex, city, interests
 * and head picture. initData fills the form from member through initUI. The city comes either from
 * a province and city picker built from an assets JSON file or from an AMap location fix, and
 * interests come back from ChooseInterestActivity through onActivityResult. The save action checks
 * the form, sends it through MineHelper, stores the returned member with LoginHelper and posts a
 * LoginEvent, which this activity also receives in order to reload member from the database.
 * EventBus registration is made in onCreate and undone in onDestroy, together with the location
 * client.
 */
package cn.zenmedor.ipad.activity.mime;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.login.LoginHelper;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.pojo.JsonBean;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.LoginEvent;
import cn.zenmedor.ipad.util.GetJsonDataUtil;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.InputEditTextUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:个人资料修改
 */
public class MineInfoActivity extends BasicActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate from the matching ids of activity_mine_info, so
     * none of these may be touched before that call.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_nick_name)
    EditText etNickName;
    @Bind(R.id.tv_account_info)
    TextView tvAccountInfo;
    @Bind(R.id.man)
    RadioButton man;
    @Bind(R.id.woman)
    RadioButton woman;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.rl_interst)
    RelativeLayout rlInterst;
    @Bind(R.id.rl_name)
    RelativeLayout rlName;
    @Bind(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @Bind(R.id.userinfo_sex)
    RadioGroup userinfoSex;
    @Bind(R.id.tv_interst)
    TextView tvInterst;
    @Bind(R.id.iv_location)
    ImageView ivLocation;
    @Bind(R.id.tv_location_click)
    TextView tvLocationClick;
    @Bind(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @Bind(R.id.civ_head)
    CircleImageView civHead;
    @Bind(R.id.title1)
    TextView title1;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.rl_location)
    RelativeLayout rlLocation;

    /**
     * Holds at most one AMap client: initLocation destroys any earlier one before creating a new
     * client, and destroyLocation nulls it together with mOption.
     */
    protected AMapLocationClient locationClient = null;
    private AMapLocationClientOption mOption;

    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * 判断是否需要检测，防止不停的弹框
     */
    private boolean isNeedCheck = true;

    /**
     * The comparison is strictly greater than M (API 23), so this returns false on API 23 itself
     * and true only from API 24 up.
     */
    protected boolean shouldAskPermissions() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.M);
    }

    @TargetApi(23)
    protected void askPermissions() {
        // Request code 200 is the one that onRequestPermissionsResult treats as the location
        // request.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
    }

    /**
     * Request code for ChooseInterestActivity; onActivityResult reads the interest text only when
     * this code comes back.
     */
    public static final int INTEREST = 4;


    /**
     * Message codes sent through myHandler and switched on in handleMessages: the first starts
     * parsing, and the other two report its outcome.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * The worker that runs initJsonData. It is kept so that a second MSG_LOAD_DATA does not start
     * another parse.
     */
    private Thread thread;

    /**
     * MSG_LOAD_DATA starts the worker once. MSG_LOAD_SUCCESS marks the data as loaded and opens
     * the picker. MSG_LOAD_FAILED only shows a toast.
     */
    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_DATA:
                if (thread == null) {//如果已创建就不再重新创建子线程了
                    Toast.makeText(this, "开始解析数据", Toast.LENGTH_SHORT).show();
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 写子线程中的操作,解析省市区数据
                            initJsonData();
                        }
                    });
                    thread.start();
                }
                break;

            case MSG_LOAD_SUCCESS:
                isLoaded = true;
                if (isLoaded) {
                    ShowPickerView();
                } else {
                    Toast.makeText(this, "获取省市区失败，请等待", Toast.LENGTH_SHORT).show();
                }
                break;

            // Sent by parseData when the JSON array cannot be read or an element fails to map.
            case MSG_LOAD_FAILED:
                Toast.makeText(this, "省市区获取失败", Toast.LENGTH_SHORT).show();
                break;

        }
    }

    /**
     * Builds a fresh picker on each call and feeds it the three parallel lists. The selection
     * callback uses only the first two indexes: for options1 = 0 and option2 = 2, the label gets
     * the third city of the first province and the area column is ignored.
     */
    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String op1Str = options2Items.get(options1).get(option2);
                tvLocationClick.setText(op1Str);
            }
        }).setTitleText("城市选择")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)//设置滚轮文字大小
                .setOutSideCancelable(false)//点击外部不能取消
                .build();

        // The lists must line up by index: options2Items.get(i) holds the cities of
        // options1Items.get(i), and options3Items.get(i).get(c) holds the areas of city c in that
        // province.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//添加数据源
        pvOptions.show();
    }

    /**
     * Filled by initJsonData, which replaces options1Items with the parsed list and appends to the
     * other two.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//选项3的数据

    /**
     * Reads province.json from assets and parses it. It then walks each province and city to build
     * the second and third picker levels in the same order as the parsed data, and finally posts
     * MSG_LOAD_SUCCESS so the picker opens through the handler. It runs on whichever thread calls
     * it: the worker started by MSG_LOAD_DATA, or the UI thread when a location label is tapped.
     */
    private void initJsonData() {//解析数据
        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(this, "province.json");//获取assets目录下的json文件数据
        // parseData always returns a list, never null, so the loops need no null check. After a
        // parse error the list holds only the items read before the failure.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // Example: a province with cities A and B gives CityList [A, B] and a
            // Province_AreaList with two entries, one per city, in the same order.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // The picker is shown in handleMessages rather than here, because this method may be
        // running off the UI thread.
        myHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * The whole loop sits in one try. Any exception stops the loop, prints the trace, posts
     * MSG_LOAD_FAILED and returns what was parsed so far. Examples are malformed text, or an
     * element that is not an object, where optJSONObject gives null and toString then throws.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            org.json.JSONArray data = new org.json.JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            myHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Set only in handleMessages, on MSG_LOAD_SUCCESS.
     */
    private boolean isLoaded = false;//省市区是否加载成功


    /**
     * EventBus throws if the same subscriber is registered twice, hence the isRegistered check.
     * ButterKnife.bind comes after setContentView because it looks the ids up in the inflated
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        initUI();
    }


    /**
     * Request 200 turns off isNeedCheck whatever the grant results are. Any other request code
     * shows the missing location permission message instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 200) {
            isNeedCheck = false;
        } else {
            Snackbar.make(toolbar, "缺少定位权限", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the form from member. Everything sits in one try, so an exception, for example from a
     * null member, stops filling at that point and is only printed.
     */
    private void initUI() {
        try {
            //真实姓名不能输入特殊字符和空格
            InputEditTextUtil.setEditTextInhibitInputSpeChat(etName);
            InputEditTextUtil.setEditTextInhibitInputSpace(etName);
            // The toolbar title prefers the real name and falls back to the nickname; if both are
            // null, no title is set here.
            if (member.getTrueName() != null) {
                etName.setText(member.getTrueName());
                initToolbar(toolbar, false, true, member.getTrueName());
            } else if (member.getNickName() != null) {
                initToolbar(toolbar, false, true, member.getNickName());
            }

            if (member.getNickName() != null) {
                etNickName.setText(member.getNickName());
            }

            tvAccountInfo.setText(member.getUserName());
            // Only a non-empty stored city overwrites the city label, so an empty stored value
            // leaves the current label text in place.
            if (member.getRegCityName() != null && !TextUtils.isEmpty(member.getRegCityName())) {
                tvLocationClick.setText(member.getRegCityName());
            }
            // Checks the radio button whose id matches the stored sex: "男" selects man and "女"
            // selects woman. Any other value leaves both unchecked, and checkUser then refuses to
            // save until one is chosen.
            if (!TextUtils.isEmpty(member.getSex())) {
                for (int i = 0; i < userinfoSex.getChildCount(); i++) {
                    if (userinfoSex.getChildAt(i) instanceof RadioButton) {
                        if (member.getSex().equals("男") && userinfoSex.getChildAt(i).getId() == R.id.man) {
                            ((RadioButton) userinfoSex.getChildAt(i)).setChecked(true);
                            break;
                        } else if (member.getSex().equals("女") && userinfoSex.getChildAt(i).getId() == R.id.woman) {
                            ((RadioButton) userinfoSex.getChildAt(i)).setChecked(true);
                            break;
                        }
                    }
                }
            }
            tvInterst.setText(member.getKeywords());
            // The head picture URL is sized for a width of 200 before it is loaded into civHead
            // with the head image options.
            ImageLoader.getInstance().displayImage(ImageViewUtils.getAutoImageSizeUrlByWidth(member.getHeadPic(), 200), civHead, ImageLoaderUtil.getHeadImageOption());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by view id for the five views wired in the binder. Both location labels rebuild
     * the picker data and open the picker, while the location icon starts an AMap fix instead.
     */
    @OnClick({R.id.rl_interst, R.id.tv_location, R.id.tv_location_click, R.id.rl_head_pic, R.id.iv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_head_pic:
                Intent intent = new Intent();
                intent.setClass(this, ChangeHeadPicActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_location:
                // Runs the parse directly on the UI thread, unlike MSG_LOAD_DATA, which moves it
                // to the worker.
                initJsonData();
                break;
            case R.id.tv_location_click:
                initJsonData();
                break;
            case R.id.iv_location:
                ImageUtil.getPremisson();
                initLocation();

                break;
            case R.id.rl_interst:
                Intent intentLove = new Intent();
                intentLove.setClass(this, ChooseInterestActivity.class);
                // The chosen interests come back in onActivityResult under request code INTEREST.
                startActivityForResult(intentLove, INTEREST);
                break;
        }
    }

    /**
     * Delivered on the main thread, so initUI may touch views. On a login event the member with
     * state 1 is read from the local database. If none is found, member becomes null and the form
     * keeps its current values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(LoginEvent loginEvent) {
        if (loginEvent.getLogin()) {
            DBplayer<Member> dbPlayer = new DBplayer(MineInfoActivity.this, Member.class);
            member = dbPlayer.queryByState(1);
            if (member != null) {
                initUI();
            }
        }
    }

    /**
     * The listener goes on the save item's action view because a custom action view takes the
     * clicks itself, so they do not reach onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_text, menu);
        MenuItem itemText = menu.findItem(R.id.action_save);
        View action = itemText.getActionView();
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveInfo();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Set by checkUser just before the request and read by saveInfo. They hold trimmed form
     * values, and sex is "男", "女" or empty.
     */
    String name;
    String nickName;
    String sex;
    String city;
    String keywords;

    /**
     * Sends the request only after checkUser passes. uiSwitch is called with 1 before the request,
     * 2 when any response body arrives and 3 on error. A body whose result is "failed" goes to
     * getModifyDataSuccess, which shows its message, and the activity stays open. Otherwise the
     * new data is stored, a LoginEvent is posted and the activity finishes.
     */
    private void saveInfo() {
        if (checkUser()) {
            uiSwitch(1);
            MineHelper.getSaveInfo(member, name, nickName, sex, city, keywords, new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    uiSwitch(2);
                    if (isFailedResult(response.body())) {
                        getModifyDataSuccess(response.body(), member.getPassword());
                        return;
                    }
                    ToastUtil.showToast(MineInfoActivity.this, "信息修改成功");
                    getModifyDataSuccess(response.body(), member.getPassword());
                    LoginEvent loginEvent = new LoginEvent();
                    loginEvent.setLogin(true);
                    EventBus.getDefault().post(loginEvent);
                    finish();
                }

                @Override
                public void onError(Response<String> response) {
                    uiSwitch(3);
                    showToast("请求失败");
                    super.onError(response);
                }
            });
        }
    }

    /**
     * Returns true only when the body parses to a JSON object whose result field equals "failed"
     * in any letter case. A body that cannot be parsed counts as not failed, so it follows the
     * success path.
     */
    private boolean isFailedResult(String response) {
        try {
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response);
            return jsonObject != null && "failed".equalsIgnoreCase(jsonObject.getString("result"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 数据请求返回修改成功
     *
     * @param response
     * @param password
     */
    private void getModifyDataSuccess(String response, String password) {
        // Parses the body and stops quietly if it does not yield an object.
        com.alibaba.fastjson.JSONObject jsonObject = null;
        try {
            jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }

        boolean hasResult = jsonObject.containsKey("result");
        String resultValue = jsonObject.getString("result");
        boolean failed = resultValue != null && resultValue.toLowerCase().equals("failed");
        // getString gives null when the key is absent, so failed already implies hasResult; the
        // non-short-circuit & evaluates both operands with the same outcome. Example:
        // {"result":"FAILED","message":"m"} lowercases to "failed" and shows m.
        if (failed & hasResult) {
            ToastUtil.showToast(this, jsonObject.getString("message"));
            return;
        }

        // Without root, nothing is stored and no event is posted.
        if (!jsonObject.containsKey("root")) {
            return;
        }

        //当前最新会员状态信息
        if (jsonObject.containsKey("memberLevel")) {
            com.alibaba.fastjson.JSONObject memberLevel = jsonObject.getJSONObject("memberLevel");
            // Stores memberLevel's puaseTime in preferences under the same key name.
            PrefUtils.putLong(this, "puaseTime", memberLevel.getLong("puaseTime"));

        }
        // The member in root is saved together with the password passed in. A result of 1 posts a
        // LoginEvent, -1 shows a failure toast, and any other value does nothing.
        Member modifyMember = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.getString("root"), Member.class);
        int result = LoginHelper.setMember(this, modifyMember, password);
        if (result == -1) {
            ToastUtil.showToast(this, "失败");
        } else if (result == 1) {
            //通知登录信息已更新
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setLogin(true);
            EventBus.getDefault().post(loginEvent);
        }
    }

    /**
     * Copies trimmed form values into the fields used by saveInfo and validates them in a fixed
     * order: name, nickname, city, then sex. The first empty one shows its toast and returns
     * false. Keywords may be empty.
     */
    private boolean checkUser() {
        name = etName.getText().toString().trim();
        nickName = etNickName.getText().toString().trim();
        sex = "";
        city = tvLocationClick.getText().toString().trim();
        keywords = tvInterst.getText().toString().trim();
        // If both buttons were checked, the later test wins and sex is "女"; if neither is, sex
        // stays empty.
        if (man.isChecked()) {
            sex = "男";
        }
        if (woman.isChecked()) {
            sex = "女";
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "真实姓名未填写！");
            return false;
        } else if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast(this, "昵称未填写！");
            return false;
        } else if (TextUtils.isEmpty(city)) {
            ToastUtil.showToast(this, "城市未填写！");
            return false;
        } else if (TextUtils.isEmpty(sex)) {
            ToastUtil.showToast(this, "性别未选择！");
            return false;
        }
        return true;
    }

    /**
     * Takes the keyworks extra only for INTEREST with a non-null intent. resultCode is not
     * checked, so a returned intent with any result code updates the label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTEREST && data != null) {
            tvInterst.setText(data.getStringExtra("keyworks"));
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Shows a progress message and replaces any running client with a new one. The new client
        // is built on the application context so it does not hold this activity; the options and
        // listener are applied, then it starts.
        Snackbar.make(toolbar, "定位中…", Snackbar.LENGTH_SHORT).show();
        destroyLocation();
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // 设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Asks for continuous high-accuracy fixes every 2000 ms with address data. The listener
        // stops the client after the first non-null result, so in practice one reading is used.
        // setLocationProtocol is static and applies to every client in the process.
        mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间为30秒
        mOption.setInterval(2000);//可选，设置定位间隔为2秒
        mOption.setNeedAddress(true);//可选，设置返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置为持续定位
        mOption.setOnceLocationLatest(false);//可选，设置不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选，设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//可选，设置不使用传感器
        mOption.setWifiScan(true); //可选，设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置使用缓存定位
        return mOption;
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Error code 0 means a good fix, and its city name fills the city label; any other code
        // shows a failure message. Either way the client is then stopped. A null result instead
        // leaves the client running and writes to tvLocation.
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                if (loc.getErrorCode() == 0) {
                    tvLocationClick.setText(loc.getCity());
                } else {
                    Snackbar.make(toolbar, "定位失败", Snackbar.LENGTH_SHORT).show();
                }
                stopLocation();
            } else {
                tvLocation.setText("定位失败，loc is null");
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Frees the location client and undoes the EventBus registration made in onCreate.
        super.onDestroy();
        destroyLocation();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Does nothing when there is no client, so initLocation can call it unconditionally. The
        // client's own onDestroy runs before the reference is dropped.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            mOption = null;
        }
    }
}
