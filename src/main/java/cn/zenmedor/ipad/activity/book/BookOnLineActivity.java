/*
 * Shows a picture book's page images in a pager reused from the tab-pager layout with its tabs
 * hidden. onCreate reads the book and start position, then calls loadPages, which fetches the
 * image list, orders it and passes it to showPages; subclasses swap the source by overriding
 * loadPages and isInner. The start position is applied only when pages arrive, so it indexes the
 * ordered list.
 */
package cn.zenmedor.ipad.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.LocalPicDetailAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.pojo.Goods;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.Response;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads a picture book online (the "goods" extra): its page images in a pager, opened at the
 * "position" extra. The pages are ordered as BookOnLineMarkActivity orders them, so a position
 * picked there shows the same page here; tapping the title opens that page overview.
 */
public class BookOnLineActivity extends BasicActivity {
    /**
     * Protected so subclasses can read the book; null when the extra is missing.
     */
    protected Goods goods;
    private ViewPager viewPager;
    private Toolbar toolbar;
    /**
     * Start page, 0 by default, applied in showPages.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager_host);
        findViewById(R.id.tab_layout).setVisibility(View.GONE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        goods = (Goods) getIntent().getSerializableExtra("goods");
        position = getIntent().getIntExtra("position", 0);
        initToolbar(toolbar, true, true, goods != null ? goods.getName() : "");
        // The whole toolbar, not just its title text, opens the page overview.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BookOnLineActivity.this, BookOnLineMarkActivity.class)
                        .putExtra("goods", goods).putExtra("isInner", isInner()));
            }
        });
        // Without a book or its id nothing is requested and the pager stays empty, though the
        // toolbar still opens the overview.
        if (goods != null && goods.getId() != null) {
            loadPages(goods.getId());
        }
    }

    /**
     * Subclasses return true; the value is only passed on as the "isInner" extra.
     */
    protected boolean isInner() {
        return false;
    }

    /**
     * Overridden by BookInnerOnLineActivity; each source ends by calling showPages with the
     * ordered pages.
     */
    protected void loadPages(int goodsId) {
        BookHelper.getAllBookImgs(member.getId(), goodsId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONArray list = JSON.parseObject(response.body()).getJSONArray("list");
                // A body without a "list" array shows no pages and no message.
                if (list == null) {
                    return;
                }
                List<String> pages = JSON.parseArray(list.toString(), String.class);
                // Page files are named "...(n)...": ordered by n, as the page overview orders them.
                Collections.sort(pages, new Comparator<String>() {
                    @Override
                    public int compare(String s, String t) {
                        try {
                            // With "b(10).jpg" and "b(9).jpg" the numbers 10 and 9 are compared,
                            // so page 9 comes first, where string order would put 10 first. A name
                            // lacking a closing parenthesis, or with no number inside, throws, and
                            // the pair then counts as equal.
                            String first = s.substring(s.lastIndexOf("(") + 1, s.lastIndexOf(")"));
                            String second = t.substring(t.lastIndexOf("(") + 1, t.lastIndexOf(")"));
                            return Integer.valueOf(first.trim()).compareTo(Integer.valueOf(second.trim()));
                        } catch (Exception e) {
                            return 0;
                        }
                    }
                });
                showPages(pages);
            }

            @Override
            public void onError(Response<String> response) {
                // Shows a toast before the default error handling runs.
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    protected void showPages(List<String> pages) {
        viewPager.setAdapter(new LocalPicDetailAdapter(this, pages));
        // setCurrentItem follows setAdapter so the start position indexes the new pages; ViewPager
        // clamps a position that is out of range.
        viewPager.setCurrentItem(position);
    }
}
