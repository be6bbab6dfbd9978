/*
 * Shows the work screen. onCreate inflates the layout and has ButterKnife fill the annotated view
 * fields, initView sets the title, and a single click handler branches on the view id. Back closes
 * the screen, while menu and search each open another activity with the extras type 2 and
 * forResult false.
 */
package cn.zenmedor.ipad.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.WorkPictureFiltrateTypeActivity;
import cn.zenmedor.ipad.activity.WorkPictureSearchTextActivity;
import cn.zenmedor.ipad.base.BasicActivity;

public class WorkActivityV2 extends BasicActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_title)
    TextView tvTitle;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_v2);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("作品");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.iv_search, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_menu:
                onMenuClick(view);
                break;
            case R.id.iv_search:
                onSearchClick(view);
                break;
        }
    }


    public void onMenuClick(View view) {
        // The activity is started with plain startActivity, so no onActivityResult reply comes
        // back here, which matches the forResult false extra.
        startActivity(new Intent(this, WorkPictureFiltrateTypeActivity.class).putExtra("type", 2).putExtra("forResult",false));
    }

    private void onSearchClick(View view) {
        startActivity(new Intent(this, WorkPictureSearchTextActivity.class)
                .putExtra("type", 2)
                .putExtra("forResult",false));
    }
}
