/*
 * Declares an empty class annotated to silence Android's unregistered-activity lint check.
 */
package cn.zenmedor.ipad.activity.concat;

import android.annotation.SuppressLint;

@SuppressLint("Registered")
public class BaseActivity {
}
