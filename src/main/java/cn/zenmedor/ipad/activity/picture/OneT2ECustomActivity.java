/*
 * Shows an editable column of teaching sections, lets the user add new sections through a dialog,
 * and sends activity results back to the section that asked for them. initData chooses between the
 * copy and find loads on a CustomActivityPresenter given this activity, and the CustomActivityView
 * methods here turn its answers into sections, errors or loading states. oneT2ECustomViewList
 * mirrors the sections placed in llContainer, so every add and remove updates both.
 * requestResultCustomView holds the single section waiting on request code 200. onDestroy cancels
 * every pending upload on the shared OSS uploader.
 */
package cn.zenmedor.ipad.activity.picture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;
import cn.zenmedor.ipad.pojo.onet2e.CustomOneT2EViewBuilder;
import cn.zenmedor.ipad.pojo.onet2e.OneT2EDetailSimpleRoot;
import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;
import cn.zenmedor.ipad.pojo.onet2e.presentation.presenter.CustomActivityPresenter;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.CustomActivityView;
import cn.zenmedor.ipad.ui.oneT2E.BaseOneT2ECustomView;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import java.util.ArrayList;
import java.util.List;

public class OneT2ECustomActivity extends BasicActivity implements CustomActivityView {

    @Bind(R.id.ll_container) LinearLayout llContainer;
    @Bind(R.id.scroll_view) NestedScrollView scrollView;
    @Bind(R.id.title_layout) IMChatSummaryTitleLayout titleLayout;

    /**
     * Created in initData, so it is null before initData runs.
     */
    private CustomActivityPresenter customActivityPresenter;
    private int teachId;
    private boolean fromZenmeDor;

    /**
     * Created lazily on the first add, so it stays null until at least one section has been built.
     */
    private List<BaseOneT2ECustomView> oneT2ECustomViewList;
    /**
     * Only one section can wait for a result at a time; a later request replaces the earlier one.
     */
    private BaseOneT2ECustomView requestResultCustomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_t2_ecustom);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The menu button is hidden unless made visible here; tapping it opens the add/cancel
        // popup.
        titleLayout.getMenuButtonView().setVisibility(View.VISIBLE);
        titleLayout.setTitle("自定义一体化教学");
        titleLayout.setOnTitleMenuClickListener(new IMChatSummaryTitleLayout.OnTitleMenuClickListener() {
            @Override
            public void onMenuClick(View menuView) {
                PopupMenu popupMenu = new PopupMenu(OneT2ECustomActivity.this,menuView);
                Menu menu = popupMenu.getMenu();
                menu.add("新增");
                menu.add("取消");
                //菜单的点击事件
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their title text, so these strings must stay
                        // identical to the ones added above. "取消" has no case, so choosing it only
                        // closes the popup.
                        switch (item.getTitle().toString()){
                            case "新增":
                                showAddDialog();
                                break;
                        }
                        return false;
                    }
                });
                popupMenu.show();
            }

            @Override
            public void onSureClick(View view) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // When the extras are missing, fromZenmeDor defaults to true, so the copy path is taken
        // rather than the find path.
        fromZenmeDor = getIntent().getBooleanExtra("fromZenmeDor", true);
        // When no teachId extra is sent, 11 is used.
        teachId = getIntent().getIntExtra("teachId", 11);

        customActivityPresenter = new CustomActivityPresenter(this);
        if (fromZenmeDor){
            customActivityPresenter.copyIntegrationTeach(teachId);
        }else {
            customActivityPresenter.findIntegrationTeach(teachId);
        }
    }

    @Override
    public void showLoading(boolean show) {
        if (show){
            showDefaultLoadingDialog("加载中,请稍候···");
        }else {
            hideDefaultLoadingDialog();
        }
    }

    @Override
    public void showViews(OneT2EDetailSimpleRoot data, List<SimpleOneT2EMenu> oneT2EMenuList) {
        // Each menu entry becomes one section tied to data.id. Entries for which the builder
        // returns null are skipped, so fewer sections than entries may appear.
        for (SimpleOneT2EMenu oneT2EMenu : oneT2EMenuList){
            BaseOneT2ECustomView customView = CustomOneT2EViewBuilder.build(this, this, data.id, oneT2EMenu);
            if (customView != null){
                if (oneT2ECustomViewList == null){
                    oneT2ECustomViewList = new ArrayList<>();
                }
                oneT2ECustomViewList.add(customView);
                llContainer.addView(customView);
            }
        }
    }

    @Override
    public void error() {
        ToastUtil.showToast(this, "加载失败,请稍后再试!");
    }

    @Override
    public void removeView(final BaseOneT2ECustomView customView) {
        // Removes the section from the container and from the mirror list, so canDelete counts
        // only what is still on screen.
        llContainer.removeView(customView);
        oneT2ECustomViewList.remove(customView);
    }

    @Override
    public void addView(final BaseOneT2ECustomView customView, boolean needScroll) {
        // The section is appended at the bottom of the container and also recorded in the mirror
        // list, which is created here if it does not yet exist.
        llContainer.addView(customView);
        if (oneT2ECustomViewList == null){
            oneT2ECustomViewList = new ArrayList<>();
        }
        oneT2ECustomViewList.add(customView);

        if (needScroll){
            // The scroll is delayed by 500 ms, which gives the new child time to be measured and
            // laid out. Scrolling at once could stop short of the real bottom.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                }
            }, 500);
        }
    }

    /**
     * New, unsaved items are excluded from the count, and deletion is allowed only while more than
     * two other items remain. Example: 5 sections with 2 new gives 5 - 2 = 3 > 2, so the result is
     * true. With 4 sections and 2 new, 2 is not greater than 2, so the result is false. A null or
     * empty list also gives false.
     */
    @Override
    public boolean canDelete() {
        //至少保留两个
        boolean canDelete = false;
        if (oneT2ECustomViewList != null && oneT2ECustomViewList.size() > 0){
            int newItemCount = 0;
            for (BaseOneT2ECustomView view : oneT2ECustomViewList){
                if (view.isNewItem()){
                    newItemCount += 1;
                }
            }
            if (oneT2ECustomViewList.size() - newItemCount > 2){
                canDelete = true;
            }
        }
        return canDelete;
    }

    @Override
    public void requestStartActivityForResult(Intent intent, BaseOneT2ECustomView customView) {
        // The target is saved before the launch, so onActivityResult can route code 200 back to
        // this section.
        requestResultCustomView = customView;
        startActivityForResult(intent, 200);
    }

    @Override
    public void setRequestItem(BaseOneT2ECustomView customView) {
        // Sets the target without starting anything, so any later code-200 result goes to this
        // section.
        requestResultCustomView = customView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 200 is handled. Cancelled results and results with no data are dropped. The
        // target is not cleared afterwards, so a later result with no new request reaches the same
        // section.
        if (requestCode == 200){
            if (resultCode == RESULT_OK && data != null){
                if (requestResultCustomView != null){
                    requestResultCustomView.setResultData(data);
                }
            }
        }
    }

    private void showAddDialog(){
        final View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_add_one_t_2e_menu, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(contentView);
        // The dialog cannot be cancelled from outside, so it closes only through the sure or
        // cancel buttons, and both of them hide the keyboard first.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();

        final Spinner spinner = (Spinner) contentView.findViewById(R.id.spinner);
        final EditText etTitle = (EditText) contentView.findViewById(R.id.et_title);

        TextView btnSure = (TextView) contentView.findViewById(R.id.bt_sure);
        TextView btnCancel = (TextView) contentView.findViewById(R.id.bt_cancel);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category is checked before the title. A null or empty spinner choice shows
                // "请选择分类". A title that is blank after trimming, such as "   ", shows "请输入标题" and
                // keeps the dialog open.
                if (spinner.getSelectedItem() != null && !TextUtils.isEmpty(spinner.getSelectedItem().toString())){
                    if (TextUtils.isEmpty(etTitle.getText().toString().trim())){
                        ToastUtil.showToast(BasicApplication.getContext(),"请输入标题");
                        return;
                    }
                    createNewItem(spinner.getSelectedItem().toString(), etTitle.getText().toString().trim());

                    // The keyboard is hidden using the title field's window token before the
                    // dialog closes, so it does not stay on screen over the activity.
                    etTitle.clearFocus();
                    InputMethodManager inputManager =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    if (inputManager != null){
                        inputManager.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
                    }
                    dialog.cancel();
                }else {
                    ToastUtil.showToast(BasicApplication.getContext(),"请选择分类");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etTitle.clearFocus();
                InputMethodManager inputManager =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                if (inputManager != null){
                    inputManager.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
                }
                dialog.cancel();
            }
        });
    }

    private void createNewItem(String selectedStr, String title){
        // The builder can return null, for example for a category it cannot build. In that case
        // nothing is added. Otherwise the new section is appended and the view scrolls to it.
        BaseOneT2ECustomView customView = CustomOneT2EViewBuilder.createNewItem(this, this, selectedStr, title);
        if (customView != null){
            addView(customView, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels everything queued on the singleton uploader, not only uploads started from
        // this screen.
        OssUploadUtil.getInstance().cancelAll();
    }
}
