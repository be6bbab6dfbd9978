/*
 * Takes a search text and either returns it to the caller as a result or opens the picture or work
 * list with it, depending on the "type" and "forResult" extras read in initData. onViewClicked
 * checks the trimmed input and shows an error on the field when it is empty.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureListActivityV2;
import cn.zenmedor.ipad.activity.work.WorkListActivityV2;
import cn.zenmedor.ipad.base.BasicActivity;

public class WorkPictureSearchTextActivity extends BasicActivity {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.bt_search)
    Button btSearch;
    /**
     * Set from the "forResult" extra; when true, the text is returned through setResult instead of
     * starting a list.
     */
    private boolean forResult;
    /**
     * 1 opens the picture list and 2 opens the work list; it defaults to 1, and any other value
     * opens nothing.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_picture_search_text);
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        type = getIntent().getIntExtra("type", 1);
        forResult = getIntent().getBooleanExtra("forResult", false);
    }

    @OnClick(R.id.bt_search)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_search) {
            // Trimming makes input of only spaces count as empty, so "  " becomes "" and shows the
            // error instead of searching.
            String searchText = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(searchText)) {
                etSearch.setError("请输入搜索内容");
            } else {
                if (forResult) {
                    Intent intent = new Intent();
                    intent.putExtra("searchText", searchText);
                    // The text goes back under "searchText", the same key used when a list is
                    // started directly.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    switch (type) {
                        case 1:
                            startActivity(new Intent(WorkPictureSearchTextActivity.this, PictureListActivityV2.class).putExtra("searchText", searchText));
                            break;
                        case 2:
                            startActivity(new Intent(WorkPictureSearchTextActivity.this, WorkListActivityV2.class).putExtra("searchText", searchText));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
