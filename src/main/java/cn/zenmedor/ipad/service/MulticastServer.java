/*
 * Sends one fixed text message to a multicast group about once a second from a background thread.
 * The constructor acquires a Wi-Fi multicast lock, opens and joins the socket, and builds a single
 * DatagramPacket from the message bytes. startSend then starts the worker, whose run loop calls
 * broadcast_data until stopSend clears SEND_FLAG and closes the socket. The group address and port
 * are public constants that MulticastClient reads too. getLocalIpAddress is a separate helper that
 * does not touch the send loop.
 */
package cn.zenmedor.ipad.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import cn.zenmedor.ipad.util.LogUtil;

import java.io.IOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class MulticastServer implements Runnable, Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    private static final String TAG = "MulticastServer";

    /**
     * Loop condition for run: startSend sets it and stopSend clears it.
     */
    private boolean SEND_FLAG = true;

    public static final  String BROADCAST_IP = "225.22.33.44";

    /**
     * Both ports have the same value, so a client bound to CLIENT_RECEIVE_PORT gets what is sent
     * to SERVER_SEND_PORT.
     */
    public static final int CLIENT_RECEIVE_PORT = 9600;
    public static final int SERVER_SEND_PORT = 9600;

    private MulticastSocket mSocket;
    private InetAddress mBroadcastAddr;
    private Thread mThread;
    private byte[] mBuffer;
    private DatagramPacket mDatagram;
    private String sendStr = "";

    private Context mContext;

    private final int TOAST_MSG_SEND = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TOAST_MSG_SEND:
                    break;
            }
        };
    };

    public MulticastServer(Context mContext, String msg) {
        LogUtil.e(TAG,"Create MulticastServer");
        this.mContext = mContext;
        WifiManager manager = (WifiManager) mContext
                .getSystemService(Context.WIFI_SERVICE);
        // Acquired before the socket opens so that Wi-Fi passes multicast packets to this app.
        WifiManager.MulticastLock lock = manager.createMulticastLock("mydebuginfo");
        lock.acquire();
        // Socket and address failures are only logged, and construction continues.
        try {
            mSocket = new MulticastSocket(SERVER_SEND_PORT);
            mSocket.joinGroup(InetAddress.getByName(BROADCAST_IP));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mBroadcastAddr = InetAddress.getByName(BROADCAST_IP);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        LogUtil.e(TAG,"MulticastServer");
        // Encoded with the platform default charset; "hi" gives a 2-byte buffer, and the receiving
        // client keeps at most 256 bytes of it.
        mBuffer = msg.getBytes();
        LogUtil.e(TAG,"mBuffer = " + new String(mBuffer));
        mDatagram = new DatagramPacket(mBuffer, mBuffer.length, mBroadcastAddr, SERVER_SEND_PORT);
        mThread = new Thread(this);
    }

    public void startSend() {
        LogUtil.e(TAG,"startSend");
        SEND_FLAG = true;
        // Throws IllegalThreadStateException on a second call, because mThread is created only
        // once.
        mThread.start();
    }

    public void stopSend() {
        SEND_FLAG = false;
        // Closing the socket makes the next send throw, which is logged, and the loop then exits
        // at its flag check.
        mSocket.close();
    }

    @Override
    public void run() {
        // Every pass resends the same prebuilt packet, so all datagrams carry identical bytes.
        while(SEND_FLAG){
            broadcast_data();
        }
    }

    private void broadcast_data(){
        try {
            LogUtil.e(TAG,"broadcast_data");
            mSocket.send(mDatagram);
            sendStr = new String(mDatagram.getData());
            LogUtil.e(TAG,"send ok data = " + sendStr);

            mHandler.sendEmptyMessage(TOAST_MSG_SEND);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // One-second gap between sends, so listeners see the message about once per second.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first non-loopback address in interface enumeration order, which may be IPv6; it
     * returns an empty result when there is none or the enumeration fails.
     */
    public String getLocalIpAddress() {
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                Enumeration enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtil.e("WifiPreference IpAddress", ex.toString());
        }
        return "";
    }
}
