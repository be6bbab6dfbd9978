/*
 * Shows the activity_curriculm layout and adds no behaviour beyond what BasicActivity already
 * provides.
 */
package cn.zenmedor.ipad.activity;

import android.os.Bundle;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;

/**
 * 用途 ：课件专用界面
 */
public class CurriculmActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculm);
    }
}
