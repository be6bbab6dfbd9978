package cn.zenmedor.ipad.modules.cloudv2.activity;

import android.os.Bundle;

import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.cloudv2.fragment.CloudSelectHomeFragment;

/**
 * 从云盘选择图片或视频（课表的图片、视频预习，extra metadataType 为 image 或 video），
 * 页面就是 CloudSelectHomeFragment
 */
public class CloudSelectHomeActivity extends BaseCompatActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            CloudSelectHomeFragment fragment = new CloudSelectHomeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("metadataType", getIntent().getStringExtra("metadataType"));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
