/*
 * Hosts CloudHomeFragment full screen and copies the classId extra, or 0 when it is absent, into
 * the fragment's arguments.
 */
package cn.zenmedor.ipad.modules.cloudv2.activity;

import android.os.Bundle;

import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.cloudv2.fragment.CloudHomeFragment;

/**
 * 班级云盘：由班级详情、学生班级和班级群聊打开（extra classId），页面就是 CloudHomeFragment，
 * 其 presenter 从本界面的 intent 读 classId
 */
public class CloudHomeActivity extends BaseCompatActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            CloudHomeFragment fragment = new CloudHomeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("classId", getIntent().getIntExtra("classId", 0));
            fragment.setArguments(bundle);
            // Placed in android.R.id.content, so the activity needs no layout of its own for it.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
