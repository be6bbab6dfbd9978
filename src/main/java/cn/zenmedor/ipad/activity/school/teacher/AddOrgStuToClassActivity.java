package cn.zenmedor.ipad.activity.school.teacher;

/**
 * Adds enrolled students to a class for an organisation administrator: the same list and class
 * choice as TeaAddOrgStuActivity, with the class given by the optional "orgClass" extra.
 */
public class AddOrgStuToClassActivity extends TeaAddOrgStuActivity {
}
