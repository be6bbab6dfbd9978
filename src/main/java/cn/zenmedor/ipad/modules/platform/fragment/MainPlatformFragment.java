/*
 * Lazily loaded fragment that shows the platform modules in a three-column grid and opens a
 * module's screen when one is tapped. initData creates PlatformHomePresenter and requests home
 * data, which comes back through the PlatformHomeView callbacks showHomeModels and showHomeIcon.
 * showHomeModels also saves the module with id 27 to preferences under workModel and copies the
 * useNew flags of ids 27 and 28. On setup the fragment asks for storage permissions, and a refusal
 * only produces a toast.
 */
package cn.zenmedor.ipad.modules.platform.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.SchoolURLActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.cloud.ui.OrganizationCloudActivity;
import cn.zenmedor.ipad.modules.main.activity.MainCompatActivity;
import cn.zenmedor.ipad.modules.platform.adapter.PlatformModuleAdapter;
import cn.zenmedor.ipad.modules.platform.presenter.PlatformHomePresenter;
import cn.zenmedor.ipad.modules.platform.viewfeatures.PlatformHomeView;
import cn.zenmedor.ipad.modules.platformv2.exam.activity.ExamMainActivity;
import cn.zenmedor.ipad.modules.platformv2.main.activity.PlatformMainActivity;
import cn.zenmedor.ipad.modules.platformv2.news.activity.NewsActivity;
import cn.zenmedor.ipad.pojo.MainHomePicModle;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.widget.SpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MainPlatformFragment extends BaseFragmentLazy<PlatformHomePresenter> implements PlatformHomeView, BaseQuickAdapter.OnItemClickListener {
    private PlatformModuleAdapter moduleAdapter;
    /**
     * Links the storage permission request made in initView to its answer in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_PERMISSION_CODE = 163;
    /**
     * Copied from the useNew flag of the modules with ids 27 and 28 each time a module list
     * arrives.
     */
    private int workUseNew;
    private int pictureUseNew;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.iv_icon)
    SimpleDraweeView ivIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_platform;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(4));

        // Asks only when read access is missing, but the request covers read and write together.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtils.checkAndRequestPermissions(mActivity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
        }
    }

    @Override
    protected void initData() {
        // Creates the presenter with this fragment as its view and requests home data at once; the
        // results arrive through showHomeModels and showHomeIcon.
        mPresenter = new PlatformHomePresenter(this);
        mPresenter.indexHomeData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permissions dialog is hidden whatever the request code.
        PermissionsUtils.hidePermissionsDialog();

        if (requestCode == REQUEST_PERMISSION_CODE) {
            // 权限被拒绝时提示
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showToast(getString(R.string.refuse_grant));
            }
        }
    }

    @Override
    public void showHomeModels(List<MainHomePicModle> data) {
        // Items other than 27 and 28 pass through unchanged; if several items share one of those
        // ids, the last one wins.
        for (MainHomePicModle item : data) {
            if (27 == item.getId()) {
                PrefUtils.putObject(getContext(), "workModel", item);
                workUseNew = item.getUseNew();
            } else if (28 == item.getId()) {
                pictureUseNew = item.getUseNew();
            }
        }
        // The first list creates and binds the adapter and its click listener; later lists only
        // replace the data, so the listener is set once.
        if (moduleAdapter == null) {
            moduleAdapter = new PlatformModuleAdapter(getContext(), data);
            moduleAdapter.bindToRecyclerView(recyclerView);
            moduleAdapter.setOnItemClickListener(this);
        } else {
            moduleAdapter.setNewData(data);
        }
    }

    @Override
    public void showHomeIcon(MainHomePicModle bean) {
        String url = "";
        if (bean != null) {
            // Requests an image half the display width; a null bean skips the URL lookup but still
            // calls setImageURI.
            url = ImageUrlUtils.getImageUrlWithWidth(bean.getIcon(), DensityUtil.getDisplayWidthPixels() / 2);
        }
        ivIcon.setImageURI(Uri.parse(url));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // An expired account gets a toast and no navigation, whichever item was tapped.
        if (MemberInfo.getInstance().isExpired()) {
            showToast("账号已过期");
            return;
        }


        MainHomePicModle model = moduleAdapter.getItem(position);
        // This shared intent is used only by ids 30 and 134; the other cases build their own.
        Intent intent = new Intent();
        // Ids 24 to 28 all open PlatformMainActivity and differ only in the moduleName extra, e.g.
        // 26 passes video; ids without a case, and 134 without a URL, do nothing.
        switch (model.getId()) {
            case 24:
                Intent book = new Intent(getActivity(), PlatformMainActivity.class);
                book.putExtra("moduleName", "book");
                startActivity(book);
                break;
            case 25:
                Intent course = new Intent(getActivity(), PlatformMainActivity.class);
                course.putExtra("moduleName", "courseWare");
                startActivity(course);
                break;
            case 26:
                Intent video = new Intent(getActivity(), PlatformMainActivity.class);
                video.putExtra("moduleName", "video");
                startActivity(video);
                break;
            case 27:
                Intent work = new Intent(getActivity(), PlatformMainActivity.class);
                work.putExtra("moduleName", "work");
                startActivity(work);
	            break;
            case 28:
                Intent picture = new Intent(getActivity(), PlatformMainActivity.class);
                picture.putExtra("moduleName", "picture");
                startActivity(picture);
	            break;

            case 29:
                FragmentActivity activity = getActivity();
                // The manage view is switched only when the host is a MainCompatActivity; any
                // other host ignores the tap.
                if (activity instanceof MainCompatActivity) {
                    ((MainCompatActivity) activity).setManageView();
                }

                break;
            case 45:
                Intent newIntent = new Intent(mActivity,OrganizationCloudActivity.class);
                startActivity(newIntent);
                break;
            case 30:
                intent.setClass(getContext(), NewsActivity.class);
                startActivity(intent);
                break;
            case 132:
                startActivity(new Intent(getContext(), ExamMainActivity.class));
                break;
            case 134:
                if (model.getUrl() != null) {
                    intent.setClass(getContext(), SchoolURLActivity.class);
                    intent.putExtra("url", model.getUrl());
                    intent.putExtra("title", model.getName());
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    public int getTabResId() {
        return R.layout.tab_navigation_main_platform;
    }
}
