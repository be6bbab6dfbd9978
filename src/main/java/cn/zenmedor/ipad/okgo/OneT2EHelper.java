/*
 * Sends POST requests through OkGo for the integration-teach endpoints. These cover listing and
 * looking up courses, collecting and copying them, and adding, updating or removing the content of
 * a member's own course: photo galleries, videos, 3D models, coursewares and pictures. Each method
 * fills an HttpParams, resolves the endpoint with NetworkUrlSwitcher.getUrl and runs it with a
 * StringHeaderCallback, so its onStart signs and encrypts every request that carries no File. Most
 * methods that change data read the member id, and for copies the org id, from the MemberInfo
 * singleton instead of taking them as arguments. Optional fields are left out when empty or not
 * positive, and the picture methods split an image list into numbered file parts plus a JSON
 * thumbs array.
 */
package cn.zenmedor.ipad.okgo;

import android.text.TextUtils;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.CoverAttachment;
import cn.zenmedor.ipad.pojo.onet2e.CustomImageEntity;
import cn.zenmedor.ipad.pojo.onet2e.NativeImage;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

public class OneT2EHelper {
    /**
     * 查询一个Type中Integration列表
     */
    public void findIntegrationTeachList(String searchText, int typeId, int pageIndex, final StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();

        // A null or empty search text sends no searchText field at all, rather than an empty one.
        if (!TextUtils.isEmpty(searchText)) {
            httpParams.put("searchText", searchText);
        }
        // A typeId of zero or less means no type filter, so the field is omitted.
        if (typeId > 0) {
            httpParams.put("typeId", typeId);
        }
        httpParams.put("pageNum", pageIndex);
        // The page size is fixed at 20 here, while listIntegrationTeachTypeByParentId uses
        // AppConst.PAGE_COUNT_NUM. For example, searchText null, typeId 0 and pageIndex 1 send
        // only pageNum=1 and count=20.
        httpParams.put("count", 20);

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_INTEGRATION_TEACH_LIST)).params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * 通过id查询IntegrationTeach
     */
    public void findIntegrationTeachById(int id, final StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);

        // The caller's callback gets the raw response body; nothing is parsed here.
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_INTEGRATION_TEACH_BY_ID)).params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * 收藏IntegrationTeach
     */
    public void collectIntegrationTeach(int integrationId) {
        HttpParams httpParams = new HttpParams();
        // The member id is taken from MemberInfo, not passed in by the caller.
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("integrationId", integrationId);

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_INTEGRATION_COLLECT)).params(httpParams);
        // Unlike the other methods, this one handles the outcome itself with toasts instead of
        // handing it to a caller-supplied callback.
        postRequest.execute(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A result of "success" shows the fixed success toast, and any other result
                    // shows the server's message field. A body that fails to parse lands in the
                    // catch block, which only prints the stack trace and shows no toast.
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    if ("success".equals(jsonObject.getString("result"))) {
                        ToastUtil.showToast(BasicApplication.getContext(), "收藏成功!");
                    } else {
                        ToastUtil.showToast(BasicApplication.getContext(), jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(BasicApplication.getContext(), "收藏失败,请检查网络!");
                // The super call is required by @CallSuper on StringHeaderCallback.onError, and it
                // runs the authorization-failure logout path after this network toast has been
                // shown.
                super.onError(response);
            }
        });
    }

    /**
     * 复制IntegrationTeach至OrgIntegrationTeach
     */
    public void copyIntegrationTeach(int intTeachId, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        // Both memberId and orgId come from MemberInfo, so the copy is made for whatever member
        // and organisation it currently holds.
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        httpParams.put("intTeachId", intTeachId);

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.COPY_ORG_INTEGRATION_TEACH)).params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * 更新自创课详情标题
     */
    public void updateOrgIntegrationTeachContent(int id, int orgIntTeaId, String title, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("orgIntTeaId", orgIntTeaId);
        // With an empty title, only id, memberId and orgIntTeaId are sent.
        if (!TextUtils.isEmpty(title)) {
            httpParams.put("title", title);
        }

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPDATE_ORG_INTEGRATION_TEACH_CONTENT)).params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * 添加图库到指定自创课
     */
    public void addOrgIntTeaConThrDPhoto(int orgIntTeaId, int contentId, String title, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgIntTeaId", orgIntTeaId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("contentId", contentId);
        // The title is sent as given, even when empty, while updateOrgIntTeaConThrDPhoto drops an
        // empty title.
        httpParams.put("title", title);

        // This uses the same UPDATE_ORG_INT_TEA_CON_THR_D_PHOTO endpoint as
        // updateOrgIntTeaConThrDPhoto; the only difference is that no id is sent.
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPDATE_ORG_INT_TEA_CON_THR_D_PHOTO)).params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * 更新指定自创课针对图库中序列图标题
     */
    public void updateOrgIntTeaConThrDPhoto(int id, int orgIntTeaId, int contentId, String title, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("orgIntTeaId", orgIntTeaId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());

        // A contentId of zero or less is omitted, so a title-only change can be sent with
        // contentId 0.
        if (contentId > 0) {
            httpParams.put("contentId", contentId);
        }

        if (!TextUtils.isEmpty(title)) {
            httpParams.put("title", title);
        }

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPDATE_ORG_INT_TEA_CON_THR_D_PHOTO)).params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * 删除指定自创课的自创课Content
     */
    public void removeOrgIntegrationTeachContent(int orgIntTeaId, int id, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgIntTeaId", orgIntTeaId);
        httpParams.put("id", id);
        httpParams.put("memberId", MemberInfo.getInstance().getId());

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_ORG_INTEGRATION_TEACH_CONTENT)).params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * 更新指定自创课内容Video
     */
    public void updateOrgIntTeaConVideo(int id, int orgIntTeaId, String title, int sourceId, int contentId, File cover, String video, final StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();

        httpParams.put("id", id);
        httpParams.put("orgIntTeaId", orgIntTeaId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        // sourceId is always sent, even when zero, while title, contentId, cover and video are
        // each added only when present.
        httpParams.put("sourceId", sourceId);

        if (!TextUtils.isEmpty(title)) {
            httpParams.put("title", title);
        }
        if (contentId > 0) {
            httpParams.put("contentId", contentId);
        }
        if (cover != null) {
            // Putting a File here fills the file parameters, which makes
            // StringHeaderCallback.onStart skip the Ae, timestamp, nonce and Authorization headers
            // and the encryption for this request.
            httpParams.put("cover", cover);
        }
        if (!TextUtils.isEmpty(video)) {
            httpParams.put("video", video);
        }

        // The body is multipart only when a cover file is attached; without one, it is a plain
        // form post that gets signed and encrypted.
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPDATE_ORG_INT_TEA_CON_VIDEO)).params(httpParams).isMultipart(cover != null ? true : false);
        postRequest.execute(callback);
    }

    /**
     * 增加指定自创课内容Video
     */
    public void addOrgIntTeaConVideo(int orgIntTeaId, String title, int sourceId, int contentId, File cover, String video, final StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();

        httpParams.put("orgIntTeaId", orgIntTeaId);
        // The title is always sent here. The request goes to the same UPDATE_ORG_INT_TEA_CON_VIDEO
        // endpoint as updateOrgIntTeaConVideo, but without an id.
        httpParams.put("title", title);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("sourceId", sourceId);

        if (contentId > 0) {
            httpParams.put("contentId", contentId);
        }
        if (cover != null) {
            httpParams.put("cover", cover);
        }
        if (!TextUtils.isEmpty(video)) {
            httpParams.put("video", video);
        }

        // The multipart rule is the same as in updateOrgIntTeaConVideo: multipart only when a
        // cover File is present.
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPDATE_ORG_INT_TEA_CON_VIDEO)).params(httpParams).isMultipart(cover != null ? true : false);
        postRequest.execute(callback);
    }

    /**
     * 添加三维模型到指定自创课
     */
    public void addOrgIntTeaConThrDModel(int orgIntTeaId, int contentId, String title, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgIntTeaId", orgIntTeaId);
        // contentId and title are sent as given, whereas updateOrgIntTeaConThrDModel drops a
        // non-positive contentId or an empty title.
        httpParams.put("contentId", contentId);
        httpParams.put("title", title);
        httpParams.put("memberId", MemberInfo.getInstance().getId());

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPDATE_ORG_INT_TEA_CON_THR_D_MODEL)).params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * 更新三维模型的标题
     */
    public void updateOrgIntTeaConThrDModel(int id, int orgIntTeaId, int contentId, String title, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("orgIntTeaId", orgIntTeaId);

        if (contentId > 0) {
            httpParams.put("contentId", contentId);
        }

        if (!TextUtils.isEmpty(title)) {
            httpParams.put("title", title);
        }

        httpParams.put("memberId", MemberInfo.getInstance().getId());

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPDATE_ORG_INT_TEA_CON_THR_D_MODEL)).params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * 添加课件到指定自创课
     */
    public void addOrgIntTeaConCourseware(int orgIntTeaId, int contentId, String title, int sourceId, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgIntTeaId", orgIntTeaId);
        httpParams.put("contentId", contentId);
        httpParams.put("title", title);
        // sourceId and contentId are sent unconditionally, even when zero.
        httpParams.put("sourceId", sourceId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPDATE_ORG_INT_TEA_CON_COURSE_WARE)).params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * 更新课件的标题
     */
    public void updateOrgIntTeaConCourseware(int id, int orgIntTeaId, int contentId, String title, int sourceId, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("orgIntTeaId", orgIntTeaId);

        // A non-positive contentId and an empty title are left out, but sourceId is still sent on
        // the following lines.
        if (contentId > 0) {
            httpParams.put("contentId", contentId);
        }

        if (!TextUtils.isEmpty(title)) {
            httpParams.put("title", title);
        }

        httpParams.put("sourceId", sourceId);
        httpParams.put("orgIntTeaId", orgIntTeaId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPDATE_ORG_INT_TEA_CON_COURSE_WARE)).params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * 添加图片到OrgIntTeaCon
     */
    public void addOrgIntTeaConPic(int orgIntTeaId, List<CustomImageEntity> imageEntities, String title, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgIntTeaId", orgIntTeaId);

        // thumbs collects entries that are CoverAttachment objects, while NativeImage entries
        // become file parts; pic records whether any file part was added.
        JSONArray jsonArray = new JSONArray();
        boolean pic = false;

        // The index i counts positions in the whole list, including skipped add-button entries, so
        // file keys and sort values can have gaps. For example, [add button, native image, cover
        // attachment] gives a part named file1 and thumbs [{sourceId, attaId, sort:2}].
        for (int i = 0; i < imageEntities.size(); i++) {
            CustomImageEntity imageEntity = imageEntities.get(i);
            if (imageEntity.isAddButton()) {
                continue;
            }

            // An entry is uploaded from its path only if isNativeImage() is true and it is a
            // NativeImage instance. An entry that fits neither branch adds nothing to the request.
            if (imageEntity.isNativeImage() && imageEntity instanceof NativeImage) {
                pic = true;
                httpParams.put("file" + i, new File(((NativeImage) imageEntity).getPath()));
            } else if (imageEntity instanceof CoverAttachment) {
                CoverAttachment attachment = (CoverAttachment) imageEntity;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sourceId", attachment.sourceId);
                jsonObject.put("attaId", attachment.getId());
                jsonObject.put("sort", i);
                jsonArray.add(jsonObject);
            }
        }

        // thumbs is omitted when the list held no CoverAttachment entries.
        if (jsonArray.size() > 0) {
            httpParams.put("thumbs", jsonArray.toJSONString());
        }

        httpParams.put("title", title);
        httpParams.put("memberId", MemberInfo.getInstance().getId());

        // Multipart is used only if at least one local file was added. A list of CoverAttachment
        // entries alone goes out as a form post, so StringHeaderCallback signs and encrypts it.
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPDATE_ORG_INT_TEA_CON_PIC)).params(httpParams).isMultipart(pic);
        postRequest.execute(callback);
    }

    /**
     * 更新图片的标题或增加图片
     */
    public void updateOrgIntTeaConPic(int id, int orgIntTeaId, List<CustomImageEntity> imageEntities, String title, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("orgIntTeaId", orgIntTeaId);

        JSONArray jsonArray = new JSONArray();
        boolean pic = false;

        // The image handling matches addOrgIntTeaConPic, including the index-based file keys and
        // sort values.
        for (int i = 0; i < imageEntities.size(); i++) {
            CustomImageEntity imageEntity = imageEntities.get(i);
            if (imageEntity.isAddButton()) {
                continue;
            }

            if (imageEntity.isNativeImage() && imageEntity instanceof NativeImage) {
                pic = true;
                httpParams.put("file" + i, new File(((NativeImage) imageEntity).getPath()));
            } else if (imageEntity instanceof CoverAttachment) {
                CoverAttachment attachment = (CoverAttachment) imageEntity;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sourceId", attachment.sourceId);
                jsonObject.put("attaId", attachment.getId());
                jsonObject.put("sort", i);
                jsonArray.add(jsonObject);
            }
        }

        if (jsonArray.size() > 0) {
            httpParams.put("thumbs", jsonArray.toJSONString());
        }
        // Unlike addOrgIntTeaConPic, an empty title is omitted here instead of being sent.
        if (!TextUtils.isEmpty(title)) {
            httpParams.put("title", title);
        }

        httpParams.put("memberId", MemberInfo.getInstance().getId());

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPDATE_ORG_INT_TEA_CON_PIC)).params(httpParams).isMultipart(pic);
        postRequest.execute(callback);
    }

    public void removeOrgIntTeaConPicImage(int id, int orgIntTeaId, int sourceId, int attaId, StringHeaderCallback callback) {
        // The image to remove is named by sourceId and attaId, the same pair the picture methods
        // write into each thumbs entry.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("orgIntTeaId", orgIntTeaId);
        httpParams.put("sourceId", sourceId);
        httpParams.put("attaId", attaId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_ORG_INT_TEA_CON_PIC_IMAGE)).params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * 综合课程主页查询
     */
    public void integrationTeachIndex(StringHeaderCallback callback) {
        // The params are empty, yet StringHeaderCallback still signs the timestamp and nonce and
        // sets the headers.
        HttpParams httpParams = new HttpParams();

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.INTEGRA_TIONTEACH_INDEX)).params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * 根据parentId获取IntegrationTeachType
     */
    public void listIntegrationTeachTypeByParentId(int parentId, int page, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("parentId", parentId);
        httpParams.put("pageNum", page);
        // The page size comes from AppConst.PAGE_COUNT_NUM rather than the literal 20 used by the
        // other list queries.
        httpParams.put("count", AppConst.PAGE_COUNT_NUM.intValue());

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_INTEGRATION_TEACH_TYPE_BY_PARENTID)).params(httpParams);
        postRequest.execute(callback);
    }

    public void listIntegrationTeachType(StringHeaderCallback callback) {
        // No params are attached, but the request still passes through
        // StringHeaderCallback.onStart for signing.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_INTEGRATION_TEACH_TYPE)).execute(callback);
    }

    /**
     * 查询用户收藏的IntegrationTeach列表
     */
    public void findIntegrationCollectList(int memberId, int pageNum, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        // memberId is a parameter here rather than being read from MemberInfo.
        httpParams.put("memberId", memberId);
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", 20);

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_INTEGRATION_COLLECT_LIST)).params(httpParams);
        postRequest.execute(callback);
    }

}
