/*
 * Changes only where BookOnLineActivity's pages come from: it fetches the internal book's detail,
 * takes each attachment's remote path as a page and passes them to showPages; isInner flags the
 * book as internal when the page overview is opened.
 */
package cn.zenmedor.ipad.activity.book;

import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.InnerBook;
import cn.zenmedor.ipad.util.HttpSee;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one of the school's internal picture books (the "goods" extra) page by page: the pages are
 * the book's attachments, in the order the server lists them.
 */
public class BookInnerOnLineActivity extends BookOnLineActivity {

    @Override
    protected boolean isInner() {
        // Sent as the "isInner" extra when the title tap opens the page overview.
        return true;
    }

    @Override
    protected void loadPages(int goodsId) {
        BookHelper.getInnerBookDetail(goodsId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSONObject.parseObject(response.body());
                // A failure result leaves the pager empty and shows no message.
                if (!HttpSee.isSuccess(result.getString("result"))) {
                    return;
                }
                // Unlike the base class, pages are not sorted by file name: they keep the server's
                // attachment order.
                InnerBook innerBook = JSON.parseObject(result.getJSONObject("root").toString(), InnerBook.class);
                List<String> pages = new ArrayList<>();
                // A book without attachments still reaches showPages, with an empty list.
                if (innerBook.getAttachments() != null) {
                    for (Attachment attachment : innerBook.getAttachments()) {
                        pages.add(attachment.getFileRemotePath());
                    }
                }
                showPages(pages);
            }
        });
    }
}
