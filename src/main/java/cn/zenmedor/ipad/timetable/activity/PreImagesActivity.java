/*
 * Shows a four-column grid of chosen images and lets the user add more from several sources, or
 * select and remove existing ones. The starting list arrives as the "chooseItemNew" extra.
 * initBottomImageDialog builds a menu whose labels switchFunction maps to keys; switchCourse then
 * opens a picker with a request code, and onActivityResult routes that code to a converter that
 * appends ChooseItemNew entries to the adapter. Album photos take a longer path: they are uploaded
 * through ImageMessageUploadDialog, registered in addOrgAttachments, then appended. Delete mode is
 * state shared by isDelete, deleteItems and each item's checked flag, and the edited list goes
 * back to the caller with result code 1.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.SelectCollectPictureActivity;
import cn.zenmedor.ipad.activity.SelectFilterActivity;
import cn.zenmedor.ipad.activity.SelectOrgPictureActivity;
import cn.zenmedor.ipad.activity.SelectSingleBookActivity;
import cn.zenmedor.ipad.activity.picture.PicLocalShowActivity;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.modules.cloudv2.activity.CloudSelectHomeActivity;
import cn.zenmedor.ipad.modules.common.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.im.widget.ImageMessageUploadDialog;
import cn.zenmedor.ipad.modules.mine.collect.activity.CollectActivity;
import cn.zenmedor.ipad.modules.mine.collect.entity.UploadResourceItem;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.ChooseItemNew;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.timetable.adapter.ChooseImageAdapter;
import cn.zenmedor.ipad.timetable.model.AddOrgAttachmentsModel;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class PreImagesActivity extends
        BasicActivity {

    @Bind(R.id.rv_course)
    RecyclerView rvCourse;
    @Bind(R.id.btn_add)
    Button btnAdd;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_choice_all)
    TextView tvChoiceAll;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.rl_delete)
    RelativeLayout rlDelete;
    /**
     * Holds the displayed list; its getData() list is the one edited on delete and returned to the
     * caller.
     */
    ChooseImageAdapter adapter;
    /**
     * Items currently marked for deletion, created in initData. setCourseList, selectAll and
     * removeAll keep it in step with each item's checked flag, and getDeleteItems hands out this
     * same list, not a copy.
     */
    ArrayList<ChooseItemNew> deleteItems;
    private ImageMessageUploadDialog imageMessageUploadDialog;
    /**
     * Upload results gathered for the current album batch. A new list replaces it on each
     * uploadAlbumsPhotoesContent call, and the dialog listener reads it when the batch finishes.
     */
    private List<UploadResourceItem> uploadResourceItems;
    /**
     * True while the delete bar is shown; item taps then toggle selection instead of opening the
     * viewer.
     */
    boolean isDelete = false;
    private List<String> mListSelect;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Owner of the list, taken from the "memberId" extra. It is 0 when the extra is absent, and
     * the permission checks treat 0 like the current member's own list.
     */
    private int memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because bind finds each @Bind field's
        // view in it; the fields stay null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_course);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra gives 0, so the memberId > 0 checks below only restrict access when an
        // owner was passed.
        memberId = getIntent().getIntExtra("memberId", 0);
        // bottomSheetDialog is assigned only here, so initData and the tv_edit click depend on
        // this having run.
        initBottomImageDialog();
        tvEdit.setText("添加");
        rvCourse.setLayoutManager(new GridLayoutManager(this, 4));
        int textSize = getResources().getDimensionPixelSize(R.dimen.y10);
        rvCourse.addItemDecoration(new SpaceItemDecoration(textSize));
        // The caller's list, if any, seeds the grid; the cast is unchecked, so the extra must be
        // an ArrayList of ChooseItemNew.
        ArrayList<ChooseItemNew> reference = (ArrayList<ChooseItemNew>) getIntent().getSerializableExtra("chooseItemNew");
        if (reference != null) {
            adapter = new ChooseImageAdapter(this, reference);
        } else {
            adapter = new ChooseImageAdapter(this, null);
        }
        // false makes the item animation play every time an item scrolls into view, not only the
        // first time.
        adapter.isFirstOnly(false);
        rvCourse.setAdapter(adapter);

        // A long press enters delete mode: it shows the delete bar, hides the add button and
        // toggles the pressed item through setCourseList, then redraws only that cell.
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Role 2 members, and anyone viewing another member's list, can't enter delete mode;
                // the null checks keep this from throwing when member or its role is missing.
                if (member != null && member.getRoleId() != null && member.getRoleId() == 2)
                    return;
                if (member != null && memberId > 0 && memberId != member.getId())
                    return;
                // PreImagesActivity.this.adapter is named in full because the listener's own
                // adapter parameter shadows the field.
                ChooseItemNew chooseItem = PreImagesActivity.this.adapter.getItem(position);
                isDelete = true;
                rlDelete.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
                setCourseList(chooseItem, false);
                PreImagesActivity.this.adapter.notifyItemChanged(position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChooseItemNew preview = PreImagesActivity.this.adapter.getItem(position);
                List<ChooseItemNew> courses = PreImagesActivity.this.adapter.getData();
                // In delete mode a tap toggles the item; for example, a checked item is unchecked
                // and dropped from deleteItems. Otherwise the tap opens the image viewer.
                if (isDelete) {
                    setCourseList(preview, false);
                    PreImagesActivity.this.adapter.notifyItemChanged(position);
                } else {
                    // Only non-empty remote paths go to the viewer, and the tapped item's adapter
                    // position is passed as the start index.
                    ArrayList<String> imgUrls = new ArrayList<>();
                    for (ChooseItemNew chooseItemNew : courses) {
                        if (!TextUtils.isEmpty(chooseItemNew.getFileRemotePath()))
                            imgUrls.add(chooseItemNew.getFileRemotePath());
                    }
                    Intent intent = new Intent(PreImagesActivity.this, PicLocalShowActivity.class);
                    intent.putExtra("imgList", imgUrls);
                    intent.putExtra("position", position);
                    intent.putExtra("local", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The selection list is created here, so setCourseList and the delete actions need
        // initData to have run.
        deleteItems = new ArrayList<>();
        tvTitle.setText("图片");
        // Only a non-role-2 member editing their own (or an unspecified) list may add images
        if ((member.getRoleId() == null || member.getRoleId() != 2) && (memberId <= 0 || memberId == member.getId())) {
            // For an allowed member the source menu opens at once; everyone else gets a read-only
            // grid with both add controls hidden.
            bottomSheetDialog.show();
        } else {
            btnAdd.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_delete, R.id.rl_delete, R.id.tv_choice_all, R.id.tv_cancel, R.id.tv_edit, R.id.tv_count, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                Intent intent = new Intent();
                // Hands back the adapter's own list, cast to ArrayList for the extra, and closes.
                intent.putExtra("chooseItemNews", (ArrayList<ChooseItemNew>) adapter.getData());
                setResult(1, intent);
                finish();
                break;
            case R.id.iv_back:
                // Role 2 members, and anyone viewing another member's list, just close without
                // setting a result.
                if (member != null && member.getRoleId() != null && member.getRoleId() == 2) {
                    finish();
                    return;
                }
                if (memberId > 0 && memberId != member.getId()) {
                    finish();
                    return;
                }
                ArrayList<ChooseItemNew> chooseItemNews3 = (ArrayList<ChooseItemNew>) adapter.getData();
                // A non-empty list closes only through the warning dialog and sets no result; an
                // empty list is returned with code 1.
                if (chooseItemNews3 != null && chooseItemNews3.size() > 0) {
                    warnAndFinish();
                } else {
                    Intent intent3 = new Intent();
                    intent3.putExtra("chooseItemNews", (ArrayList<ChooseItemNew>) adapter.getData());
                    setResult(1, intent3);
                    finish();
                }
                break;
            case R.id.tv_delete:
                // getDeleteItems returns deleteItems itself, so clearing chooseItemNews after
                // removing those items from the data also empties the selection. setNewData then
                // redraws the grid.
                ArrayList<ChooseItemNew> chooseItemNews = getDeleteItems();
                if (chooseItemNews != null && chooseItemNews.size() > 0) {
                    ArrayList<ChooseItemNew> datas = (ArrayList<ChooseItemNew>) adapter.getData();
                    datas.removeAll(chooseItemNews);
                    chooseItemNews.clear();
                    adapter.setNewData(datas);
                }
                break;
            case R.id.tv_choice_all:
                adapter.getData();
                // The label doubles as state: "全选" selects everything and switches the label to
                // "全不选", and the other label clears the selection and switches it back.
                if (tvChoiceAll.getText().toString().equals("全选")) {
                    selectAll();
                    tvChoiceAll.setText("全不选");
                } else {
                    removeAll();
                    tvChoiceAll.setText("全选");
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel:
                // Leaves delete mode. Each item is unchecked and, because isCancel is true,
                // setCourseList only removes it from deleteItems and never adds it, so every
                // listed item ends unselected and the count drops accordingly.
                rlDelete.setVisibility(View.GONE);
                btnAdd.setVisibility(View.VISIBLE);
                isDelete = false;
                adapter.getData();
                if (adapter.getData().size() > 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setChecked(false);
                        setCourseList(adapter.getData().get(i), true);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_edit:
                bottomSheetDialog.show();
                break;
        }
    }

    /**
     * Builds the source menu. The label list is filled only when it is empty and shown as a
     * vertical list inside a BottomSheetDialog. A tap passes the tapped label to switchFunction,
     * so these labels must match its cases exactly.
     */
    private void initBottomImageDialog() {
        if (null == mListSelect || mListSelect.size() <= 0) {
            mListSelect = new ArrayList<>();
            mListSelect.add("云盘-图片");
            mListSelect.add("相册");
            mListSelect.add("会画了-作品");
            mListSelect.add("会画了-照片");
            mListSelect.add("收藏");
            mListSelect.add("内部资料-作品");
            mListSelect.add("内部资料-照片");
            mListSelect.add("取消");
        }
        RecyclerView rvBottomList = new RecyclerView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBottomList.setLayoutManager(linearLayoutManager);
        BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter(mListSelect);
        rvBottomList.setAdapter(bottomSheetAdapter);
        bottomSheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switchFunction((String) adapter.getData().get(position));
            }
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(rvBottomList);
    }

    /**
     * Maps a menu label to a switchCourse key and dismisses the menu. For example, "相册" becomes
     * "camera", which opens MultipleAlbumsActivity with request code 12. "取消" only closes the
     * menu, and an unknown label does nothing.
     */
    private void switchFunction(String item) {
        switch (item) {
            case "云盘-图片":
                switchCourse("yunpan");
                bottomSheetDialog.cancel();
                break;

            case "相册":
                switchCourse("camera");
                bottomSheetDialog.cancel();
                break;

            case "会画了-作品":
                switchCourse("systemworks");
                bottomSheetDialog.cancel();
                break;
            case "会画了-照片":
                switchCourse("systemphoto");
                bottomSheetDialog.cancel();
                break;

            case "收藏":
                switchCourse("collect");
                bottomSheetDialog.cancel();
                break;

            case "收藏-图集单页":
                switchCourse("singleBook");
                bottomSheetDialog.cancel();
                break;
            case "内部资料-作品":
                switchCourse("schoolDataworks");
                bottomSheetDialog.cancel();
                break;
            case "内部资料-照片":
                switchCourse("schoolDataphoto");
                bottomSheetDialog.cancel();
                break;
            case "取消":
                if (null != bottomSheetDialog && bottomSheetDialog.isShowing())
                    bottomSheetDialog.cancel();
                break;
        }
    }

    /**
     * Starts the picker for a key with its own request code, and onActivityResult uses that code
     * to choose the converter and type flag. Example: "systemphoto" opens SelectFilterActivity
     * with type 1 and code 3, and code 3 later adds the returned posts with typeFlag 2.
     */
    private void switchCourse(String key) {
        switch (key) {
            case "yunpan":
                startActivityForResult(new Intent(PreImagesActivity.this, CloudSelectHomeActivity.class).putExtra("metadataType", "image"), 14);
                break;
            case "collect"://全部收藏
                Intent collectIntent = new Intent();
                collectIntent.setClass(PreImagesActivity.this, CollectActivity.class).putExtra("isSelectImageModel", true).putExtra("mode", 1);
                startActivityForResult(collectIntent, 13);
                break;
            case "camera":
                startActivityForResult(new Intent(this, MultipleAlbumsActivity.class), 12);
                break;
            case "systemworks":
                Intent systemWorks = new Intent(PreImagesActivity.this, SelectFilterActivity.class);
                systemWorks.putExtra("type", 2);
                startActivityForResult(systemWorks, 4);
                break;
            case "systemphoto":
                Intent systemPhotoes = new Intent(PreImagesActivity.this, SelectFilterActivity.class);
                systemPhotoes.putExtra("type", 1);
                startActivityForResult(systemPhotoes, 3);
                break;
            case "collectworks":
                Intent collectionWorks = new Intent(PreImagesActivity.this, SelectCollectPictureActivity.class);
                collectionWorks.putExtra("type", 4);
                collectionWorks.putExtra("catId", "2");
                collectionWorks.putExtra("multi", true);
                collectionWorks.putExtra("title", "选择收藏作品");
                collectionWorks.putExtra("requestCode", 24);
                startActivityForResult(collectionWorks, 24);
                break;
            case "collectphoto":
                Intent collectionPhotoes = new Intent(PreImagesActivity.this, SelectCollectPictureActivity.class);
                collectionPhotoes.putExtra("type", 4);
                collectionPhotoes.putExtra("catId", "20");
                collectionPhotoes.putExtra("multi", true);
                collectionPhotoes.putExtra("title", "选择收藏照片");
                collectionPhotoes.putExtra("requestCode", 23);
                startActivityForResult(collectionPhotoes, 23);

                break;
            case "singleBook":
                Intent singleBook = new Intent(PreImagesActivity.this, SelectSingleBookActivity.class);
                singleBook.putExtra("title", "选择图集单页");
                singleBook.putExtra("multi", true);
                singleBook.putExtra("requestCode", 103);
                startActivityForResult(singleBook, 103);
                break;
            case "schoolDataworks":
                Intent schoolWorks = new Intent(PreImagesActivity.this, SelectOrgPictureActivity.class);
                schoolWorks.putExtra("type", 1);
                schoolWorks.putExtra("multi", true);
                schoolWorks.putExtra("requestCode", 34);
                startActivityForResult(schoolWorks, 34);
                break;
            case "schoolDataphoto":
                Intent schoolPhotoes = new Intent(PreImagesActivity.this, SelectOrgPictureActivity.class);
                schoolPhotoes.putExtra("type", 2);
                schoolPhotoes.putExtra("multi", true);
                schoolPhotoes.putExtra("requestCode", 33);
                startActivityForResult(schoolPhotoes, 33);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch depends only on requestCode, so a cancelled picker also lands here. Each
        // converter catches a missing or null intent and then adds nothing.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The number passed on is the type flag stored on each new item; for example, code 14
            // from the cloud picker tags items with 20.
            case 3://系统照片
                addPostsContent(data, 2);
                break;
            case 4://系统作品
                addPostsContent(data, 1);
                break;
            case 12:
                uploadAlbumsPhotoesContent(data, 7);
                break;
            case 13://收藏
                addCollectionImagesContent(data, 3);
                break;
            case 14:
                addPostsContent(data, 20);
                break;
            case 23://收藏照片
                addPostsContent(data, 2);
                break;
            case 24://收藏作品
                addPostsContent(data, 1);
                break;
            case 34://内部资料作品
                addPostsContent(data, 5);
                break;
            case 33://内部资料照片
                addPostsContent(data, 6);
                break;
            case 103://图集单页
                addPostsContent(data, 3);
                break;
        }
    }

    /**
     * 上传相册中选中的图片
     *
     * @param data     intent
     * @param typeFlag 7
     */
    private void uploadAlbumsPhotoesContent(Intent data, int typeFlag) {
        // Starts a fresh result list for this batch. The dialog and its listener are created only
        // once, but the listener reads the field, so it sees this new list. It keeps the typeFlag
        // of the call that created it.
        uploadResourceItems = new ArrayList<>();
        try {
            List<String> chooseImages = data.getStringArrayListExtra("images");
            // An empty or missing "images" list starts no upload.
            if (null != chooseImages && chooseImages.size() > 0) {
                if (null == imageMessageUploadDialog) {
                    imageMessageUploadDialog = new ImageMessageUploadDialog(PreImagesActivity.this, true, new ImageMessageUploadDialog.ImageMessageUploadListener() {
                        @Override
                        public void sendImageMessage(UploadResourceItem item, boolean isUploadFinish) {
                            // Each finished upload is collected, and when the dialog reports the
                            // last one, the whole batch is registered with the server in one
                            // request.
                            uploadResourceItems.add(item);
                            if (isUploadFinish) {
                                addOrgAttachments(uploadResourceItems, typeFlag);
                            }
                        }

                        @Override
                        public void uploadImageFailed(Throwable e) {
                            ToastUtil.showToast(PreImagesActivity.this, "上传失败，请重试");
                        }
                    });
                }
                imageMessageUploadDialog.show();
                imageMessageUploadDialog.sendImages(chooseImages);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addOrgAttachments(List<UploadResourceItem> uploadResourceItems, int typeFlag) {
        // Builds one AddOrgAttachmentsModel per uploaded item with the given type flag. It sends
        // the list as the JSON "attaStr" form field and appends the server's returned records on
        // success; the loading dialog is hidden on both success and error.
        showDefaultLoadingDialog();
        List<AddOrgAttachmentsModel> list = new ArrayList<>();
        for (UploadResourceItem item : uploadResourceItems) {
            AddOrgAttachmentsModel addOrgAttachments = new AddOrgAttachmentsModel(item, typeFlag);
            list.add(addOrgAttachments);
        }
        Gson gson = new Gson();
        String attaStr = gson.toJson(list);
        HttpParams params = new HttpParams();
        // Uses the logged-in member from MemberInfo, not the memberId extra.
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("attaStr", attaStr);
        LogUtil.d(this, "attaStr:" + attaStr);
        // Tagging the request with the activity lets its pending requests be cancelled by that
        // tag.
        OkGo.<DataResponse<List<AddOrgAttachmentsModel>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_ATTACHMENTS)).tag(this).params(params).execute(new JsonCallback<DataResponse<List<AddOrgAttachmentsModel>>>() {

            @Override
            public void onSuccess(Response<DataResponse<List<AddOrgAttachmentsModel>>> response) {
                hideDefaultLoadingDialog();
                DataResponse<List<AddOrgAttachmentsModel>> body = response.body();
                // Only a "success" result appends items; any other result, like a transport error,
                // just shows a toast.
                if ("success".equals(body.result)) {
                    addAlbumsPhotoesContent(body.root);
                } else {
                    ToastUtil.showToast(PreImagesActivity.this, "网络异常,请重试");
                }
            }

            @Override
            public void onError(Response<DataResponse<List<AddOrgAttachmentsModel>>> response) {
                super.onError(response);
                hideDefaultLoadingDialog();
                ToastUtil.showToast(PreImagesActivity.this, "网络异常,请重试");
            }
        });
    }

    private void addAlbumsPhotoesContent(List<AddOrgAttachmentsModel> root) {
        // Turns server records into grid items, using the record id as both id and postIds; a null
        // or empty list adds nothing.
        if (root != null && root.size() > 0) {
            List<ChooseItemNew> chooseItems = new ArrayList<>();
            for (AddOrgAttachmentsModel model : root) {
                ChooseItemNew item = new ChooseItemNew();
                item.setFileRemotePath(model.fileRemotePath);
                item.setPostIds(model.id);
                item.setId(model.id);
                item.setType(model.fileType);
                item.setName(model.fileName);
                chooseItems.add(item);
            }
            adapter.addData(chooseItems);
        }
    }

    /**
     * Converts collected resources, each tagged with typeFlag. When a resource has an attachment,
     * its id and path are used; otherwise only the resource id is set and the item gets no remote
     * path.
     */
    private void addCollectionImagesContent(Intent data, int typeFlag) {
        List<Resource> posts = new ArrayList<>();
        try {
            posts = (List<Resource>) data.getSerializableExtra("resources");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != posts && posts.size() > 0) {
            List<ChooseItemNew> chooseImages = new ArrayList<>();
            for (Resource resource : posts) {
                ChooseItemNew item = new ChooseItemNew();
                if (resource.attachment != null) {
                    item.setAttId(resource.attachment.getId());
                    item.setFileRemotePath(resource.attachment.getFileRemotePath());
                    item.setPostIds(resource.attachment.getId());
                    item.setId(resource.attachment.getId());
                } else {
                    item.setPostIds(resource.id);
                    item.setId(resource.id);
                }
                item.setType(typeFlag);
                chooseImages.add(item);
            }
            adapter.addData(chooseImages);
        }
    }

    /**
     * Converts picked posts. The image path comes from the thumbnail attachment if present, else
     * from the full attachment, else from the post itself, and attId is set only in the first two
     * cases. The post id fills id and postIds in every case.
     */
    private void addPostsContent(Intent data, int typeFlag) {
        List<Posts> posts = null;
        try {
            posts = (List<Posts>) data.getSerializableExtra("posts");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != posts && posts.size() > 0) {
            List<ChooseItemNew> chooseItemNews = new ArrayList<>();
            for (Posts posts1 : posts) {
                ChooseItemNew item = new ChooseItemNew();
                if (posts1.getThumbAttachment() != null) {
                    item.setAttId(posts1.getThumbAttachment().getId());
                    item.setFileRemotePath(posts1.getThumbAttachment().getFileRemotePath());
                } else if (posts1.getAttachment() != null) {
                    item.setAttId(posts1.getAttachment().getId());
                    item.setFileRemotePath(posts1.getAttachment().getFileRemotePath());
                } else {
                    item.setFileRemotePath(posts1.getFileRemotePath());
                }
                item.setPostIds(posts1.getId());
                item.setId(posts1.getId());
                item.setType(typeFlag);
                item.setUserName((posts1.getUserName()));
                chooseItemNews.add(item);
            }
            adapter.addData(chooseItemNews);
        }
    }

    /**
     * Toggles one item's selection and refreshes the count. An item already in deleteItems is
     * unchecked and removed whatever isCancel is. One not in it is checked and added only when
     * isCancel is false, so a cancel pass can clear but never select. A null item changes nothing.
     */
    public void setCourseList(ChooseItemNew preview, boolean isCancel) {
        if (null != preview) {
            if (deleteItems.contains(preview)) {
                preview.setChecked(false);
                deleteItems.remove(preview);
            } else {
                if (!isCancel) {
                    preview.setChecked(true);
                    deleteItems.add(preview);
                }
            }
            setCount(deleteItems.size());
        }
    }

    /**
     * Clears the selection first so no item is added twice, then checks every item; for example, 5
     * items give a count of 5.
     */
    public void selectAll() {
        deleteItems.clear();
        for (int i = 0; i < adapter.getData().size(); i++) {
            ChooseItemNew preview = adapter.getData().get(i);
            adapter.getData().get(i).setChecked(true);
            deleteItems.add(preview);
        }
        setCount(deleteItems.size());
    }

    /**
     * Unchecks each listed item and removes it from the selection; the count shows whatever is
     * left.
     */
    public void removeAll() {
        for (int i = 0; i < adapter.getData().size(); i++) {
            ChooseItemNew preview = adapter.getData().get(i);
            preview.setChecked(false);
            deleteItems.remove(preview);
        }
        setCount(deleteItems.size());
    }

    public void setCount(int count) {
        // For 3 selected items the label reads "已选3张".
        tvCount.setText(String.format("%s%s%s", "已选", count, "张"));
    }

    public ArrayList<ChooseItemNew> getDeleteItems() {
        return deleteItems;
    }

    private void warnAndFinish() {
        // Whatever the dialog's result, its callback closes the activity without setting a result.
        DialogUtil.showWarn(this, "警告？", "图片若修改需保存!", new Callback() {
            @Override
            public void onResult(Result result) {
                finish();
            }
        });
    }
}
