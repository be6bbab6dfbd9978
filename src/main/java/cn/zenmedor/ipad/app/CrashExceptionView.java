/*
 * Shows a crash screen with exit and restart buttons and keeps it open until one is pressed.
 * ButterKnife binds the views after the layout is set and sends both button clicks to
 * onViewClicked. Exit runs the application's onTerminate and then kills the process. Restart first
 * starts the app's launch intent and then exits the same way.
 */
package cn.zenmedor.ipad.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.constraint.Guideline;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;

public class CrashExceptionView extends AppCompatActivity {

    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.tv_bug_title)
    TextView tvBugTitle;
    @Bind(R.id.tv_error_desc)
    TextView tvErrorDesc;
    @Bind(R.id.guideline5)
    Guideline guideline5;
    @Bind(R.id.bt_exit)
    Button btExit;
    @Bind(R.id.bt_restart)
    Button btRestart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the window does not close the screen, so the user has to pick exit or
        // restart.
        this.setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_crash_exception_view);
        // Must come after setContentView, because binding looks up views by id in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_exit, R.id.bt_restart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_exit:
                exit();
                break;
            case R.id.bt_restart:
                restart();
                break;
        }
    }

    /**
     * onTerminate is called directly here before the process is killed, since the system does not
     * call it on a real device.
     */
    private void exit() {
        BasicApplication.getInstance().onTerminate();
        Process.killProcess(Process.myPid());
    }

    /**
     * The launch activity must be started before exit, because exit kills the current process. The
     * new-task and clear-top flags are added only when a launch intent was found.
     */
    private void restart() {
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);
        exit();
    }
}
