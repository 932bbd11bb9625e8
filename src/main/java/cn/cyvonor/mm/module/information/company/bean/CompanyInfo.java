/*
 * Plain data holder for one applicant's employer details: company name, phone area code and
 * number, address and detailed address, entry time, industry, occupation and income. Every field
 * is read and written through a matching getter and setter that store the value as given, with no
 * checks or conversion, and toString prints all nine fields in one line.
 */
package cn.cyvonor.mm.module.information.company.bean;

/**
 * 公司信息实体bean
 */

public class CompanyInfo {

    /**
     * 任职公司名称
     */
    private String companyName;
    /**
     * 公司电话区号
     */
    private String companyAreaCode;
    /**
     * 公司电话号码
     */
    private String companyCellNum;
    /**
     * 公司地址
     */
    private String companyAddress;
    /**
     * 公司详细地址
     */
    private String companyDetailedAddress;

    /**
     * 入职时间
     */
    private String entryTime;

    /**
     * 所属行业
     */
    private int industry;

    /**
     * 职业
     */
    private String occupation;


    /**
     * 收入
     */
    private long income;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAreaCode() {
        return companyAreaCode;
    }

    public void setCompanyAreaCode(String companyAreaCode) {
        this.companyAreaCode = companyAreaCode;
    }

    public String getCompanyCellNum() {
        return companyCellNum;
    }

    public void setCompanyCellNum(String companyCellNum) {
        this.companyCellNum = companyCellNum;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyDetailedAddress() {
        return companyDetailedAddress;
    }

    public void setCompanyDetailedAddress(String companyDetailedAddress) {
        this.companyDetailedAddress = companyDetailedAddress;
    }

    /**
     * Entry time is kept as free text; nothing here parses it or checks its format.
     */
    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    /**
     * Industry is an int code rather than a name, and it reads 0 until a setter is called.
     */
    public int getIndustry() {
        return industry;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    /**
     * Income is a long with no unit shown, and it reads 0 when never set.
     */
    public long getIncome() {
        return income;
    }

    public void setIncome(long income) {
        this.income = income;
    }

    /**
     * String fields that are null print as the word null, and the numeric fields print as bare
     * numbers.
     */
    @Override
    public String toString() {
        return "CompanyInfo{" +
                "companyName='" + companyName + '\'' +
                ", companyAreaCode='" + companyAreaCode + '\'' +
                ", companyCellNum='" + companyCellNum + '\'' +
                ", companyAddress='" + companyAddress + '\'' +
                ", companyDetailedAddress='" + companyDetailedAddress + '\'' +
                ", entryTime='" + entryTime + '\'' +
                ", industry=" + industry +
                ", occupation=" + occupation +
                ", income=" + income +
                '}';
    }
}
