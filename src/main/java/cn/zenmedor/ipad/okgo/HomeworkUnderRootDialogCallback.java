/*
 * Follows the same flow as the root-level variant. It parses the reply, stores the nested Homework
 * on the shared switcher, and then shows the student homework dialog for the class passed in. Only
 * the JSON path differs, so a reply shaped for one variant fails to parse in the other.
 */
package cn.zenmedor.ipad.okgo;

import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.DialogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

class HomeworkUnderRootDialogCallback extends StringHeaderCallback {
    final GroupMessageSwitcher switcher;
    final OrgClasses orgClasses;

    HomeworkUnderRootDialogCallback(GroupMessageSwitcher switcher, OrgClasses orgClasses) {
        this.switcher = switcher;

        this.orgClasses = orgClasses;
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(response.body());
            // Unlike HomeworkAtRootDialogCallback, homework sits one level deeper, under "root"."homework".
            switcher.homeWork = JSON.parseObject(jsonObject.getJSONObject("root").getJSONObject("homework").toJSONString(), Homework.class);
        } catch (Exception e) {
            // A missing root or homework object throws inside the try and is only logged, so no
            // error leaves onSuccess.
            e.printStackTrace();
        }
        if (switcher.homeWork == null) {
            return;
        }
        // Called only after the field was checked, so the dialog and the switcher refer to the
        // same Homework object.
        DialogUtil.showStuHomeWorkDialog(switcher.context, switcher.member, switcher.homeWork, orgClasses);
    }
}
