/*
 * Builds an external page URL by adding member and class query parameters, then resolving OUTURL
 * plus the path through NetworkUrlSwitcher.getUrl.
 */
package cn.zenmedor.ipad.okgo;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

public class HtmlHelper {
    public static String getHtmlUrl(String url , Member member,OrgClasses orgClasses){
        // Parameters are added only when the url has no "?". For example, "page.html" with member
        // id 5, org 2, role 3 and true name A becomes
        // "page.html?memberId=5&orgId=2&roleId=3&memberName=A".
        if (!(url.contains("?memberId=")&&url.contains("ori=1"))&& !url.contains("?")) {
            if (member != null) {
                // The name falls back from true name to nickname and then to "无名氏".
                String memberName = member.getTrueName() != null ? member.getTrueName() : member.getNickName() != null ? member.getNickName() : "无名氏";
                String param = "?memberId=" + member.getId() + "&orgId=" + member.getOrgId()
                        + "&roleId=" + member.getRoleId() + "&memberName=" + memberName ;
                url = url + param;
            }

            if (orgClasses != null) {
                String param = "&classId=" + orgClasses.getId();
                url = url + param;
            }
        }
        return NetworkUrlSwitcher.getUrl(HttpServerURI.OUTURL + url);
    }
}
