/*
 * Backs the screen for creating a curriculum type. It builds the selectable colours once, from an
 * app resource array paired with Chinese colour names, and posts the chosen name and colour to the
 * server. The colour list is cached in the presenter, so only the first getColorList call reaches
 * the view.
 */
package cn.zenmedor.ipad.modules.curriculum.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumColorsTypeEntity;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableAddCurriculumTypeView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 新建排课类型
 */
public class TimeTableAddCurriculumTypePresenter extends BasePresenter<TimeTableAddCurriculumTypeView> {
    /**
     * Null until the first getColorList call; after that it holds the entities that were shown to
     * the view.
     */
    private List<CurriculumColorsTypeEntity> colorList;//循环显示的颜色列表
    /**
     * Read by index alongside the resource colour array, so entry i names the colour at position
     * i.
     */
    String[] colorsName = new String[]{"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色"};

    public TimeTableAddCurriculumTypePresenter(@NonNull TimeTableAddCurriculumTypeView rootView) {
        super(rootView);
    }

    /**
     * 获取颜色转圈列表显示
     */
    public void getColorList(Context context) {
        // Later calls return here without calling showColorList again, so the view must keep the
        // list it received the first time.
        if (colorList != null) return;
        colorList = new ArrayList<>();
        String[] colors = context.getResources().getStringArray(R.array.curriculum_colors);
        for (int i = 0; i < colors.length; i++) {
            CurriculumColorsTypeEntity entity = new CurriculumColorsTypeEntity();
            // The id is the position in the resource array, e.g. the third colour gets id 2; every
            // entry starts unchecked.
            entity.id = i;
            entity.color = colors[i];
            entity.name = colorsName[i];
            entity.isChecked = false;
            colorList.add(entity);
        }
        mView.showColorList(colorList);

    }

    /**
     * @param categoryName 类型名称
     * @param color        {required:true, description:'颜色', type:'string'}
     */
    public void addCurriculumType(String categoryName, String color) {
        // Both values are sent exactly as given; nothing here checks for an empty name or colour.
        HttpParams params = createHttpParams();
        params.put("name", categoryName);
        params.put("color", color);
        final PostRequest<DataResponse> postRequest = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TIME_TABLE_CURRICULUM_ADD_TYPE)).params(params);
        postRequest.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    //添加类型成功
                } else {
                    // A server-side rejection goes to errorData, while a network failure below
                    // goes to addResult with the exception's message.
                    mView.errorData(dataResponse.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse> response) {
                expenseErrorData();
                mView.addResult(false, response.getException().getMessage());
                super.onError(response);
            }
        });
    }
}
