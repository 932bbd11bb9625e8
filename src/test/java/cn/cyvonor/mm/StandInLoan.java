package cn.cyvonor.mm;

import cn.cyvonor.mm.app.TestNewLoanApplication;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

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

    /** Replaces a config document of the stand-in, as the back office does (PUT /op/config/<name>). */
    public static void putConfig(String name, String json) {
        try {
            HttpURLConnection put = (HttpURLConnection) new URL(
                    TestNewLoanApplication.backend().baseUrl() + "/op/config/" + name).openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            try (OutputStream out = put.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            if (put.getResponseCode() != 200) {
                throw new AssertionError("config not replaced: " + put.getResponseCode());
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets one key of the stand-in's switch config, the others as it serves them. */
    public static void setSwitch(String key, boolean on) {
        try (InputStream in = new URL(TestNewLoanApplication.backend().baseUrl() + "/config/switch.json").openStream()) {
            JsonObject config = new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getAsJsonObject();
            config.addProperty(key, on);
            putConfig("switch.json", config.toString());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A form of name-value pairs, as the information screens send it. */
    public static JsonObject form(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }
}
