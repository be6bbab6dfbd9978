/*
 * Collects a name, a category and a set of gallery pages, then hands them to the internal-book
 * publish call. onCreate wires the views and starts loading the categories. Tapping the category
 * field opens a list dialog over the loaded categories, and tapping the pages field opens a
 * multi-select image picker whose result replaces the page list. The submit button validates the
 * form and uploads it. The fields are protected so the modify screen can reuse the form,
 * overriding getScreenTitle and submit and reusing resultCallback.
 */
package cn.zenmedor.ipad.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.picasso.ImagePickerImageLoader;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.util.HttpSee;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Publishes a picture book to the school's internal materials: a name, one of the internal book
 * categories and the pages picked from the gallery, sent as files file0, file1, ... in page
 * order (BookHelper.getInnerPublishBook).
 */
public class OssPublishBookActivity extends BasicActivity {
    /**
     * Request code that ties the image picker's result back to onActivityResult.
     */
    private static final int PICK = 100;
    protected EditText etName;
    protected TextView tvTag;
    protected TextView tvPics;
    /**
     * Categories from the server; empty until getTags succeeds, so until then the dialog offers no
     * choices.
     */
    protected List<ArtType> tags = new ArrayList<>();
    /**
     * The chosen category, null until the user picks one; submit refuses to publish without it.
     */
    protected ArtType tag;
    /**
     * Picked pages in the picker's order; each new pick replaces the whole list.
     */
    protected ArrayList<ImageItem> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_book_publish);
        initToolbar((Toolbar) findViewById(R.id.toolbar), true, true, getScreenTitle());
        etName = (EditText) findViewById(R.id.et_name);
        tvTag = (TextView) findViewById(R.id.tv_tag);
        tvPics = (TextView) findViewById(R.id.tv_pics);
        tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTag();
            }
        });
        tvPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is a shared instance, so its loader and mode are set before each
                // launch: multi-select, up to 99 images, no cropping.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new ImagePickerImageLoader());
                imagePicker.setMultiMode(true);
                imagePicker.setSelectLimit(99);
                imagePicker.setCrop(false);
                startActivityForResult(new Intent(OssPublishBookActivity.this, ImageGridActivity.class), PICK);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, so a name made only of spaces counts as empty.
                submit(etName.getText().toString().trim());
            }
        });
        // Categories load once per creation; a failed call leaves the list empty and nothing asks
        // again.
        getTags();
    }

    /**
     * Read once in onCreate for the toolbar; subclasses override it to give their own title.
     */
    protected String getScreenTitle() {
        return "上传图集";
    }

    private void getTags() {
        // The literal 2 is passed to the helper unchanged.
        BookHelper.getInnerBookTag(member, 2, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSONObject.parseObject(response.body());
                // Only a successful result replaces the list; otherwise the earlier list, empty at
                // first, stays.
                if (HttpSee.isSuccess(json.getString("result"))) {
                    tags = JSON.parseArray(json.getJSONArray("root").toJSONString(), ArtType.class);
                }
            }
        });
    }

    private void chooseTag() {
        // Names are added in the same order as tags, so the position the dialog reports indexes
        // tags directly.
        List<String> names = new ArrayList<>();
        for (ArtType artType : tags) {
            names.add(artType.getName());
        }
        new MaterialDialog.Builder(this)
                .title("选择分类")
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        tag = tags.get(position);
                        tvTag.setText(tag.getName());
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data or no items, which keeps the earlier selection.
        if (requestCode == PICK && data != null && data.getSerializableExtra("extra_result_items") != null) {
            // The new selection replaces the old one rather than adding to it; picking 3 and then
            // 5 images leaves 5 pages.
            pages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            tvPics.setText("已选 " + pages.size() + " 张");
        }
    }

    /**
     * The category id goes out with a trailing comma, which the helper cuts.
     */
    protected void submit(String name) {
        // All three are required, and the same toast names all of them whichever one is missing.
        if (TextUtils.isEmpty(name) || tag == null || pages.isEmpty()) {
            showToast("请填写名称、选择分类和图片");
            return;
        }
        // Keys run from 0 to n-1 in pick order, so key i is page i.
        HashMap<Integer, File> files = new HashMap<>();
        for (int i = 0; i < pages.size(); i++) {
            files.put(i, new File(pages.get(i).path));
        }
        // Category id 7 is sent as "7,"; the empty string is passed through as it is.
        BookHelper.getInnerPublishBook(member, name, tag.getId() + ",", "", files, resultCallback());
    }

    @NonNull
    protected StringHeaderCallback resultCallback() {
        return new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (HttpSee.isSuccess(JSONObject.parseObject(response.body()).getString("result"))) {
                    showToast("提交成功");
                    finish();
                } else {
                    showToast("提交失败");
                }
            }
        };
    }
}
