/*
 * Edits a single profile value in a small dialog and stores it through PrefUtils. The caller
 * supplies the current value, the title and an item key as the extras userdata, title and item.
 * Agree saves the trimmed text under the preference key equal to item, then announces a refresh by
 * broadcast and closes. Exit closes without saving.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.util.PrefUtils;

public class PersonDataCenterDialogActivity extends Activity implements View.OnClickListener {
    LinearLayout ll_exit;
    LinearLayout ll_agree;
    EditText et_dialog;
    TextView tv_title;
    String item_type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.item_person_data_edit_dialog);
        // Outside touches do not close the dialog, so leaving it takes the exit or agree area.
        setFinishOnTouchOutside(false);

        ll_exit = (LinearLayout) findViewById(R.id.ll_exit);
        ll_agree = (LinearLayout) findViewById(R.id.ll_agree);

        et_dialog = (EditText) findViewById(R.id.et_dialog);

        tv_title = (TextView) findViewById(R.id.tv_title);

        ll_exit.setOnClickListener(this);
        ll_agree.setOnClickListener(this);

        String s = getIntent().getStringExtra("userdata");
        et_dialog.setText(s);

        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);

        // item decides which preference key agree writes; the values handled are nick_name,
        // real_name, person_autograph, sex and phone.
        item_type = getIntent().getStringExtra("item");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_exit:
                //页面销毁
                finish();
                break;
            case R.id.ll_agree:

                //保存数据
                String s = et_dialog.getText().toString().trim();
                if (item_type.equals("nick_name")) {
                    PrefUtils.putString(getApplicationContext(), "nick_name", s);
                }
                if (item_type.equals("real_name")) {
                    PrefUtils.putString(getApplicationContext(), "real_name", s);
                }
                if (item_type.equals("person_autograph")) {
                    PrefUtils.putString(getApplicationContext(), "person_autograph", s);
                }
                if (item_type.equals("sex")) {
                    // The length check uses the untrimmed text. For " M" (2 chars) the agree area
                    // is disabled and sex is not stored, while the broadcast and finish below
                    // still run.
                    if (et_dialog.getText().length() > 1) {
                        ll_agree.setEnabled(false);
                    } else {
                        PrefUtils.putString(getApplicationContext(), "sex", s);
                    }
                }
                if (item_type.equals("phone")) {
                    PrefUtils.putString(getApplicationContext(), "phone", s);
                }
                // Any other item value stores nothing but still reaches this broadcast, whose data
                // extra is set to refresh.
                Intent intentUserData = new Intent("android.intent.action.CART_BROADCAST");
                intentUserData.putExtra("data","refresh");
                LocalBroadcastManager.getInstance(PersonDataCenterDialogActivity.this).sendBroadcast(intentUserData);
                // The same intent goes out twice: once to in-process receivers through
                // LocalBroadcastManager and once as a normal system broadcast.
                sendBroadcast(intentUserData);
                finish();
                break;
        }
    }


}
