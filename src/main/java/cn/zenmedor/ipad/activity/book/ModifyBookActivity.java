/*
 * Reuses the publish form to edit a book that already exists. initData hides the page picker and
 * loads the book's detail to fill in the name. submit sends only the name and the optional
 * category to the modify call, with the book id from the "bookId" extra. The category list, the
 * dialog and the result handling all come from the parent.
 */
package cn.zenmedor.ipad.activity.book;

import android.text.TextUtils;
import android.view.View;

import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

/**
 * Changes one of the school's internal picture books (the "bookId" extra): its name, and its
 * category when one is chosen (BookHelper.getModifyInnerBook); the current name is filled in.
 */
public class ModifyBookActivity extends OssPublishBookActivity {

    @Override
    protected void initData() {
        super.initData();
        // Pages can't be changed on this screen, and the submit below doesn't check the parent's
        // page list, which stays empty.
        tvPics.setVisibility(View.GONE);
        // A missing "bookId" extra reads as 0, both here and in submit.
        BookHelper.getInnerBookDetail(getIntent().getIntExtra("bookId", 0), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The detail sits under "root", and a missing root or name leaves the name field
                // as it was.
                JSONObject root = JSONObject.parseObject(response.body()).getJSONObject("root");
                if (root != null && root.getString("name") != null) {
                    etName.setText(root.getString("name"));
                }
            }
        });
    }

    @Override
    protected String getScreenTitle() {
        return "修改图集";
    }

    @Override
    protected void submit(String name) {
        if (TextUtils.isEmpty(name)) {
            showToast("请填写名称");
            return;
        }
        // With no category chosen an empty string is sent; a chosen one goes as its id plus a
        // trailing comma, e.g. id 7 gives "7,", the same form the publish call uses. The three
        // empty strings are passed through unchanged.
        BookHelper.getModifyInnerBook(member, name, getIntent().getIntExtra("bookId", 0),
                tag == null ? "" : tag.getId() + ",", "", "", "", resultCallback());
    }
}
