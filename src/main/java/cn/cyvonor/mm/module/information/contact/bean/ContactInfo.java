/*
 * Mutable holder for six contact strings: spouse, kinship and emergency name and phone pairs.
 * ContactPresenter.saveContactInfo sends it as the request body. No field is validated, and any
 * field that is never set stays null.
 */
package cn.cyvonor.mm.module.information.contact.bean;

public class ContactInfo {
    private String spouseName;// 配偶联系人名字
    private String spouseTel;// 配偶手机号
    private String kinshipName;// 亲属联系人名字
    private String kinshipTel;// 亲属手机号
    /**
     * Like the other fields, this has no format check; any string or null is kept.
     */
    private String emergencyContactPhone;
    private String emergencyContact;

    public String getSpouseName() {
        return spouseName;
    }

    /**
     * Like every setter here, it accepts any value, null included, and stores it without a check.
     */
    public void setSpouseName(String spouseName) {
        this.spouseName = spouseName;
    }

    public String getSpouseTel() {
        return spouseTel;
    }

    public void setSpouseTel(String spouseTel) {
        this.spouseTel = spouseTel;
    }

    public String getKinshipName() {
        return kinshipName;
    }

    public void setKinshipName(String kinshipName) {
        this.kinshipName = kinshipName;
    }

    public String getKinshipTel() {
        return kinshipTel;
    }

    public void setKinshipTel(String kinshipTel) {
        this.kinshipTel = kinshipTel;
    }

    public String getEmergencyContactPhone() {
        return emergencyContactPhone;
    }

    public void setEmergencyContactPhone(String emergencyContactPhone) {
        this.emergencyContactPhone = emergencyContactPhone;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    /**
     * Prints all six fields in declaration order, with unset ones shown as null. For example, with
     * only spouseName set to "A", the output starts ContactInfo{spouseName='A', spouseTel='null'.
     */
    @Override
    public String toString() {
        return "ContactInfo{" +
                "spouseName='" + spouseName + '\'' +
                ", spouseTel='" + spouseTel + '\'' +
                ", kinshipName='" + kinshipName + '\'' +
                ", kinshipTel='" + kinshipTel + '\'' +
                ", emergencyContactPhone='" + emergencyContactPhone + '\'' +
                ", emergencyContact='" + emergencyContact + '\'' +
                '}';
    }
}
