/*
 * Runs as a started service in two stages. onCreate fetches the fence for the logged-in member,
 * and only when setFence accepts it does startLocation create the AMap client with this service as
 * its listener. The fence fields are written once before any fix can arrive, and fenceReady keeps
 * onLocationChanged from using them otherwise. Every early exit goes through stopSelf, and
 * onDestroy releases the client whichever stage was reached.
 */
package cn.zenmedor.ipad.activity.map;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.AMapOutEvent;
import cn.zenmedor.ipad.util.HttpSee;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the device inside the school's round geofence. It reads the fence the school set
 * (MineHelper.getSetGeo: "root" holds the JSON GeoFence_Round_Activity saves, with latitude,
 * longitude and radius in metres), then follows the AMap location every few seconds; the first
 * fix outside the circle posts an AMapOutEvent with isOut true, on which MainActivity stops this
 * service and signs the member out.
 */
public class MapLocationService extends Service implements AMapLocationListener {
    /**
     * Milliseconds between two location fixes.
     */
    private static final long INTERVAL = 5000;
    /**
     * Created only in startLocation; it stays null when the service stops before a fence is
     * loaded, which is why onDestroy checks it.
     */
    private AMapLocationClient locationClient;
    private double latitude;
    private double longitude;
    private float radius;
    /**
     * True only when setFence read a radius above zero.
     */
    private boolean fenceReady;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Member member = MemberInfo.getInstance().getMember();
        // Without a logged-in member there is no one to ask the fence for, so the service ends at
        // once.
        if (member == null) {
            stopSelf();
            return;
        }
        MineHelper.getSetGeo(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSONObject.parseObject(response.body());
                // Either a failed result code or an unusable fence ends the service before any
                // location client exists.
                if (!HttpSee.isSuccess(json.getString("result")) || !setFence(json.getString("root"))) {
                    stopSelf();
                    return;
                }
                startLocation();
            }
        });
    }

    /**
     * False when the school has set no fence or the text is not one.
     */
    private boolean setFence(String root) {
        // Missing keys read as 0 through getDoubleValue and getFloatValue, so a fence without a
        // radius fails the radius > 0 test; a parse error or an absent object ends in the catch.
        try {
            JSONObject fence = JSONObject.parseObject(root);
            latitude = fence.getDoubleValue("latitude");
            longitude = fence.getDoubleValue("longitude");
            radius = fence.getFloatValue("radius");
            fenceReady = radius > 0;
        } catch (Exception e) {
            fenceReady = false;
        }
        return fenceReady;
    }

    private void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // High-accuracy mode with a fix every INTERVAL ms, so with 5000 the position is checked
        // every five seconds.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(INTERVAL);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Failed fixes (error code other than 0) say nothing about the fence.
        if (!fenceReady || location == null || location.getErrorCode() != 0) {
            return;
        }
        float[] distance = new float[1];
        // distanceBetween writes the distance in metres from the fence centre to the fix into
        // distance[0].
        Location.distanceBetween(latitude, longitude, location.getLatitude(), location.getLongitude(), distance);
        // Strictly greater, so a fix exactly on the circle counts as inside. Example: with radius
        // 300, a fix 312.4 m away posts the event, while one at 299.9 m does nothing.
        if (distance[0] > radius) {
            AMapOutEvent event = new AMapOutEvent();
            event.setOut(true);
            EventBus.getDefault().post(event);
            // Stopping after the post leads to onDestroy, which halts further fixes.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // Updates stop before the client is destroyed, and then the reference is dropped.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}
