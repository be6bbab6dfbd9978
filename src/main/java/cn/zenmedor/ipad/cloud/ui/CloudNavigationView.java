/*
 * A horizontal toolbar of cloud actions that stays hidden until show is called with a NavMode.
 * show gets that mode's items from CloudFunctionItemFactory, using the organization flag. It
 * creates the adapter on first use and swaps in new data after that. onItemClick ignores taps that
 * come within 500 ms of the last accepted tap, and taps on disabled items. Other taps go to the
 * CloudView given through setPersonCloudView, chosen by the item's functionId and the current
 * mode. updateEditView, in EDIT mode only, enables or disables the selection-dependent items
 * according to whether CloudView reports any selected objects.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.cloud.config.CloudFunctionItemFactory;
import cn.zenmedor.ipad.cloud.entity.CloudFunctionItem;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.cloud.presentation.viewfeatures.CloudView;
import cn.zenmedor.ipad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CloudNavigationView extends FrameLayout implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Bound by ButterKnife in initView; it is set before any other method runs.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created lazily by the first show call, so it is null until then and the other methods check
     * for that.
     */
    private CloudFunctionItemAdapter cloudFunctionItemAdapter;
    private CloudView cloudView;

    /**
     * Wall-clock time of the last accepted tap, in milliseconds. Its starting value of 0 lets the
     * first tap through.
     */
    private long clickLastTime;
    private static final int FAST_CLICK_DELAY_TIME = 500;

    /**
     * Starts as NULL. hide sets it to Java null instead, and both values fall through every mode
     * check below.
     */
    private NavMode navMode = NavMode.NULL;
    /**
     * Passed to the item factory, so it only takes effect on the next show call.
     */
    private boolean organization;

    public CloudNavigationView(@NonNull Context context) {
        this(context, null);
    }

    public CloudNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the layout is inflated and hidden however the view is
     * created.
     */
    public CloudNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout directly to this FrameLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_cloud_nav, this);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Auto-measure lets the horizontal list measure its children when its size depends on its
        // content.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.setVisibility(GONE);
    }

    public void setPersonCloudView(CloudView cloudView) {
        this.cloudView = cloudView;
    }

    public void setOrganization(boolean organization) {
        this.organization = organization;
    }

    /**
     * Sets the mode before building items, so that updateEditView and onItemClick see the new
     * mode.
     */
    public void show(NavMode navMode) {
        this.navMode = navMode;
        List<CloudFunctionItem> cloudFunctionItemList = CloudFunctionItemFactory.createFunctionItems(navMode, organization);
        if (cloudFunctionItemAdapter == null) {
            cloudFunctionItemAdapter = new CloudFunctionItemAdapter(cloudFunctionItemList);
            cloudFunctionItemAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(cloudFunctionItemAdapter);
        } else {
            cloudFunctionItemAdapter.setNewData(cloudFunctionItemList);
        }
        // The visibility is only changed when the toolbar is not already showing.
        if (this.getVisibility() != VISIBLE) {
            this.setVisibility(VISIBLE);
        }
    }

    public void hide() {
        navMode = null;
        this.setVisibility(GONE);
    }

    /**
     * Does nothing unless the mode is EDIT, a CloudView is set, the adapter exists and it holds at
     * least one item.
     */
    public void updateEditView() {
        if (navMode != NavMode.EDIT) {
            return;
        }
        if (cloudView == null) {
            return;
        }
        if (cloudFunctionItemAdapter == null) {
            return;
        }
        List<CloudFunctionItem> cloudFunctionItemList = cloudFunctionItemAdapter.getData();
        if (cloudFunctionItemList == null || cloudFunctionItemList.size() <= 0) {
            return;
        }
        // Example: with two objects selected, items with ids 1, 2, 3, 4 and 6 (copy, cut, delete,
        // more, share) become enabled. With none selected, they are all disabled. Ids 5 and -1 are
        // never changed.
        List<EntityCloudObject> cloudObjectList = cloudView.getSelectObjectList();
        if (cloudObjectList != null && cloudObjectList.size() > 0) {
            for (CloudFunctionItem cloudFunctionItem : cloudFunctionItemList) {
                switch (cloudFunctionItem.functionId) {
                    case 2:
                        cloudFunctionItem.enable = true;
                        break;
                    case 1:
                        cloudFunctionItem.enable = true;
                        break;
                    case 3:
                        cloudFunctionItem.enable = true;
                        break;
                    case 4:
                        cloudFunctionItem.enable = true;
                        break;
                    case 6:
                        cloudFunctionItem.enable = true;
                        break;
                }
            }
        } else {
            for (CloudFunctionItem item : cloudFunctionItemList) {
                switch (item.functionId) {
                    case 2:
                        item.enable = false;
                        break;
                    case 1:
                        item.enable = false;
                        break;
                    case 3:
                        item.enable = false;
                        break;
                    case 4:
                        item.enable = false;
                        break;
                    case 6:
                        item.enable = false;
                        break;
                }
            }
        }
        // The enable flags were changed in place, so a full refresh is needed to repaint icons and
        // colours.
        cloudFunctionItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Example: last accepted tap at 10000 ms. A tap at 10300 is dropped because 300 < 500. A
        // tap at 10600 is accepted and becomes the new clickLastTime. Dropped taps do not move the
        // timer.
        long currentTimeMillis = System.currentTimeMillis();
        if ((currentTimeMillis - clickLastTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        clickLastTime = currentTimeMillis;
        if (cloudFunctionItemAdapter == null) {
            return;
        }
        List<CloudFunctionItem> cloudFunctionItemList = cloudFunctionItemAdapter.getData();
        // Guards against a position that is past the end of the current item list.
        if (cloudFunctionItemList == null || cloudFunctionItemList.size() <= position) {
            return;
        }
        CloudFunctionItem cloudFunctionItem = cloudFunctionItemList.get(position);
        // Disabled items ignore taps, but they still count toward the 500 ms window because
        // clickLastTime is already updated.
        if (false == cloudFunctionItem.enable) {
            return;
        }
        switch (cloudFunctionItem.functionId) {
            // 剪切
            case 2:
                // In EDIT mode, cut starts a cut paste mode. In CUT mode, the same item performs
                // the paste. Other modes do nothing.
                if (navMode == NavMode.EDIT) {
                    if (cloudView != null) {
                        cloudView.enterPasteMode(true);
                    }
                } else if (navMode == NavMode.CUT) {
                    if (cloudView != null) {
                        cloudView.pasteObjectList(true);
                    }
                }
                break;
            // 复制
            case 1:
                // Copy follows the same two-step pattern as cut, using COPY mode and false for
                // cutMode.
                if (navMode == NavMode.EDIT) {
                    if (cloudView != null) {
                        cloudView.enterPasteMode(false);
                    }
                } else if (navMode == NavMode.COPY) {
                    if (cloudView != null) {
                        cloudView.pasteObjectList(false);
                    }
                }
                break;
            // 删除
            case 3:
                if (null != cloudView) {
                    cloudView.showDeleteObjectDialog();
                }
                break;
            // 更多
            case 4:
                // The tapped cell is the anchor for the popup menu.
                moreClick(view);
                break;
            // 上传
            case 5:
                // Upload only shows a toast here and does not call the CloudView.
                ToastUtil.showToast(BasicApplication.getContext(), "上传");
                break;
            // 分享
            case 6:
                if (null != cloudView) {
                    cloudView.shareObjectList();
                }
                break;
            // 取消
            case -1:
                // Cancel leaves whichever mode is active. In PATH, NULL or null mode it does
                // nothing.
                if (navMode == NavMode.EDIT) {
                    if (cloudView != null) {
                        cloudView.exitEditMode();
                    }
                } else if (navMode == NavMode.COPY) {
                    if (cloudView != null) {
                        cloudView.exitPasteMode();
                    }
                } else if (navMode == NavMode.CUT) {
                    if (cloudView != null) {
                        cloudView.exitPasteMode();
                    }
                }
                break;
        }
    }

    /**
     * Builds a popup of actions for the current selection and returns without showing anything
     * when nothing is selected. Rename appears only for exactly one selected object, while
     * download and share always appear.
     */
    private void moreClick(View view) {
        if (cloudView == null) {
            return;
        }
        List<EntityCloudObject> cloudObjectList = cloudView.getSelectObjectList();
        if (cloudObjectList == null || cloudObjectList.size() <= 0) {
            return;
        }
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        Menu menu = popupMenu.getMenu();
        if (cloudObjectList.size() == 1) {
            // The same string resources are used when matching taps below, so menu titles and
            // checks stay in step.
            menu.add(R.string.person_cloud_rename);
        }
        menu.add(R.string.person_cloud_download);
        menu.add(R.string.person_cloud_share);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Menu items are matched by their title text, so the three resource strings must
                // be different for the matching to work.
                String s = item.getTitle().toString();
                if (BasicApplication.getContext().getString(R.string.person_cloud_rename).equals(s)) {
                    cloudView.showRenameDialog();
                } else if (BasicApplication.getContext().getString(R.string.person_cloud_download).equals(s)) {
                    cloudView.downloadObjectList();
                } else if (BasicApplication.getContext().getString(R.string.person_cloud_share).equals(s)) {
                    cloudView.shareObjectList();
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Selects which item set CloudFunctionItemFactory builds and how the copy, cut and cancel
     * actions behave.
     */
    public enum NavMode {
        EDIT,
        COPY,
        CUT,
        PATH,
        NULL
    }
}
