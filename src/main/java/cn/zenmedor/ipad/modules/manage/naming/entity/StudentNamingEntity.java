/*
 * Holds one student's attendance result for a roll-call record. postRollCall sends a list of these
 * as JSON.
 */
package cn.zenmedor.ipad.modules.manage.naming.entity;

public class StudentNamingEntity {
    public int memberId;
    public int checkAttenId;
    public int state;

    public StudentNamingEntity() {
    }

    public StudentNamingEntity(int memberId, int checkAttenId, int state) {
        this.memberId = memberId;
        this.checkAttenId = checkAttenId;
        this.state = state;
    }
}
