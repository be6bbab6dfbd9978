/*
 * Web reader for a book page: the base activity loads the page, and this subclass only adjusts the
 * title.
 */
package cn.zenmedor.ipad.activity.book;

import cn.zenmedor.ipad.base.BaseWebActivity;
import cn.zenmedor.ipad.pojo.Goods;

/**
 * Reads a book online: loads the "url" extra; the title is the "goods" extra's name when the
 * caller gives none.
 */
public class NewsWebActivity extends BaseWebActivity {

    @Override
    protected void initView() {
        super.initView();
        Goods goods = (Goods) getIntent().getSerializableExtra("goods");
        // A caller-given "title" wins; the goods name is shown only when that extra is absent and
        // a "goods" extra exists.
        if (getIntent().getStringExtra("title") == null && goods != null) {
            tvTitle.setText(goods.getName());
        }
    }
}
