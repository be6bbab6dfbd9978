/*
 * Keeps Bluetooth discovery running in a 10-second loop, and each discovered device triggers a
 * check of the current member's attendance sessions. onCreate registers the scan receiver and
 * posts the repeating runnable; onDestroy removes both. A found device leads to getPunchCardList,
 * which loads and caches the member and then requests the attendance list asynchronously. The
 * parsed list is stored in attendances and passed to checkPunchCardMsg, which opens the punch-card
 * screen for sessions in the member's class.
 */
package cn.zenmedor.ipad.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import cn.zenmedor.ipad.activity.school.StudentPunchCardActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OrgCheckAttendance;
import cn.zenmedor.ipad.pojo.PunchCardMessage;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BluetoothService extends Service {


    private Handler handler = new Handler();
    private BluetoothAdapter mBluetoothAdapter;
    private List<OrgCheckAttendance> attendances;
    private Member mMember;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Reposting before the scan keeps the loop alive even when the discovery calls below
            // throw.
            handler.postDelayed(this, 10 * 1000);

            //开始蓝牙扫描
            try {
                // Cancelling an active discovery first makes each tick restart the scan instead of
                // letting an old one run on.
                if (mBluetoothAdapter.isDiscovering()) {
                    mBluetoothAdapter.cancelDiscovery();
                }
                //	重新进行扫描
                mBluetoothAdapter.startDiscovery();
            } catch (Exception e) {
                // This also catches the NullPointerException raised when the device has no
                // Bluetooth adapter.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        IntentFilter finishedFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(receiver, finishedFilter);
        IntentFilter foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(receiver, foundFilter);

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Enabling is attempted only when an adapter exists and is currently off.
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }

        LogUtil.e("BluetoothService", "Start Bluetooth Services!");

        // Removing pending callbacks first stops a second loop from starting if onCreate runs
        // again; the first scan begins 10 seconds after creation.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 10 * 1000);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(runnable);
        // The receiver was registered twice with one object, and a single unregister removes both
        // filters.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 蓝牙扫描广播接收者
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //发现新设备
            if (intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
                // Only ACTION_FOUND does anything; the discovery-finished broadcast is received
                // but ignored.
                LogUtil.e("Buletooth:", "Search to the new device!");
                getPunchCardList();
            }

        }
    };

    /**
     * 获取考勤信息
     */
    private void getPunchCardList() {

        if (mMember == null) {
            // The member with state 1 is loaded from the database once and cached; while none is
            // found, the lookup is retried on every discovered device.
            mMember = new DBplayer<>(BluetoothService.this, Member.class).queryByState(1);
        }

        if (mMember == null || mMember.getId() == null || mMember.getClassId() == null) {
            LogUtil.e("TeaPunchCardListActivity", "User Info Exception!");
            return;
        }

        //只有角色 2 需要考勤
        if (mMember.getRoleId() == null || mMember.getRoleId() != 2) {
            return;
        }
        // The request is asynchronous, so attendances is filled later on the callback, not before
        // this method returns.
        SchoolHelper.findCheckAttendenceList(mMember, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    //Result
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    boolean containsKey = jsonObject.containsKey("result");
                    String string = jsonObject.getString("result");
                    // Both operands are always evaluated; a response without "result" makes string
                    // null and throws, which the outer catch swallows.
                    if (string.toLowerCase().equals("success") & containsKey) {
                        //Root
                        try {
                            attendances = JSONArray.parseArray(jsonObject.getString("root"), OrgCheckAttendance.class);
                            checkPunchCardMsg();
                        } catch (Exception e) {
                            LogUtil.e("TeaPunchCardListActivity", "parse data error!");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 验证考勤
     */
    private void checkPunchCardMsg() {

        if (attendances != null && attendances.size() > 0) {

            for (OrgCheckAttendance att : attendances) {
                // Sessions are walked in server order until the one whose id matches the saved
                // "checkAttenId" (0 if unset). For ids [5, 7, 9] with 7 saved and all in the
                // member's class, only session 5 opens the screen.
                if (PrefUtils.getInt(BluetoothService.this, "checkAttenId", 0) == att.getId()) {
                    break;
                } else {
                    if (mMember.getClassId().intValue() == att.getClassId().intValue()) {
                        PunchCardMessage pcm = new PunchCardMessage();
                        pcm.setCheckAttenId(att.getId());
                        pcm.setClassId(att.getClassId());

                        Intent it = new Intent(BluetoothService.this, StudentPunchCardActivity.class);
                        // NEW_TASK is required because the activity is started from a service
                        // context, not from an activity.
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        it.putExtra("punchCard", pcm);
                        startActivity(it);
                    }
                }

            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
