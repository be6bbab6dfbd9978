/*
 * Shows a list of pictures taken from CurriculumIntentHelper in a four-column grid and lets the
 * user add or delete pictures before handing the edited list back. initData loads the pictures and
 * any removal ids already held by the helper. A bottom sheet offers picture sources, each started
 * with startActivityForResult. onActivityResult turns the returned posts or album file paths into
 * ReleaseImage entries appended to releaseImageList, and a long press can delete an entry,
 * recording its id in removeIds. onBackPressed writes the adapter data and removeIds back to the
 * helper; when started with the RECORDS extra set, the screen is view-only.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.SelectCollectPictureActivity;
import cn.zenmedor.ipad.activity.SelectFilterActivity;
import cn.zenmedor.ipad.activity.SelectOrgPictureActivity;
import cn.zenmedor.ipad.activity.picture.PicLocalShowActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.curriculum.adapter.BottomSheetAdapter;
import cn.zenmedor.ipad.modules.curriculum.adapter.CurriculumBigTaskPictureAdapter;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumIntentHelper;
import cn.zenmedor.ipad.pojo.Posts;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CurriculumTaskPictureActivity extends BaseCompatActivity {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Set in initData to the pictures read from CurriculumIntentHelper; each picker result is
     * appended to it and shown by passing it to setNewData again. If it is still null when a
     * result arrives, the append methods create an empty list first.
     */
    private List<ReleaseImage> releaseImageList;
    CurriculumBigTaskPictureAdapter mCurriculumBigTaskPictureAdapter;
    /**
     * Bottom-sheet labels; switchFunction dispatches on these exact strings, so changing a label
     * means changing its case there too.
     */
    ArrayList<String> list;
    private static final String RECORDS = "RECORDS";
    /**
     * True when the RECORDS extra was set; it hides the add button, skips building the bottom
     * sheet and blocks long-press deletion.
     */
    private boolean records;
    /**
     * Ids of deleted pictures, handed back through CurriculumIntentHelper on back press; initData
     * replaces this initial list with the helper's, which is why the delete handler checks for
     * null before adding.
     */
    private List<Integer> removeIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curriculum_preview_content_base;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvName.setText(getString(R.string.curriculum_picture));
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(mGridLayoutManager);
        // Starts with no data; initData supplies the pictures.
        mCurriculumBigTaskPictureAdapter = new CurriculumBigTaskPictureAdapter(null);
        mCurriculumBigTaskPictureAdapter.bindToRecyclerView(recyclerView);
        mCurriculumBigTaskPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mCurriculumBigTaskPictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only images with a non-empty imageUrl go to the viewer, which receives the
                // tapped image's index within that list as its start index.
                List<ReleaseImage> images = mCurriculumBigTaskPictureAdapter.getData();
                ArrayList<String> filePaths = new ArrayList<>();
                int index = 0;
                // For data [A with URL, B without, C with URL], tapping C at position 2 records
                // index 1, because only A was added before it, so the viewer opens on C at
                // filePaths[1].
                for (int i = 0; i < images.size(); i++) {
                    ReleaseImage image = images.get(i);
                    if (i == position) {
                        index = filePaths.size();
                    }
                    if (!TextUtils.isEmpty(image.getImageUrl())) {
                        filePaths.add(image.getImageUrl());
                    }
                }
                Intent intent = new Intent(CurriculumTaskPictureActivity.this, PicLocalShowActivity.class);
                intent.putExtra("imgList", filePaths);
                intent.putExtra("position", index);
                startActivity(intent);
                return true;
            }
        });
        mCurriculumBigTaskPictureAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (records) {
                    return;
                }
                // The delete menu appears only for members whose role id is 1; for any other role
                // the long press does nothing.
                if (MemberInfo.getInstance().getRoleId() == 1) {
                    PopupMenu popupMenu = new PopupMenu(CurriculumTaskPictureActivity.this, view);
                    Menu menu = popupMenu.getMenu();
                    menu.add("删除");
                    menu.add("取消");
                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Items are matched by their title text; the "取消" item has no case and
                            // only lets the menu close.
                            switch (item.getTitle().toString()) {
                                case "删除":
                                    ReleaseImage releaseImage = mCurriculumBigTaskPictureAdapter.getItem(position);
                                    // Only pictures flagged isRemove with a positive id are
                                    // recorded in removeIds; album pictures added here carry id
                                    // -1, so they are only dropped from the list.
                                    if (releaseImage.isRemove && releaseImage.id>0) {
                                        if (removeIds==null) {
                                            removeIds = new ArrayList<>();
                                        }
                                        removeIds.add(releaseImage.id);
                                    }
                                    mCurriculumBigTaskPictureAdapter.remove(position);
                                    break;
                            }
                            return true;
                        }
                    });
                }
            }
        });
        mCurriculumBigTaskPictureAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Read first in initData because it decides whether the bottom sheet is built at all.
        records = getIntent().getBooleanExtra(RECORDS, false);
        if (records==true) {
            tvAdd.setVisibility(View.GONE);
        } else {
            // Outside view-only mode the source picker opens as soon as the screen starts.
            initBootSheetDialog();
            if (bottomSheetDialog != null) {
                bottomSheetDialog.show();
            }
        }
        // The helper's list becomes both releaseImageList and the adapter data, so later appends
        // in createReleaseImageList and addPostsContent extend what was loaded here; this uses the
        // adapter built in initView, so that must have run first.
        mCurriculumBigTaskPictureAdapter.setNewData(releaseImageList=CurriculumIntentHelper.getIntentTaskPictures());
        // Replaces the field's initial list with the helper's, so deletions made here are added to
        // the ids the helper already holds.
        removeIds=CurriculumIntentHelper.getIntentRemoveImageIds();
    }

    /**
     * 初始化添加图片的底部菜单
     */
    public void initBootSheetDialog() {
        // The labels are built only once, but the dialog and its RecyclerView below are rebuilt on
        // every call.
        if (list == null || list.size() <= 0) {
            list = new ArrayList<>();
            list.add("会画了-作品");
            list.add("会画了-照片");
            list.add("收藏-作品");
            list.add("收藏-照片");
            list.add("内部资料-作品");
            list.add("内部资料-照片");
            list.add("相册");
            list.add("取消");
        }
        // This local RecyclerView is separate from the bound grid and only fills the sheet.
        RecyclerView recyclerView = new RecyclerView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter(this, list);
        recyclerView.setAdapter(bottomSheetAdapter);
        bottomSheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The label is read back from the adapter's data, then dispatched by its text.
                List<String> list = adapter.getData();
                String type = list.get(position);
                switchFunction(type);
            }
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(recyclerView);
    }

    /**
     * Maps a sheet label to an action and then cancels the sheet if it is showing. The six library
     * labels go through switchCourse, the album label opens MultipleAlbumsActivity with request
     * code 0x69, and the cancel label only closes the sheet. A label with no case does nothing and
     * leaves the sheet open.
     */
    private void switchFunction(String type) {
        switch (type) {
            case "会画了-作品":
                switchCourse("systemWorks");
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.cancel();
                }
                break;
            case "会画了-照片":
                switchCourse("systemPhoto");
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.cancel();
                }
                break;
            case "收藏-作品":
                switchCourse("collectWorks");
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.cancel();
                }
                break;
            case "收藏-照片":
                switchCourse("collectPhoto");
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.cancel();
                }
                break;
            case "内部资料-作品":
                switchCourse("schoolDataWorks");
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.cancel();
                }
                break;
            case "内部资料-照片":
                switchCourse("schoolDataPhoto");
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.cancel();
                }
                break;
            case "相册":
                startActivityForResult(new Intent(this, MultipleAlbumsActivity.class), 0x69);
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.cancel();
                }
                break;
            case "取消":
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.cancel();
                }
                break;
        }
    }

    /**
     * Starts the picker for a source key, and the request code chosen here decides how
     * onActivityResult treats the reply: 0x03 and 0x04 give the returned pictures isArtist true,
     * while 0x21 and 0x22 give false. Both collection keys share 0x03 with systemPhoto, and a key
     * with no case starts nothing.
     */
    private void switchCourse(String type) {
        switch (type) {
            case "systemWorks":
                Intent intent = new Intent(this, SelectFilterActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 0x04);
                break;
            case "systemPhoto":
                Intent photoIntent = new Intent(this, SelectFilterActivity.class);
                photoIntent.putExtra("type", 1);
                startActivityForResult(photoIntent, 0x03);
                break;
            case "collectPhoto":
                Intent collectIntent = new Intent(this, SelectCollectPictureActivity.class);
                collectIntent.putExtra("type", 4);
                collectIntent.putExtra("catId", "20");
                collectIntent.putExtra("multi", true);
                collectIntent.putExtra("title", "选择收藏照片");
                collectIntent.putExtra("requestCode", 23);
                startActivityForResult(collectIntent, 0x03);
                break;
            case "collectWorks":
                Intent worksIntent = new Intent(this, SelectCollectPictureActivity.class);
                worksIntent.putExtra("type", 4);
                worksIntent.putExtra("catId", "2");
                worksIntent.putExtra("multi", true);
                worksIntent.putExtra("title", "选择收藏作品");
                worksIntent.putExtra("requestCode", 24);
                startActivityForResult(worksIntent, 0x03);
                break;
            case "schoolDataPhoto":
                Intent schoolDataIntent = new Intent(this, SelectOrgPictureActivity.class);
                schoolDataIntent.putExtra("type", 2);
                schoolDataIntent.putExtra("multi", true);
                schoolDataIntent.putExtra("requestCode", 33);
                startActivityForResult(schoolDataIntent, 0x21);
                break;
            case "schoolDataWorks":
                Intent schoolDataPhotoIntent = new Intent(this, SelectOrgPictureActivity.class);
                schoolDataPhotoIntent.putExtra("type", 1);
                schoolDataPhotoIntent.putExtra("multi", true);
                schoolDataPhotoIntent.putExtra("requestCode", 34);
                startActivityForResult(schoolDataPhotoIntent, 0x22);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker replies are handled without checking resultCode; when data is null,
        // addPostsContent skips parsing but still refreshes the grid. The album reply (0x69) is
        // used only when the result is RESULT_OK and data is present.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x03:
            case 0x04:
                addPostsContent(data, true);
                break;
            case 0x21:
            case 0x22:
                addPostsContent(data, false);
                break;
            case 0x69:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("images");
                    createReleaseImageList(images);
                }
                break;
        }
    }

    /**
     * Turns album file paths into ReleaseImage entries and appends them; a null or empty list
     * leaves the grid untouched.
     */
    private void createReleaseImageList(ArrayList<String> images) {
        if (images != null && images.size() > 0) {
            if (releaseImageList == null) {
                releaseImageList = new ArrayList<>();
            }
            for (String path : images) {
                ReleaseImage releaseImage = new ReleaseImage();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode reads the width and height into options without allocating
                // pixels; if the file cannot be decoded, outWidth and outHeight are set to -1.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                releaseImage.nativePath = path;
                // -1 marks a local picture with no server id, so the delete handler never records
                // it in removeIds.
                releaseImage.id = -1;

                //set image metaData
                releaseImage.imageWidth = options.outWidth;
                releaseImage.imageHeight = options.outHeight;
                // The extension is everything after the last dot, so /sdcard/pic.jpg gives jpg; a
                // path with no dot stores null.
                if (path.lastIndexOf(".") != -1) {
                    releaseImage.fileExt = path.substring(path.lastIndexOf(".") + 1, path.length());
                } else {
                    releaseImage.fileExt = null;
                }
                releaseImage.fileName = new File(path).getName();
                // File.length gives 0 when the file does not exist.
                releaseImage.fileSize = new File(path).length();
                // Gives 0 only when the picture is wider than tall: 1920x1080 gives 0, while
                // 1080x1920 and a 1080x1080 square both give 1.
                releaseImage.isLandscape = releaseImage.imageWidth > releaseImage.imageHeight ? 0 : 1;
                releaseImageList.add(releaseImage);
            }
            // The whole list is passed to setNewData again so that the grid shows the appended
            // entries.
            mCurriculumBigTaskPictureAdapter.setNewData(releaseImageList);
        }
    }

    /**
     * Appends one ReleaseImage per returned post, carrying only its remote URL, its image id and
     * the isArtist flag chosen by the request code. The grid is refreshed even when data is null.
     */
    private void addPostsContent(Intent data, boolean isArtist) {
        if (data != null) {
            List<Posts> posts = (List<Posts>) data.getSerializableExtra("posts");
            if (releaseImageList == null) {
                releaseImageList = new ArrayList<>();
            }
            for (Posts post : posts) {
                ReleaseImage releaseImage = new ReleaseImage();
                releaseImage.fileRemotePath = post.getImageUrl();
                // Posts keep their own image id, unlike album pictures, which get -1.
                releaseImage.id = post.getImageId();
                releaseImage.isArtist = isArtist;
                releaseImageList.add(releaseImage);
            }
        }
        mCurriculumBigTaskPictureAdapter.setNewData(releaseImageList);
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_add:
                // The sheet exists only outside view-only mode, so in that mode a tap on add does
                // nothing, and the button is hidden as well.
                if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Writes the edited pictures and removal ids back to CurriculumIntentHelper, where
        // initData read them from. The result code is set before super.onBackPressed finishes the
        // activity, because a result set after finishing is not delivered.
        CurriculumIntentHelper.setIntentTaskPictures(mCurriculumBigTaskPictureAdapter.getData());
        CurriculumIntentHelper.setIntentRemoveImageIds(removeIds);
        setResult(0x65);
        super.onBackPressed();
    }
}
