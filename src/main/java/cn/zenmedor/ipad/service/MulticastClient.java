/*
 * Listens on a multicast group for punch-card messages, and opens the punch-card screen when a
 * message matches the signed-in student's class. The constructor joins the group on the port that
 * MulticastServer sends to and creates a worker thread without starting it. startReceive starts
 * that thread, and scan_recv then loops, decoding each datagram into receiveStr. After each
 * datagram the worker posts an empty message to mHandler, so JSON parsing, the preference and
 * database checks and the activity launch all run on the handler's thread. stopReceive only clears
 * the loop flag, which the worker checks after each receive and sleep.
 */
package cn.zenmedor.ipad.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zenmedor.ipad.activity.school.StudentPunchCardActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.PunchCardMessage;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class MulticastClient implements Runnable {
    private static final String TAG = "MulticastClient";
    private boolean mScan = false;
    private MulticastSocket mMultiSocket;
    /**
     * Fixed 256-byte buffer reused for every packet; the socket cuts off any datagram longer than
     * this.
     */
    private byte[] mBuffer = new byte[256];
    private DatagramPacket mDatagram = null;
    private InetAddress mAddress;
    private Thread mThread;
    /**
     * Handoff between the two threads: scan_recv writes each payload here just before posting
     * TOAST_MSG_RECEIVE, and handleMessage reads it.
     */
    private String receiveStr = "";
    private Context mContext;

    private final int TOAST_MSG_RECEIVE = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TOAST_MSG_RECEIVE:
                    PunchCardMessage punchCard = null;
                    try {
                        punchCard = JSONObject.parseObject(receiveStr, PunchCardMessage.class);
                    } catch (Exception e) {
                        LogUtil.e("parse receiveStr ERROR", "ERROR");
                    }
                    // A parse failure leaves punchCard null, so an unreadable payload is logged
                    // and dropped.
                    if (punchCard == null) {
                        return;
                    }
                    // 同样的id不处理
                    if (PrefUtils.getInt(mContext, "checkAttenId", 0) == punchCard.getCheckAttenId()) {
                        return;
                    }
                    // 唯一登录账号
                    Member member = new DBplayer<>(mContext, Member.class).queryByState(1);
                    // 未登录
                    if (member == null) {
                        return;
                    }
                    // 非学生账号
                    if (member.getRoleId() == null || member.getRoleId() != 2) {
                        return;
                    }
                    // 判断所在班级是否与打卡消息的班级相同
                    if (member.getClassId() == punchCard.getClassId()) {
                        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen; the
                        // parsed message travels as the punchCard extra.
                        Intent intent = new Intent(mContext, StudentPunchCardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("punchCard", punchCard);
                        mContext.startActivity(intent);
                    }
                    break;
            }
        }
    };

    public MulticastClient(Context mContext) throws IOException {
        this.mContext = mContext;
        LogUtil.e(TAG,"Create MulticastClient");
        // Group address and port come from MulticastServer's constants, so both ends agree; any
        // lookup or join failure reaches the caller as IOException.
        mAddress = InetAddress.getByName(MulticastServer.BROADCAST_IP);
        mMultiSocket = new MulticastSocket(MulticastServer.CLIENT_RECEIVE_PORT);
        mMultiSocket.joinGroup(mAddress);
        LogUtil.e(TAG,"MulticastClient");
        mThread = new Thread(this);
    }

    public void startReceive() {
        mScan = true;
        // mThread is created only once and a Thread can start only once, so a second call throws,
        // and the catch logs it.
        try {
            mThread.start();
        }catch (Exception e){
            LogUtil.e(TAG,"Thread already started");
        }

    }

    public void stopReceive() {
        // The worker sees the cleared flag only after its current blocking receive returns and the
        // following sleep ends.
        mScan = false;
    }

    @Override
    public void run() {
        LogUtil.e(TAG,"run");
        scan_recv();
    }

    public void scan_recv() {
        while (mScan) {
            LogUtil.e(TAG,"scan_recv");
            try {
                // A new packet on each pass resets the readable length to the full buffer; reusing
                // one packet would cap later reads at the previous packet's length.
                mDatagram = new DatagramPacket(mBuffer,
                        mBuffer.length);
                mMultiSocket.receive(mDatagram);
                // 只取本次收到的字节，缓冲区中可能残留上一条较长的数据
                receiveStr = new String(mDatagram.getData(), 0, mDatagram.getLength());
                // Truncates at the first NUL character, so zero-padded input such as bytes
                // a,b,c,0,0 yields "abc".
                if (receiveStr.indexOf(0) >= 0) {
                    receiveStr = receiveStr.substring(0, receiveStr.indexOf(0));
                }
                LogUtil.e(TAG,"^^^^^^^^^data = " + receiveStr + "^^^^^^^^^^^^");
                mHandler.sendEmptyMessage(TOAST_MSG_RECEIVE);
            } catch (IOException e) {
                e.printStackTrace();
                mScan = false;
            }
            try {
                LogUtil.e(TAG,"sleep");
                // The 100 ms pause limits the loop to roughly ten packets per second.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
