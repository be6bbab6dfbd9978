/*
 * Builds notice requests: a paged notice list, a publish call that may carry files, and a delete
 * by id. The list and publish methods read orgId and other identity fields from the Member passed
 * in, then post through OkGo to addresses from NetworkUrlSwitcher.getUrl. The delete method hands
 * its params to OkGoUtil.setParam instead. Every result reaches the caller only through the
 * StringHeaderCallback.
 */
package cn.zenmedor.ipad.okgo.notice;

import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OkGoUtil;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

public class NoticeHelper {

    /**
     * A classId of -1 means no class filter, so that field is left out. The page size here is
     * fixed at 16 rather than AppConst.PAGE_COUNT_NUM.
     */
    public static void getNoticeInfo(Member member, int classId, int type, int pageNum, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", member.getOrgId().intValue(),new boolean[0]);
        httpParams.put("type", type,new boolean[0]);
        httpParams.put("pageNum", pageNum,new boolean[0]);
        if (classId != -1) {
            httpParams.put("classId", classId,new boolean[0]);
        }
        // root is sent only when roleId is non-null, with 0 when it equals 2 and 1 otherwise. A
        // roleId of 5 gives root=1, and a null roleId sends no root field at all.
        if (member.getRoleId() != null) {
            if (member.getRoleId().equals(2)){
                httpParams.put("root", 0,new boolean[0]);
            }else {
                httpParams.put("root", 1,new boolean[0]);
            }
        }
        httpParams.put("count", 16,new boolean[0]);
        PostRequest postObjectDataReq = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.NEW_FIND_NOTICE)).params(httpParams);
        postObjectDataReq.execute(callback);
    }

    /**
     * classIds arrives as one prebuilt string and is dropped when null, and the caller chooses
     * root directly.
     */
    public static void getPublishNotice(Member member, String content, String title, String classIds, List<File> files, int root, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", member.getOrgId().intValue(),new boolean[0]);
        httpParams.put("title",title,new boolean[0]);
        httpParams.put("root",root,new boolean[0]);
        httpParams.put("content", content,new boolean[0]);
        if (classIds != null) {
            httpParams.put("classIds", classIds,new boolean[0]);
        }
        httpParams.put("sendType", 1,new boolean[0]);
        httpParams.put("sendId", member.getId().intValue(),new boolean[0]);
        // Falls back to the literal 无名氏 when trueName is null or empty, and sends the avatar only
        // when headPic is non-empty.
        httpParams.put("zenmedorName", (member.getTrueName() != null && !TextUtils.isEmpty(member.getTrueName())) ? member.getTrueName() : "无名氏",new boolean[0]);
        if (!TextUtils.isEmpty(member.getHeadPic())) {
            httpParams.put("zenmedorAvatar", member.getHeadPic(),new boolean[0]);
        }
        // Each file is put under the same key, files, and contentType records whether any were
        // attached: 1 for a non-empty list, 0 for a null or empty one.
        if (files != null && files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                httpParams.put("files", files.get(i));
            }
            httpParams.put("contentType", 1,new boolean[0]);
        } else {
            httpParams.put("contentType", 0,new boolean[0]);
        }
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PUBLISH_NOTICE)).params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * Unlike the other requests here, this one builds no PostRequest itself. It passes the
     * REMOVE_NOTICE_ID key, the params and the callback to OkGoUtil.setParam.
     */
    public static void getDeleteNotice(int id, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id,new boolean[0]);
        OkGoUtil.setParam(HttpServerURI.REMOVE_NOTICE_ID, params, callback);
    }
}
