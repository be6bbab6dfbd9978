/*
 * Lets the user name a new video, choose its category and pick a local video file, then uploads it
 * with a progress bar and returns result 1005 on success. The category comes back from
 * OrgDataUrlActivity (request 15) as JSON in the "tags" extra, and the file comes back from the
 * system content picker (request 5). onActivityResult handles both results and fills checkTag and
 * mPath. The upload menu action calls upLoad, which checks the name, the category and the path
 * before calling VideoHelper.uploadOrgVideo.
 */
package cn.zenmedor.ipad.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.appconst.Constant;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.CheckTag;
import cn.zenmedor.ipad.ui.NumberProgressBar;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.UriUtils;
import cn.zenmedor.ipad.util.VideoThumbnailLoader;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadNewVideoActivity extends BasicActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_check_tag)
    Button tvCheckTag;
    @Bind(R.id.tv_tag_hint)
    TextView tvTagHint;
    @Bind(R.id.number_progress)
    NumberProgressBar numberProgress;
    /**
     * Created on the first bt_add click and reused on every later click.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Filesystem path of the picked video, resolved through UriUtils; while it is empty, upload is
     * refused.
     */
    private String mPath;
    private VideoHelper videoHelper;
    /**
     * The first tag of the category result; while it is null, upload is refused.
     */
    private CheckTag checkTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_new_video);
        ButterKnife.bind(this);
        initToolbar(toolbar, false, true, "上传新视频");
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.btn_check_tag, R.id.bt_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_check_tag:
                // The category URL carries the member's org id and type=1, and the answer arrives
                // in onActivityResult under request code 15.
                startActivityForResult(new Intent(this, OrgDataUrlActivity.class).putExtra("url", NetworkUrlSwitcher.getUrl(Constant.URL_EDIT_INTERNAL_VIDEO_TYPE + "?orgId=" + member.getOrgId() + "&type=1")).putExtra("title", "选择视频分类"), 15);
                break;
            case R.id.bt_add:
                if (bottomSheetDialog == null) {
                    bottomSheetDialog = new BottomSheetDialog(this);
                    List<String> listString = new ArrayList<>();
                    listString.add("本地视频");
                    listString.add("取消");
                    RecyclerView recyclerView = new RecyclerView(this);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter(listString);
                    recyclerView.setAdapter(bottomSheetAdapter);
                    bottomSheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Passes the tapped label text to switchFunction, which matches on
                            // that exact string, so the list entries and the case labels must stay
                            // identical.
                            switchFunction((String) adapter.getData().get(position));
                        }
                    });
                    bottomSheetDialog.setContentView(recyclerView);
                }
                if (!bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.show();
                }
                break;
        }
    }

    private void switchFunction(String function) {
        // Dismisses the sheet first so it is not left open behind the picker that opens next.
        if (bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        switch (function) {
            case "本地视频":
                Intent intent = new Intent();
                // Any video MIME type is accepted, and the chosen file comes back under request
                // code 5.
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 5);
                break;
            case "会画了视频":
                startActivityForResult(new Intent(this, SelectOrgVideoActivity.class), 14);
                break;
            case "取消":
                if (bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
                break;
        }
    }

    private void upLoad() {
        // Checks the name, then the category, then the file, and each failure returns before any
        // network call is made.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showToast(this, "请输入视频名称");
            etName.setError("请输入视频名称");
            return;
        }
        // A missing category shows the inline hint instead of a toast.
        if (checkTag == null || TextUtils.isEmpty(tvCheckTag.getText().toString())) {
            tvTagHint.setVisibility(View.VISIBLE);
            tvTagHint.setError("");
            return;
        }
        if (TextUtils.isEmpty(mPath)) {
            ToastUtil.showToast(this, "未选择视频");
            return;
        }
        if (videoHelper == null) {
            videoHelper = new VideoHelper();
        }
        // uiSwitch(1) runs before the upload, and both onSuccess and onError call uiSwitch(2) and
        // hide the progress bar again.
        uiSwitch(1);
        numberProgress.setVisibility(View.VISIBLE);
        videoHelper.uploadOrgVideo(member, etName.getText().toString().trim(), new File(mPath), checkTag.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                showToast("上传成功");
                uiSwitch(2);
                numberProgress.setVisibility(View.GONE);
                setResult(1005);
                finish();
            }

            @Override
            public void uploadProgress(Progress progress) {
                // Casting to float before dividing avoids integer division, which would give 0
                // until the upload finishes. For example, 2,500,000 of 10,000,000 bytes gives 0.25
                // × 100, so the bar shows 25.
                numberProgress.setProgress((int) (((float) progress.currentSize / (float) progress.totalSize) * 100));
                super.uploadProgress(progress);
            }

            @Override
            public void onError(Response<String> response) {
                showToast("上传失败");
                uiSwitch(2);
                numberProgress.setVisibility(View.GONE);
                super.onError(response);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_upload_text, menu);
        menu.findItem(R.id.action_upload).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoad();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 15:
                try {
                    // Takes the first object of the "tags" JSON array. resultCode is not checked
                    // here, and any failure (no data, an empty array or bad JSON) is caught and
                    // leaves checkTag at its previous value, so an earlier choice is shown again
                    // below.
                    checkTag = JSONObject.parseObject(JSONArray.parseArray(data.getStringExtra("tags")).getJSONObject(0).toJSONString(), CheckTag.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (checkTag != null) {
                    tvCheckTag.setVisibility(View.VISIBLE);
                    tvCheckTag.setText(checkTag.getName());
                    tvTagHint.setVisibility(View.GONE);
                } else {
                    // Reached only when no category has been parsed in this activity instance.
                    tvCheckTag.setVisibility(View.GONE);
                    tvCheckTag.setText("");
                }
                break;
            case 14:
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    ContentResolver resolver = this.getContentResolver();
                    String[] cursorCols = {MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.MIME_TYPE};
                    // Queries the display name, size, data and MIME type; the name, size and type
                    // are only logged.
                    Cursor cursor = resolver.query(uri, cursorCols, null, null, null);
                    if (cursor == null) {
                        //don't do anything
                        return;
                    }
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        break;
                    }
                    String v_name = cursor.getString(0);
                    long v_size = cursor.getLong(1);
                    // This path is the file that upLoad sends and the source of the thumbnail
                    // below.
                    mPath = UriUtils.getPath(this, uri);
                    String format = cursor.getString(3);
                    LogUtil.e("onActivityResult", "v_name=" + v_name);
                    LogUtil.e("onActivityResult", "v_size=" + v_size);
                    LogUtil.e("onActivityResult", "v_path=" + mPath);
                    LogUtil.e("onActivityResult", "format=" + format);
                    cursor.close();
                    ivIcon.setImageBitmap(VideoThumbnailLoader.getVideoThumbnail(mPath));
                }
                break;
            default:
                break;
        }
        // Runs after every case except a null cursor.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
