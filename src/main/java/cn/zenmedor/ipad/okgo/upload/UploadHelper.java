/*
 * Instance methods that each build and fire one asynchronous OkGo POST that uploads homework,
 * images or a review, resolving each endpoint through NetworkUrlSwitcher. Every request is tagged
 * with the helper instance, so requests from one instance share a tag. The homework uploads switch
 * to multipart only when a non-empty file list is given. Optional fields are added only when their
 * input is present, and responses go only to the passed callback.
 */
package cn.zenmedor.ipad.okgo.upload;

import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.StuHomeworkProblem;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

public class UploadHelper {

    /**
     * A teacher posts a task with memo text, a classIds string, optional files and optional
     * attachment ids. member must not be null.
     */
    public void upLoaderTask(Member member, String stuTaskTitContent, int state, String classId, List<File> files, String attachmentIds, StringCallback stringCallback){
        PostRequest<String> postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADDHOMEWORK));
        // Collects the optional fields so they can be attached in one call after the fixed ones.
        final HttpParams httpParams = new HttpParams();//普通的参数
        // A null or empty list adds no files and leaves the request in its default, non-multipart
        // form.
        if(files != null && files.size()>0){
            postRequest.isMultipart(true).addFileParams("files", files);//上传文件
        }
        // The text from the last comma onward is cut off. For example, "12,34," becomes "12,34",
        // and "12,34" becomes "12".
        if(!"".equals(attachmentIds) && !TextUtils.isEmpty(attachmentIds)){
            // 去掉最后一个逗号及其后内容
            postRequest.params("attaIds", attachmentIds.substring(0, attachmentIds.lastIndexOf(",")));
        }
        // zenmedorName is always sent, with a fixed placeholder when the name is null or empty.
        httpParams.put("zenmedorName", (member.getTrueName() != null && !TextUtils.isEmpty(member.getTrueName()))? member.getTrueName():"无名氏");//上传者名字
        // onlineSubmit is sent only when state is positive; a state of 0 or below leaves the key
        // out.
        if (state > 0) {
            httpParams.put("onlineSubmit", state);
        }
        // The avatar key is omitted when the head picture is null or empty.
        if (!TextUtils.isEmpty(member.getHeadPic())){
            httpParams.put("zenmedorAvatar", member.getHeadPic());//上传者头像
        }
        // Tagging with this lets requests from this helper instance be cancelled together through
        // OkGo's tag.
        postRequest.tag(this)//
                .params("teacherId",member.getId())//id
                .params("memo",stuTaskTitContent)
                .params("classIds",classId)
                .params(httpParams)
                .execute(stringCallback);
    }


    /**
     * Sends the image at the given path under "file", together with the user name. It differs from
     * upLoaderBg only in the endpoint.
     */
    public void upLoaderHead(Member member, String picture, StringHeaderCallback stringCallback) {
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPLOADHEAD))//
                .tag(this)//
                .params("userName",member.getUserName())//id
                .params("file",new File(picture))//文件
                .execute(stringCallback);
    }

    /**
     * Same form as upLoaderHead, sent to UPLOADHEAD_BG.
     */
    public void upLoaderBg(Member member, String picture, StringHeaderCallback stringCallback) {
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPLOADHEAD_BG))//
                .tag(this)//
                .params("userName",member.getUserName())//id
                .params("file",new File(picture))//文件
                .execute(stringCallback);
    }

    /**
     * A student hands in homework: the text and the pictures (multipart "files").
     */
    public void upLoaderStuHome(Member member, String memo, int homeworkId, List<File> files, StringCallback stringCallback) {
        // Like upLoaderTask, it becomes multipart only when there are files, but it has no
        // attachment ids or optional fields.
        PostRequest<String> postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADDSTUDENTHOMEWORK));
        if (files != null && files.size() > 0) {
            postRequest.addFileParams("files", files).isMultipart(true);//上传文件
        }
        postRequest.tag(this).params("studentId", member.getId())
                .params("homeworkId", homeworkId)
                .params("memo", memo)
                .execute(stringCallback);
    }

    /**
     * A teacher's review of a student's homework: the overall text and the marks drawn on the
     * pictures, sent as a JSON array under "problems".
     */
    public void upLoaderEvaWork(Member member, List<StuHomeworkProblem> problems, String content, Integer stuHomeworkId, StringCallback stringCallback) {
        // problems is serialised with fastjson before sending, so an empty list goes as [].
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REPLAY_STU_WORK))
                .tag(this)
                .params("teacherId", member.getId())
                .params("id", stuHomeworkId)
                .params("content", content)
                .params("problems", JSON.toJSONString(problems))
                .execute(stringCallback);
    }

    /**
     * A student edits handed-in homework by id: new files are added, removeAttaIds names the
     * attachments to drop, and memo is sent as given.
     */
    public void modifyHomeworkByStu(Member member, int id, String memo,String removeAttaIds, List<File> files, StringHeaderCallback stringCallback){
        PostRequest<String> postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFYSTUDENTHOMEWORK));
        if(files != null && files.size()>0){
            postRequest.addFileParams("files", files).isMultipart(true);//上传文件
        }
        if(!TextUtils.isEmpty(removeAttaIds)){
            //需要删除的附件id，若没有则不传
            postRequest.params("removeAttaIds", removeAttaIds);
        }
        postRequest.tag(this).params("studentId",member.getId())//
        .params("id",id)//id
        .params("memo",memo)
        .execute(stringCallback);
    }

    /**
     * Sends one photo with the student's id, under the same "files" key that the multipart
     * homework uploads use.
     */
    public void quickUpload(Member member, String fileName, StringHeaderCallback stringHeaderCallback) {
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.STU_TAKE_PHOTO_WORK))//
                .tag(this)//
                .params("studentId",member.getId())//id
                .params("files",new File(fileName))//文件
                .execute(stringHeaderCallback);
    }
}
