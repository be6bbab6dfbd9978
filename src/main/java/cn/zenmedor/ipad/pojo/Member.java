/*
 * ORMLite stores members in the Member table, one row per id, and every field marked
 * @DatabaseField becomes a column. The other six fields (city, orgConfigs, organization, role,
 * school and stuHomework) live only in memory and in Java serialization, so a Member read back
 * from the table has all six set to null. Most flags and settings are kept as Strings, and
 * createChatGroupEnable is the one Integer among the enable flags.
 */
package cn.zenmedor.ipad.pojo;

import cn.zenmedor.ipad.modules.account.entity.OrgConfig;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;
import java.util.List;

/**
 * 会员（登录用户）。登录后存入 Member 表，state 为 1 的一行是当前登录的会员。
 */
@DatabaseTable(tableName = "Member")
public class Member implements Serializable {

    /**
     * Fixed at 1, so serialized copies stay readable across builds only while field changes remain
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Not a column, so after a query from the table this is null, even if it was set when the row
     * was saved.
     */
    private City city;
    @DatabaseField
    private Integer classId;
    @DatabaseField
    private String headPic;
    /**
     * id = true makes this the primary key, so the table holds at most one row per id and lookups
     * by id go through it. Its Integer type means it can be null before it is set.
     */
    @DatabaseField(id = true)
    private Integer id;
    @DatabaseField
    private String keywords;
    /**
     * learningState is a boxed Integer column, so null and 0 are different values, and unboxing a
     * null throws NullPointerException.
     */
    @DatabaseField
    private Integer learningState;
    @DatabaseField
    private String mobile;
    @DatabaseField
    private String nickName;
    /**
     * Like the other five fields without an annotation, this list is lost when the row is saved
     * and read back.
     */
    private List<OrgConfig> orgConfigs;
    @DatabaseField
    private Integer orgId;
    @DatabaseField
    private String orgName;
    /**
     * organization has no column, while orgId, orgName and orgHeadPic are stored, so only those
     * remain after a reload.
     */
    private Organization organization;
    @DatabaseField
    private String password;
    /**
     * A column separate from orgId, and nothing here keeps the two equal.
     */
    @DatabaseField
    private Integer reallyorgId;
    /**
     * role has no column while roleId and roleName do, so after a reload only the role's id and
     * name remain.
     */
    private Role role;
    @DatabaseField
    private Integer roleId;
    /**
     * school has no column, but schoolName and schoolLinkEnable do, so those strings survive a
     * reload while the School object does not.
     */
    private School school;
    @DatabaseField
    private String sex;
    /**
     * Has no column; Homework holds the same type in its own stuHomework field.
     */
    private StudentsHomework stuHomework;
    @DatabaseField
    private String trueName;
    @DatabaseField
    private String userName;
    @DatabaseField
    private String className;
    /**
     * An Integer, unlike the String flags around it, so checks on it are written differently from
     * checks on them; comparing one of the String flags needs equals, not ==.
     */
    @DatabaseField
    private Integer createChatGroupEnable;
    @DatabaseField
    private String createClassEnable;
    @DatabaseField
    private String createClassGroupEnable;
    /**
     * Stored as a String, so any comparison on it is by text, not by date or by boolean value.
     */
    @DatabaseField
    private String expired;
    /**
     * An Integer column, so reading a missing value into an int throws NullPointerException.
     */
    @DatabaseField
    private Integer gold;
    @DatabaseField
    private String hideInternalData;
    @DatabaseField
    private String orgAllowShowCloudResource;
    @DatabaseField
    private String orgAllowShowImHistory;
    @DatabaseField
    private String orgHeadPic;
    /**
     * regCityName is a stored String kept apart from the unsaved city object, so after a reload
     * only this name remains, and the two can disagree.
     */
    @DatabaseField
    private String regCityName;
    @DatabaseField
    private String roleName;
    @DatabaseField
    private String schoolLinkEnable;
    @DatabaseField
    private String schoolName;
    @DatabaseField
    private String screenShotEnable;
    @DatabaseField
    private String signature;
    /**
     * A boxed Integer column, so a row may hold null here; null does not equal 1 under equals, and
     * unboxing it throws NullPointerException.
     */
    @DatabaseField
    private Integer state;

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Integer getLearningState() {
        return learningState;
    }

    public void setLearningState(Integer learningState) {
        this.learningState = learningState;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<OrgConfig> getOrgConfigs() {
        return orgConfigs;
    }

    public void setOrgConfigs(List<OrgConfig> orgConfigs) {
        this.orgConfigs = orgConfigs;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getReallyorgId() {
        return reallyorgId;
    }

    public void setReallyorgId(Integer reallyorgId) {
        this.reallyorgId = reallyorgId;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public School getSchool() {
        return school;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public StudentsHomework getStuHomework() {
        return stuHomework;
    }

    public void setStuHomework(StudentsHomework stuHomework) {
        this.stuHomework = stuHomework;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Integer getCreateChatGroupEnable() {
        return createChatGroupEnable;
    }

    public void setCreateChatGroupEnable(Integer createChatGroupEnable) {
        this.createChatGroupEnable = createChatGroupEnable;
    }

    public String getCreateClassEnable() {
        return createClassEnable;
    }

    public void setCreateClassEnable(String createClassEnable) {
        this.createClassEnable = createClassEnable;
    }

    public String getCreateClassGroupEnable() {
        return createClassGroupEnable;
    }

    public void setCreateClassGroupEnable(String createClassGroupEnable) {
        this.createClassGroupEnable = createClassGroupEnable;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public Integer getGold() {
        return gold;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }

    public String getHideInternalData() {
        return hideInternalData;
    }

    public void setHideInternalData(String hideInternalData) {
        this.hideInternalData = hideInternalData;
    }

    public String getOrgAllowShowCloudResource() {
        return orgAllowShowCloudResource;
    }

    public void setOrgAllowShowCloudResource(String orgAllowShowCloudResource) {
        this.orgAllowShowCloudResource = orgAllowShowCloudResource;
    }

    public String getOrgAllowShowImHistory() {
        return orgAllowShowImHistory;
    }

    public void setOrgAllowShowImHistory(String orgAllowShowImHistory) {
        this.orgAllowShowImHistory = orgAllowShowImHistory;
    }

    public String getOrgHeadPic() {
        return orgHeadPic;
    }

    public void setOrgHeadPic(String orgHeadPic) {
        this.orgHeadPic = orgHeadPic;
    }

    public String getRegCityName() {
        return regCityName;
    }

    public void setRegCityName(String regCityName) {
        this.regCityName = regCityName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getSchoolLinkEnable() {
        return schoolLinkEnable;
    }

    public void setSchoolLinkEnable(String schoolLinkEnable) {
        this.schoolLinkEnable = schoolLinkEnable;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getScreenShotEnable() {
        return screenShotEnable;
    }

    public void setScreenShotEnable(String screenShotEnable) {
        this.screenShotEnable = screenShotEnable;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
