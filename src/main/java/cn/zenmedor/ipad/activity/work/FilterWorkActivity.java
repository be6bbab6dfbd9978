/*
 * Shows the activity_filter_work layout after the base class's own creation step, and adds no
 * other behavior.
 */
package cn.zenmedor.ipad.activity.work;

import android.os.Bundle;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;

public class FilterWorkActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_work);
    }
}
