/*
 * Supplies canned picture-post data for testing message display. A lazily created shared instance
 * parses a fixed JSON array of posts with fastjson into Posts objects. It then hands them to
 * CustomMessageBuilder, which produces TIMMessage instances marked with FROM_SYSTEM. The parsed
 * list is cached on the instance, so only a successful first parse is kept and later calls reuse
 * it. A second constant holds one post on its own, sharing its id with one array entry. Callers go
 * through getInstance and then getPictureMessage, and must handle a null result.
 */
package cn.zenmedor.ipad.im.test;

import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.pojo.Posts;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

//测试json字符串
public class PictureTestJsonString {
/**
 * A single post object in compact one-line form, with the same shape as each element of jsonList:
 * scalar ids and counters, an empty attachments array, a thumbAttachment object with width, height
 * and orientation flag, a nested author with role, and a works object carrying the post id. Its id
 * 155690 also appears as the seventh element of jsonList with the same thumbnail record. The two
 * differ in viewNumber (22 here, 25 there) and updateTime, so they are not interchangeable copies.
 */
public static final String jsonString = "{\"id\":155690,\"catId\":24,\"memberId\":1,\"thumb\":284355,\"viewNumber\":22,\"likeNumber\":0,\"attachments\":[],\"thumbAttachment\":{\"id\":284355,\"fileRemotePath\":\"http://pic.imagehost.example/picture/10000000/100000001525938167579.jpg\",\"isLandscape\":1,\"imageWidth\":894,\"imageHeight\":1284,\"sort\":0},\"author\":{\"userName\":\"10000000\",\"trueName\":\"示例用户\",\"nickName\":\"示例用户\",\"role\":{\"id\":6,\"roleName\":\"示例用户\",\"roleDesc\":\"示例用户\",\"updateTime\":null},\"isPayPwd\":0},\"works\":{\"id\":155690},\"createTime\":1525938158000,\"updateTime\":1526352123000}";
    /**
     * Pretty-printed JSON array of ten post objects, the input that getPictureMessage parses.
     * Every entry shares catId 24, memberId 1, likeNumber 0, an empty attachments array and the
     * same author block. Entries differ in id, thumb, viewNumber, thumbnail path, image size and
     * timestamps. In each entry thumb equals thumbAttachment.id, and works.id equals the post's
     * own id. The parsed list keeps this element order (155696, 155699, 155698, …, 155692), which
     * is not id order. The embedded newlines and indentation are whitespace to the JSON parser and
     * do not change the result.
     */
    public static final String jsonList = "[\n" +
            "        {\n" +
            "            \"id\":155696,\n" +
            "            \"catId\":24,\n" +
            "            \"memberId\":1,\n" +
            "            \"thumb\":284361,\n" +
            "            \"viewNumber\":215,\n" +
            "            \"likeNumber\":0,\n" +
            "            \"attachments\":[\n" +
            "\n" +
            "            ],\n" +
            "            \"thumbAttachment\":{\n" +
            "                \"id\":284361,\n" +
            "                \"fileRemotePath\":\"http://pic.imagehost.example/picture/10000000/100000001525938175182.jpg\",\n" +
            "                \"isLandscape\":1,\n" +
            "                \"imageWidth\":885,\n" +
            "                \"imageHeight\":1278,\n" +
            "                \"sort\":0\n" +
            "            },\n" +
            "            \"author\":{\n" +
            "                \"userName\":\"10000000\",\n" +
            "                \"trueName\":\"示例用户\",\n" +
            "                \"nickName\":\"示例用户\",\n" +
            "                \"role\":{\n" +
            "                    \"id\":6,\n" +
            "                    \"roleName\":\"示例用户\",\n" +
            "                    \"roleDesc\":\"示例用户\",\n" +
            "                    \"updateTime\":null\n" +
            "                },\n" +
            "                \"isPayPwd\":0\n" +
            "            },\n" +
            "            \"works\":{\n" +
            "                \"id\":155696\n" +
            "            },\n" +
            "            \"createTime\":1525938165000,\n" +
            "            \"updateTime\":1526362523000\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\":155699,\n" +
            "            \"catId\":24,\n" +
            "            \"memberId\":1,\n" +
            "            \"thumb\":284364,\n" +
            "            \"viewNumber\":177,\n" +
            "            \"likeNumber\":0,\n" +
            "            \"attachments\":[\n" +
            "\n" +
            "            ],\n" +
            "            \"thumbAttachment\":{\n" +
            "                \"id\":284364,\n" +
            "                \"fileRemotePath\":\"http://pic.imagehost.example/picture/10000000/100000001525938175568.jpg\",\n" +
            "                \"isLandscape\":1,\n" +
            "                \"imageWidth\":869,\n" +
            "                \"imageHeight\":1274,\n" +
            "                \"sort\":0\n" +
            "            },\n" +
            "            \"author\":{\n" +
            "                \"userName\":\"10000000\",\n" +
            "                \"trueName\":\"示例用户\",\n" +
            "                \"nickName\":\"示例用户\",\n" +
            "                \"role\":{\n" +
            "                    \"id\":6,\n" +
            "                    \"roleName\":\"示例用户\",\n" +
            "                    \"roleDesc\":\"示例用户\",\n" +
            "                    \"updateTime\":null\n" +
            "                },\n" +
            "                \"isPayPwd\":0\n" +
            "            },\n" +
            "            \"works\":{\n" +
            "                \"id\":155699\n" +
            "            },\n" +
            "            \"createTime\":1525938165000,\n" +
            "            \"updateTime\":1526360260000\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\":155698,\n" +
            "            \"catId\":24,\n" +
            "            \"memberId\":1,\n" +
            "            \"thumb\":284363,\n" +
            "            \"viewNumber\":234,\n" +
            "            \"likeNumber\":0,\n" +
            "            \"attachments\":[\n" +
            "\n" +
            "            ],\n" +
            "            \"thumbAttachment\":{\n" +
            "                \"id\":284363,\n" +
            "                \"fileRemotePath\":\"http://pic.imagehost.example/picture/10000000/100000001525938175422.jpg\",\n" +
            "                \"isLandscape\":1,\n" +
            "                \"imageWidth\":881,\n" +
            "                \"imageHeight\":1326,\n" +
            "                \"sort\":0\n" +
            "            },\n" +
            "            \"author\":{\n" +
            "                \"userName\":\"10000000\",\n" +
            "                \"trueName\":\"示例用户\",\n" +
            "                \"nickName\":\"示例用户\",\n" +
            "                \"role\":{\n" +
            "                    \"id\":6,\n" +
            "                    \"roleName\":\"示例用户\",\n" +
            "                    \"roleDesc\":\"示例用户\",\n" +
            "                    \"updateTime\":null\n" +
            "                },\n" +
            "                \"isPayPwd\":0\n" +
            "            },\n" +
            "            \"works\":{\n" +
            "                \"id\":155698\n" +
            "            },\n" +
            "            \"createTime\":1525938165000,\n" +
            "            \"updateTime\":1526363855000\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\":155697,\n" +
            "            \"catId\":24,\n" +
            "            \"memberId\":1,\n" +
            "            \"thumb\":284362,\n" +
            "            \"viewNumber\":240,\n" +
            "            \"likeNumber\":0,\n" +
            "            \"attachments\":[\n" +
            "\n" +
            "            ],\n" +
            "            \"thumbAttachment\":{\n" +
            "                \"id\":284362,\n" +
            "                \"fileRemotePath\":\"http://pic.imagehost.example/picture/10000000/100000001525938175291.jpg\",\n" +
            "                \"isLandscape\":1,\n" +
            "                \"imageWidth\":890,\n" +
            "                \"imageHeight\":1226,\n" +
            "                \"sort\":0\n" +
            "            },\n" +
            "            \"author\":{\n" +
            "                \"userName\":\"10000000\",\n" +
            "                \"trueName\":\"示例用户\",\n" +
            "                \"nickName\":\"示例用户\",\n" +
            "                \"role\":{\n" +
            "                    \"id\":6,\n" +
            "                    \"roleName\":\"示例用户\",\n" +
            "                    \"roleDesc\":\"示例用户\",\n" +
            "                    \"updateTime\":null\n" +
            "                },\n" +
            "                \"isPayPwd\":0\n" +
            "            },\n" +
            "            \"works\":{\n" +
            "                \"id\":155697\n" +
            "            },\n" +
            "            \"createTime\":1525938165000,\n" +
            "            \"updateTime\":1526363860000\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\":155700,\n" +
            "            \"catId\":24,\n" +
            "            \"memberId\":1,\n" +
            "            \"thumb\":284365,\n" +
            "            \"viewNumber\":217,\n" +
            "            \"likeNumber\":0,\n" +
            "            \"attachments\":[\n" +
            "\n" +
            "            ],\n" +
            "            \"thumbAttachment\":{\n" +
            "                \"id\":284365,\n" +
            "                \"fileRemotePath\":\"http://pic.imagehost.example/picture/10000000/100000001525938175662.jpg\",\n" +
            "                \"isLandscape\":1,\n" +
            "                \"imageWidth\":894,\n" +
            "                \"imageHeight\":1268,\n" +
            "                \"sort\":0\n" +
            "            },\n" +
            "            \"author\":{\n" +
            "                \"userName\":\"10000000\",\n" +
            "                \"trueName\":\"示例用户\",\n" +
            "                \"nickName\":\"示例用户\",\n" +
            "                \"role\":{\n" +
            "                    \"id\":6,\n" +
            "                    \"roleName\":\"示例用户\",\n" +
            "                    \"roleDesc\":\"示例用户\",\n" +
            "                    \"updateTime\":null\n" +
            "                },\n" +
            "                \"isPayPwd\":0\n" +
            "            },\n" +
            "            \"works\":{\n" +
            "                \"id\":155700\n" +
            "            },\n" +
            "            \"createTime\":1525938165000,\n" +
            "            \"updateTime\":1526363861000\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\":155691,\n" +
            "            \"catId\":24,\n" +
            "            \"memberId\":1,\n" +
            "            \"thumb\":284356,\n" +
            "            \"viewNumber\":126,\n" +
            "            \"likeNumber\":0,\n" +
            "            \"attachments\":[\n" +
            "\n" +
            "            ],\n" +
            "            \"thumbAttachment\":{\n" +
            "                \"id\":284356,\n" +
            "                \"fileRemotePath\":\"http://pic.imagehost.example/picture/10000000/100000001525938167724.jpg\",\n" +
            "                \"isLandscape\":1,\n" +
            "                \"imageWidth\":884,\n" +
            "                \"imageHeight\":1281,\n" +
            "                \"sort\":0\n" +
            "            },\n" +
            "            \"author\":{\n" +
            "                \"userName\":\"10000000\",\n" +
            "                \"trueName\":\"示例用户\",\n" +
            "                \"nickName\":\"示例用户\",\n" +
            "                \"role\":{\n" +
            "                    \"id\":6,\n" +
            "                    \"roleName\":\"示例用户\",\n" +
            "                    \"roleDesc\":\"示例用户\",\n" +
            "                    \"updateTime\":null\n" +
            "                },\n" +
            "                \"isPayPwd\":0\n" +
            "            },\n" +
            "            \"works\":{\n" +
            "                \"id\":155691\n" +
            "            },\n" +
            "            \"createTime\":1525938158000,\n" +
            "            \"updateTime\":1526363862000\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\":155690,\n" +
            "            \"catId\":24,\n" +
            "            \"memberId\":1,\n" +
            "            \"thumb\":284355,\n" +
            "            \"viewNumber\":25,\n" +
            "            \"likeNumber\":0,\n" +
            "            \"attachments\":[\n" +
            "\n" +
            "            ],\n" +
            "            \"thumbAttachment\":{\n" +
            "                \"id\":284355,\n" +
            "                \"fileRemotePath\":\"http://pic.imagehost.example/picture/10000000/100000001525938167579.jpg\",\n" +
            "                \"isLandscape\":1,\n" +
            "                \"imageWidth\":894,\n" +
            "                \"imageHeight\":1284,\n" +
            "                \"sort\":0\n" +
            "            },\n" +
            "            \"author\":{\n" +
            "                \"userName\":\"10000000\",\n" +
            "                \"trueName\":\"示例用户\",\n" +
            "                \"nickName\":\"示例用户\",\n" +
            "                \"role\":{\n" +
            "                    \"id\":6,\n" +
            "                    \"roleName\":\"示例用户\",\n" +
            "                    \"roleDesc\":\"示例用户\",\n" +
            "                    \"updateTime\":null\n" +
            "                },\n" +
            "                \"isPayPwd\":0\n" +
            "            },\n" +
            "            \"works\":{\n" +
            "                \"id\":155690\n" +
            "            },\n" +
            "            \"createTime\":1525938158000,\n" +
            "            \"updateTime\":1526363864000\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\":155693,\n" +
            "            \"catId\":24,\n" +
            "            \"memberId\":1,\n" +
            "            \"thumb\":284358,\n" +
            "            \"viewNumber\":42,\n" +
            "            \"likeNumber\":0,\n" +
            "            \"attachments\":[\n" +
            "\n" +
            "            ],\n" +
            "            \"thumbAttachment\":{\n" +
            "                \"id\":284358,\n" +
            "                \"fileRemotePath\":\"http://pic.imagehost.example/picture/10000000/100000001525938167963.jpg\",\n" +
            "                \"isLandscape\":1,\n" +
            "                \"imageWidth\":889,\n" +
            "                \"imageHeight\":1277,\n" +
            "                \"sort\":0\n" +
            "            },\n" +
            "            \"author\":{\n" +
            "                \"userName\":\"10000000\",\n" +
            "                \"trueName\":\"示例用户\",\n" +
            "                \"nickName\":\"示例用户\",\n" +
            "                \"role\":{\n" +
            "                    \"id\":6,\n" +
            "                    \"roleName\":\"示例用户\",\n" +
            "                    \"roleDesc\":\"示例用户\",\n" +
            "                    \"updateTime\":null\n" +
            "                },\n" +
            "                \"isPayPwd\":0\n" +
            "            },\n" +
            "            \"works\":{\n" +
            "                \"id\":155693\n" +
            "            },\n" +
            "            \"createTime\":1525938158000,\n" +
            "            \"updateTime\":1526363867000\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\":155689,\n" +
            "            \"catId\":24,\n" +
            "            \"memberId\":1,\n" +
            "            \"thumb\":284354,\n" +
            "            \"viewNumber\":39,\n" +
            "            \"likeNumber\":0,\n" +
            "            \"attachments\":[\n" +
            "\n" +
            "            ],\n" +
            "            \"thumbAttachment\":{\n" +
            "                \"id\":284354,\n" +
            "                \"fileRemotePath\":\"http://pic.imagehost.example/picture/10000000/100000001525938167473.jpg\",\n" +
            "                \"isLandscape\":1,\n" +
            "                \"imageWidth\":888,\n" +
            "                \"imageHeight\":1282,\n" +
            "                \"sort\":0\n" +
            "            },\n" +
            "            \"author\":{\n" +
            "                \"userName\":\"10000000\",\n" +
            "                \"trueName\":\"示例用户\",\n" +
            "                \"nickName\":\"示例用户\",\n" +
            "                \"role\":{\n" +
            "                    \"id\":6,\n" +
            "                    \"roleName\":\"示例用户\",\n" +
            "                    \"roleDesc\":\"示例用户\",\n" +
            "                    \"updateTime\":null\n" +
            "                },\n" +
            "                \"isPayPwd\":0\n" +
            "            },\n" +
            "            \"works\":{\n" +
            "                \"id\":155689\n" +
            "            },\n" +
            "            \"createTime\":1525938158000,\n" +
            "            \"updateTime\":1526363866000\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\":155692,\n" +
            "            \"catId\":24,\n" +
            "            \"memberId\":1,\n" +
            "            \"thumb\":284357,\n" +
            "            \"viewNumber\":32,\n" +
            "            \"likeNumber\":0,\n" +
            "            \"attachments\":[\n" +
            "\n" +
            "            ],\n" +
            "            \"thumbAttachment\":{\n" +
            "                \"id\":284357,\n" +
            "                \"fileRemotePath\":\"http://pic.imagehost.example/picture/10000000/100000001525938167845.jpg\",\n" +
            "                \"isLandscape\":1,\n" +
            "                \"imageWidth\":895,\n" +
            "                \"imageHeight\":1279,\n" +
            "                \"sort\":0\n" +
            "            },\n" +
            "            \"author\":{\n" +
            "                \"userName\":\"10000000\",\n" +
            "                \"trueName\":\"示例用户\",\n" +
            "                \"nickName\":\"示例用户\",\n" +
            "                \"role\":{\n" +
            "                    \"id\":6,\n" +
            "                    \"roleName\":\"示例用户\",\n" +
            "                    \"roleDesc\":\"示例用户\",\n" +
            "                    \"updateTime\":null\n" +
            "                },\n" +
            "                \"isPayPwd\":0\n" +
            "            },\n" +
            "            \"works\":{\n" +
            "                \"id\":155692\n" +
            "            },\n" +
            "            \"createTime\":1525938158000,\n" +
            "            \"updateTime\":1526363867000\n" +
            "        }\n" +
            "    ]";
    /**
     * Shared instance, created on the first getInstance call. Because it is static, the cached
     * list below is shared by every caller that goes through getInstance.
     */
    private static PictureTestJsonString instance;
    private Posts post;
    /**
     * Cache of the posts parsed from jsonList. It stays null until the first getPictureMessage
     * call, and stays null again if parsing throws. It is only reassigned while it is null or
     * empty.
     */
    private List<Posts> list;


    /**
     * Lazily creates the single shared instance. The method is synchronized on the class, so two
     * threads calling it at the same moment on first use cannot each create an instance and end up
     * with separate caches.
     */
    public synchronized static PictureTestJsonString getInstance() {
        // This check only runs while the class lock is held, so after the first call it is false
        // from then on.
        if (instance == null) {
            instance = new PictureTestJsonString();
        }
        // Every call after the first returns the same object, so state set through one caller is
        // seen by all.
        return instance;
    }

    /**
     * Builds the test picture messages from jsonList. Control first makes sure the post list is
     * filled, then passes it with the fixed arguments 2 and CustomMessageBuilder.FROM_SYSTEM to
     * CustomMessageBuilder.buildWorksOrPictures, returning that result directly. The builder is
     * called again on every invocation, even when the list came from the cache; only the parsing
     * step is skipped. Returns null when no posts are available.
     */
    public List<TIMMessage> getPictureMessage() {
        // Parsing happens only when the cache is null or empty. The null test comes first, so
        // size() is never called on a null list. Once the list holds the ten posts, this branch is
        // skipped on every later call.
        if (null == list || list.size() <= 0) {
            try {
                // fastjson's parseArray turns each array element into a Posts object by matching
                // JSON keys to Posts properties. If it throws, the assignment never happens and
                // list keeps its previous value.
                list = JSONObject.parseArray(jsonList, Posts.class);
            } catch (Exception e) {
                // A parse failure is only printed, not rethrown. Control falls through to the
                // check below, which finds no posts, so the method returns null. A later call
                // tries parsing again because the list is still null.
                e.printStackTrace();
            }
        }
        // Guards against both a failed parse (null) and an array that parsed to zero posts. With
        // jsonList as written, a successful parse yields ten entries and this branch is taken.
        if (list != null && list.size() > 0) {
            // The argument 2 and FROM_SYSTEM are passed unchanged on every call, so each message
            // set is built with the same options. The cached list object itself is passed to the
            // builder.
            return CustomMessageBuilder.buildWorksOrPictures(2, CustomMessageBuilder.FROM_SYSTEM, list);
        }
        // Reached only when no posts could be produced. Callers receive null, not an empty list,
        // and must check for it before iterating.
        return null;
    }


}
