/*
 * Shows the personal data center menu and opens one screen for each tapped entry. onCreate sets
 * the layout and calls ButterKnife.bind, which fills the annotated view fields and wires the six
 * listed ids to onClick. initView then sets up the toolbar with the center's title string through
 * the base class. onClick maps the tapped view's id to a target activity and starts it with an
 * explicit intent that carries no extras.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;

/**
 * 个人资料--个人资料界面
 */
public class PersonDataCenterActivity extends BasicActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_personal_data_query)
    TextView tvPersonalDataQuery;
    @Bind(R.id.tv_personal_data_edit)
    TextView tvPersonalDataEdit;
    @Bind(R.id.tv_personal_data_delete)
    TextView tvPersonalDataDelete;
    @Bind(R.id.tv_author_management)
    TextView tvAuthorManagement;
    @Bind(R.id.tv_user_cancel)
    TextView tvUserCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_data_center);
        // bind must follow setContentView, because the required lookups search the layout that was
        // just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The toolbar field is filled by bind in onCreate, so this call depends on initView
        // running after that.
        initToolbar(toolbar, false, true, getString(R.string.person_data_center));
    }

    /**
     * Query, edit, getfiles and authorization management open full screens, while delete and user
     * cancel open the confirmation activities. An id outside these six does nothing, since the
     * switch has no default.
     */
    @OnClick({R.id.tv_personal_data_query, R.id.tv_personal_data_edit
            , R.id.tv_personal_data_delete, R.id.tv_personal_data_getfiles
            , R.id.tv_author_management, R.id.tv_user_cancel})
    public void onClick(View view) {
        // Each case builds a fresh intent, so nothing set for one screen carries over to another.
        Intent intent = null;
        switch (view.getId()) {
            // 进入查询个人资料界面
            case R.id.tv_personal_data_query:
                intent = new Intent();
                intent.setClass(this, PersonDataQueryActivity.class);
                startActivity(intent);
                break;
            // 进入修改个人资料界面
            case R.id.tv_personal_data_edit:
                intent = new Intent();
                intent.setClass(this, PersonDataEditActivity.class);
                startActivity(intent);
                break;
            // 进入删除个人资料弹窗
            case R.id.tv_personal_data_delete:
                intent = new Intent();
                intent.setClass(this, PersonDataCenterDeleteDialogActivity.class);
                startActivity(intent);
                break;
            // 进入获取个人资料文件界面

            case R.id.tv_personal_data_getfiles:
                intent = new Intent();
                intent.setClass(this, PersonDataGetfilesActivity.class);
                startActivity(intent);
                break;
            // 进入授权管理界面

            case R.id.tv_author_management:
                intent = new Intent();
                intent.setClass(this, PersonDataAuthorManageActivity.class);
                startActivity(intent);
                break;
            // 进入注销弹窗
            case R.id.tv_user_cancel:
                intent = new Intent();
                intent.setClass(this, PersonDataCenterCancelDialogActivity.class);
                startActivity(intent);
                break;
        }
    }
}
