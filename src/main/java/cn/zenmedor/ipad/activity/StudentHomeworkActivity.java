/*
 * Sets the activity_teacher_homework layout as its content and adds no behavior beyond what
 * BasicActivity provides.
 */
package cn.zenmedor.ipad.activity;

import android.os.Bundle;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;

public class StudentHomeworkActivity extends BasicActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_homework);
    }
}
