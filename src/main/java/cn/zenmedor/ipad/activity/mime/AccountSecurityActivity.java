/*
 * Builds a two-row list in code and adds it to the fl_container of the shared fragment-host
 * layout, turning each tap into an activity start.
 */
package cn.zenmedor.ipad.activity.mime;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.modules.account.activity.BindPhoneActivity;
import cn.zenmedor.ipad.modules.account.activity.ModifyPasswordActivity;

/**
 * Account and security: changing the password and binding the mobile number.
 */
public class AccountSecurityActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        initToolbar((Toolbar) findViewById(R.id.toolbar), true, true, "账号与安全");
        ListView listView = new ListView(this);
        // The order of this array fixes the positions that the click listener maps.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"修改密码", "绑定手机"}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens ModifyPasswordActivity and any other position, here only 1,
                // opens BindPhoneActivity, so adding a row means changing this choice as well.
                startActivity(new Intent(AccountSecurityActivity.this,
                        position == 0 ? ModifyPasswordActivity.class : BindPhoneActivity.class));
            }
        });
        ((ViewGroup) findViewById(R.id.fl_container)).addView(listView);
    }
}
