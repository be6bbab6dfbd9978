/*
 * Edits an image section as a five-column grid that keeps a trailing add tile while there is room
 * for more pictures. Clicks on the add tile, on an existing picture, or on the add/replace actions
 * set selectType and a target position. They then open a popup of sources that either launch the
 * Matisse gallery or start another activity carrying a SelectEntity. The result returns through
 * setResultData, which reads the stored selectType, nativeSelect and sourceId to replace one tile,
 * insert a batch before the add tile, or replace the whole list. Saving hands the adapter's list
 * to CustomPicturePresenter, whose add or update callback installs the returned menu and
 * redisplays it.
 */
package cn.zenmedor.ipad.ui.oneT2E;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.activity.mime.PhotoCollectActivity;
import cn.zenmedor.ipad.activity.picture.PictureNetWorkActivity;
import cn.zenmedor.ipad.activity.work.WorkActivity;
import cn.zenmedor.ipad.adapter.picture.EntityImageSquareDeleteAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.util.FileUtil;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.CoverAttachment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.onet2e.CustomImageEntity;
import cn.zenmedor.ipad.pojo.onet2e.NativeImage;
import cn.zenmedor.ipad.pojo.onet2e.SelectEntity;
import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;
import cn.zenmedor.ipad.pojo.onet2e.presentation.AddButtonImage;
import cn.zenmedor.ipad.pojo.onet2e.presentation.presenter.CustomPicturePresenter;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.CustomActivityView;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.CustomPictureView;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the CustomPictureView of its own presenter, so save results come back through the add
 * and update methods at the end of the class.
 */
public class OneT2ECustomViewPicture extends BaseOneT2ECustomView implements CustomPictureView {

    /**
     * Built in the constructor with this view as its target, so it exists before any save can
     * happen.
     */
    private CustomPicturePresenter customPicturePresenter;

    public OneT2ECustomViewPicture(@NonNull Context context, CustomActivityView customView, int courseWare, SimpleOneT2EMenu oneT2EMenu) {
        super(context, customView, courseWare, oneT2EMenu);
        customPicturePresenter = new CustomPicturePresenter(this);
    }

    /**
     * Builds the grid lazily on first display. It then loads a fresh copy of the menu's contents,
     * so adapter edits do not alter oneT2EMenu.contents. setNewData appends the add tile when
     * fewer than ten items are present.
     */
    @Override
    public void showContent() {
        if (contentView == null) {
            createContentView();
        }
        List<CustomImageEntity> customImageEntityList = new ArrayList<>();
        customImageEntityList.addAll(oneT2EMenu.contents);

        setNewData(customImageEntityList);
    }

    @Override
    public void createContentView() {
        contentContainer.setPadding(0, 0, 0, 0);

        // With a non-null root, inflate attaches the layout to contentContainer and returns that
        // container, so contentView is the container itself and the recycler view is found inside
        // it.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_view_recyclerview, contentContainer);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(4));
        // Five tiles per row. The adapter starts with no data until setNewData fills it.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        entityImageSquareDeleteAdapter = new EntityImageSquareDeleteAdapter(context, null);
        recyclerView.setAdapter(entityImageSquareDeleteAdapter);
        // Only the delete button on a tile is handled here; returning true marks the child click
        // as consumed.
        entityImageSquareDeleteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_bt_delete:
                        deleteItem(position);
                        break;
                }
                return true;
            }
        });
        entityImageSquareDeleteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tile's own flag decides the route: the add tile opens the picker for more
                // images, and any other tile opens it to replace that single image.
                CustomImageEntity entity = (CustomImageEntity) entityImageSquareDeleteAdapter.getItem(position);
                if (entity.isAddButton()) {
                    onAddButtonClick(view, position);
                } else {
                    onImageItemClick(view, position);
                }
            }
        });
    }

    /**
     * Adding content from the host's action behaves the same as replacing, so the whole list is
     * chosen again.
     */
    @Override
    public void onAddContentClick(View view) {
        onReplaceClick(view);
    }

    /**
     * Allows up to ten images from any source. Through the ALL branch of setResultData, the result
     * replaces every tile.
     */
    @Override
    public void onReplaceClick(View view) {
        selectType = SelectType.ALL;
        SelectEntity selectEntity = new SelectEntity();
        selectEntity.multi = true;
        selectEntity.maxNum = 10;
        requestResult(view, SelectType.ALL, selectEntity);
    }

    /**
     * Records which click opened the picker, so setResultData knows whether to replace one tile,
     * insert before the add tile, or replace all. NOT matches no branch there, so a result
     * arriving in that state changes nothing.
     */
    public enum SelectType {
        NOT, //未选择
        ALL, // 所有内容
        ADD,//添加内容
        REPLACE,//替换已经有的内容
    }

    private SelectType selectType = SelectType.NOT;
    /**
     * True sends the result through Matisse.obtainResult; false reads serialized Posts from the
     * "data" extra. Each menu entry sets it before launching.
     */
    private boolean nativeSelect = false;//是否本地选择

    /**
     * The selectType parameter only chooses the header line. setResultData reads the field of the
     * same name, which every caller sets before calling. For REPLACE no header is added.
     */
    private void requestResult(View view, SelectType selectType, SelectEntity selectEntity) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        Menu popupMenuItems = popupMenu.getMenu();
        if (selectType == SelectType.ADD) {
            // The header entries only show the count: their titles match no case in the listener,
            // so clicking one leaves intent null and starts nothing.
            popupMenuItems.add("还可以添加" + selectEntity.maxNum + "张");
        } else if (selectType == SelectType.ALL) {
            popupMenuItems.add("最多可以选择" + selectEntity.maxNum + "张");
        }
        popupMenuItems.add("会画了作品");
        popupMenuItems.add("会画了照片");
        popupMenuItems.add("内部资料作品");
        popupMenuItems.add("内部资料照片");

        popupMenuItems.add("我收藏的作品");
        popupMenuItems.add("我收藏的照片");

        popupMenuItems.add("本地");

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = null;
                switch (item.getTitle().toString()) {
                    // The gallery result is delivered to the host activity under request code 200,
                    // so setRequestItem registers this view to receive it. maxSelectable drops to
                    // one for single selection, as in REPLACE, where maxNum is left unset.
                    case "本地":
                        sourceId = 2;
                        nativeSelect = true;
                        customActivityView.setRequestItem(OneT2ECustomViewPicture.this);
                        Matisse.from((Activity) getContext())
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .maxSelectable(selectEntity.multi ? selectEntity.maxNum : 1)
                                .gridExpectedSize(DensityUtil.dip2px(BasicApplication.getContext(), 120))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .theme(R.style.Matisse_Dracula)
                                .imageEngine(new GlideEngine())
                                .forResult(200);
                        break;
                    // Each remote source sets sourceId, which is later stamped on every
                    // CoverAttachment built from its result. It also clears nativeSelect so the
                    // serialized Posts path is used.
                    case "会画了作品":
                        sourceId = 1;
                        nativeSelect = false;
                        intent = new Intent(getContext(), WorkActivity.class);
                        break;
                    case "会画了照片":
                        sourceId = 1;
                        nativeSelect = false;
                        intent = new Intent(context, PictureNetWorkActivity.class);
                        // itemId is written onto the captured selectEntity, which is sent along as
                        // an extra below; its value is passed through unchanged.
                        selectEntity.itemId = 104;
                        break;
                    case "内部资料作品":
                        sourceId = 2;
                        nativeSelect = false;
                        intent = new Intent(context, InternalDataActivity.class);
                        selectEntity.itemId = 301;
                        break;
                    case "内部资料照片":
                        sourceId = 2;
                        nativeSelect = false;
                        intent = new Intent(context, InternalDataActivity.class);
                        selectEntity.itemId = 302;
                        break;
                    case "我收藏的作品":
                        sourceId = 1;
                        nativeSelect = false;
                        intent = new Intent(context, PhotoCollectActivity.class);
                        // The collection screen receives its filter through plain extras; only
                        // catId and title differ between the two collection entries.
                        intent.putExtra("type", 4);
                        intent.putExtra("catId", "2");
                        intent.putExtra("isShow", true);
                        intent.putExtra("title", "作品");
                        break;
                    case "我收藏的照片":
                        sourceId = 1;
                        nativeSelect = false;
                        intent = new Intent(context, PhotoCollectActivity.class);
                        intent.putExtra("type", 4);
                        intent.putExtra("catId", "20");
                        intent.putExtra("isShow", true);
                        intent.putExtra("title", "照片");
                        break;
                }
                // Launching goes through the host so the activity result is routed back to this
                // view. Without a host nothing starts, although sourceId and nativeSelect have
                // already been changed.
                if (intent != null && customActivityView != null) {
                    intent.putExtra("SelectEntity", selectEntity);
                    customActivityView.requestStartActivityForResult(intent, OneT2ECustomViewPicture.this);
                }
                return false;
            }
        });
        popupMenu.show();
    }

    private void onAddButtonClick(View view, int position) {
        selectType = SelectType.ADD;
        SelectEntity selectEntity = new SelectEntity();
        selectEntity.multi = true;
        // The adapter's data includes the add tile, hence the +1. With four images plus the tile,
        // size is 5 and maxNum is 10 - 5 + 1 = 6, the room left under ten.
        selectEntity.maxNum = 10 - (entityImageSquareDeleteAdapter.getData().size()) + 1;
        // Kept for when the result arrives; addData inserts the new batch at this index, which
        // pushes the add tile to the end.
        addButtonPosition = position;
        requestResult(view, SelectType.ADD, selectEntity);
    }

    private void onImageItemClick(View view, int position) {
        selectType = SelectType.REPLACE;
        SelectEntity selectEntity = new SelectEntity();
        // Single selection of one replacement. maxNum stays unset, so the popup shows no count
        // line and Matisse allows one image.
        selectEntity.multi = false;
        imageItemPosition = position;
        requestResult(view, SelectType.REPLACE, selectEntity);
    }

    /**
     * Target indexes remembered between opening the picker and handling its result; only the one
     * matching selectType is read.
     */
    private int addButtonPosition;
    private int imageItemPosition;

    @Override
    public void setResultData(Intent data) {
        // The base class sees the result first, including a null one; a null intent then changes
        // nothing here.
        super.setResultData(data);
        if (data == null) {
            return;
        }
        // The adapter is created together with the view, so it must exist before any branch below
        // touches it.
        if (contentView == null) {
            createContentView();
        }
        List<Posts> posts;
        List<Uri> uris; //用于本地上传
        switch (selectType) {
            case REPLACE:
                if (nativeSelect) {

                    uris = Matisse.obtainResult(data);
                    // Only a result of exactly one URI is accepted. A URI that FileUtil cannot
                    // resolve to a path also leaves the tile untouched.
                    if (uris != null && uris.size() == 1) {
                        Uri uri = uris.get(0);
                        String path = FileUtil.getFilePath(BasicApplication.getContext(), uri);
                        if (!TextUtils.isEmpty(path)) {
                            NativeImage nativeImage = new NativeImage();
                            nativeImage.setPath(path);
                            entityImageSquareDeleteAdapter.setData(imageItemPosition, nativeImage);
                            entityImageSquareDeleteAdapter.notifyItemChanged(imageItemPosition);
                            // Reported to the base class only when a tile was actually replaced.
                            updateNotCommitStatus(UpdateType.CONTENT);
                        }
                    }


                } else {
                    // In replace mode, remote pickers return a single serialized Posts under
                    // "data"; add and all modes read a List of Posts under the same key.
                    CoverAttachment coverAttachment = createCoverAttachmentWithPost((Posts) data.getSerializableExtra("data"));
                    if (coverAttachment != null) {
                        entityImageSquareDeleteAdapter.setData(imageItemPosition, coverAttachment);
                        entityImageSquareDeleteAdapter.notifyItemChanged(imageItemPosition);
                        updateNotCommitStatus(UpdateType.CONTENT);
                    }
                }
                break;
            case ADD:
                if (nativeSelect) {

                    uris = Matisse.obtainResult(data);
                    // Null and empty lists are treated alike, so a selection with no resolvable
                    // paths adds nothing and leaves the status unchanged.
                    List<NativeImage> nativeImages = createNativeImageList(uris);
                    if (nativeImages != null && nativeImages.size() > 0) {
                        addData(nativeImages, addButtonPosition);
                        updateNotCommitStatus(UpdateType.CONTENT);
                    }

                } else {
                    posts = (List<Posts>) data.getSerializableExtra("data");
                    List<CoverAttachment> coverAttachments = createCoverAttachmentListWithPostList(posts);
                    if (coverAttachments != null && coverAttachments.size() > 0) {
                        addData(coverAttachments, addButtonPosition);
                        updateNotCommitStatus(UpdateType.CONTENT);
                    }
                }
                break;
            // ALL discards the current tiles and both stored positions. setNewData re-adds the add
            // tile when fewer than ten items come back.
            case ALL:
                if (nativeSelect) {

                    uris = Matisse.obtainResult(data);
                    List<NativeImage> nativeImages = createNativeImageList(uris);
                    if (nativeImages != null && nativeImages.size() > 0) {
                        setNewData(nativeImages);
                        updateNotCommitStatus(UpdateType.CONTENT);
                    }

                } else {
                    posts = (List<Posts>) data.getSerializableExtra("data");
                    List<CoverAttachment> coverAttachments = createCoverAttachmentListWithPostList(posts);
                    if (coverAttachments != null && coverAttachments.size() > 0) {
                        setNewData(coverAttachments);
                        updateNotCommitStatus(UpdateType.CONTENT);
                    }
                }

                break;
        }
    }

    /**
     * Returns null for null or empty input. It skips URIs without a file path, so the returned
     * list may be empty even when URIs were given.
     */
    private List<NativeImage> createNativeImageList(List<Uri> uris) {
        if (uris != null && uris.size() > 0) {
            List<NativeImage> nativeImages = new ArrayList<>();

            NativeImage nativeImage ;
            String path;
            for (Uri uri : uris) {
                path = FileUtil.getFilePath(BasicApplication.getContext(), uri);
                if (!TextUtils.isEmpty(path)) {
                    nativeImage = new NativeImage();
                    nativeImage.setPath(path);
                    nativeImages.add(nativeImage);
                }
            }
            return nativeImages;
        }
        return null;
    }

    /**
     * Converts each Posts into a CoverAttachment tagged with the current sourceId, preferring the
     * full attachment over the thumbnail. A post with neither still yields an entry holding only
     * sourceId, so there is one output per input post.
     */
    private List<CoverAttachment> createCoverAttachmentListWithPostList(List<Posts> posts) {
        if (posts != null && posts.size() > 0) {
            List<CoverAttachment> coverAttachments = new ArrayList<>();

            CoverAttachment coverAttachment;
            for (Posts post : posts) {
                coverAttachment = new CoverAttachment();
                coverAttachment.sourceId = sourceId;
                if (post.getAttachment() != null) {
                    Attachment attachment = post.getAttachment();
                    coverAttachment.fileRemotePath = attachment.getFileRemotePath();
                    // A null id, width or height leaves the CoverAttachment's default value in
                    // place.
                    if (attachment.getId() != null) {
                        coverAttachment.id = attachment.getId();
                    }
                    if (attachment.getImageWidthInteger() != null) {
                        coverAttachment.imageWidth = attachment.getImageWidthInteger();
                    }
                    if (attachment.getImageHeightInteger() != null) {
                        coverAttachment.imageHeight = attachment.getImageHeightInteger();
                    }
                } else if (post.getThumbAttachment() != null) {
                    Attachment attachment = post.getThumbAttachment();
                    coverAttachment.fileRemotePath = attachment.getFileRemotePath();
                    if (attachment.getId() != null) {
                        coverAttachment.id = attachment.getId();
                    }
                    if (attachment.getImageWidthInteger() != null) {
                        coverAttachment.imageWidth = attachment.getImageWidthInteger();
                    }
                    if (attachment.getImageHeightInteger() != null) {
                        coverAttachment.imageHeight = attachment.getImageHeightInteger();
                    }
                }
                coverAttachments.add(coverAttachment);
            }

            return coverAttachments;
        }
        return null;
    }

    /**
     * Single-post counterpart of the list conversion, used for REPLACE. It returns null only for a
     * null post.
     */
    private CoverAttachment createCoverAttachmentWithPost(Posts post) {
        if (post == null) {
            return null;
        }
        CoverAttachment coverAttachment = new CoverAttachment();
        coverAttachment.sourceId = sourceId;
        if (post.getAttachment() != null) {
            Attachment attachment = post.getAttachment();
            coverAttachment.fileRemotePath = attachment.getFileRemotePath();
            if (attachment.getId() != null) {
                coverAttachment.id = attachment.getId();
            }
            if (attachment.getImageWidthInteger() != null) {
                coverAttachment.imageWidth = attachment.getImageWidthInteger();
            }
            if (attachment.getImageHeightInteger() != null) {
                coverAttachment.imageHeight = attachment.getImageHeightInteger();
            }
        } else if (post.getThumbAttachment() != null) {
            Attachment attachment = post.getThumbAttachment();
            coverAttachment.fileRemotePath = attachment.getFileRemotePath();
            if (attachment.getId() != null) {
                coverAttachment.id = attachment.getId();
            }
            if (attachment.getImageWidthInteger() != null) {
                coverAttachment.imageWidth = attachment.getImageWidthInteger();
            }
            if (attachment.getImageHeightInteger() != null) {
                coverAttachment.imageHeight = attachment.getImageHeightInteger();
            }
        }
        return coverAttachment;
    }

    /**
     * After a full reload the last item decides the add tile. Example: with three images the last
     * item is not the tile and 3 < 10, so one is appended, giving 4 entries; with ten images none
     * is added. setResultData passes only non-empty lists, since the last item is read
     * immediately.
     */
    private <T extends CustomImageEntity> void setNewData(List<T> datas) {
        entityImageSquareDeleteAdapter.setNewData(datas);
        CustomImageEntity customImageEntity = (CustomImageEntity) entityImageSquareDeleteAdapter.getItem(entityImageSquareDeleteAdapter.getData().size() - 1);
        if (datas.size() < 10 && !customImageEntity.isAddButton()) {
            AddButtonImage addButtonImage = new AddButtonImage();
            entityImageSquareDeleteAdapter.addData(addButtonImage);
        } else if (customImageEntity.isAddButton() && entityImageSquareDeleteAdapter.getData().size() > 10) {
            entityImageSquareDeleteAdapter.remove(entityImageSquareDeleteAdapter.getData().size() - 1);
        }
    }

    /**
     * Inserting at the add tile's index keeps the tile last. Example: [a,b,c,+] with two images
     * inserted at 3 gives [a,b,c,x,y,+], six entries, and the tile stays. Nine images plus the
     * tile with one more gives eleven entries, so the tile is removed and ten images remain.
     */
    private <T extends CustomImageEntity> void addData(List<T> datas, int position) {
        entityImageSquareDeleteAdapter.addData(position, datas);
        CustomImageEntity customImageEntity = (CustomImageEntity) entityImageSquareDeleteAdapter.getItem(entityImageSquareDeleteAdapter.getData().size() - 1);
        // This check compares the size of the inserted batch, not the total, with ten.
        if (datas.size() < 10 && !customImageEntity.isAddButton()) {
            AddButtonImage addButtonImage = new AddButtonImage();
            entityImageSquareDeleteAdapter.addData(addButtonImage);
        } else if (customImageEntity.isAddButton() && entityImageSquareDeleteAdapter.getData().size() > 10) {
            entityImageSquareDeleteAdapter.remove(entityImageSquareDeleteAdapter.getData().size() - 1);
        }
    }

    private void deleteItem(int position) {
        // Two entries means one image plus the add tile, so deletion is refused with a toast to
        // keep at least one image.
        if (entityImageSquareDeleteAdapter.getData().size() <= 2) {
            ToastUtil.showToast(BasicApplication.getContext(), "图片不能低于一张!");
            return;
        }
        entityImageSquareDeleteAdapter.remove(position);
        CustomImageEntity customImageEntity = (CustomImageEntity) entityImageSquareDeleteAdapter.getItem(entityImageSquareDeleteAdapter.getData().size() - 1);
        // Deleting from a full grid of ten images leaves nine, with an image last, so the add tile
        // comes back.
        if (entityImageSquareDeleteAdapter.getData().size() < 10 && !customImageEntity.isAddButton()) {
            AddButtonImage addButtonImage = new AddButtonImage();
            entityImageSquareDeleteAdapter.addData(addButtonImage);
        }
        updateNotCommitStatus(UpdateType.CONTENT);
    }

    /**
     * Nothing is sent if the base check fails. Otherwise the adapter list, including any trailing
     * add tile, goes to the presenter together with teachId and the trimmed title. isNewItem
     * chooses between add and update by oneT2EMenu.id. true is returned even when the list is
     * empty and nothing was sent.
     */
    @Override
    public boolean onSaveClick(View view) {
        if (!super.onSaveClick(view)) {
            return false;
        }
        List<CustomImageEntity> customImageEntityList = entityImageSquareDeleteAdapter.getData();
        if (customImageEntityList != null && customImageEntityList.size() > 0) {
            if (isNewItem()) {
                customPicturePresenter.add(teachId, customImageEntityList, tvTitle.getText().toString().trim());
            } else {
                customPicturePresenter.update(oneT2EMenu.id, teachId, customImageEntityList, tvTitle.getText().toString().trim());
            }
        }
        return true;
    }

    @Override
    public void update(boolean success, SimpleOneT2EMenu t2EMenu) {
        if (success) {
            oneT2EMenu = t2EMenu;
            showView();
        }
    }

    @Override
    public void add(boolean success, SimpleOneT2EMenu t2EMenu) {
        if (success) {
            oneT2EMenu = t2EMenu;
            showView();
        }
    }

    @Override
    public String getTypeName() {
        return "图片";
    }

    private RecyclerView recyclerView;

    private EntityImageSquareDeleteAdapter entityImageSquareDeleteAdapter;

    /**
     * Set by the chosen menu entry and copied into each CoverAttachment built from the next
     * result.
     */
    private int sourceId;
}
