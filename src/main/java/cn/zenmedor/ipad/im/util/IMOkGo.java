/*
 * A singleton that builds form POST requests for the chat backend. Each public method fills
 * HttpParams and calls post, which resolves the URL through NetworkUrlSwitcher, tags the request
 * with this instance and hands the response to the caller's StringHeaderCallback. The group avatar
 * upload goes through OssUploadUtil instead, and its progress, success and failure are relayed to
 * the single listener stored by setOnOSSUploadProgressListener.
 */
package cn.zenmedor.ipad.im.util;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * 聊天用到的后台请求：群的查询、创建、加入、加成员，通讯录，请假审批，学生聊天控制，群头像上传
 */
public class IMOkGo {
    /**
     * 通讯录成员的角色：管理员、老师
     */
    private static final int ROLE_ADMIN = 1;
    /**
     * Sent as roleId by getOrgMemberList; these two values are the only roles requested here.
     */
    private static final int ROLE_TEACHER = 2;

    /**
     * Created lazily in getInstance, which is synchronized so that concurrent first calls still
     * get one shared instance.
     */
    private static IMOkGo instance;

    /**
     * A single slot: a new listener replaces the old one. Each upload callback reads it at that
     * moment, so a listener set mid-upload receives the remaining events, and null drops them.
     */
    private OnOSSUploadProgressListener onOSSUploadProgressListener;

    private IMOkGo() {
    }

    public static synchronized IMOkGo getInstance() {
        if (instance == null) instance = new IMOkGo();
        return instance;
    }

    /**
     * 群头像上传的进度、结果
     */
    public interface OnOSSUploadProgressListener extends OssUploadUtil.OnOSSUploadProgressListener {
    }

    public void setOnOSSUploadProgressListener(OnOSSUploadProgressListener onOSSUploadProgressListener) {
        this.onOSSUploadProgressListener = onOSSUploadProgressListener;
    }

    /**
     * 群组信息（班级群带 classId、orgType）
     */
    public void findIMGroup(String groupId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("groupId", groupId);
        // The group id goes as a string here, while joinGroupWithGroupId sends an int.
        post(HttpServerURI.FIND_IM_GROUP, params, callback);
    }

    /**
     * 调自己的后台创建群聊，创建者为 member
     */
    public void createIMGroup(Member member, String groupName, String faceUrl, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        // member must be non-null; its id and orgId are sent as the creator's memberId and orgId.
        params.put("memberId", member.getId());
        params.put("orgId", member.getOrgId());
        params.put("name", groupName);
        params.put("faceUrl", faceUrl);
        post(HttpServerURI.CREATE_IM_GROUP, params, callback);
    }

    /**
     * 以群号加入群
     */
    public void joinGroupWithGroupId(int groupId, int memberId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("groupId", groupId);
        params.put("memberId", memberId);
        post(HttpServerURI.JOIN_GROUP_WITH_GROUP_ID, params, callback);
    }

    /**
     * 邀请成员进群，成员 id 以 JSON 数组传
     */
    public void addGroupMemberList(String groupId, List<String> memberIds, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("groupId", groupId);
        // Serialised with fastjson into one form field, e.g. ids 12 and 34 become ["12","34"].
        params.put("members", JSON.toJSONString(memberIds));
        post(HttpServerURI.ADD_GROUP_MEMBER_LIST, params, callback);
    }

    /**
     * 成员所在班级和班级成员
     */
    public void getClassMemberList(Member user, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", user.getId());
        params.put("orgId", user.getOrgId());
        post(HttpServerURI.FIND_IM_CLASS_LIST, params, callback);
    }

    public void getTeacherMemberList(Member user, StringHeaderCallback callback) {
        // Both member-list lookups share getOrgMemberList and differ only in the roleId constant
        // they pass.
        getOrgMemberList(user, ROLE_TEACHER, callback);
    }

    public void getOrgAdminMemberList(Member user, StringHeaderCallback callback) {
        getOrgMemberList(user, ROLE_ADMIN, callback);
    }

    private void getOrgMemberList(Member user, int roleId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", user.getId());
        params.put("orgId", user.getOrgId());
        params.put("roleId", roleId);
        post(HttpServerURI.FIND_IM_ORG_MEMBER_LIST, params, callback);
    }

    /**
     * 请假单（含当前审批状态）
     */
    public void findOrgLeave(int leaveId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", leaveId);
        post(HttpServerURI.FIND_ORG_LEAVE, params, callback);
    }

    /**
     * 审批请假：state 同意或拒绝，notify 为 1 时通知家长
     */
    public void modifyOrgLeave(int leaveId, int state, int notify, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", leaveId);
        params.put("state", state);
        params.put("notify", notify);
        // The reply time is the device clock in milliseconds at the moment of the call.
        params.put("replyTime", System.currentTimeMillis());
        post(HttpServerURI.MODIFY_LEAVE, params, callback);
    }

    /**
     * 机构的学生聊天控制
     */
    public void findDisableChat(int orgId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", orgId);
        post(HttpServerURI.FIND_DISABLE_CHAT, params, callback);
    }

    public void modifyDisableChat(int id, int orgId, int state, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("orgId", orgId);
        params.put("state", state);
        post(HttpServerURI.MODIFY_DISABLE_CHAT, params, callback);
    }

    /**
     * 上传群头像到 OSS 的 im/head/机构/ 下，结果交给 setOnOSSUploadProgressListener 设的监听
     */
    public void uploadHeadImageWithOSS(Member member, String path) {
        // The object name is the member id, an underscore, the current millis and .jpg, e.g.
        // member 15 gives 15_<millis>.jpg; the extension is fixed whatever the source file is.
        String name = member.getId() + "_" + System.currentTimeMillis() + ".jpg";
        // Uploads under im/head/<orgId>/ through the shared OSS helper. Each callback below checks
        // the listener field at call time.
        OssUploadUtil.getInstance().uploadVideoWithOSS(path, name, "im/head/" + member.getOrgId() + "/", new OssUploadUtil.OnOSSUploadProgressListener() {
            @Override
            public void onOSSUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (onOSSUploadProgressListener != null)
                    onOSSUploadProgressListener.onOSSUploadProgress(request, currentSize, totalSize);
            }

            @Override
            public void onOSSUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                if (onOSSUploadProgressListener != null)
                    onOSSUploadProgressListener.onOSSUploadSuccess(request, result);
            }

            @Override
            public void onOSSUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (onOSSUploadProgressListener != null)
                    onOSSUploadProgressListener.onOSSUploadFailure(request, clientException, serviceException);
            }
        });
    }

    private void post(String url, HttpParams params, StringHeaderCallback callback) {
        // Every request is tagged with this one singleton, so cancelling by that tag in OkGo would
        // cancel all chat requests at once.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(url))
                .tag(this)
                .params(params)
                .execute(callback);
    }
}
