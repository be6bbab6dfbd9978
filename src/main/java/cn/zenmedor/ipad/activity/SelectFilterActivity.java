/*
 * Shows a two-level tag filter: a left list of top-level tags, and a right list of the selected
 * tag's second-level tags, whose third-level children the user checks. The tag tree comes from a
 * network call chosen by the "type" extra, or for type 4 straight from the intent. Either path
 * ends in setFiltrateLeftTags. Confirming collects the checked third-level tags under the current
 * left row, or that row itself when none are checked, and opens SelectPictureFilterActivity for a
 * result. A result with code 1 and posts is passed back to this activity's caller.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.FiltrateLeftAdapter;
import cn.zenmedor.ipad.adapter.FiltrateRightAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Tags;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectFilterActivity extends BasicActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv_filtrate_left)
    ListView lvFiltrateLeft;
    @Bind(R.id.lv_filtrate_right)
    ListView lvFiltrateRight;
    private List<Tags> tags;
    private FiltrateLeftAdapter leftAdapter;
    private FiltrateRightAdapter rightAdapter;
    /**
     * Index into tags of the left row whose children are shown on the right; it starts at 0 to
     * match the initial setFiltrateRightTags(0).
     */
    private int leftLastPosition;
    private List<Tags> checkedTags = new ArrayList<>();
    private WorkHelper workHelper;
    private int type;
    private PictureHelper pictureHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();

        initToolbar(toolbar, false, true, "");
        // A missing extra defaults to 2, so initData fetches work tags.
        type = getIntent().getIntExtra("type", 2);
    }

    @Override
    protected void initData() {
        super.initData();
        // Types 1 and 3 load picture tags, 2 loads work tags and 4 uses the tag list passed in.
        // Any other value leaves tags null, so confirm does nothing.
        switch (type) {
            case 1:
            case 3:
                pictureHelper = new PictureHelper();
                getPictureFilterTags();
                break;
            case 2:
                workHelper = new WorkHelper();
                getWorkFilterTags();
                break;
            case 4:
                tags = (List<Tags>) getIntent().getSerializableExtra("tags");
                setFiltrateLeftTags();
                break;
        }
    }

    private void getWorkFilterTags() {
        workHelper = new WorkHelper();
        workHelper.getWorkFiltrateTagsData(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // If parsing fails, tags keeps its previous value (null on first load), and
                // setFiltrateLeftTags then returns early.
                try {
                    String mResult = response.body();
                    JSONObject jsonObject = JSONObject.parseObject(mResult);
                    String data = jsonObject.getJSONArray("root").toJSONString();
                    tags = JSONArray.parseArray(data, Tags.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setFiltrateLeftTags();
            }
        });
    }

    private void getPictureFilterTags() {
        pictureHelper.getPictureFiltrateTags(1, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String mResult = response.body();
                    JSONObject jsonObject = JSONObject.parseObject(mResult);
                    String data = jsonObject.getJSONArray("root").toJSONString();
                    tags = JSONArray.parseArray(data, Tags.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setFiltrateLeftTags();
            }
        });
    }

    private void setFiltrateLeftTags() {
        // Empty or missing data leaves both lists untouched, so the right list stays without an
        // adapter.
        if (tags == null || tags.size() <= 0) {
            return;
        }

        // On a reload the existing adapter is reused and refreshed instead of replaced.
        if (leftAdapter == null) {
            leftAdapter = new FiltrateLeftAdapter(tags, this);
            lvFiltrateLeft.setAdapter(leftAdapter);
        } else {
            leftAdapter.setData(tags);
            leftAdapter.notifyDataSetChanged();
        }

        lvFiltrateLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //清除前一个item的选择的tag
                clearLastCheckTags(leftLastPosition);
                // The old row's checks are cleared even when the same row is tapped again, so a
                // repeat tap resets its choices and returns without reloading the right list.
                if (leftLastPosition == position) {
                    return;
                }
                leftLastPosition = position;
                leftAdapter.setSelectedPos(position);
                setFiltrateRightTags(position);
            }
        });
        // Fills the right list with the first top-level tag's children as soon as the left list is
        // set.
        setFiltrateRightTags(0);
    }

    private void setFiltrateRightTags(int position) {
        // position must be a valid index into tags; the second-level list is handed straight to
        // the adapter.
        List<Tags> mTags = tags.get(position).getSecondTags();
        if (rightAdapter == null) {
            rightAdapter = new FiltrateRightAdapter(this, mTags);
            lvFiltrateRight.setAdapter(rightAdapter);
        } else {
            rightAdapter.setData(mTags);
        }
    }

    private void clearLastCheckTags(int position) {
        // Checked flags live on third-level tags; second-level tags without children are skipped.
        for (Tags tags : tags.get(position).getSecondTags()) {
            List<Tags> thirdTags = tags.getThirdTags();
            if (thirdTags == null) {
                continue;
            }
            for (Tags thirdTag : thirdTags) {
                thirdTag.setChecked(false);
            }
        }
    }

    @OnClick(R.id.bt_work_filtrate_sure)
    public void onClick() {
        // The list is rebuilt on every confirm, so earlier selections do not carry over.
        checkedTags.clear();
        if (tags == null) {
            return;
        }
        for (Tags tags : tags.get(leftLastPosition).getSecondTags()) {
            List<Tags> thirdTags = tags.getThirdTags();
            if (thirdTags == null) {
                continue;
            }
            for (Tags thirdTag : thirdTags) {
                if (thirdTag.isChecked()) {
                    checkedTags.add(thirdTag);
                }
            }
        }

        // With nothing checked, the selected top-level tag itself is sent; for example, with row 2
        // selected and no checks, only tags[2] goes out.
        if (checkedTags.size() <= 0) {
            checkedTags.add(tags.get(leftLastPosition));
        }

        Intent intent = new Intent();

        // Type 3 sets no target class, so the component check below returns before anything
        // starts.
        switch (type) {
            case 1:
            case 4:
            case 2:
                intent.setClass(this, SelectPictureFilterActivity.class);
        }

        // Type 4 is forwarded as 2, like type 2; type 1 stays 1.
        switch (type) {
            case 4:
            case 2:
                intent.putExtra("type", 2);
                break;
            case 1:
                intent.putExtra("type", 1);
                break;
        }

        intent.putExtra("tags", (Serializable) checkedTags);

        if (intent.getComponent() == null) {
            return;
        }
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with a posts extra is relayed; any other result leaves this screen
        // open.
        if (resultCode == 1 && data != null && data.getSerializableExtra("posts") != null) {
            List<Posts> list = (List<Posts>) data.getSerializableExtra("posts");
            Intent intent = new Intent();
            intent.putExtra("posts", (Serializable) list);
            setResult(1, intent);
            finish();
        }
    }
}
