/*
 * Logs a fixed error-level message for every broadcast it receives, without checking the intent's
 * action.
 */
package cn.zenmedor.ipad.activity.start;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.zenmedor.ipad.util.LogUtil;

public class BootCompleteReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.e("---BootCompleteReceiver---", "Boot Complete!!!!!!!!!!!!!");
    }
}
