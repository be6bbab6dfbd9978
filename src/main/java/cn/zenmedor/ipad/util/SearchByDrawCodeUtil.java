/*
 * Turns a typed code into a content lookup and opens the screen that shows the result.
 * searchResByCode takes the first four characters as a kind prefix and passes the rest, usually as
 * an int id, to one fetch method. Each fetch method sends an asynchronous request through a
 * helper. Its success callback parses the JSON body with fastjson and starts an activity with the
 * parsed object as an extra. The context and member given to the constructor are shared by every
 * callback. Parse errors inside callbacks are only printed, while error responses show a toast.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import cn.zenmedor.ipad.activity.book.BookOnLineActivity;
import cn.zenmedor.ipad.activity.book.BookReadActivity;
import cn.zenmedor.ipad.activity.book.NewsWebActivity;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.activity.grk.GRKCourseWebActivity;
import cn.zenmedor.ipad.activity.grk.GRKVideoPlayActivity;
import cn.zenmedor.ipad.activity.picture.Multi3DPictureActivity;
import cn.zenmedor.ipad.activity.picture.PictureDetailVersion2Activity;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.activity.video.VideoPlayActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.okgo.course.CourseHelper;
import cn.zenmedor.ipad.okgo.grk.GRKHelper;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.grk.ExamBook;
import cn.zenmedor.ipad.pojo.grk.ExamCourse;
import cn.zenmedor.ipad.pojo.video.Video;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SearchByDrawCodeUtil {
    /**
     * Used for every toast and every startActivity call, and as the database context in
     * parseExamBook. The intents built here never add FLAG_ACTIVITY_NEW_TASK, so Android needs
     * this to be an Activity context.
     */
    Context context;
    /**
     * Read only by parseExamBook, which puts its id, role id and org id into the online reader
     * URL.
     */
    Member member;
    EditText etCode;

    public SearchByDrawCodeUtil(Context context, Member member) {
        this.context = context;
        this.member = member;
    }

    /**
     * 前四位为资源类型，其余部分为资源 id
     */
    public void searchResByCode(String code) {
        // At least one character must follow the four-character prefix, so a bare prefix such as
        // "0012" is rejected before any substring is taken.
        if (TextUtils.isEmpty(code) || code.length() <= 4) {
            ToastUtil.showToast(context, "请输入正确的会画码");
            return;
        }
        // Example: "001234" gives prefix "0012" and remainder "34", which routes to getVideo(34).
        String codePre = code.substring(0, 4);
        String codeMiddle = code.substring(4, code.length());
        // Every branch except "0010" parses the remainder with Integer.valueOf. A remainder that
        // is not an int shows the wrong-code toast, and no request is made.
        try {
        // The numbers passed as second and third arguments are handed unchanged to the callee.
        // This switch is the only place that ties each prefix to those values.
        switch (codePre) {
            case "0010":
                getBook(codeMiddle);
                break;
            case "0011":
                // Integer.valueOf accepts leading zeros, so "001100042" opens course 42.
                getCourse(Integer.valueOf(codeMiddle));
                break;
            case "0012":
                getVideo(Integer.valueOf(codeMiddle));
                break;
            case "0013":
                getPicById(Integer.valueOf(codeMiddle), 4002);
                break;
            case "0014":
                getPicById(Integer.valueOf(codeMiddle), 4001);
                break;
            case "0015":
                // getThreeD opens the single 3D page for 1 and the multi-image 3D page for any
                // value below 1, which is why "0016" passes -1.
                getThreeD(Integer.valueOf(codeMiddle), 1);
                break;
            case "0016":
                getThreeD(Integer.valueOf(codeMiddle), -1);
                break;
            case "0017":
                // The third argument matters only for types 1 and 2, where getPic forwards it.
                // Types 5, 4 and 3 never read it, so they pass -1.
                getGkInfo(Integer.valueOf(codeMiddle), 5, -1);
                break;
            case "0018":
                getGkInfo(Integer.valueOf(codeMiddle), 4, -1);
                break;
            case "0019":
                getGkInfo(Integer.valueOf(codeMiddle), 3, -1);
                break;
            case "0020":
                getGkInfo(Integer.valueOf(codeMiddle), 1, 4022);
                break;
            case "0021":
                getGkInfo(Integer.valueOf(codeMiddle), 2, 4021);
                break;
            default:
                ToastUtil.showToast(context, "请输入正确的会画码");
                break;
        }
        } catch (NumberFormatException e) {
            ToastUtil.showToast(context, "请输入正确的会画码");
        }
    }

    /**
     * 课程
     */
    private void getCourse(Integer code) {
        // The callback needs a "root" object in the body. A missing root shows the no-record
        // toast. A body that is not JSON throws, and the error is only printed, with no toast.
        new CourseHelper().getCourseDetail(code, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body()).getJSONObject("root");
                    if (jsonObject == null) {
                        ToastUtil.showToast(context, "查无记录");
                        return;
                    }
                    // The root object is written back to a JSON string and parsed again to bind it
                    // to the Posts class.
                    Posts post = JSONObject.parseObject(jsonObject.toJSONString(), Posts.class);
                    if (post != null) {
                        Intent intent = new Intent(context, CourseWebActivity.class);
                        intent.putExtra("post", post);
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showToast(context, "查无记录");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(context, "请求失败");
                // The toast comes first, and then the superclass error handling still runs.
                super.onError(response);
            }
        });
    }

    /**
     * 图集/课程
     *
     * @param postId
     * @param contentType 图集/课程 对应的value
     */
    public void getPicById(int postId, int contentType) {
        // Only the id is set on this Posts object, because it serves just as the request argument
        // for WorkHelper.
        Posts posts = new Posts();
        posts.setId(postId);
        WorkHelper.getWorkDetailData(posts, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JsonFactory.checkJsonObjectRoot(context, response.body());
                    JSONObject jo = jsonObject.getJSONObject("post");
                    Posts post = JSON.parseObject(jo.toString(), Posts.class);
                    if (post != null) {
                        List<Posts> posts_ = new ArrayList<>();
                        posts_.add(post);
                        // The one-element list is handed over through IntentHelper, not as an
                        // extra. Only contentType, typeCode and fromCode travel in the intent
                        // itself.
                        IntentHelper.setPosts(posts_);
                        Intent intent = new Intent();
                        intent.putExtra("contentType", contentType);
                        // 4001 maps to typeCode 1 and every other value maps to 2. From
                        // searchResByCode, "0014" gives 1 and "0013" gives 2.
                        intent.putExtra("typeCode", contentType == 4001 ? 1 : 2);
                        intent.putExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
                        intent.setClass(context, PictureDetailVersion2Activity.class);
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showToast(context, "查无记录");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(context, "请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * 3D 图片，postType 小于 1 时打开多图 3D 页面
     */
    public void getThreeD(int postId, int postType) {
        new PictureHelper().find3dPictureById(postId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    // The "root" object of the response is bound to a Posts object. postType is
                    // captured from the enclosing call and is read only after the response
                    // arrives.
                    Posts post = JSONObject.parseObject(jsonObject.getJSONObject("root").toJSONString(), Posts.class);
                    if (post != null) {

                        // Example: getThreeD(9, -1) from prefix "0016" opens
                        // Multi3DPictureActivity, and getThreeD(9, 1) from "0015" opens
                        // PictureThreeDActivity.
                        if (postType < 1) {
                            Intent intent = new Intent(context, Multi3DPictureActivity.class);
                            intent.putExtra("post", post);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, PictureThreeDActivity.class);
                            intent.putExtra("post", post);
                            context.startActivity(intent);
                        }

                    } else {
                        ToastUtil.showToast(context, "查无记录");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(context, "3D照片信息匹配失败...");
                super.onError(response);
            }
        });
    }

    /**
     * 画册，code 形如 "goodId" 或 "goodId-页码"
     */
    public void getBook(String code) {
        int pageNum;
        int goodId;
        // Example: "1234-5" gives goodId 1234 and pageNum 5. Only the first two parts of the split
        // are used, so "12-3-4" still opens page 3. A non-numeric or missing part shows the
        // wrong-code toast, and no request is made.
        try {
            if (code.contains("-")) {
                String[] arr = code.split("-");
                goodId = Integer.valueOf(arr[0]);
                pageNum = Integer.valueOf(arr[1]);
            } else {
                goodId = Integer.valueOf(code);
                pageNum = -1;
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            ToastUtil.showToast(context, "请输入正确的会画码");
            return;
        }
        // goodId and pageNum are each assigned exactly once on every path that reaches this call.
        // That makes them effectively final, so the anonymous callback can capture them.
        BookHelper.getBookDetial(goodId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jo = JsonFactory.checkJsonObjectRoot(context, response.body());
                    Goods book = JSON.parseObject(jo.toString(), Goods.class);
                    Intent intent = new Intent();
                    intent.setClass(context, BookOnLineActivity.class);
                    // The code's page number counts from 1, and "position" counts from 0. "1234-5"
                    // sends position 4. With no dash, pageNum is -1, and with page 0 the test
                    // fails, so in both cases no position extra is sent.
                    if (pageNum >= 1) {
                        intent.putExtra("position", pageNum - 1);
                    }
                    intent.putExtra("goods", book);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(context, "信息查询失败...");
                super.onError(response);
            }
        });
    }

    public void getVideo(int videoId) {
        new VideoHelper().videoInfo(videoId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    // The "root" object is bound to Video and passed on without a null check.
                    Video video = JSONObject.parseObject(jsonObject.getJSONObject("root").toJSONString(), Video.class);
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("video", video);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(context, "视频信息匹配失败...");
                super.onError(response);
            }
        });
    }

    /**
     * type 3 直接播放视频；否则请求内容后，5 解析名作，4 解析名师课程，其余解析图集
     */
    private void getGkInfo(int contentId, int type, int contentType) {

        // Type 3 (prefix "0019") makes no request and hands contentId straight to the exam video
        // player.
        if (type == 3) {
            context.startActivity(new Intent(context, GRKVideoPlayActivity.class).putExtra("intentExamVideoId", contentId));
            return;
        }
        // The same type selects both the request and the parser for its response: 5 goes to
        // parseExamBook, 4 to parseExamCourse, and anything else to getPic. From searchResByCode,
        // that means types 1 and 2, which bring contentType 4022 or 4021.
        new GRKHelper().findExamContent(contentId, type, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (type == 5) {
                    parseExamBook(response.body(), member);
                } else if (type == 4) {
                    parseExamCourse(response.body());
                } else {
                    getPic(response.body(), contentType);
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(context, "请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * 解析名师课程
     */
    private void parseExamCourse(String data) {
        try {
            // The object that JsonFactory.checkJsonObjectRoot returns is written back to JSON and
            // bound to ExamCourse.
            ExamCourse examCourse = JSONObject.parseObject(JsonFactory.checkJsonObjectRoot(context, data).toJSONString(), ExamCourse.class);
            if (examCourse != null) {
                context.startActivity(new Intent(context, GRKCourseWebActivity.class).putExtra("examCourse", examCourse));
            } else {
                ToastUtil.showToast(context, "查无记录");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析图集
     */
    private void getPic(String data, int contentType) {
        try {
            // Uses the same IntentHelper handoff as getPicById, but the intent carries only
            // contentType, with no typeCode or fromCode.
            Posts post = JSONObject.parseObject(JsonFactory.checkJsonObjectRoot(context, data).toJSONString(), Posts.class);
            if (post != null) {
                List<Posts> posts_ = new ArrayList<>();
                posts_.add(post);
                IntentHelper.setPosts(posts_);
                Intent intent = new Intent();
                intent.putExtra("contentType", contentType);
                intent.setClass(context, PictureDetailVersion2Activity.class);
                context.startActivity(intent);
            } else {
                ToastUtil.showToast(context, "查无记录");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析名作
     */
    private void parseExamBook(String data, Member member) {
        try {
            ExamBook book = JSONObject.parseObject(JsonFactory.checkJsonObjectRoot(context, data).toJSONString(), ExamBook.class);
            ExamBook.ExamBookBean examBook = book.getExamBook();

            // The book needs three fields: the ExamBook entry, a non-zero goodId and a non-empty
            // zipUrl. Each is checked in that order, and each missing one stops here with its own
            // toast.
            if (examBook == null) {
                ToastUtil.showToast(context, "图集ExamBook缺失,暂时无法浏览");
                return;
            }
            int goodId = examBook.getGoodId();
            if (goodId == 0) {
                ToastUtil.showToast(context, "图集GoodId缺失,暂时无法浏览");
                return;
            }

            String zipUrl = examBook.getZipUrl();
            if (TextUtils.isEmpty(zipUrl)) {
                ToastUtil.showToast(context, "图集zipUrl缺失,暂时无法浏览");
                return;
            }

            // A downloaded copy is looked up by zip URL. If one is found, the local reader opens
            // with isLocal true and the stored record. Otherwise a Goods object is built and the
            // online page opens.
            DBplayer<OffLineRes> dbp = new DBplayer<>(context, OffLineRes.class);
            OffLineRes queryBookByUrl = dbp.queryDownBook(zipUrl);
            if (queryBookByUrl != null) {
                Intent intent = new Intent();
                intent.putExtra("isLocal", true);
                intent.putExtra("offLineRes", queryBookByUrl);
                intent.setClass(context, BookReadActivity.class);
                context.startActivity(intent);
            } else {
                Goods goods = new Goods();
                goods.setId(goodId);
                goods.setZipUrl(zipUrl);
                goods.setName(book.getTitle());
                // An Attachment is always set on the goods. It stays empty when the response has
                // no attachment.
                Attachment attachment = new Attachment();
                if (book.getAttachment() != null) {
                    ExamBook.AttachmentBean attachmentBean = book.getAttachment();
                    attachment.setFileRemotePath(attachmentBean.getFileRemotePath());
                    attachment.setId(attachmentBean.getId());
                }
                goods.setAttachment(attachment);
                Intent intent = new Intent();
                intent.setClass(context, NewsWebActivity.class);
                intent.putExtra("goods", goods);
                // goodId is appended straight after HttpServerURI.BOOK_READ, followed by the
                // member query parameters. Example: goodId 7 and member id 3 give BOOK_READ +
                // "7&memberId=3&upload=1&roleId=…&orgId=…".
                String url = HttpServerURI.BOOK_READ + goodId + "&memberId=" + member.getId() + "&upload=1&roleId=" + member.getRoleId() + "&orgId=" + member.getOrgId();
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
