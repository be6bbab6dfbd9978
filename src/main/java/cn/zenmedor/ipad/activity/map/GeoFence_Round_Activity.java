/*
 * Edits one round fence. initData loads the saved fence and fills in the centre and radius. The
 * locate button starts a single high-accuracy AMap fix, and its callback replaces the centre. save
 * checks the form, sends the centre and radius as a JSON string and closes the screen on success.
 * The load and the location callback both write the two nullable centre fields. The location
 * client is created on first use and released in onDestroy.
 */
package cn.zenmedor.ipad.activity.map;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.util.HttpSee;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lzy.okgo.model.Response;

/**
 * The school's round geofence for an administrator: shows the fence set now, takes the current
 * AMap location as the new centre and a radius in metres, and saves them (MineHelper.getSaveGeo)
 * as the JSON MapLocationService reads: {"latitude", "longitude", "radius"}.
 */
public class GeoFence_Round_Activity extends BasicActivity implements AMapLocationListener {
    private TextView tvCenter;
    private EditText etRadius;
    private AMapLocationClient locationClient;
    /**
     * Boxed so that null can mean no centre yet; save refuses until both are set, either by the
     * loaded fence or by a fix.
     */
    private Double latitude;
    private Double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geo_fence_round);
        initToolbar((Toolbar) findViewById(R.id.toolbar), true, true, "地理围栏");
        tvCenter = (TextView) findViewById(R.id.tv_center);
        etRadius = (EditText) findViewById(R.id.et_radius);
        findViewById(R.id.btn_locate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locate();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        MineHelper.getSetGeo(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The fence arrives as a JSON string under "root", so it is parsed a second
                    // time.
                    JSONObject fence = JSONObject.parseObject(JSONObject.parseObject(response.body()).getString("root"));
                    latitude = fence.getDouble("latitude");
                    longitude = fence.getDouble("longitude");
                    etRadius.setText(fence.getString("radius"));
                    showCenter();
                } catch (Exception e) {
                    tvCenter.setText("尚未设置围栏");
                }
            }
        });
    }

    private void showCenter() {
        tvCenter.setText("中心：" + latitude + ", " + longitude);
    }

    private void locate() {
        // Built once and reused for later taps, with this activity as its listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One fix per tap rather than continuous updates.
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        tvCenter.setText("定位中…");
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only a location with error code 0 updates the centre; otherwise any earlier centre is
        // kept and just the label changes.
        if (location != null && location.getErrorCode() == 0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            showCenter();
        } else {
            tvCenter.setText("定位失败");
        }
    }

    private void save() {
        String radius = etRadius.getText().toString().trim();
        // A centre and a radius are both required.
        if (latitude == null || longitude == null || TextUtils.isEmpty(radius)) {
            showToast("请先定位并填写半径");
            return;
        }
        JSONObject fence = new JSONObject();
        fence.put("latitude", latitude);
        fence.put("longitude", longitude);
        // The radius goes out as a number, so "150" becomes 150 and the body is an object with
        // keys latitude, longitude and radius; text that isn't a whole number makes
        // Integer.valueOf throw.
        fence.put("radius", Integer.valueOf(radius));
        MineHelper.getSaveGeo(member, fence.toJSONString(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (HttpSee.isSuccess(JSONObject.parseObject(response.body()).getString("result"))) {
                    showToast("围栏已保存");
                    finish();
                } else {
                    showToast("保存失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The client exists only if locate was tapped, and onDestroy releases it before the
        // activity goes.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }
}
