/*
 * Sets the activity_upload_pic_to_oss layout as its content and adds no behavior beyond what
 * BasicActivity provides.
 */
package cn.zenmedor.ipad.activity;

import android.os.Bundle;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;

public class UpLoadPicToOssActivity extends BasicActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_pic_to_oss);
    }
}
