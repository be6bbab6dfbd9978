/*
 * Logs at debug level which of four system events arrived: boot completed, package added, package
 * removed or first launch of a package.
 */
package cn.zenmedor.ipad.activity.start;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.zenmedor.ipad.util.LogUtil;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared with each constant in turn; any other action is ignored and
        // nothing is logged.
        if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            LogUtil.d(this, "应用在系统启动时自启动");
        } else if(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            LogUtil.d(this, "应用被安装");
        } else if(Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            LogUtil.d(this, "应用被卸载");
        } else if(Intent.ACTION_PACKAGE_FIRST_LAUNCH.equals(intent.getAction())) {
            LogUtil.d(this, "应用被关联启动");
        }
    }
}
