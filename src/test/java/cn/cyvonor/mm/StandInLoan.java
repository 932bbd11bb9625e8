package cn.cyvonor.mm;

import cn.cyvonor.mm.app.TestNewLoanApplication;

import com.google.gson.JsonObject;

import cn.cyvonor.server.LoanState;

/**
 * Test set-up for jobs that start from a loan in some state: fills in the signed-in user's
 * information on the backend stand-in as the information screens would and submits an
 * application of 1000 for 14 days; the back office then moves it on.
 */
public final class StandInLoan {
    public static final String CARD = "6222020000000000000";

    private StandInLoan() {
    }

    /** Submits an application (status 1, in review); returns its record id. */
    public static String submitted(SignedInUser user) {
        LoanState s = TestNewLoanApplication.backend().state();
        String phone = user.phone;
        s.youdunBindCard(s.userByPhone(phone), CARD, "张三", "110101199001011234", phone);
        s.savePersonal(s.userByPhone(phone), form("realName", "张三", "idNum", "110101199001011234",
                "debitCard", CARD));
        s.carrierLogin(s.userByPhone(phone), phone, "123456");
        s.carrierCode(s.userByPhone(phone), s.smsCode(phone, "operator"));
        s.saveCompany(s.userByPhone(phone), form("companyName", "某公司", "companyAreaCode", "021",
                "companyCellNum", "12345678", "companyAddress", "上海", "companyDetailedAddress", "某路1号",
                "entryTime", "2020-01", "occupation", "职员"));
        s.saveContact(s.userByPhone(phone), form("kinshipName", "李四", "kinshipTel", "13900000001",
                "emergencyContact", "王五", "emergencyContactPhone", "13900000002"));
        String id = s.saveLoan(s.userByPhone(phone), 1, "1000", "22", "14", 1)
                .get("loanRecordId").getAsString();
        s.submit(s.userByPhone(phone), id, "");
        return id;
    }

    /** Submits, approves, signs and pays out an application (status 21, to repay); returns its id. */
    public static String disbursed(SignedInUser user) {
        LoanState s = TestNewLoanApplication.backend().state();
        String id = submitted(user);
        s.approve(id);
        s.sign(s.userByPhone(user.phone), id, "1");
        s.disburse(id);
        return id;
    }

    private static JsonObject form(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }
}
