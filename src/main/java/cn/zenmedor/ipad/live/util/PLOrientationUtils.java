/*
 * Rotates an activity between portrait, landscape and reverse landscape, driven by orientation
 * sensor events and by explicit user requests. The constructor enables a sensor listener that maps
 * the reported angle to a requested screen orientation. It does nothing when system auto-rotate is
 * off and mRotateWithSystem is true. resolveByClick and backToProtVideo set mClick, so sensor
 * readings that disagree with the manual choice are ignored until the device physically matches
 * it. mClickLand and mClickPort decide when sensor control resumes. release() disables the
 * listener.
 */
package cn.zenmedor.ipad.live.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.OrientationEventListener;

import cn.zenmedor.ipad.live.player.PLLivePlayer;

public class PLOrientationUtils {
    private OrientationEventListener orientationEventListener;
    private Activity activity;
    private PLLivePlayer plLivePlayer;
    /**
     * 1 after switching to portrait, 0 after switching to either landscape.
     */
    private int currentScreenType = 1;
    private boolean mClick;
    private boolean mClickLand;
    private boolean mClickPort;
    //0是竖屏，1是横屏，2是反向横屏
    private int mIsLand;
    //是否旋转跟随系统，true表示跟随系统旋转，false表示跟随用户手势感应旋转
    private boolean mRotateWithSystem = true;

    public PLOrientationUtils(@NonNull Activity activity, @NonNull PLLivePlayer plLivePlayer) {
        this.activity = activity;
        this.plLivePlayer = plLivePlayer;
        init();
    }

    private void init() {
        this.orientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Read on every event; a missing setting defaults to 0, which counts as
                // auto-rotate off.
                int screenChange  = Settings.System.getInt(activity.getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0);
                if(screenChange != 1 && mRotateWithSystem){
                    return;
                }
                // Angle bands: 0–30 and 330 and above mean portrait, 230–310 landscape, 31–94
                // reverse landscape; other angles, including the listener's -1 for an unknown
                // orientation, change nothing.
                if (((rotation >= 0) && (rotation <= 30)) || (rotation >= 330)) {
                    //竖屏
                    if (mClick) {
                        // Example: tapping to landscape while upright sets mClick with mClickLand
                        // false, so portrait readings return here until the device is really
                        // turned to 230–310.
                        if (mIsLand > 0 && !mClickLand) {
                            return;
                        }
                        mClickPort = true;
                        mClick = false;
                        mIsLand = 0;
                    } else {
                        if (mIsLand > 0) {
                            currentScreenType = 1;
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            mIsLand = 0;
                            mClick = false;
                        }
                    }

                } else if (((rotation >= 230) && (rotation <= 310))) {
                    //横屏
                    if (mClick) {
                        // Mirror case: after a manual return to portrait, landscape readings are
                        // ignored until a portrait reading sets mClickPort.
                        if (mIsLand != 1 && !mClickPort) {
                            return;
                        }
                        mClickLand = true;
                        mClick = false;
                        mIsLand = 1;
                    } else {
                        // The request is issued only on entering this band, not on every reading
                        // inside it.
                        if (mIsLand != 1) {
                            currentScreenType = 0;
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            mIsLand = 1;
                            mClick = false;
                        }
                    }

                }else if (rotation>30 && rotation <95) {
                    //反向横屏
                    if (mClick) {
                        // Reverse landscape uses the same mClickPort gate as landscape and
                        // likewise sets mClickLand.
                        if (mIsLand !=2 && !mClickPort) {
                            return;
                        }
                        mClickLand = true;
                        mClick = false;
                        mIsLand = 2;
                    } else {
                        if (mIsLand !=2) {
                            currentScreenType = 0;
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            mIsLand = 2;
                            mClick = false;
                        }
                    }

                }
            }
        };
        // Enabled at once, so events arrive as soon as the object is constructed.
        orientationEventListener.enable();
    }

    /**
     * Toggles on mIsLand: portrait goes to landscape, and either landscape goes to portrait.
     * Clearing the matching click flag makes the listener wait for a confirming sensor reading.
     */
    public void resolveByClick() {
        mClick = true;
        if (mIsLand == 0) {
            currentScreenType = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIsLand = 1;
            mClickLand = false;
        } else {
            currentScreenType = 1;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = 0;
            mClickPort = false;
        }
    }
    //物理返回竖屏
    public int backToProtVideo() {
        // Returns 500 when it leaves landscape and 0 when already portrait, in which case it
        // changes nothing.
        if (mIsLand > 0) {
            mClick = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = 0;
            mClickPort = false;
            return 500;
        }
        return 0;
    }

    public void release() {
        if (this.orientationEventListener != null) {
            this.orientationEventListener.disable();
        }
    }

    public int getCurrentScreenType() {
        return currentScreenType;
    }
}
