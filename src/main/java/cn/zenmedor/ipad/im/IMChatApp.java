/*
 * Initializes the Tencent IM SDK when the application process starts. onCreate keeps the
 * application context, then initIM builds an SDK config with crash reporting off and log printing
 * on, using the level and path from IMChatConfig. It initializes TIMManager with that config and
 * installs an empty user config.
 */
package cn.zenmedor.ipad.im;

import android.app.Application;
import android.content.Context;

import cn.zenmedor.ipad.im.config.IMChatConfig;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;

public class IMChatApp extends Application {

    // Tencent IM SDK app id
    private static final int IM_SDK_APP_ID = 0;

    private Context context;

	@Override
	public void onCreate() {
		super.onCreate();
        context = getApplicationContext();
		initIM();
	}

    private void initIM() {
        TIMSdkConfig config = new TIMSdkConfig(IM_SDK_APP_ID)
                .enableCrashReport(false)
                .enableLogPrint(true)
                .setLogLevel(IMChatConfig.LOG_LEVEL)
                .setLogPath(IMChatConfig.LOG_PATH);
        TIMManager.getInstance().init(context, config);

        TIMUserConfig userConfig = new TIMUserConfig();
        TIMManager.getInstance().setUserConfig(userConfig);
    }



}
