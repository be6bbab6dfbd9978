/*
 * Hosts CloudSelectHomeFragment in fl_container, with the metadataType extra as its argument. The
 * sure button reads the fragment's current selection and returns it as the posts extra with
 * RESULT_OK, then closes the page.
 */
package cn.zenmedor.ipad.modules.cloudv2.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.cloudv2.fragment.CloudSelectHomeFragment;

import java.io.Serializable;

/**
 * 从云盘选择图片或视频（课表的图片、视频预习，extra metadataType 为 image 或 video），
 * 页面是 CloudSelectHomeFragment；确定后把当前云盘选中的文件以 "posts"（List<Posts>）交回
 */
public class CloudSelectHomeActivity extends BaseCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_select_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Added only on first creation; after recreation the restored fragment stays in
        // fl_container.
        if (savedInstanceState == null) {
            CloudSelectHomeFragment fragment = new CloudSelectHomeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("metadataType", getIntent().getStringExtra("metadataType"));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The fragment is looked up on each tap rather than kept in a field, so the restored
            // instance is asked after recreation; the cast expects fl_container to hold this
            // fragment type.
            CloudSelectHomeFragment fragment = (CloudSelectHomeFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
            // The returned list must be Serializable, such as an ArrayList, or the cast throws.
            setResult(RESULT_OK, new Intent().putExtra("posts", (Serializable) fragment.getSelectedObjects()));
            finish();
        });
    }
}
