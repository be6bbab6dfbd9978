/*
 * Shows the activity_school_image_list layout through getLayoutId. initView and initData are
 * empty, so no data is loaded.
 */
package cn.zenmedor.ipad.modules.school.edit.activity;

import android.os.Bundle;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;

public class SchoolImageListActivity extends BaseCompatActivity {


    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_image_list;
    }
}
