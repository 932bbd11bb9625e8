// Stand-in for the loan backend (stubs/server): a small working replacement on the JDK's
// com.sun.net.httpserver and Gson, bound to 127.0.0.1. It answers every LoanApi path the app calls
// and every URL the app builds from ApiUrls, in the envelope ResultBean/ApiSubscriber read
// ({"status":0 = success,"message","code","data"}); config documents come from data/config/*.json.
// It also takes the OSS upload of an avatar (PUT <key>) and serves it back, and has
// back-office calls under /op/ that the app never calls. Run alone: main(port, dataDir).
package cn.cyvonor.server;

import cn.cyvonor.server.LoanState.Loan;
import cn.cyvonor.server.LoanState.Refusal;
import cn.cyvonor.server.LoanState.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoanServer {

    /** One request as the routes see it. */
    static class Req {
        String method, path, body, base, token;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject json;

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    static class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    interface Route {
        Reply answer(Req r) throws Exception;
    }

    private final File dataDir;
    private final Map<String, JsonElement> data = new HashMap<>();          // own data files
    private final Map<String, String> docs = new ConcurrentHashMap<>();     // config documents, raw
    private final Map<String, String[]> objectTypes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();  // OSS objects by path
    private final Map<String, Route> routes = new HashMap<>();
    private volatile LoanState state;
    private HttpServer http;
    private ExecutorService executor;
    private int port;

    public LoanServer(File dataDir) {
        this.dataDir = dataDir;
        reset();
        routes();
    }

    /** Starts a stand-in on 127.0.0.1 (port 0: a free one) with the data files of dataDir. */
    public static LoanServer start(int port, File dataDir) throws IOException {
        LoanServer s = new LoanServer(dataDir);
        s.port = port;
        s.start();
        return s;
    }

    /** Starts (again) on the port it had, or on a free one the first time. */
    public synchronized void start() throws IOException {
        if (http != null) return;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "loan-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        port = http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
    }

    public synchronized boolean isRunning() {
        return http != null;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public LoanState state() {
        return state;
    }

    /** Forgets every user, loan and upload and reads the data files again. */
    public synchronized void reset() {
        data.clear();
        docs.clear();
        objects.clear();
        objectTypes.clear();
        try {
            for (File f : files(dataDir)) data.put(f.getName(), parse(read(f)));
            for (File f : files(new File(dataDir, "config"))) {
                String text = read(f);
                parse(text);
                docs.put(f.getName(), text);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data files: " + dataDir.getAbsolutePath(), e);
        }
        state = new LoanState(data);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        LoanServer s = start(port, dir);
        System.out.println("[loan stand-in] listening on " + s.baseUrl() + " (data " + dir.getPath()
                + "); back office: " + s.baseUrl() + "/op/state");
    }

    // ---------------------------------------------------------------- the app's calls

    private void routes() {
        // user
        post("user/sendSmsMessage", r -> {
            state.sendSms(r.p("phoneMob"), r.p("type"));
            return ok(JsonNull.INSTANCE, "验证码已发送");
        });
        post("user/regist", r -> ok(state.register(r.json), "注册成功"));
        post("user/login", r -> ok(state.login(r.json), "登录成功"));
        post("user/logout", r -> {
            state.logout(user(r));
            return ok(JsonNull.INSTANCE, "已退出登录");
        });
        post("user/changePassword", r -> ok(JsonNull.INSTANCE, state.changePassword(r.json, r.token)));
        post("user/queryUser", r -> ok(state.queryUser(user(r), LoanState.toInt(r.p("userId")), r.base), "成功"));
        post("user/updateUser", r -> {
            User u = user(r);
            state.updateUser(u, r.params, r.params.containsKey("avatar") ? objectPath(r.p("avatar")) : null);
            return ok(JsonNull.INSTANCE, "保存成功");
        });
        post("user/reportTokenKey", r -> {
            state.reportTokenKey(user(r), r.p("tokenKey"));
            return ok(JsonNull.INSTANCE, "成功");
        });
        post("user/behaviorReport", r -> {
            state.behavior(r.params);
            return ok(JsonNull.INSTANCE, "成功");
        });
        post("user/saveContacts", r -> {
            state.saveContacts(user(r), r.body);
            return ok(JsonNull.INSTANCE, "成功");
        });
        post("user/saveUserRealAuthentication", r -> ok(json(state.savePersonal(user(r), r.json)), "保存成功"));
        post("user/saveUserCompany", r -> {
            state.saveCompany(user(r), r.json);
            return ok(JsonNull.INSTANCE, "保存成功");
        });
        post("user/saveUserContact", r -> {
            state.saveContact(user(r), r.json);
            return ok(JsonNull.INSTANCE, "保存成功");
        });
        post("user/checkUserBindLianPay", r -> ok(json(state.lianPayBound(user(r), r.p("debitCard"))), "成功"));
        post("user/getLianPaySign", r -> ok(state.lianPaySign(user(r), r.p("realName"), r.p("idNum"),
                r.p("debitCard")), "成功"));
        post("user/bindLianPay", r -> ok(json(state.bindLianPay(user(r), r.p("debitCard"), r.p("noAgree"))), "绑定成功"));
        post("user/getBindCardList", r -> ok(state.cards(user(r)), "成功"));
        post("user/deleteBindCard", r -> {
            state.deleteCard(user(r), LoanState.toLong(r.p("bindCardId")));
            return ok(JsonNull.INSTANCE, "删除成功");
        });
        post("user/changeBindCard", r -> {
            state.changeCard(user(r), LoanState.toLong(r.p("bindCardId")), r.p("loanRecordId"));
            return ok(JsonNull.INSTANCE, "绑卡切换成功");
        });
        post("user/reportLock", r -> ok(json(state.reportLock(user(r))), "成功"));
        post("operator/queryOperator", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("isOperator", state.operatorDone(user(r)));
            return ok(o, "成功");
        });
        // loans
        post("credit/queryLoanConfigV2", r -> ok(state.productTerms(r.p("productId")), "成功"));
        post("loan/queryReimbursementDetail", r -> ok(state.fees(r.p("productId"), r.p("term"), r.p("money")), "成功"));
        post("loanRecord/save", r -> ok(state.saveLoan(user(r), LoanState.toInt(r.p("loanTimeLimit")),
                r.p("applyAmount"), r.p("loanProductId"), r.p("duration"), LoanState.toInt(r.p("loanPurpose"))),
                "申请已保存"));
        post("loanRecord/cancelLoan", r -> {
            state.cancelDraft(user(r));
            return ok(JsonNull.INSTANCE, "申请已取消");
        });
        post("loanRecord/submit", r -> {
            state.submit(user(r), r.p("loanRecordId"), r.p("afSwiftNumber"));
            return ok(JsonNull.INSTANCE, "申请已提交，请等待审核");
        });
        post("loanRecord/signing", r -> {
            state.sign(user(r), r.p("loanRecordId"), r.p("type"));
            return ok(JsonNull.INSTANCE, "1".equals(r.p("type")) ? "签约成功" : "已取消签约");
        });
        post("loanRecord/queryLoan", r -> ok(state.home(user(r)), "成功"));
        post("loanRecord/queryProcess", r -> ok(state.process(user(r), r.p("loanRecordId")), "成功"));
        post("loanRecord/query", r -> ok(state.bills(user(r)), "成功"));
        // repayment, delays
        post("refund/initiativeRefund", r -> ok(state.refundStatus(user(r)), "成功"));
        routes.put("GET refund/initiativeRefund", r -> ok(state.refundStatus(user(r)), "成功"));
        post("refund/queryRefundDetail", r -> ok(state.refundDetail(user(r), r.p("loanRecordId")), "成功"));
        post("refund/consciouslyRefund", r -> {
            state.repayFromCard(user(r), r.p("noAgree"));
            return ok(JsonNull.INSTANCE, "还款申请已提交");
        });
        post("delay/queryConfigs", r -> ok(state.delayOptions(user(r), r.p("loanRecordId")), "成功"));
        post("delay/submitDelay", r -> {
            User u = user(r);
            if (LoanState.toInt(r.p("userId")) != u.id) throw LoanState.refuse("用户信息不一致");
            return ok(json(state.submitDelay(u, r.p("loanRecordId"), LoanState.toInt(r.p("delayConfigId")))),
                    "展期申请已提交");
        });
        // messages, feedback, version
        post("message/queryMessage", r -> ok(state.messages(user(r), r.p("sentTime")), "成功"));
        post("message/messageNumber", r -> ok(state.messageNumber(user(r), r.p("sentTime")), "成功"));
        post("message/disposeMessage", r -> {
            state.disposeMessage(user(r), LoanState.toInt(r.p("messageId")), r.p("type"));
            return ok(JsonNull.INSTANCE, "成功");
        });
        post("message/addFeedback", r -> {
            state.feedback(user(r), r.p("feedbackContent"));
            return ok(JsonNull.INSTANCE, "您的反馈我们已经收到");
        });
        post("credit/compareVersions", r -> ok(state.version(r.p("equipment"), r.p("versions")), "成功"));

        // URLs the app builds from ApiUrls: carrier check, identity checks, card binding, payment sign
        routes.put("GET operator/phoneAttribution", r -> doc("radio.json", r)); // ComeBackPresenter reads tips here
        post("operator/phoneAttribution", r -> ok(type(state.carrier(r.p("phoneMob"))), "成功"));
        post("operator/phoneCertification", r -> ok(type(state.carrierLogin(user(r), r.p("phoneMob"),
                r.p("password"))), "验证码已发送"));
        post("operator/phoneVerification", r -> ok(type(state.carrierCode(user(r), r.p("smsCode"))), "认证成功"));
        post("youdun/bindCard", r -> ok(json(state.youdunBindCard(user(r), r.p("bankCardNo"), r.p("idName"),
                r.p("idNo"), r.p("mobile"))), "验证成功"));
        post("youdun/isAuther", r -> ok(state.youdunStatus(user(r)), "成功"));
        post("zhima/isAuther", r -> ok(new com.google.gson.JsonPrimitive(
                state.zhimaStatus(user(r), r.p("name"), r.p("idNo"))), "成功"));
        post("zhima/zmAuther", r -> ok(json(state.zhimaAuthorise(user(r), r.p("name"), r.p("idNo"), r.base)), "成功"));
        post("lianpay/wapSign", r -> ok(state.repayOrder(user(r)), "成功"));

        // pages the app opens in a WebView
        routes.put("GET h5/pay", this::payPage);
        routes.put("GET h5/delay", this::delayPage);
        routes.put("GET h5/loanAgreement", r -> contractPage(r, false));
        routes.put("GET h5/delayContract", r -> contractPage(r, true));
        // The first GET with a live ticket is the whole authorisation here: zhimaConfirm marks the
        // user authorised and spends the ticket, and no Zhima Credit service is asked. With Zhima
        // Credit itself, the user gives consent on the credit service's own pages.
        routes.put("GET h5/zhima", r -> state.zhimaConfirm(r.p("ticket"))
                ? html("芝麻信用授权", "<p>授权成功，请返回应用继续。</p>")
                : html("芝麻信用授权", "<p>授权链接无效或已使用。</p>"));
        // the update package version.json offers ("url", under the resource base /res)
        routes.put("GET res/apk/app.apk", r -> new Reply(200, "application/vnd.android.package-archive",
                "stand-in update package".getBytes(StandardCharsets.UTF_8)));

        // back office: what staff do; the app never calls these
        routes.put("GET op/state", r -> ok(state.dump(), "成功"));
        routes.put("GET op/sms", r -> ok(json(state.smsCode(r.p("phone"),
                r.params.containsKey("type") ? r.p("type") : "1")), "成功"));
        post("op/approve", r -> done(() -> state.approve(r.p("loanRecordId"))));
        post("op/reject", r -> done(() -> state.reject(r.p("loanRecordId"), r.p("reason"),
                LoanState.toInt(r.p("lockType")), LoanState.toInt(r.p("lockDays")))));
        post("op/disburse", r -> done(() -> state.disburse(r.p("loanRecordId"))));
        post("op/repay", r -> done(() -> {
            if (r.params.containsKey("delayId")) state.delayPaid(r.p("delayId"));
            else state.repaid(r.p("loanRecordId"));
        }));
        post("op/lock", r -> done(() -> state.lock(opUser(r), r.params.containsKey("lockType")
                ? LoanState.toInt(r.p("lockType")) : 4, r.params.containsKey("lockDays") ? LoanState.toInt(r.p("lockDays")) : 30)));
        post("op/unlock", r -> done(() -> state.lock(opUser(r), 0, 0)));
        post("op/message", r -> done(() -> state.message(opUser(r), LoanState.toInt(r.p("type")), r.p("title"),
                r.p("content"))));
        post("op/expire-token", r -> done(() -> state.expireToken(opUser(r))));
        post("op/reset", r -> done(this::reset));
    }

    private void post(String path, Route route) {
        routes.put("POST " + path, route);
    }

    private User user(Req r) {
        return state.user(r.token);
    }

    private User opUser(Req r) {
        User u = state.userByPhone(r.p("phone"));
        if (u == null) throw LoanState.refuse("用户不存在: " + r.p("phone"));
        return u;
    }

    /** The stored OSS object an avatar key names (the key, or "<bucket>/<key>" path style), or null. */
    private String objectPath(String key) {
        for (String path : objects.keySet()) {
            if (!key.isEmpty() && (path.equals(key) || path.endsWith("/" + key))) return path;
        }
        return null;
    }

    // ---------------------------------------------------------------- pages

    private Reply payPage(Req r) {
        User u;
        try {
            u = state.user(r.token);
        } catch (Refusal e) {
            return html("我要还款", "<p>" + e.getMessage() + "</p>");
        }
        Loan l = state.currentRepayment(u);
        if (l == null) return html("我要还款", "<p>暂无待还借款。</p>");
        return html("我要还款", "<p>借款编号 " + l.id + "</p><p>应还金额 " + state.due(l).toPlainString()
                + " 元，还款日 " + LoanState.date(l.refundDate) + "</p><p>还款银行卡 " + tail(l.debitCard) + "</p>");
    }

    private Reply delayPage(Req r) {
        LoanState.Delay d = state.delay(r.p("delayId"));
        if (d == null) return html("展期申请", "<p>展期订单不存在。</p>");
        Loan l = state.loanById(d.loanId);
        return html("展期申请", "<p>借款编号 " + l.id + "</p><p>展期 " + d.delayNum + " 天，需支付 "
                + d.fee.toPlainString() + " 元</p><p>" + (d.paid ? "已支付，展期已生效。" : "待支付") + "</p>");
    }

    private Reply contractPage(Req r, boolean delay) {
        Loan l = state.loanById(r.p("loanRecordId"));
        String title = delay ? "展期协议" : "借款合同";
        if (l == null || (delay && !l.delayed)) return html(title, "<p>借款记录不存在。</p>");
        User u = state.userById(l.userId);
        String name = LoanState.str(u.info, "realName");
        return html(title, "<p>合同编号 " + l.id + "</p><p>借款人 " + name + "（手机 " + u.phone + "）</p>"
                + "<p>借款金额 " + l.amount.toPlainString() + " 元，期限 " + l.duration + " 天，日利率 "
                + l.interestRate.toPlainString() + "</p><p>收款银行卡 " + tail(l.debitCard) + "</p>"
                + (l.refundDate > 0 ? "<p>还款日 " + LoanState.date(l.refundDate) + "</p>" : ""));
    }

    private static String tail(String card) {
        return card == null || card.length() < 4 ? "" : "尾号" + card.substring(card.length() - 4);
    }

    private Reply page(String path) {
        JsonElement p = data.get("pages.json").getAsJsonObject().get(path);
        if (p == null) return null;
        JsonObject o = p.getAsJsonObject();
        StringBuilder body = new StringBuilder();
        for (JsonElement line : o.getAsJsonArray("text")) body.append("<p>").append(line.getAsString()).append("</p>");
        return html(o.get("title").getAsString(), body.toString());
    }

    static Reply html(String title, String body) {
        String text = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = request(ex);
            reply = dispatch(r, ex);
        } catch (Refusal e) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("code", e.code);
            o.addProperty("message", e.getMessage());
            reply = json200(o);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("code", "500");
            o.addProperty("message", "服务器错误: " + e);
            reply = new Reply(500, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(Req r, HttpExchange ex) throws Exception {
        Route route = routes.get(r.method + " " + r.path);
        if (route != null) return route.answer(r);
        if ("PUT".equals(r.method) && r.path.startsWith("op/config/")) {
            String name = r.path.substring("op/config/".length());
            parse(r.body);
            docs.put(name, r.body);
            return ok(JsonNull.INSTANCE, "配置已更新");
        }
        if ("GET".equals(r.method) && r.path.startsWith("config/")) {
            Reply doc = doc(r.path.substring("config/".length()), r);
            if (doc != null) return doc;
        }
        if ("GET".equals(r.method)) {
            Reply p = page(r.path);
            if (p != null) return p;
            // Stored objects go back to any GET by path, with no signature or ACL check. An OSS
            // bucket that is not public-read refuses such an unsigned GET.
            byte[] object = objects.get(r.path);
            if (object != null) return new Reply(200, objectTypes.get(r.path)[0], object);
        }
        if ("PUT".equals(r.method) && !r.path.isEmpty() && !r.path.startsWith("op/")) {
            return putObject(r, ex);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("code", "404");
        o.addProperty("message", "没有这个接口: " + r.method + " /" + r.path);
        return new Reply(404, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * An OSS PutObject. To an IP endpoint (with ClientConfiguration.setIpWithHeader) the SDK sends
     * "PUT //<object key>", the bucket only in its signature, so the object is kept under its key
     * and served at GET /<object key>: the bucket URL is the base URL plus "/".
     */
    private Reply putObject(Req r, HttpExchange ex) {
        // Any PUT outside /op/ is kept as it came. This stub reads no Authorization header and
        // knows no bucket. The OSS service checks the signature the SDK sends with a PutObject and
        // refuses the upload when the signature does not match.
        byte[] bytes = r.body.getBytes(StandardCharsets.ISO_8859_1);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        objects.put(r.path, bytes);
        objectTypes.put(r.path, new String[]{type == null ? "application/octet-stream" : type});
        Reply reply = new Reply(200, "application/xml", new byte[0]);
        reply.headers.put("ETag", "\"" + LoanState.digest("MD5", r.body).toUpperCase() + "\"");
        reply.headers.put("x-oss-request-id", Long.toHexString(System.nanoTime()));
        return reply;
    }

    /** A config document, with ${base} standing for this server's address. */
    private Reply doc(String name, Req r) {
        String text = docs.get(name);
        if (text == null) return null;
        return new Reply(200, "application/json; charset=utf-8",
                text.replace("${base}", r.base).getBytes(StandardCharsets.UTF_8));
    }

    private Req request(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        // From the request line as sent: the OSS SDK puts "//<key>" there, which URI.getPath misreads.
        String target = ex.getRequestURI().toString();
        int query = target.indexOf('?');
        r.path = URLDecoder.decode((query < 0 ? target : target.substring(0, query)).replace("+", "%2B"), "UTF-8")
                .replaceAll("^/+", "");
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host == null ? "127.0.0.1:" + port : host);
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        boolean binary = "PUT".equals(r.method) && !r.path.startsWith("op/");
        // Binary uploads are kept byte for byte (ISO-8859-1 maps each byte to one char).
        r.body = new String(raw, binary ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        form(ex.getRequestURI().getRawQuery(), r.params);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) form(r.body, r.params);
        if (!binary && r.body.trim().startsWith("{")) {
            try {
                r.json = parse(r.body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw LoanState.refuse("请求格式错误");
            }
        }
        if (r.json == null) r.json = new JsonObject();
        String token = ex.getRequestHeaders().getFirst("token");
        r.token = token != null && !token.isEmpty() ? token : r.params.get("token");
        return r;
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    // ---------------------------------------------------------------- answers

    static Reply ok(JsonElement data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("code", "0");
        o.addProperty("message", message);
        o.add("data", data);
        return json200(o);
    }

    private static Reply done(Runnable action) {
        action.run();
        return ok(JsonNull.INSTANCE, "成功");
    }

    static Reply json200(JsonElement e) {
        return new Reply(200, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
    }

    static JsonElement json(String s) {
        return s == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(s);
    }

    private static JsonObject type(String type) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        return o;
    }

    private static JsonElement parse(String text) {
        return new JsonParser().parse(text);
    }

    private static File[] files(File dir) {
        File[] found = dir.listFiles((d, name) -> name.endsWith(".json"));
        return found == null ? new File[0] : found;
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
