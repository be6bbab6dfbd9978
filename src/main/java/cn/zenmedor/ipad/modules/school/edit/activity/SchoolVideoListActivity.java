/*
 * Sets activity_school_video_list as its content in onCreate and does nothing else.
 */
package cn.zenmedor.ipad.modules.school.edit.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.zenmedor.ipad.R;

public class SchoolVideoListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_video_list);
    }
}
