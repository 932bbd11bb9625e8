// Stand-in for the loan backend's business state (stubs/server): users, SMS codes, tokens, loan
// applications and their statuses, bank cards, bills, delays, messages and feedback, all kept in
// memory. Answers are built in the shapes the app's beans and presenters read.
package cn.cyvonor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LoanState {

    /** A refused call: becomes {"status":1,"code":code,"message":message}. */
    public static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Code of a missing or stale token; the message reaches the app's onFailure. */
    public static final String NOT_LOGGED_IN = "10010";
    /** Code the app knows for a locked account (LoanFlowPresenter, PersonalInfo, BankAdd). */
    public static final String LOCKED = "10011";
    static final long DAY = 24L * 3600 * 1000;

    static class User {
        int id;
        String phone, passwordHash, token, channel, appName, tokenKey, avatarPath, contactsUpload;
        final JsonObject info = new JsonObject();   // AccountInfo fields as the screens sent them
        boolean personalDone, operatorDone, companyDone, contactDone, zhimaAuthorized;
        int lockType, lockDay, bindFailures;
        long lockUntil;
        final List<Card> cards = new ArrayList<>();
        final List<Msg> messages = new ArrayList<>();
        final List<String> feedback = new ArrayList<>();
        final JsonArray behaviors = new JsonArray();
    }

    static class Card {
        long id;
        String cardNo, bankName, noAgree, mobile;
    }

    static class Msg {
        int id, type, read;
        String title, content;
        long sendTime;
    }

    static class Loan {
        String id, productId, debitCard, noAgree, reason = "", afSwiftNumber, repayNoAgree;
        int userId, status, duration, timeLimit, purpose, lockType, lockDay;
        long applyTime, unlockDate, agreementStart, refundDate, actualDate;
        BigDecimal amount, interestRate, poundageRate, serviceRate, managementRate, overdueRate;
        BigDecimal overduePaid = BigDecimal.ZERO;
        boolean running, delayed;
        final JsonArray process = new JsonArray();
    }

    static class Delay {
        String id, loanId;
        int configId, delayNum;
        BigDecimal fee;
        boolean paid;
    }

    private final Map<String, JsonElement> data;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();   // type:phone -> code, expiry
    private final Map<String, String> zhimaTickets = new HashMap<>(); // ticket -> userId
    private final Map<String, JsonObject> signOrders = new HashMap<>(); // no_order -> order
    private final List<Loan> loans = new ArrayList<>();
    private final Map<String, Delay> delays = new LinkedHashMap<>();
    private int nextUser = 10001, nextLoan = 100001, nextMsg = 1, nextOrder = 1;
    private long nextCard = 1;

    /** data: the stand-in's own data files (loan-products, banks, carriers), by file name. */
    public LoanState(Map<String, JsonElement> data) {
        this.data = data;
    }

    // ---------------------------------------------------------------- users, SMS, tokens

    public synchronized void sendSms(String phone, String type) {
        checkPhone(phone);
        boolean known = userByPhone(phone) != null;
        if ("1".equals(type) && known) throw refuse("该手机号已注册");
        if (("0".equals(type) || "2".equals(type)) && !known) throw refuse("该手机号未注册");
        if (!"0".equals(type) && !"1".equals(type) && !"2".equals(type)) throw refuse("短信类型错误");
        issueCode(type, phone);
    }

    /** The last SMS code kept for this phone and type ("0" login, "1" register, "2" password, "operator"). */
    public synchronized String smsCode(String phone, String type) {
        String[] kept = smsCodes.get(type + ":" + phone);
        return kept == null ? null : kept[0];
    }

    private void issueCode(String type, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + ":" + phone, new String[]{code, String.valueOf(now() + 10 * 60 * 1000)});
        // No SMS leaves this stub. The six-digit code goes only to standard output and into
        // smsCodes, where GET /op/sms reads it back. A real SMS gateway delivers the code to the
        // phone.
        System.out.println("[loan stand-in] SMS to " + phone + " (type " + type + "): " + code);
    }

    private void useCode(String type, String phone, String code) {
        String[] kept = smsCodes.get(type + ":" + phone);
        if (kept == null || code == null || !kept[0].equals(code.trim()) || Long.parseLong(kept[1]) < now()) {
            throw refuse("验证码错误或已过期");
        }
        smsCodes.remove(type + ":" + phone);
    }

    public synchronized JsonObject register(JsonObject body) {
        String phone = str(body, "phoneMob");
        checkPhone(phone);
        if (userByPhone(phone) != null) throw refuse("该手机号已注册");
        String password = str(body, "password");
        if (password.length() < 6) throw refuse("密码不能小于6位");
        useCode("1", phone, str(body, "smsCode"));
        User u = new User();
        u.id = nextUser++;
        u.phone = phone;
        u.passwordHash = hash(password);
        u.channel = str(body, "channelName");
        u.appName = str(body, "appName");
        u.info.addProperty("inputDate", date(now()));
        users.put(u.id, u);
        return newToken(u);
    }

    public synchronized JsonObject login(JsonObject body) {
        String phone = str(body, "phoneMob");
        checkPhone(phone);
        User u = userByPhone(phone);
        if (u == null) throw refuse("该手机号未注册");
        String code = str(body, "smsCode");
        if (!code.isEmpty()) {
            useCode("0", phone, code);
        } else if (!hash(str(body, "password")).equals(u.passwordHash)) {
            throw refuse("手机号或密码错误");
        }
        return newToken(u);
    }

    /** One session per user: a new login makes the previous token stale. */
    private JsonObject newToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.id);
        JsonObject t = new JsonObject();
        t.addProperty("token", u.token);
        t.addProperty("userId", u.id);
        return t;
    }

    /** The user a token belongs to; a missing or stale token is refused with NOT_LOGGED_IN. */
    public synchronized User user(String token) {
        if (token == null || token.isEmpty()) throw new Refusal(NOT_LOGGED_IN, "请先登录");
        Integer id = tokens.get(token);
        if (id == null) throw new Refusal(NOT_LOGGED_IN, "登录已失效，请重新登录");
        return users.get(id);
    }

    public synchronized void logout(User u) {
        tokens.remove(u.token);
        u.token = null;
    }

    public synchronized String changePassword(JsonObject body, String token) {
        String newPwd = str(body, "newPwd");
        if (newPwd.length() < 6) throw refuse("密码不能小于6位");
        if (body.has("changeType") && body.get("changeType").getAsInt() == 1) {
            String phone = str(body, "phoneMob");
            User u = userByPhone(phone);
            if (u == null) throw refuse("该手机号未注册");
            useCode("2", phone, str(body, "smsCode"));
            u.passwordHash = hash(newPwd);
            if (u.token != null) tokens.remove(u.token);
            u.token = null;
            return "密码已重置";
        }
        User u = user(token);
        if (!hash(str(body, "oldPwd")).equals(u.passwordHash)) throw refuse("原密码错误");
        u.passwordHash = hash(newPwd);
        return "密码修改成功";
    }

    public synchronized JsonObject queryUser(User u, int userId, String base) {
        if (userId != 0 && userId != u.id) throw refuse("无权查看该用户");
        JsonObject a = u.info.deepCopy();
        a.addProperty("userId", u.id);
        a.addProperty("phoneNum", u.phone);
        a.addProperty("step", step(u));
        a.addProperty("avatar", u.avatarPath == null ? "" : base + "/" + u.avatarPath);
        int paid = 0;
        for (Loan l : loansOf(u)) if (l.status == 31) paid++;
        a.addProperty("loanTimes", paid);
        a.addProperty("repeatLoan", paid > 0);
        return a;
    }

    /** user/updateUser: the avatar's OSS object key (it must have been uploaded) or ID-card images. */
    public synchronized void updateUser(User u, Map<String, String> form, String storedObjectPath) {
        if (form.containsKey("avatar")) {
            if (storedObjectPath == null) throw refuse("头像文件不存在，请重新上传");
            u.avatarPath = storedObjectPath;
        }
        for (String f : new String[]{"idcardImage1", "idcardImage2", "idcardImage3"}) {
            if (form.containsKey(f)) u.info.addProperty(f, form.get(f));
        }
    }

    public synchronized void reportTokenKey(User u, String tokenKey) {
        u.tokenKey = tokenKey;
    }

    public synchronized void behavior(Map<String, String> form) {
        User u = users.get(toInt(form.get("userId")));
        if (u == null) throw refuse("用户不存在");
        JsonObject b = new JsonObject();
        for (Map.Entry<String, String> e : form.entrySet()) b.addProperty(e.getKey(), e.getValue());
        b.addProperty("time", now());
        u.behaviors.add(b);
    }

    public synchronized void saveContacts(User u, String body) {
        u.contactsUpload = body;
    }

    // ---------------------------------------------------------------- information steps

    static int step(User u) {
        if (!u.personalDone) return 0;
        if (!u.operatorDone) return 1;
        if (!u.companyDone) return 2;
        return u.contactDone ? 4 : 3;
    }

    /** Saves the personal information; data "0" when the carrier check is already done, else "1". */
    public synchronized String savePersonal(User u, JsonObject p) {
        String name = str(p, "realName"), idNum = str(p, "idNum"), card = str(p, "debitCard");
        if (name.isEmpty()) throw refuse("请输入您的姓名");
        checkIdNum(idNum);
        checkCardNo(card);
        Card bound = cardByNo(u, card);
        String noAgree = str(p, "noAgree");
        if (bound == null) {
            if (noAgree.isEmpty() || takeSignOrder(u, card) == null) throw refuse("银行卡未验证，请重新绑定");
            bound = addCard(u, card, noAgree, str(p, "reservedPhoneNum"));
        }
        for (Map.Entry<String, JsonElement> e : p.entrySet()) u.info.add(e.getKey(), e.getValue());
        u.info.addProperty("noAgree", bound.noAgree);
        u.info.addProperty("cardIssuingBank", bound.bankName);
        u.personalDone = true;
        return u.operatorDone ? "0" : "1";
    }

    public synchronized void saveCompany(User u, JsonObject c) {
        if (!u.personalDone) throw refuse("请先填写个人信息");
        for (String f : new String[]{"companyName", "companyAreaCode", "companyCellNum", "companyAddress",
                "companyDetailedAddress", "entryTime", "occupation"}) {
            if (str(c, f).isEmpty()) throw refuse("请完整填写单位信息");
        }
        for (Map.Entry<String, JsonElement> e : c.entrySet()) u.info.add(e.getKey(), e.getValue());
        u.companyDone = true;
    }

    public synchronized void saveContact(User u, JsonObject c) {
        if (!u.personalDone) throw refuse("请先填写个人信息");
        if (str(c, "kinshipName").isEmpty() || str(c, "emergencyContact").isEmpty()) throw refuse("请填写联系人姓名");
        checkPhone(str(c, "kinshipTel"));
        checkPhone(str(c, "emergencyContactPhone"));
        if (str(c, "kinshipTel").equals(str(c, "emergencyContactPhone"))) throw refuse("亲属电话与同事电话不能相同");
        for (Map.Entry<String, JsonElement> e : c.entrySet()) u.info.add(e.getKey(), e.getValue());
        u.contactDone = true;
    }

    /** Carrier of a phone number by its prefix: "1" Unicom, "2" Mobile, "3" Telecom, "4" unknown. */
    public synchronized String carrier(String phone) {
        checkPhone(phone);
        for (Map.Entry<String, JsonElement> e : data.get("carriers.json").getAsJsonObject().entrySet()) {
            for (JsonElement prefix : e.getValue().getAsJsonArray()) {
                if (phone.startsWith(prefix.getAsString())) return e.getKey();
            }
        }
        return "4";
    }

    /** Carrier login: only the user's own number; the carrier then "sends" an SMS code ("2"). */
    public synchronized String carrierLogin(User u, String phone, String password) {
        if (!u.phone.equals(phone)) throw refuse("只能认证本人注册的手机号");
        // Any six- to eight-digit service password passes, and no carrier is asked. The code the
        // carrier would text is made by issueCode and only printed. A real carrier check signs in
        // to the carrier with this password, and the carrier then sends the code itself.
        if (password == null || !password.trim().matches("\\d{6,8}")) throw refuse("服务密码错误");
        issueCode("operator", phone);
        return "2";
    }

    public synchronized String carrierCode(User u, String smsCode) {
        useCode("operator", u.phone, smsCode);
        u.operatorDone = true;
        return "1";
    }

    public synchronized boolean operatorDone(User u) {
        return u.operatorDone;
    }

    /** zhima/isAuther: 1 when this user has authorised the credit check for this identity, else 0. */
    public synchronized int zhimaStatus(User u, String name, String idNo) {
        if (name == null || name.isEmpty() || idNo == null || idNo.isEmpty()) throw refuse("请输入姓名和身份证号");
        return u.zhimaAuthorized && idNo.equals(str(u.info, "idNum")) ? 1 : 0;
    }

    /** zhima/zmAuther: the page where the user authorises, or "无需授权" when already done. */
    public synchronized String zhimaAuthorise(User u, String name, String idNo, String base) {
        if (!name.equals(str(u.info, "realName")) || !idNo.equals(str(u.info, "idNum"))) {
            throw refuse("姓名或身份证号与实名信息不一致");
        }
        if (u.zhimaAuthorized) return "无需授权";
        String ticket = UUID.randomUUID().toString().replace("-", "");
        zhimaTickets.put(ticket, String.valueOf(u.id));
        return base + "/h5/zhima?ticket=" + ticket;
    }

    /** The authorisation page was opened and confirmed. */
    public synchronized boolean zhimaConfirm(String ticket) {
        String id = ticket == null ? null : zhimaTickets.remove(ticket);
        if (id == null) return false;
        users.get(Integer.valueOf(id)).zhimaAuthorized = true;
        return true;
    }

    public synchronized JsonObject youdunStatus(User u) {
        Loan draft = draft(u);
        JsonObject o = new JsonObject();
        o.addProperty("youdunAuther", "0");
        o.addProperty("loanRecordId", draft == null ? "" : draft.id);
        return o;
    }

    // ---------------------------------------------------------------- bank cards

    /** Four-element check (card, name, ID, reserved phone); a passing card is bound. Data "1". */
    public synchronized String youdunBindCard(User u, String cardNo, String name, String idNo, String mobile) {
        checkCardNo(cardNo);
        if (name == null || name.trim().isEmpty()) throw refuse("请输入持卡人姓名");
        checkIdNum(idNo);
        checkPhone(mobile);
        String realName = str(u.info, "realName");
        if (!realName.isEmpty() && !realName.equals(name)) throw refuse("持卡人姓名与实名信息不一致");
        // Only the formats are checked, plus the name against the saved real name. No bank is
        // asked whether card, name, ID number and phone belong together, which is the point of a
        // four-element check. A passing card is bound at once, under an agreement number made up
        // from the order counter.
        if (cardByNo(u, cardNo) == null) addCard(u, cardNo, "YD" + (nextOrder++), mobile);
        return "1";
    }

    /** user/checkUserBindLianPay: "0" when the card already has a payment agreement, else "1". */
    public synchronized String lianPayBound(User u, String cardNo) {
        Card c = cardByNo(u, cardNo);
        return c != null && c.noAgree != null && !c.noAgree.isEmpty() ? "0" : "1";
    }

    /** user/getLianPaySign: the signed agreement request the payment SDK takes. */
    public synchronized JsonObject lianPaySign(User u, String name, String idNum, String cardNo) {
        checkCardNo(cardNo);
        checkIdNum(idNum);
        if (name == null || name.isEmpty()) throw refuse("请输入持卡人姓名");
        JsonObject o = order(u, "B");
        o.addProperty("kind", "bind");
        o.addProperty("acct_name", name);
        o.addProperty("id_type", "0");
        o.addProperty("id_no", idNum);
        o.addProperty("card_no", cardNo);
        return signed(o);
    }

    /** user/bindLianPay: binds a card whose agreement request this stand-in issued. Data: card id. */
    public synchronized String bindLianPay(User u, String cardNo, String noAgree) {
        // Any non-empty agreement number is taken once this stub has issued a bind order for the
        // card, and nothing checks where the number came from. In LianLian Pay, the payment
        // service itself returns the agreement number (no_agree) when the user completes signing.
        if (noAgree == null || noAgree.isEmpty()) throw refuse("签约协议号为空");
        if (takeSignOrder(u, cardNo) == null) throw refuse("请先完成银行卡签约");
        Card c = cardByNo(u, cardNo);
        if (c == null) c = addCard(u, cardNo, noAgree, "");
        c.noAgree = noAgree;
        return String.valueOf(c.id);
    }

    /** user/reportLock: a failed card binding; the third locks the account (data "10011"). */
    public synchronized String reportLock(User u) {
        u.bindFailures++;
        if (u.bindFailures >= 3) {
            lock(u, 6, 30);
            return LOCKED;
        }
        return "0";
    }

    public synchronized JsonArray cards(User u) {
        Loan active = activeLoan(u);
        String inUse = active != null ? active.debitCard : str(u.info, "debitCard");
        JsonArray list = new JsonArray();
        for (Card c : u.cards) {
            JsonObject b = new JsonObject();
            b.addProperty("bindCardId", c.id);
            b.addProperty("bankName", c.bankName);
            b.addProperty("cardNo", c.cardNo);
            b.addProperty("noAgree", c.noAgree);
            b.addProperty("selected", c.cardNo.equals(inUse) ? 1 : 0);
            list.add(b);
        }
        return list;
    }

    public synchronized void deleteCard(User u, long id) {
        Card c = card(u, id);
        Loan active = activeLoan(u);
        if (active != null && c.cardNo.equals(active.debitCard)) throw refuse("该卡正在使用中，不能删除");
        u.cards.remove(c);
    }

    public synchronized void changeCard(User u, long id, String loanId) {
        Card c = card(u, id);
        Loan l = loanOf(u, loanId);
        if (l.status != 1 && l.status != 10 && l.status != 21 && l.status != 22) throw refuse("当前借款不能更换银行卡");
        l.debitCard = c.cardNo;
        l.noAgree = c.noAgree;
    }

    // ---------------------------------------------------------------- products and applications

    private JsonObject product(String productId) {
        JsonElement p = data.get("loan-products.json").getAsJsonObject().get(productId == null ? "" : productId);
        if (p == null) throw refuse("借款产品不存在");
        return p.getAsJsonObject();
    }

    /** credit/queryLoanConfigV2: {"<amount>":[term,...],...} of the product. */
    public synchronized JsonObject productTerms(String productId) {
        return product(productId).getAsJsonObject("amounts").deepCopy();
    }

    /** loan/queryReimbursementDetail: the RateBean of an amount and term. */
    public synchronized JsonObject fees(String productId, String term, String money) {
        JsonObject p = product(productId);
        BigDecimal amount = checkTerms(p, money, term);
        int days = Integer.parseInt(term.trim());
        BigDecimal interest = money(amount.multiply(rate(p, "interestRatePerDay")).multiply(BigDecimal.valueOf(days)));
        BigDecimal service = money(amount.multiply(rate(p, "serviceRate")));
        BigDecimal manage = money(amount.multiply(rate(p, "managementRate")));
        JsonObject r = new JsonObject();
        r.addProperty("principal", money(amount).toPlainString());
        r.addProperty("interestFee", interest.toPlainString());
        r.addProperty("poundageFee", money(amount.multiply(rate(p, "poundageRate"))).toPlainString());
        r.addProperty("serviceFee", service.toPlainString());
        r.addProperty("manageFee", manage.toPlainString());
        r.addProperty("totalAmount", money(amount.add(interest).add(service).add(manage)).toPlainString());
        return r;
    }

    private BigDecimal checkTerms(JsonObject p, String money, String term) {
        try {
            BigDecimal amount = new BigDecimal(money.trim());
            JsonElement terms = p.getAsJsonObject("amounts").get(amount.stripTrailingZeros().toPlainString());
            if (terms != null) {
                for (JsonElement t : terms.getAsJsonArray()) {
                    if (t.getAsInt() == Integer.parseInt(term.trim())) return amount;
                }
            }
        } catch (RuntimeException e) {
            // not a number: refused below
        }
        throw refuse("不支持的借款金额或期限");
    }

    /** loanRecord/save: an application (status 0, to be continued) until it is submitted. */
    public synchronized JsonObject saveLoan(User u, int timeLimit, String money, String productId,
                                            String duration, int purpose) {
        checkNotLocked(u);
        Loan latest = latest(u);
        if (latest != null && latest.status != 0 && latest.status != 2 && latest.status != 11 && latest.status != 31) {
            throw refuse("您有一笔借款正在进行中");
        }
        if (latest != null && latest.status == 2 && latest.unlockDate > now()) {
            throw refuse("请于" + date(latest.unlockDate) + "后重新申请借款");
        }
        JsonObject p = product(productId);
        BigDecimal amount = checkTerms(p, money, duration);
        Loan l = latest != null && latest.status == 0 ? latest : new Loan();
        if (l.id == null) {
            l.id = String.valueOf(nextLoan++);
            l.userId = u.id;
            loans.add(l);
        }
        l.productId = productId;
        l.amount = amount;
        l.duration = Integer.parseInt(duration.trim());
        l.timeLimit = timeLimit;
        l.purpose = purpose;
        l.applyTime = now();
        l.interestRate = rate(p, "interestRatePerDay");
        l.poundageRate = rate(p, "poundageRate");
        l.serviceRate = rate(p, "serviceRate");
        l.managementRate = rate(p, "managementRate");
        l.overdueRate = rate(p, "overdueRatePerDay");
        JsonObject o = new JsonObject();
        o.addProperty("loanRecordId", l.id);
        return o;
    }

    public synchronized void cancelDraft(User u) {
        Loan d = draft(u);
        if (d == null) throw refuse("没有可取消的申请");
        loans.remove(d);
    }

    /** loanRecord/submit: the completed application goes to review (status 1). */
    public synchronized void submit(User u, String loanId, String afSwiftNumber) {
        checkNotLocked(u);
        Loan l = loanId == null || loanId.isEmpty() ? draft(u) : loanOf(u, loanId);
        if (l == null || l.status != 0) throw refuse("没有待提交的申请");
        if (step(u) < 4) throw refuse("请先完善个人资料");
        Card c = cardByNo(u, str(u.info, "debitCard"));
        l.debitCard = c == null ? str(u.info, "debitCard") : c.cardNo;
        l.noAgree = c == null ? "" : c.noAgree;
        l.afSwiftNumber = afSwiftNumber;
        moveTo(l, 1);
    }

    public synchronized void sign(User u, String loanId, String type) {
        Loan l = loanOf(u, loanId);
        if (l.status != 10) throw refuse("当前借款不在待签约状态");
        if ("1".equals(type)) moveTo(l, 20);
        else if ("2".equals(type)) moveTo(l, 11);
        else throw refuse("签约类型错误");
    }

    /** loanRecord/queryLoan: what the home tab decides by (BorrowBean / RepayBean fields). */
    public synchronized JsonObject home(User u) {
        Loan l = latest(u);
        JsonObject o = new JsonObject();
        o.addProperty("status", l == null ? 0 : l.status);
        o.addProperty("step", step(u));
        o.addProperty("isContinue", l != null && l.status == 0);
        o.addProperty("isOperators", u.operatorDone);
        boolean repeat = false;
        for (Loan x : loansOf(u)) repeat |= x.status == 31;
        o.addProperty("repeatLoan", repeat);
        if (u.lockUntil > now()) {
            o.addProperty("lockType", u.lockType);
            o.addProperty("lockDay", u.lockDay);
            o.addProperty("lockTime", date(u.lockUntil));
        } else if (l != null && l.status == 2 && l.unlockDate > now()) {
            o.addProperty("lockType", l.lockType);
            o.addProperty("lockDay", l.lockDay);
            o.addProperty("lockTime", date(l.unlockDate));
        } else {
            o.addProperty("lockType", 0);
            o.addProperty("lockDay", 0);
            o.addProperty("lockTime", "");
        }
        if (l != null) {
            o.add("loan", loanBean(u, l));
            if (l.agreementStart > 0) {
                o.addProperty("running", l.running);
                o.addProperty("isDelay", (l.status == 21 || l.status == 22) && !l.running);
                JsonObject refund = new JsonObject();
                refund.addProperty("loanAmount", l.amount.intValue());
                JsonArray details = new JsonArray();
                details.add(refundDetail(l));
                refund.add("refundDetails", details);
                o.add("refund", refund);
            }
        }
        return o;
    }

    /** loanRecord/queryProcess: the LoanPlanBean of a record (the latest one for an empty id). */
    public synchronized JsonElement process(User u, String loanId) {
        if (loanId == null || loanId.isEmpty()) {
            Loan l = latest(u);
            return l == null ? JsonNull.INSTANCE : loanBean(u, l);
        }
        return loanBean(u, loanOf(u, loanId));
    }

    /** loanRecord/query: the user's submitted loans, newest first (BillBean). */
    public synchronized JsonArray bills(User u) {
        JsonArray list = new JsonArray();
        List<Loan> mine = loansOf(u);
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (mine.get(i).status != 0) list.add(loanBean(u, mine.get(i)));
        }
        return list;
    }

    /** refund/queryRefundDetail: BillDetailBean of a paid-out loan. */
    public synchronized JsonObject refundDetail(User u, String loanId) {
        Loan l = loanOf(u, loanId);
        if (l.agreementStart == 0) throw refuse("该借款暂无还款信息");
        JsonObject o = new JsonObject();
        o.addProperty("loanAmount", l.amount.intValue());
        o.addProperty("delayStatus", l.delayed ? 1 : 0);
        JsonArray details = new JsonArray();
        details.add(refundDetail(l));
        o.add("refundDetails", details);
        return o;
    }

    private JsonObject loanBean(User u, Loan l) {
        JsonObject b = new JsonObject();
        b.addProperty("loanRecordId", l.id);
        b.addProperty("appUserId", u.id);
        b.addProperty("userId", u.id);
        b.addProperty("sourceUserId", u.id);
        b.addProperty("phoneNum", u.phone);
        b.addProperty("name", str(u.info, "realName"));
        b.addProperty("idNum", str(u.info, "idNum"));
        b.addProperty("applyAmount", l.amount);
        b.addProperty("loanAmount", l.amount);
        b.addProperty("payAmount", money(l.amount.subtract(l.amount.multiply(l.poundageRate))));
        b.addProperty("applyTime", l.applyTime);
        b.addProperty("approvalResult", l.status);
        b.addProperty("debitCard", l.debitCard == null ? str(u.info, "debitCard") : l.debitCard);
        b.addProperty("noAgree", l.noAgree == null ? "" : l.noAgree);
        b.addProperty("duration", l.duration);
        b.addProperty("durationType", 1);
        b.addProperty("loanTimeLimit", l.timeLimit);
        b.addProperty("term", l.timeLimit);
        b.addProperty("loanProductId", Integer.parseInt(l.productId));
        b.addProperty("loanProductName", product(l.productId).get("name").getAsString());
        b.addProperty("lendWay", 1);
        b.addProperty("interestRate", l.interestRate);
        b.addProperty("poundageRate", l.poundageRate);
        b.addProperty("serviceRate", l.serviceRate);
        b.addProperty("managementRate", l.managementRate);
        b.addProperty("overdueRate", l.overdueRate);
        b.addProperty("lock", l.unlockDate > now() ? 1 : 0);
        b.addProperty("lockType", l.lockType);
        b.addProperty("lockDay", l.lockDay);
        b.addProperty("unlockDate", l.unlockDate);
        b.addProperty("reason", l.reason);
        b.addProperty("step", step(u));
        b.add("detailList", l.process.deepCopy());
        return b;
    }

    private JsonObject refundDetail(Loan l) {
        BigDecimal interest = money(l.amount.multiply(l.interestRate).multiply(BigDecimal.valueOf(l.duration)));
        BigDecimal management = money(l.amount.multiply(l.managementRate));
        BigDecimal service = money(l.amount.multiply(l.serviceRate));
        BigDecimal overdue = overdue(l);
        boolean paid = l.status == 31;
        JsonObject d = new JsonObject();
        d.addProperty("loanRecordId", l.id);
        d.addProperty("seq", 1);
        d.addProperty("agreementStart", l.agreementStart);
        d.addProperty("agreementEnd", l.refundDate);
        d.addProperty("refundDate", l.refundDate);
        d.addProperty("refundDateStr", date(l.refundDate));
        d.addProperty("actualDate", l.actualDate);
        d.addProperty("actualDateStr", l.actualDate == 0 ? "" : date(l.actualDate));
        d.addProperty("principal", l.amount);
        d.addProperty("interest", interest);
        d.addProperty("management", management);
        d.addProperty("service", service);
        d.addProperty("overdue", overdue);
        d.addProperty("sumRefundAmount", money(l.amount.add(interest).add(management).add(service).add(overdue)));
        d.addProperty("refundStatus", paid ? 1 : 0);
        d.addProperty("alreadyRefundPrincipal", paid ? l.amount : BigDecimal.ZERO);
        d.addProperty("alreadyRefundInterest", paid ? interest : BigDecimal.ZERO);
        d.addProperty("alreadyRefundManagement", paid ? management : BigDecimal.ZERO);
        d.addProperty("alreadyRefundService", paid ? service : BigDecimal.ZERO);
        d.addProperty("alreadyRefundOverdue", paid ? overdue : BigDecimal.ZERO);
        return d;
    }

    private BigDecimal overdue(Loan l) {
        if (l.status == 31) return l.overduePaid;
        long late = now() - l.refundDate;
        if (l.agreementStart == 0 || late <= 0) return BigDecimal.ZERO;
        long days = (late + DAY - 1) / DAY;
        return money(l.amount.multiply(l.overdueRate).multiply(BigDecimal.valueOf(days)));
    }

    private BigDecimal amountDue(Loan l) {
        return refundDetail(l).get("sumRefundAmount").getAsBigDecimal();
    }

    // ---------------------------------------------------------------- repayment and delays

    /** refund/initiativeRefund: whether the current loan can be repaid now, and what it costs. */
    public synchronized JsonObject refundStatus(User u) {
        Loan l = repaying(u);
        JsonObject o = new JsonObject();
        if (l == null) {
            o.addProperty("refundMessage", "暂无待还借款");
            o.addProperty("isRefund", false);
        } else if (l.running) {
            o.addProperty("refundMessage", "扣款执行中，请稍后查看");
            o.addProperty("isRefund", false);
        } else {
            o.addProperty("refundMessage", "本期应还" + amountDue(l).toPlainString() + "元，还款日"
                    + date(l.refundDate));
            o.addProperty("isRefund", true);
        }
        return o;
    }

    /** refund/consciouslyRefund: a repayment from the card with this agreement; runs until recorded. */
    public synchronized void repayFromCard(User u, String noAgree) {
        Loan l = repaying(u);
        if (l == null) throw refuse("暂无待还借款");
        if (l.running) throw refuse("扣款执行中，请勿重复提交");
        Card chosen = null;
        for (Card c : u.cards) if (c.noAgree != null && c.noAgree.equals(noAgree)) chosen = c;
        if (chosen == null) throw refuse("银行卡不存在");
        // No money moves here. The loan is only marked as being debited and remembers the chosen
        // agreement. It stays so until the back office records the payment with /op/repay. A real
        // card repayment has the payment service debit the card.
        l.running = true;
        l.repayNoAgree = noAgree;
    }

    /** The LianLian wap repayment order of the current loan (lianpay/wapSign). */
    public synchronized JsonObject repayOrder(User u) {
        Loan l = repaying(u);
        if (l == null) throw refuse("暂无待还借款");
        JsonObject o = order(u, "R");
        o.addProperty("kind", "repay");
        o.addProperty("loanRecordId", l.id);
        o.addProperty("money_order", amountDue(l).toPlainString());
        o.addProperty("name_goods", "借款还款");
        o.addProperty("acct_name", str(u.info, "realName"));
        o.addProperty("id_no", str(u.info, "idNum"));
        o.addProperty("card_no", l.debitCard);
        o.addProperty("no_agree", l.noAgree);
        return signed(o);
    }

    public synchronized JsonArray delayOptions(User u, String loanId) {
        Loan l = delayable(u, loanId);
        JsonArray list = new JsonArray();
        for (JsonElement e : product(l.productId).getAsJsonArray("delays")) {
            list.add(delayBean(l, e.getAsJsonObject()));
        }
        return list;
    }

    private JsonObject delayBean(Loan l, JsonObject c) {
        int days = c.get("delayNum").getAsInt();
        BigDecimal interest = money(l.amount.multiply(rate(c, "interestRatePerDay")).multiply(BigDecimal.valueOf(days)));
        BigDecimal poundage = money(l.amount.multiply(rate(c, "poundageRate")));
        BigDecimal service = money(l.amount.multiply(rate(c, "serviceRate")));
        JsonObject d = new JsonObject();
        d.addProperty("id", c.get("id").getAsInt());
        d.addProperty("delayNum", days);
        d.addProperty("interestMoney", interest);
        d.addProperty("poundageMoney", poundage);
        d.addProperty("serviceMoney", service);
        d.addProperty("totalMoney", money(interest.add(poundage).add(service).add(overdue(l))));
        d.addProperty("refundAmount", money(amountDue(l).subtract(overdue(l))));
        d.addProperty("status", 0);
        return d;
    }

    /** delay/submitDelay: a delay order whose fee is paid on the delay page. Data: the delay id. */
    public synchronized String submitDelay(User u, String loanId, int delayConfigId) {
        Loan l = delayable(u, loanId);
        for (JsonElement e : product(l.productId).getAsJsonArray("delays")) {
            JsonObject bean = delayBean(l, e.getAsJsonObject());
            if (bean.get("id").getAsInt() == delayConfigId) {
                Delay d = new Delay();
                d.id = "D" + (nextOrder++);
                d.loanId = l.id;
                d.configId = delayConfigId;
                d.delayNum = bean.get("delayNum").getAsInt();
                d.fee = bean.get("totalMoney").getAsBigDecimal();
                delays.put(d.id, d);
                return d.id;
            }
        }
        throw refuse("展期方案不存在");
    }

    private Loan delayable(User u, String loanId) {
        Loan l = loanId == null || loanId.isEmpty() ? repaying(u) : loanOf(u, loanId);
        if (l == null || (l.status != 21 && l.status != 22) || l.running) throw refuse("当前借款不能展期");
        return l;
    }

    // ---------------------------------------------------------------- messages, feedback

    public synchronized JsonArray messages(User u, String sentTime) {
        long since = toLong(sentTime);
        JsonArray list = new JsonArray();
        for (int i = u.messages.size() - 1; i >= 0; i--) {
            Msg m = u.messages.get(i);
            if (m.sendTime <= since) continue;
            JsonObject o = new JsonObject();
            o.addProperty("messageId", m.id);
            o.addProperty("messageType", m.type);
            o.addProperty("title", m.title);
            o.addProperty("content", m.content);
            o.addProperty("sendTime", m.sendTime);
            o.addProperty("readMessage", m.read);
            list.add(o);
        }
        return list;
    }

    public synchronized JsonObject messageNumber(User u, String sentTime) {
        long since = toLong(sentTime);
        int unread = 0, records = 0, refunds = 0;
        for (Msg m : u.messages) if (m.read == 0 && m.sendTime > since) unread++;
        for (Loan l : loansOf(u)) {
            if (l.status != 0) records++;
            if (l.status == 21 || l.status == 22) refunds++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("messageNumber", unread);
        o.addProperty("recordNumber", records);
        o.addProperty("refundNumber", refunds);
        return o;
    }

    /** message/disposeMessage: type "1" marks it read, "2" deletes it. */
    public synchronized void disposeMessage(User u, int messageId, String type) {
        for (Iterator<Msg> it = u.messages.iterator(); it.hasNext(); ) {
            Msg m = it.next();
            if (m.id != messageId) continue;
            if ("1".equals(type)) m.read = 1;
            else if ("2".equals(type)) it.remove();
            else throw refuse("操作类型错误");
            return;
        }
        throw refuse("消息不存在");
    }

    public synchronized void feedback(User u, String content) {
        if (content == null || content.trim().isEmpty()) throw refuse("请输入需要反馈的问题");
        u.feedback.add(content.trim());
    }

    public synchronized JsonObject version(String equipment, String versions) {
        JsonElement latest = data.get("version.json").getAsJsonObject().get(equipment == null ? "" : equipment);
        JsonObject o = new JsonObject();
        o.addProperty("updateTitle", "");
        o.addProperty("updateMessage", "");
        o.addProperty("isMandatory", false);
        o.addProperty("versionsUrl", "");
        if (latest != null && versions != null && !versions.isEmpty() && compareVersions(latest.getAsJsonObject().get("version").getAsString(), versions) > 0) {
            JsonObject v = latest.getAsJsonObject();
            o.addProperty("updateTitle", v.get("title").getAsString());
            o.addProperty("updateMessage", v.get("message").getAsString());
            o.addProperty("isMandatory", v.get("mandatory").getAsBoolean());
            o.addProperty("versionsUrl", v.get("url").getAsString());
        }
        return o;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = toInt(i < x.length ? x[i] : "0") - toInt(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    // ---------------------------------------------------------------- H5 pages' data

    public synchronized Loan loanById(String loanId) {
        for (Loan l : loans) if (l.id.equals(loanId)) return l;
        return null;
    }

    public synchronized User userById(int id) {
        return users.get(id);
    }

    public synchronized Delay delay(String id) {
        return id == null ? null : delays.get(id);
    }

    public synchronized BigDecimal due(Loan l) {
        return amountDue(l);
    }

    public synchronized Loan currentRepayment(User u) {
        return repaying(u);
    }

    // ---------------------------------------------------------------- back office (operator calls)

    public synchronized void approve(String loanId) {
        Loan l = operatorLoan(loanId, 1);
        moveTo(l, 10);
        message(users.get(l.userId), 1, "借款审核通过", "您的借款" + l.id + "已审核通过，请尽快签约。");
    }

    /** Rejects a loan in review; lockType 1/2/3/5 with lockDays bars a new application until then. */
    public synchronized void reject(String loanId, String reason, int lockType, int lockDays) {
        Loan l = operatorLoan(loanId, 1);
        l.reason = reason == null ? "" : reason;
        l.lockType = lockType;
        l.lockDay = lockDays;
        l.unlockDate = lockDays > 0 ? now() + lockDays * DAY : 0;
        moveTo(l, 2);
        message(users.get(l.userId), 2, "借款审核未通过", "很抱歉，您的借款" + l.id + "未通过审核。" + l.reason);
    }

    /** Pays a signed loan out: the repayment schedule starts now (status 21). */
    public synchronized void disburse(String loanId) {
        Loan l = operatorLoan(loanId, 20);
        // Paying out here only starts the repayment schedule and records the date. No transfer to
        // the user's card is made.
        l.agreementStart = now();
        l.refundDate = l.agreementStart + l.duration * DAY;
        moveTo(l, 21);
        message(users.get(l.userId), 3, "放款成功", "您的借款" + l.id + "已放款，还款日" + date(l.refundDate) + "。");
    }

    /** Records a full repayment of a loan (status 31). */
    public synchronized void repaid(String loanId) {
        Loan l = loanById(loanId);
        if (l == null || (l.status != 21 && l.status != 22)) throw refuse("该借款不在还款中");
        l.overduePaid = overdue(l);
        l.actualDate = now();
        l.running = false;
        moveTo(l, 31);
        message(users.get(l.userId), 4, "还款成功", "您的借款" + l.id + "已还清。");
    }

    /** Records the payment of a delay order's fee: the due date moves on (status 22). */
    public synchronized void delayPaid(String delayId) {
        Delay d = delays.get(delayId);
        if (d == null || d.paid) throw refuse("展期订单不存在或已支付");
        Loan l = loanById(d.loanId);
        if (l.status != 21 && l.status != 22) throw refuse("该借款不在还款中");
        d.paid = true;
        l.refundDate = Math.max(l.refundDate, now()) + d.delayNum * DAY;
        l.delayed = true;
        moveTo(l, 22);
        message(users.get(l.userId), 3, "展期成功", "您的借款" + l.id + "已展期" + d.delayNum + "天，新还款日"
                + date(l.refundDate) + "。");
    }

    /** Locks an account (lockType 4, 6 or 7) for some days; 0 days unlocks it. */
    public synchronized void lock(User u, int lockType, int days) {
        u.lockType = days > 0 ? lockType : 0;
        u.lockDay = Math.max(days, 0);
        u.lockUntil = days > 0 ? now() + days * DAY : 0;
        if (days <= 0) u.bindFailures = 0;
    }

    public synchronized void message(User u, int type, String title, String content) {
        Msg m = new Msg();
        m.id = nextMsg++;
        m.type = type;
        m.title = title;
        m.content = content;
        m.sendTime = now();
        u.messages.add(m);
    }

    public synchronized void expireToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = null;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    /** Everything, for a look from the back office. */
    public synchronized JsonObject dump() {
        JsonObject o = new JsonObject();
        JsonArray us = new JsonArray();
        for (User u : users.values()) {
            JsonObject j = queryUser(u, 0, "");
            j.addProperty("operatorDone", u.operatorDone);
            j.addProperty("zhimaAuthorized", u.zhimaAuthorized);
            j.addProperty("lockType", u.lockType);
            j.addProperty("lockUntil", u.lockUntil);
            j.addProperty("loggedIn", u.token != null);
            j.addProperty("tokenKey", u.tokenKey);
            j.add("cards", cards(u));
            j.add("messages", messages(u, "0"));
            JsonArray fb = new JsonArray();
            for (String f : u.feedback) fb.add(f);
            j.add("feedback", fb);
            j.add("behaviors", u.behaviors.deepCopy());
            j.add("loans", bills(u));
            j.add("home", home(u));
            us.add(j);
        }
        o.add("users", us);
        JsonArray ds = new JsonArray();
        for (Delay d : delays.values()) {
            JsonObject j = new JsonObject();
            j.addProperty("delayId", d.id);
            j.addProperty("loanRecordId", d.loanId);
            j.addProperty("delayNum", d.delayNum);
            j.addProperty("fee", d.fee);
            j.addProperty("paid", d.paid);
            ds.add(j);
        }
        o.add("delays", ds);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private void moveTo(Loan l, int status) {
        l.status = status;
        JsonObject s = new JsonObject();
        s.addProperty("loanDetailId", l.process.size() + 1);
        s.addProperty("loanRecordId", l.id);
        s.addProperty("processTime", now());
        s.addProperty("state", status);
        l.process.add(s);
    }

    private Loan operatorLoan(String loanId, int status) {
        Loan l = loanById(loanId);
        if (l == null) throw refuse("借款记录不存在");
        if (l.status != status) throw refuse("借款" + l.id + "的状态是" + l.status + "，不是" + status);
        return l;
    }

    private List<Loan> loansOf(User u) {
        List<Loan> mine = new ArrayList<>();
        for (Loan l : loans) if (l.userId == u.id) mine.add(l);
        return mine;
    }

    private Loan latest(User u) {
        List<Loan> mine = loansOf(u);
        return mine.isEmpty() ? null : mine.get(mine.size() - 1);
    }

    private Loan draft(User u) {
        Loan l = latest(u);
        return l != null && l.status == 0 ? l : null;
    }

    private Loan activeLoan(User u) {
        Loan l = latest(u);
        return l != null && (l.status == 1 || l.status == 10 || l.status == 20 || l.status == 21 || l.status == 22) ? l : null;
    }

    private Loan repaying(User u) {
        Loan l = latest(u);
        return l != null && (l.status == 21 || l.status == 22) ? l : null;
    }

    /** The user's own loan by id; an empty id means the latest one. */
    private Loan loanOf(User u, String loanId) {
        Loan l = loanId == null || loanId.isEmpty() ? latest(u) : loanById(loanId);
        if (l == null || l.userId != u.id) throw refuse("借款记录不存在");
        return l;
    }

    private Card card(User u, long id) {
        for (Card c : u.cards) if (c.id == id) return c;
        throw refuse("银行卡不存在");
    }

    private Card cardByNo(User u, String cardNo) {
        for (Card c : u.cards) if (c.cardNo.equals(cardNo)) return c;
        return null;
    }

    private Card addCard(User u, String cardNo, String noAgree, String mobile) {
        Card c = new Card();
        c.id = nextCard++;
        c.cardNo = cardNo;
        c.noAgree = noAgree;
        c.mobile = mobile;
        c.bankName = "银行卡";
        for (Map.Entry<String, JsonElement> e : data.get("banks.json").getAsJsonObject().entrySet()) {
            if (cardNo.startsWith(e.getKey())) c.bankName = e.getValue().getAsString();
        }
        u.cards.add(c);
        return c;
    }

    private JsonObject order(User u, String prefix) {
        JsonObject o = new JsonObject();
        // oid_partner is a fixed value in this stub. LianLian Pay expects the merchant number it
        // assigned.
        o.addProperty("oid_partner", "stand-in");
        o.addProperty("user_id", String.valueOf(u.id));
        o.addProperty("no_order", prefix + (nextOrder++));
        o.addProperty("dt_order", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())));
        o.addProperty("sign_type", "MD5");
        return o;
    }

    private JsonObject signed(JsonObject o) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : new java.util.TreeMap<>(toMap(o)).entrySet()) {
            if (!e.getKey().equals("kind")) text.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
        }
        // The MD5 sign joins the sorted fields as key=value& and ends with a fixed key string.
        // LianLian Pay's MD5 signing ends with the merchant's own key instead, so a sign made here
        // does not match one that LianLian Pay computes.
        o.addProperty("sign", digest("MD5", text + "key=stand-in"));
        signOrders.put(o.get("no_order").getAsString(), o);
        JsonObject copy = o.deepCopy();
        copy.remove("kind");
        return copy;
    }

    private JsonObject takeSignOrder(User u, String cardNo) {
        for (Iterator<JsonObject> it = signOrders.values().iterator(); it.hasNext(); ) {
            JsonObject o = it.next();
            if ("bind".equals(str(o, "kind")) && str(o, "user_id").equals(String.valueOf(u.id))
                    && str(o, "card_no").equals(cardNo)) {
                it.remove();
                return o;
            }
        }
        return null;
    }

    private void checkNotLocked(User u) {
        if (u.lockUntil > now()) throw new Refusal(LOCKED, "账户已锁定，请于" + date(u.lockUntil) + "后重新申请");
    }

    private static Map<String, JsonElement> toMap(JsonObject o) {
        Map<String, JsonElement> m = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), e.getValue());
        return m;
    }

    static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw refuse("请输入正确的手机号");
    }

    static void checkIdNum(String idNum) {
        if (idNum == null || !idNum.matches("\\d{17}[\\dXx]")) throw refuse("请输入正确的身份证号码");
    }

    /** A bank card number: 16 to 19 digits passing the Luhn check. */
    static void checkCardNo(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) throw refuse("请输入正确的银行卡号码");
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int d = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        if (sum % 10 != 0) throw refuse("请输入正确的银行卡号码");
    }

    static Refusal refuse(String message) {
        return new Refusal("1", message);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static BigDecimal rate(JsonObject o, String key) {
        return o.get(key).getAsBigDecimal();
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String hash(String password) {
        return digest("SHA-256", "stand-in:" + password);
    }

    static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
