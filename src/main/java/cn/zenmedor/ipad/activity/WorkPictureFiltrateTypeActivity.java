/*
 * Lists every category grouped under its parent in a four-column grid, with each parent as a
 * full-width header row above its children, and lets the user pick one child. initData reads
 * "forResult" and "type" and then fetches the category tree. setArtTypeList flattens that tree
 * into one list for the adapter, marking headers with itemType 1 and linking each child to its
 * parent. A tap on a child either returns it to the caller as a result or, when forResult is
 * false, opens the picture or work list chosen by type.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureListActivityV2;
import cn.zenmedor.ipad.activity.work.WorkListActivityV2;
import cn.zenmedor.ipad.adapter.WorkPictureFiltrateTypeAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.ArtTypeV2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class WorkPictureFiltrateTypeActivity extends BasicActivity {

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private int type;
    private WorkHelper workHelper;
    /**
     * Flattened rows, kept across loads: a new load clears and refills this list rather than
     * replacing it.
     */
    private List<ArtTypeV2> artTypeV2List;
    private WorkPictureFiltrateTypeAdapter workPictureFiltrateTypeAdapter;
    /**
     * When true, the picked child is returned through setResult to the starting activity instead
     * of opening a list.
     */
    private boolean forResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_picture_art_type);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("分类");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        workPictureFiltrateTypeAdapter = new WorkPictureFiltrateTypeAdapter(this, null);
        recyclerView.setAdapter(workPictureFiltrateTypeAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (workPictureFiltrateTypeAdapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return 4;
                    default:
                        return gridLayoutManager.getSpanCount();
                }
            }
        });
        workPictureFiltrateTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArtTypeV2 artTypeV2 = workPictureFiltrateTypeAdapter.getItem(position);
                // group headers are not selectable
                if (artTypeV2.itemType == 1) return;
                // The picked child travels with its parent under "ArtType" and "ParentArtType" in
                // whichever branch is taken.
                if (forResult) {
                    Intent intent = new Intent();
                    intent.putExtra("ArtType", artTypeV2);
                    // parentArtType was set on each child during flattening in setArtTypeList.
                    intent.putExtra("ParentArtType", artTypeV2.parentArtType);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    switch (type) {
                        case 1:
                            startActivity(new Intent(WorkPictureFiltrateTypeActivity.this, PictureListActivityV2.class).putExtra("ArtType", artTypeV2).putExtra("ParentArtType", artTypeV2.parentArtType));
                            break;
                        case 2:
                            startActivity(new Intent(WorkPictureFiltrateTypeActivity.this, WorkListActivityV2.class).putExtra("ArtType", artTypeV2).putExtra("ParentArtType", artTypeV2.parentArtType));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        forResult = getIntent().getBooleanExtra("forResult", false);
        type = getIntent().getIntExtra("type", 1);
        workHelper = new WorkHelper();
        // The whole tree for the type is fetched once, and nothing here retries after an error.
        workHelper.jsonListHomeTypeForSearch(type, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setArtTypeList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void setArtTypeList(String body) {
        List<ArtTypeV2> parentArtTypeV2List = null;
        List<ArtTypeV2> newArtTypeV2List;
        try {
            JSONObject jsonObject = JSONObject.parseObject(body);
            // Stays null on a malformed body, because the parse exception is only printed.
            parentArtTypeV2List = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), ArtTypeV2.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or failed response leaves the current list and the adapter untouched.
        if (parentArtTypeV2List != null && parentArtTypeV2List.size() > 0) {
            if (artTypeV2List == null) {
                artTypeV2List = new ArrayList<>();
            } else {
                artTypeV2List.clear();
            }
            // flatten: each parent as a header item followed by its children
            for (ArtTypeV2 artTypeV2 : parentArtTypeV2List) {
                // Header rows get itemType 1, which both the span lookup and the click handler
                // test.
                artTypeV2.itemType = 1;
                newArtTypeV2List = new ArrayList<>();
                if (artTypeV2.children != null && artTypeV2.children.size() > 0) {
                    for (ArtTypeV2 childArtTypeV2 : artTypeV2.children) {
                        // Each child keeps a link to its parent, so a later tap can send the
                        // parent along.
                        childArtTypeV2.parentArtType = artTypeV2;
                        newArtTypeV2List.add(childArtTypeV2);
                    }
                }
                // Children are removed from the header once copied out, so the flat list holds
                // each child only once.
                artTypeV2.children = null;
                // The header goes in before its children: parent A with children a1 and a2,
                // followed by parent B with none, gives the rows A, a1, a2, B.
                artTypeV2List.add(artTypeV2);
                if (newArtTypeV2List.size() > 0) {
                    artTypeV2List.addAll(newArtTypeV2List);
                }

            }
            workPictureFiltrateTypeAdapter.setNewData(artTypeV2List);
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            // Closing goes back without setting a result, so a caller waiting for one receives a
            // cancelled result.
            onBackPressed();
        }
    }
}
