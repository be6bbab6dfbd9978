/*
 * Calls onFinish after a fixed delay, either once or again every interval until cancelled. start
 * posts a delayed message, and the handler calls onFinish and, if repeat is set, posts the next
 * message. cancel sets a flag and removes pending messages. Both paths synchronize on the Timer,
 * so a cancel can never interleave with a callback in progress.
 */
package cn.zenmedor.ipad.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

public abstract class Timer{

      private final long mCountdownInterval;     // 每隔多少时间执行一次
    private boolean repeat;// 是否重复执行

    private boolean mCancelled = false;

    public Timer(long countDownInterval,boolean repeat) {
        mCountdownInterval = countDownInterval;
        this.repeat = repeat;
    }

    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public final synchronized Timer start() {
        mCancelled = false;
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG), mCountdownInterval);
        return this;
    }

    /**
     * Callback fired on regular interval.
     */
    public abstract void onFinish();

    private static final int MSG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (Timer.this) {
                if (mCancelled) {
                    return;
                }
                onFinish();

                if(repeat){
                    sendMessageDelayed(obtainMessage(MSG), mCountdownInterval);
                }
            }
        }
    };
}
