/*
 * Search screen that loads search history and hot tags from SearchPresenter and asks the presenter
 * for matching tags as the user types. A submitted query becomes either a free-text search or a
 * serial-number lookup. Free-text queries and taps on history, hot or matched tags all open
 * SearchResourceActivity with the text in the searchContent extra. A serial-number lookup shows a
 * progress dialog and ends in showSearchResource, showSearchResourceMultiple3D or errorData, each
 * of which hides it again. The adapters start with null data and get their lists from the
 * presenter callbacks.
 */
package cn.zenmedor.ipad.modules.platformv2.search.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.Multi3DPictureActivity;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.platformv2.book.activity.BookPreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ResourceDataHolder;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.CourseWareWebActivity;
import cn.zenmedor.ipad.modules.platformv2.search.adapter.SearchHistoryAdapter;
import cn.zenmedor.ipad.modules.platformv2.search.adapter.SearchHotTagAdapter;
import cn.zenmedor.ipad.modules.platformv2.search.adapter.SearchMatchTagAdapter;
import cn.zenmedor.ipad.modules.platformv2.search.entity.SearchHistory;
import cn.zenmedor.ipad.modules.platformv2.search.entity.SearchRecord;
import cn.zenmedor.ipad.modules.platformv2.search.presenter.SearchPresenter;
import cn.zenmedor.ipad.modules.platformv2.search.viewfeatures.SearchView;
import cn.zenmedor.ipad.pojo.Posts;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.Collections;
import java.util.List;

public class ResourceSearchActivity extends BaseCompatActivity<SearchPresenter> implements SearchView {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.recycler_view_history)
    RecyclerView recyclerViewHistory;
    @Bind(R.id.recycler_view_hot)
    RecyclerView recyclerViewHot;
    @Bind(R.id.recycler_view_match)
    RecyclerView recyclerViewMatch;
    @Bind(R.id.ib_clear)
    ImageView ibClear;
    @Bind(R.id.ib_delete)
    ImageView ibDelete;

    SearchHistoryAdapter searchHistoryAdapter;
    SearchHotTagAdapter searchHotTagAdapter;
    SearchMatchTagAdapter searchMatchTagAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A flexbox layout lets history entries and hot tags wrap across rows as items of varying
        // width; the match list below uses a plain vertical list.
        recyclerViewHistory.setLayoutManager(new FlexboxLayoutManager(this));
        recyclerViewHot.setLayoutManager(new FlexboxLayoutManager(this));

        recyclerViewHistory.setAdapter(searchHistoryAdapter = new SearchHistoryAdapter(null));
        recyclerViewHot.setAdapter(searchHotTagAdapter = new SearchHotTagAdapter(null));

        // A history tap searches for the entry's memo text, while hot and matched tag taps below
        // search for the tag name. All three bypass searchContent, so no serial-number parsing
        // happens for them.
        searchHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchHistory item = searchHistoryAdapter.getItem(position);
            startActivity(new Intent(this, SearchResourceActivity.class).putExtra("searchContent", item.memo));
        });


        searchHotTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            Tag tag = searchHotTagAdapter.getItem(position);
            startActivity(new Intent(this, SearchResourceActivity.class).putExtra("searchContent", tag.name));
        });


        recyclerViewMatch.setLayoutManager(new LinearLayoutManager(this));

        recyclerViewMatch.setAdapter(searchMatchTagAdapter = new SearchMatchTagAdapter(null));

        searchMatchTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            Tag tag = searchMatchTagAdapter.getItem(position);
            startActivity(new Intent(this, SearchResourceActivity.class).putExtra("searchContent", tag.name));
        });

        // Pressing the keyboard's search action submits the query. Returning true consumes the
        // action, and any other action falls through to default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchContent();
                        return true;
                    } else {
                        return false;
                    }
                }
        );
    }

    @Override
    protected void initData() {
        // The presenter is assigned before the text watcher is added below, so onTextChanged can
        // call it without a null check.
        mPresenter = new SearchPresenter(this);
        mPresenter.listSearchRecord();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Emptying the field clears and hides the match list and hides the clear button.
                // Any other text sends a matchTags request on every change, and showMatchTags
                // makes the list visible again when results arrive.
                if (TextUtils.isEmpty(s)) {
                    searchMatchTagAdapter.setNewData(null);
                    recyclerViewMatch.setVisibility(View.GONE);
                    ibClear.setVisibility(View.GONE);
                } else {
                    mPresenter.matchTags(s.toString());
                    ibClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.ib_back, R.id.ib_clear, R.id.tb_sure, R.id.ib_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_clear:
                // Setting empty text fires onTextChanged with an empty value, which hides the
                // match list and this button.
                etSearch.setText("");
                break;
            case R.id.tb_sure:
                searchContent();
                break;
            case R.id.ib_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("确定要清除历史记录吗?");
                // On confirm, the presenter clears the stored history and the history list is
                // emptied at once without waiting for a reply; cancel just closes the dialog.
                builder.setPositiveButton("确定", (dialog1, which) -> {
                    if (mPresenter != null) {
                        mPresenter.clearSearchRecord();
                        if (searchHistoryAdapter != null) {
                            searchHistoryAdapter.setNewData(null);
                        }
                    }
                }).setNegativeButton("取消", null);
                builder.show();
                break;
        }
    }

    /**
     * Chooses between a serial-number lookup and a free-text search. For example, "0010123-4"
     * starts with "00" and is longer than 4, giving codePrefix "00" and seriesCode "10". Because
     * the series is "10" and a dash exists, the text is cut to "0010123", so serialNumber is
     * "123". "0012" has length 4, fails the length test and goes to free-text search.
     */
    private void searchContent() {
        // Trimming first means input of only spaces counts as empty and gets the toast instead of
        // a search.
        String searchContent = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)) {
            showToast("请输入要搜索的内容");
        } else {
            if ((searchContent.startsWith("00") || searchContent.startsWith("11")) && searchContent.length() > 4) {
                String seriesCode = searchContent.substring(2, 4);
                String codePrefix = searchContent.substring(0, 2);
                // The dash cut applies only to series "10"; other series keep everything after the
                // fourth character, dash included. Since indices 2 and 3 hold "10", any dash is at
                // index 4 or later, so substring(4) stays in range.
                if (seriesCode.equals("10") && searchContent.contains("-")) {
                    searchContent = searchContent.substring(0, searchContent.indexOf("-"));
                }
                String serialNumber = searchContent.substring(4);
                // The dialog stays up until a presenter callback or errorData hides it.
                showDefaultDialog();
                mPresenter.searchSeriesNumber(codePrefix, seriesCode, serialNumber);
            } else {
                startActivity(new Intent(this, SearchResourceActivity.class).putExtra("searchContent", searchContent));
            }
        }
    }

    @Override
    public void showSearchRecord(SearchRecord searchRecord) {
        // A null record leaves both lists as they were.
        if (searchRecord == null) return;
        searchHistoryAdapter.setNewData(searchRecord.history);
        searchHotTagAdapter.setNewData(searchRecord.hotTags);
    }

    @Override
    public void showMatchTags(List<Tag> tags) {
        // onTextChanged hides the match list when the field empties; a new result shows it again.
        if (recyclerViewMatch.getVisibility() == View.GONE) recyclerViewMatch.setVisibility(View.VISIBLE);
        searchMatchTagAdapter.setNewData(tags);
    }

    @Override
    public void showSearchResource(String seriesCode, Resource resource) {
        // The dialog is hidden first so that every exit below leaves no dialog behind, including
        // the not-found toast and series codes with no branch.
        hideDefaultDialog();

        if (resource == null) {
            showToast("没有搜索到相关内容");
            return;
        }

        // The series code from the parsed query picks the screen to open; a code that matches no
        // branch opens nothing.
        if ("10".equals(seriesCode)) {
            startActivity(new Intent(this, BookPreviewActivity.class)
                    .putExtra("contentId", resource.id)
                    .putExtra("title", resource.title));
        } else if ("11".equals(seriesCode)) {
            startActivity(new Intent(this, CourseWareWebActivity.class)
                    .putExtra("contentId", resource.id));
        } else if ("12".equals(seriesCode)) {
            // Playback uses the first attachment's remote path; with no attachments nothing opens
            // and no message is shown.
            if (resource.attachments != null && resource.attachments.size() > 0) {
                startActivity(new Intent(this, VideoSharePlayActivity.class)
                        .putExtra("videoUrl", resource.attachments.get(0).getFileRemotePath())
                        .putExtra("contentId", resource.id));

            }
        } else if ("13".equals(seriesCode)) {

            // The preview screen gets holderName "resource" and position 0, which is the index of
            // the only item stored in ResourceDataHolder just before. The 14, 22 and 23 branches
            // below do the same with their own series code.
            ResourceDataHolder.getInstance().setData(Collections.singletonList(resource));
            startActivity(new Intent(this, ImageResourcePreviewActivity.class)
                    .putExtra("position", 0)
                    .putExtra("seriesCode", "13")
                    .putExtra("holderName", "resource"));
        } else if ("14".equals(seriesCode)) {

            ResourceDataHolder.getInstance().setData(Collections.singletonList(resource));
            startActivity(new Intent(this, ImageResourcePreviewActivity.class)
                    .putExtra("position", 0)
                    .putExtra("seriesCode", "14")
                    .putExtra("holderName", "resource"));
        } else if ("15".equals(seriesCode) || "25".equals(seriesCode)) {

            // Codes 15 and 25 both open PictureThreeDActivity with a Posts built from the
            // resource. The 3D fields and the attachment are copied only when present, so those
            // Posts fields stay unset otherwise.
            Posts post = new Posts();
            post.setId(resource.id);
            post.setTitle(resource.title);
            post.setCatId(resource.catId);

            if (resource.tdPhoto != null) {
                post.setBestAngle(resource.tdPhoto.bestAngle);
                post.setZipUrl(resource.tdPhoto.zipUrl);
            }

            if (resource.attachment != null) {
                post.setAttachment(resource.attachment);
                post.setThumb(resource.attachment.getId());
            }

            startActivity(new Intent(this, PictureThreeDActivity.class)
                    .putExtra("post", post)
                    .putExtra("seriesCode", "" + seriesCode)
            );
        } else if ("22".equals(seriesCode)) {
            ResourceDataHolder.getInstance().setData(Collections.singletonList(resource));
            startActivity(new Intent(this, ImageResourcePreviewActivity.class)
                    .putExtra("position", 0)
                    .putExtra("seriesCode", "22")
                    .putExtra("holderName", "resource"));
        } else if ("23".equals(seriesCode)) {
            ResourceDataHolder.getInstance().setData(Collections.singletonList(resource));
            startActivity(new Intent(this, ImageResourcePreviewActivity.class)
                    .putExtra("position", 0)
                    .putExtra("seriesCode", "23")
                    .putExtra("holderName", "resource"));
        }
    }

    @Override
    public void showSearchResourceMultiple3D(Posts posts) {
        // Closes the dialog opened by searchContent; a null result closes it without any message.
        hideDefaultDialog();
        if (posts != null) {
            startActivity(new Intent(this, Multi3DPictureActivity.class)
                    .putExtra("post", posts)
                    .putExtra("seriesCode", "16"));
        }
    }

    @Override
    public void errorData(String msg, boolean isLoadMore) {
        // Hides the lookup dialog on failure as well, after the base class handling runs.
        super.errorData(msg, isLoadMore);
        hideDefaultDialog();
    }
}
