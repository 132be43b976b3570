// Stand-in for the app's backend (AppInterface, FileService and the QrcodeRequest /AppServer/ calls): a small working server, state in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves every path the app's backend clients call. Replies use the envelope {status, code, msg, info} (PROTOCOL.md);
 * business errors are HTTP 200 with status=false. The SMS inbox is GET /standin/sms?phone=; the payment channel's
 * notify is POST /standin/backend/pay?orderId=; a bus reader scanning a QR code is POST /standin/backend/scan
 * (qrdata, lineNo, fare); the annual-review back office is POST /standin/backend/annual (cardNo, status, remark).
 */
public final class BackendStandIn {
    private static final Gson GSON = new Gson();
    private static final ZoneId CITY_ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    private static final String AES_IV = "16-Bytes--String";
    private static final long SMS_TTL_MS = 5 * 60_000, QR_TTL_S = 60;
    private static final int HEADWAY_S = 600, GAP_S = 120, DWELL_S = 30;
    private static final Map<String, String> CARD_TYPES = Map.of("01", "老年卡", "02", "学生卡", "04", "爱心卡", "05", "优待卡");
    private static final Set<String> MT_PRODUCTS = Set.of("dp_canyin", "mt_maoyan", "dp_play", "mt_waimai", "mt_ticket", "mt_hotel", "dp_beauty", "dp_life");

    // ---- the in-memory model ----
    static final class Account {
        String accountNo, accountStatus, platformUserId;
        int balance, deposit = 200; // deposit: the QR card's service charge in fen (purpose "20")

        Account settle() { // "02" (blacklist) is kept; otherwise a debt shows as arrears "03"
            if (!"02".equals(accountStatus)) accountStatus = balance < 0 ? "03" : "01";
            return this;
        }
    }

    static final class User { String uid, phone, token; Account account; }

    static final class Order { String orderId, userId, payPurpose, cardNo, createTime; int amount; boolean paid; }

    static final class Ride { String orderId, qrCodeId, userId, tradeTimeStr; int tradeAmount; }

    static final class Card { String cardNo, kzname; }

    static final class Annual { String userId, cardTypeName, payTime, cardNo, orderStatus, remark, name, phoneNo, idCardNo; }

    static final class CardCheck { String cardNo; int amount; boolean used; }

    static final class Station { String sId, sn; double lat, lng; }

    static final class Line { String lineNo, name, firstTime, lastTime; boolean opened; List<String> stations; }

    static final class Seed {
        JsonObject config, version;
        List<JsonObject> payWays;
        List<User> users;
        List<Order> orders;
        List<Ride> rides;
        List<Card> cards;
        List<String> inviteCodes;
        Map<String, String> bindings;
    }

    static final class BusData { List<Station> stations; List<Line> lines; }

    static final class Fail extends RuntimeException { Fail(String msg) { super(msg); } }

    private final SecureRandom random = new SecureRandom();
    private final byte[] qrKey = new byte[32];
    private final Seed seed = load("seed.json", Seed.class);
    private final List<JsonObject> news = load("news.json", new TypeToken<List<JsonObject>>() {}.getType());
    private final BusData bus = load("bus.json", BusData.class);
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, expiry millis}
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Ride> rides = new ArrayList<>();
    private final List<Annual> annuals = new ArrayList<>();
    private final Map<String, CardCheck> cardChecks = new HashMap<>();
    private final Set<String> usedQrCodes = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Station> stations = new LinkedHashMap<>();
    private int sequence = 100;

    private BackendStandIn() {
        random.nextBytes(qrKey);
        for (User u : seed.users) {
            users.put(u.uid, u);
            u.account.settle();
        }
        seed.cards.forEach(c -> cards.put(c.cardNo, c));
        seed.orders.forEach(o -> orders.put(o.orderId, o));
        rides.addAll(seed.rides);
        bus.stations.forEach(s -> stations.put(s.sId, s));
        int[] colours = {0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA};
        for (JsonObject n : news) {
            int id = n.get("newsId").getAsInt();
            files.put("news-" + id + ".png", png(320, 160, colours[id % colours.length]));
        }
        files.put(seed.version.get("fileName").getAsString(), "placeholder package".getBytes(StandardCharsets.UTF_8));
    }

    public static void mount(StandInServer server) {
        BackendStandIn b = new BackendStandIn();
        b.post(server, "/ymdx-app-passenger/app/user/sendCodeMsg", b::sendCodeMsg);
        b.post(server, "/ymdx-app-passenger/app/user/toLogin", b::toLogin);
        b.post(server, "/ymdx-app-passenger/com/app/account/checkAccountByAppIdAndUserId", b::checkAccount);
        b.post(server, "/ymdx-app-passenger/com/app/account/queryAccountInfoById", b::queryAccount);
        b.post(server, "/ymdx-app-passenger/app/account/openAccount", b::openAccount);
        b.post(server, "/ymdx-app-qrcode/com/app/qrcode/createQrCode", b::createQrCode);
        b.get(server, "/ymdx-app-setting/com/web/setting/qrCode/getAppQrCode", b::getAppQrCode);
        b.post(server, "/ymdx-app-setting/com/web/fegin/setting/topUps/getTopUps", b::getTopUps);
        b.post(server, "/ymdx-app-setting/com/web/setting/pubParam/versionCheck", b::versionCheck);
        b.post(server, "/ymdx-app-news/com/ymdx/news/list", b::newsList);
        b.post(server, "/ymdx-app-news/com/ymdx/news/detail", b::newsDetail);
        b.post(server, "/ymdx-app-trade/com/app/trade/consume/listConsumeRecord", b::listConsumeRecord);
        b.post(server, "/ymdx-app-trade/com/app/trade/order/orderList", b::orderList);
        b.post(server, "/ymdx-app-trade/com/app/trade/order/payOrder", b::payOrder);
        b.post(server, "/ymdx-app-card/com/app/card/cardAnnualReview/listCardAnnualReviewApp", b::listAnnual);
        b.post(server, "/ymdx-app-card/com/app/card/cardAnnualReview/annualReview", b::annualReview);
        b.post(server, "/ymdx-app-card/com/app/card/cloudCharging/checkCard", b::checkCard);
        b.post(server, "/ymdx-bus-master-service/1.0/com/app/realTimeBus/v1/keyWordSearch", b::keyWordSearch);
        b.post(server, "/ymdx-bus-master-service/1.0/com/app/realTimeBus/v1/stationDetail", b::stationDetail);
        b.post(server, "/ymdx-bus-master-service/1.0/com/app/realTimeBus/v1/nearStation", b::nearStation);
        b.post(server, "/ymdx-bus-master-service/1.0/com/app/realTimeBus/v1/realTimeBusData", b::realTimeBusData);
        server.mount("/ymdx-app-setting/com/web/setting/file/upload", b::upload);
        b.appServer(server, "/AppServer/queryBindingCode", b::queryBindingCode);
        b.appServer(server, "/AppServer/bindCode", b::bindCode);
        b.appServer(server, "/AppServer/meiTuanHtml", b::meiTuanHtml);
        server.mount("/AppServer/mt/", ex -> StandInServer.send(ex, 200, "text/html; charset=utf-8",
                ("<html><body><h3>" + ex.getRequestURI().getPath().replaceAll(".*/|\\.html$", "") + "</h3><p>placeholder page</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
        server.mount("/standin/backend/files/", b::file);
        server.mount("/standin/sms", ex -> b.sms(ex, StandInServer.params(ex.getRequestURI().getRawQuery()).get("phone")));
        b.post(server, "/standin/backend/pay", b::pay, false);
        b.post(server, "/standin/backend/scan", b::scan, false);
        b.post(server, "/standin/backend/annual", b::review, false);
    }

    // ---- plumbing: body, sign, envelope ----
    private void post(StandInServer server, String path, Function<Map<String, String>, Object> handler) {
        post(server, path, handler, true);
    }

    private void post(StandInServer server, String path, Function<Map<String, String>, Object> handler, boolean signed) {
        server.mount(path, ex -> {
            Map<String, String> in = read(ex);
            String sign = ex.getRequestHeaders().getFirst("signData");
            if (signed && (sign == null || !sign.equals(sign(in)))) {
                System.out.println("[standin] " + path + ": sign error");
                reply(ex, false, -1, "sign error", null);
                return;
            }
            answer(ex, in, handler);
        });
    }

    private void get(StandInServer server, String path, Function<Map<String, String>, Object> handler) {
        server.mount(path, ex -> answer(ex, StandInServer.params(ex.getRequestURI().getRawQuery()), handler));
    }

    private void answer(HttpExchange ex, Map<String, String> in, Function<Map<String, String>, Object> handler) throws IOException {
        in.put("_host", "http://" + ex.getRequestHeaders().getFirst("Host"));
        Object info;
        try {
            synchronized (this) { info = handler.apply(in); }
        } catch (Fail f) {
            reply(ex, false, -1, f.getMessage(), null);
            return;
        }
        reply(ex, true, 0, "成功", info);
    }

    private static void reply(HttpExchange ex, boolean status, int code, String msg, Object info) throws IOException {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", status);
        r.put("code", code);
        r.put("msg", msg);
        r.put("info", info);
        StandInServer.sendJson(ex, GSON.toJson(r));
    }

    /** The request's top-level fields, from a form body, a JSON object body or the query string. */
    private static Map<String, String> read(HttpExchange ex) throws IOException {
        String body = StandInServer.body(ex).trim();
        Map<String, String> in = StandInServer.params(ex.getRequestURI().getRawQuery());
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) in.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            in.putAll(StandInServer.params(body));
        }
        return in;
    }

    /** PROTOCOL.md: upper hex MD5 of "k1=v1&k2=v2" over the fields sorted by name. */
    private static String sign(Map<String, String> in) {
        StringBuilder s = new StringBuilder();
        new TreeMap<>(in).forEach((k, v) -> s.append(s.length() == 0 ? "" : "&").append(k).append('=').append(v));
        return md5(s.toString());
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String need(Map<String, String> in, String key, String msg) {
        String v = in.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail(msg);
        return v.trim();
    }

    private static int amount(String value) {
        try {
            int a = Integer.parseInt(value.trim());
            if (a > 0) return a;
        } catch (RuntimeException ignored) {
        }
        throw new Fail("金额有误");
    }

    private static String now() { return LocalDateTime.now(CITY_ZONE).format(TIME); }

    private String nextId(String prefix) { return prefix + LocalDateTime.now(CITY_ZONE).format(STAMP) + (++sequence); }

    /** A user by uid or by phone (the records screens send the phone as userId). */
    private User user(String id) {
        for (User u : users.values()) if (u.uid.equals(id) || u.phone.equals(id)) return u;
        throw new Fail("用户不存在");
    }

    private Account account(User u) {
        if (u.account == null) throw new Fail("未开通电子卡");
        return u.account;
    }

    // ---- passenger: SMS code, login, account ----
    private Object sendCodeMsg(Map<String, String> in) {
        String phone = need(in, "phoneNum", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号码格式有误");
        String cityCode = need(in, "cityCode", "缺少城市编码"), sendTime = need(in, "sendTime", "缺少发送时间");
        if (!md5(md5(cityCode + phone) + sendTime).equals(in.get("checkValue"))) throw new Fail("校验失败");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_TTL_MS)});
        System.out.println("[standin] SMS to " + phone + ": " + code);
        return "验证码已发送";
    }

    private void sms(HttpExchange ex, String phone) throws IOException {
        String[] code;
        synchronized (this) { code = phone == null ? null : smsCodes.get(phone); }
        if (code == null) StandInServer.send(ex, 404, "text/plain", new byte[0]);
        else StandInServer.send(ex, 200, "text/plain; charset=utf-8", code[0].getBytes(StandardCharsets.UTF_8));
    }

    private Object toLogin(Map<String, String> in) {
        String phone = need(in, "phoneNum", "请输入手机号"), code = need(in, "checkCode", "请输入验证码");
        String[] sent = smsCodes.get(phone);
        if (sent == null || System.currentTimeMillis() > Long.parseLong(sent[1])) throw new Fail("验证码已过期，请重新获取");
        if (!sent[0].equals(code)) throw new Fail("验证码错误");
        smsCodes.remove(phone);
        User u = users.values().stream().filter(x -> x.phone.equals(phone)).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.uid = String.valueOf(10000000 + ++sequence);
            u.phone = phone;
            users.put(u.uid, u);
        }
        u.token = md5(u.uid + random.nextLong());
        return Map.of("uid", u.uid, "token", u.token);
    }

    private Object checkAccount(Map<String, String> in) {
        return user(need(in, "userId", "缺少用户编号")).account != null;
    }

    private Object queryAccount(Map<String, String> in) {
        User u = user(need(in, "userId", "缺少用户编号"));
        return u.account == null ? null : u.account.settle();
    }

    private Object openAccount(Map<String, String> in) {
        User u = user(need(in, "userId", "缺少用户编号"));
        if (u.token == null || !u.token.equals(in.get("token"))) throw new Fail("登录已失效，请重新登录");
        if (u.account != null) throw new Fail("电子卡已开通");
        Account a = new Account();
        a.accountNo = String.format("8888431201%06d", ++sequence);
        a.platformUserId = "P" + u.uid;
        u.account = a.settle();
        return a;
    }

    // ---- QR code: city params, pay ways, code data ----
    private Object getAppQrCode(Map<String, String> in) {
        if (!seed.config.get("appId").getAsString().equals(in.get("appId"))) throw new Fail("应用不存在");
        if (!seed.config.get("payType").getAsString().equals(in.get("payType"))) throw new Fail("不支持的付费方式");
        return seed.config;
    }

    private Object getTopUps(Map<String, String> in) {
        String appId = need(in, "appId", "缺少应用编号");
        List<JsonObject> ways = new ArrayList<>();
        for (JsonObject w : seed.payWays) if (w.get("appId").getAsString().equals(appId)) ways.add(w);
        if (ways.isEmpty()) throw new Fail("应用不存在");
        return ways;
    }

    private Object createQrCode(Map<String, String> in) {
        User u = user(need(in, "userId", "缺少用户编号"));
        Account a = account(u).settle();
        if (!a.platformUserId.equals(in.get("platformUserId"))) throw new Fail("账户信息不符");
        if ("02".equals(a.accountStatus)) throw new Fail("账户已冻结");
        if (a.balance < seed.config.get("allowLowestAmt").getAsInt()) throw new Fail("余额不足");
        long issued = System.currentTimeMillis() / 1000;
        String payload = String.join("|", "v1", in.getOrDefault("qrIssuerCode", ""), in.getOrDefault("cardIssuerCode", ""),
                a.accountNo, u.uid, String.valueOf(issued), String.valueOf(issued + QR_TTL_S), Long.toHexString(random.nextLong()));
        return Map.of("qrdata", Base64.getEncoder().encodeToString((payload + "|" + hmac(payload)).getBytes(StandardCharsets.US_ASCII)));
    }

    private String hmac(String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(qrKey, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            byte[] d = mac.doFinal(payload.getBytes(StandardCharsets.US_ASCII));
            for (int i = 0; i < 8; i++) hex.append(String.format("%02x", d[i]));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A bus reader scanning a code: checks it, debits the fare and writes the ride record. */
    private Object scan(Map<String, String> in) {
        String text;
        try {
            text = new String(Base64.getDecoder().decode(need(in, "qrdata", "缺少二维码")), StandardCharsets.US_ASCII);
        } catch (IllegalArgumentException e) {
            throw new Fail("二维码无效");
        }
        int cut = text.lastIndexOf('|');
        String[] f = text.split("\\|");
        if (cut < 0 || f.length != 9 || !hmac(text.substring(0, cut)).equals(text.substring(cut + 1))) throw new Fail("二维码无效");
        if (System.currentTimeMillis() / 1000 > Long.parseLong(f[6])) throw new Fail("二维码已过期");
        if (!usedQrCodes.add(f[7])) throw new Fail("二维码已使用");
        User u = user(f[4]);
        Account a = account(u).settle();
        int fare = amount(need(in, "fare", "缺少票价"));
        if ("02".equals(a.accountStatus)) throw new Fail("账户已冻结");
        if (a.balance - fare < -seed.config.get("allowOweAmt").getAsInt()) throw new Fail("余额不足");
        a.balance -= fare;
        a.settle();
        Ride r = new Ride();
        r.orderId = nextId("R");
        r.qrCodeId = f[7];
        r.userId = u.uid;
        r.tradeAmount = fare;
        r.tradeTimeStr = now();
        rides.add(r);
        return r;
    }

    // ---- trade: orders and records ----
    private Object payOrder(Map<String, String> in) {
        User u = user(need(in, "userId", "缺少用户编号"));
        int amount = amount(need(in, "amount", "金额有误"));
        String purpose = need(in, "payPurpose", "缺少支付用途"), payWay = need(in, "payWay", "请选择支付方式");
        if (seed.payWays.stream().noneMatch(w -> w.get("payCode").getAsString().equals(payWay))) throw new Fail("支付方式不可用");
        Order o = new Order();
        o.orderId = nextId("O");
        o.userId = u.uid;
        o.payPurpose = purpose;
        o.amount = amount;
        o.createTime = now();
        switch (purpose) {
            case "00":
                o.cardNo = account(u).accountNo;
                break;
            case "20":
                if (amount != account(u).deposit) throw new Fail("服务费金额有误");
                o.cardNo = u.account.accountNo;
                break;
            case "04":
                CardCheck check = cardChecks.get(in.get("plateOrderId"));
                String cardNo = in.getOrDefault("cardNo", "");
                if (check == null || check.used || !check.cardNo.endsWith(cardNo) || cardNo.length() < 16 || check.amount != amount) {
                    throw new Fail("验卡信息已失效，请重新验卡");
                }
                check.used = true;
                o.cardNo = check.cardNo;
                break;
            default:
                throw new Fail("不支持的支付用途");
        }
        orders.put(o.orderId, o);
        if (!"20".equals(payWay)) return o.orderId; // UnionPay / Alipay take the order number as their pay token
        Map<String, String> wx = new TreeMap<>();
        wx.put("appid", "YOUR_WX_APP_ID");
        wx.put("partnerid", "1900000001");
        wx.put("prepayid", o.orderId);
        wx.put("package", "Sign=WXPay");
        wx.put("noncestr", Long.toHexString(random.nextLong()));
        wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.put("sign", sign(wx));
        return wx;
    }

    /** The payment channel's notify: the order becomes paid and a top-up lands on the account. */
    private Object pay(Map<String, String> in) {
        Order o = orders.get(need(in, "orderId", "缺少订单号"));
        if (o == null) throw new Fail("订单不存在");
        if (o.paid) throw new Fail("订单已支付");
        o.paid = true;
        if ("00".equals(o.payPurpose)) {
            Account a = account(user(o.userId));
            a.balance += o.amount + bonus(o.amount);
            a.settle();
        }
        return o;
    }

    /** The city's top-up bonus: rechargeAmount, qrcodeCharge and qrcodeChargeenable are parallel "&" lists. */
    private int bonus(int amount) {
        String[] amounts = seed.config.get("rechargeAmount").getAsString().split("&");
        String[] charges = seed.config.get("qrcodeCharge").getAsString().split("&");
        String[] enabled = seed.config.get("qrcodeChargeenable").getAsString().split("&");
        for (int i = 0; i < amounts.length; i++) {
            if (amounts[i].equals(String.valueOf(amount)) && "T".equals(enabled[i])) return Integer.parseInt(charges[i]);
        }
        return 0;
    }

    private Object listConsumeRecord(Map<String, String> in) {
        User u = user(need(in, "userId", "缺少用户编号"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!o.paid || !o.userId.equals(u.uid)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("createTime", o.createTime);
            row.put("amount", o.amount);
            row.put("accountNo", o.cardNo);
            list.add(row);
        }
        list.sort(Comparator.comparing(r -> (String) r.get("createTime"), Comparator.reverseOrder()));
        return list.isEmpty() ? null : Map.of("list", list);
    }

    private Object orderList(Map<String, String> in) {
        User u = user(need(in, "userId", "缺少用户编号"));
        List<Ride> list = new ArrayList<>();
        for (Ride r : rides) if (r.userId.equals(u.uid)) list.add(r);
        list.sort(Comparator.comparing((Ride r) -> r.tradeTimeStr).reversed());
        return list.isEmpty() ? null : Map.of("list", list);
    }

    // ---- settings and news ----
    private Object versionCheck(Map<String, String> in) {
        JsonObject v = seed.version;
        if (!v.get("appId").getAsString().equals(in.get("appId"))) throw new Fail("应用不存在");
        String[] latest = v.get("androidVersion").getAsString().split("&");
        int client = versionCode(need(in, "version", "缺少版本号")), server = Integer.parseInt(latest[latest.length - 1]);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("androidVersion", v.get("androidVersion").getAsString());
        r.put("isNeedUpdate", server > client);
        r.put("forceUpdate", client < v.get("minVersionCode").getAsInt());
        r.put("downloadUrl", in.get("_host") + "/standin/backend/files/" + v.get("fileName").getAsString());
        return r;
    }

    /** "3" -> 3; a dotted name counts by its first part ("1.0" -> 1). */
    private static int versionCode(String version) {
        try {
            return Integer.parseInt(version.split("\\.")[0]);
        } catch (NumberFormatException e) {
            throw new Fail("版本号有误");
        }
    }

    private Object newsList(Map<String, String> in) {
        int page = Math.max(1, amountOr(in.get("pageNum"), 1)), size = Math.max(1, amountOr(in.get("pageSize"), 20));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject n : news) {
            if (n.get("appId").getAsString().equals(in.get("appId")) && n.get("folderCode").getAsString().equals(in.get("folderCode"))
                    && n.get("positionCode").getAsString().equals(in.get("positionCode"))) hits.add(withImage(n, in.get("_host")));
        }
        hits.sort(Comparator.comparingInt(n -> n.get("sort").getAsInt()));
        return Map.of("list", hits.subList(Math.min(hits.size(), (page - 1) * size), Math.min(hits.size(), page * size)));
    }

    private static int amountOr(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private Object newsDetail(Map<String, String> in) {
        String id = need(in, "newsId", "缺少资讯编号");
        for (JsonObject n : news) {
            if (n.get("newsId").getAsString().equals(id)) return withImage(n, in.get("_host"));
        }
        throw new Fail("资讯不存在");
    }

    private static JsonObject withImage(JsonObject n, String host) {
        JsonObject copy = n.deepCopy();
        copy.addProperty("viewImage", host + "/standin/backend/files/news-" + n.get("newsId").getAsInt() + ".png");
        return copy;
    }

    // ---- cards: annual review and card check ----
    private Object annualReview(Map<String, String> in) {
        User u = user(need(in, "userId", "缺少用户编号"));
        String cardType = need(in, "cardType", "请选择卡类型"), cardNo = need(in, "icCardNo", "请输入卡号");
        if (!CARD_TYPES.containsKey(cardType)) throw new Fail("卡类型有误");
        if (!cards.containsKey(cardNo) && cards.keySet().stream().noneMatch(c -> cardNo.endsWith(c))) throw new Fail("卡号不存在");
        Annual a = new Annual();
        a.name = decrypt(need(in, "name", "请输入姓名"));
        a.phoneNo = decrypt(need(in, "phoneNo", "请输入手机号"));
        a.idCardNo = decrypt(need(in, "idCardNo", "请输入身份证号")).toUpperCase();
        if (!a.phoneNo.matches("1\\d{10}")) throw new Fail("手机号码格式有误");
        if (!idCardValid(a.idCardNo)) throw new Fail("身份证号码有误");
        List<String> images = new ArrayList<>(List.of("frontImageUrl", "credentialsImageUrl"));
        if ("01".equals(cardType)) images.add("backImageUrl");
        for (String key : images) {
            String url = need(in, key, "请上传证件照片");
            if (!files.containsKey(url.substring(url.lastIndexOf('/') + 1))) throw new Fail("证件照片未上传");
        }
        a.userId = u.uid;
        a.cardNo = cardNo;
        a.cardTypeName = CARD_TYPES.get(cardType);
        a.payTime = now();
        a.orderStatus = "审核中";
        annuals.add(a);
        return a.orderStatus;
    }

    private static String decrypt(String base64) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            throw new Fail("信息解密失败");
        }
    }

    /** 18-digit resident ID: a real birth date and the ISO 7064 MOD 11-2 check digit. */
    private static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[0-9X]")) return false;
        try {
            LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private Object listAnnual(Map<String, String> in) {
        User u = user(need(in, "userId", "缺少用户编号"));
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = annuals.size() - 1; i >= 0; i--) {
            Annual a = annuals.get(i);
            if (!a.userId.equals(u.uid)) continue;
            Map<String, String> row = new LinkedHashMap<>();
            row.put("cardTypeName", a.cardTypeName);
            row.put("payTime", a.payTime);
            row.put("cardNo", a.cardNo);
            row.put("orderStatus", a.orderStatus);
            row.put("remark", a.remark);
            list.add(row);
        }
        return Map.of("list", list);
    }

    /** The back office deciding the latest pending application of a card. */
    private Object review(Map<String, String> in) {
        String cardNo = need(in, "cardNo", "缺少卡号"), status = need(in, "status", "缺少审核结果");
        if (!status.equals("审核通过") && !status.equals("申请驳回")) throw new Fail("审核结果有误");
        for (int i = annuals.size() - 1; i >= 0; i--) {
            Annual a = annuals.get(i);
            if (a.cardNo.equals(cardNo) && a.orderStatus.equals("审核中")) {
                a.orderStatus = status;
                a.remark = status.equals("申请驳回") ? need(in, "remark", "请填写驳回原因") : null;
                return a.orderStatus;
            }
        }
        throw new Fail("没有待审核的申请");
    }

    private Object checkCard(Map<String, String> in) {
        user(need(in, "userId", "缺少用户编号"));
        String cardNo = need(in, "cardNo", "请输入卡号");
        Card card = cards.get(cardNo);
        if (card == null && cardNo.length() >= 16) card = cards.get(cardNo.substring(cardNo.length() - 16));
        if (card == null) throw new Fail("卡号不存在");
        if (!"RECHARGE".equals(in.get("cmd"))) throw new Fail("不支持的操作");
        int amount = amount(need(in, "amount", "金额有误"));
        CardCheck check = new CardCheck();
        check.cardNo = card.cardNo;
        check.amount = amount;
        String plateOrderId = nextId("P");
        cardChecks.put(plateOrderId, check);
        return Map.of("kzname", card.kzname, "plateOrderId", plateOrderId);
    }

    // ---- realtime bus ----
    private void city(Map<String, String> in) {
        if (!"314".equals(in.get("cityId"))) throw new Fail("该城市暂未开通实时公交");
    }

    /** Both directions of a line: lineNo-0 runs the stations as listed, lineNo-1 the other way. */
    private List<String> route(Line line, String direction) {
        List<String> r = new ArrayList<>(line.stations);
        if ("1".equals(direction)) Collections.reverse(r);
        return r;
    }

    private Line line(String lineId) {
        for (Line l : bus.lines) if (lineId != null && lineId.matches(l.lineNo + "-[01]")) return l;
        throw new Fail("线路不存在");
    }

    private Map<String, Object> lineView(Line l, String direction) {
        List<String> r = route(l, direction);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lineId", l.lineNo + "-" + direction);
        m.put("name", l.name);
        m.put("direction", direction);
        m.put("startSn", stations.get(r.get(0)).sn);
        m.put("endSn", stations.get(r.get(r.size() - 1)).sn);
        m.put("firstTime", l.firstTime);
        m.put("lastTime", l.lastTime);
        return m;
    }

    /** Seconds into the city's day; the system property "standin.busTime" (HHmm) fixes it for the bus simulation. */
    private static int clock() {
        String fixed = System.getProperty("standin.busTime");
        return fixed != null ? seconds(fixed) : LocalDateTime.now(CITY_ZONE).toLocalTime().toSecondOfDay();
    }

    private static int seconds(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 3600 + Integer.parseInt(hhmm.substring(2)) * 60;
    }

    /** Buses on the road now: one leaves the first stop every HEADWAY_S, takes GAP_S per stop and waits DWELL_S at each. */
    private List<Map<String, Object>> buses(Line l, String direction) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (!l.opened) return list;
        List<String> r = route(l, direction);
        int now = clock(), trip = (r.size() - 1) * GAP_S;
        for (int dep = seconds(l.firstTime), n = 1; dep <= seconds(l.lastTime); dep += HEADWAY_S, n++) {
            int t = now - dep;
            if (t < 0 || t >= trip + DWELL_S) continue;
            int at = Math.min(t / GAP_S, r.size() - 1), into = t - at * GAP_S;
            boolean stopped = into < DWELL_S || at == r.size() - 1;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("busId", l.lineNo + direction + String.format("%03d", n));
            b.put("order", String.valueOf(at + 1));
            b.put("state", stopped ? "0" : "1");
            b.put("distanceToSc", stopped ? 0 : (int) (distance(stations.get(r.get(at)), stations.get(r.get(at + 1))) * (GAP_S - into) / (GAP_S - DWELL_S)));
            list.add(0, b); // later departures are nearer the first stop: the list runs from the first stop on
        }
        return list;
    }

    /** 0 running, -4 first bus not yet out, -3 last bus gone, -5 not opened. */
    private int lineState(Line l, List<Map<String, Object>> buses) {
        if (!l.opened) return -5;
        if (!buses.isEmpty()) return 0;
        int now = clock();
        return now < seconds(l.firstTime) ? -4 : now > seconds(l.lastTime) ? -3 : 0;
    }

    /** Stops until the nearest bus reaches the stop at order: -2 none, -1 arrived, 0 arriving. */
    private static int stopsAway(List<Map<String, Object>> buses, int order) {
        int best = -2;
        for (Map<String, Object> b : buses) {
            int at = Integer.parseInt((String) b.get("order"));
            boolean moving = "1".equals(b.get("state"));
            if (at > order || at == order && moving) continue;
            int stops = at == order ? -1 : order - at - (moving ? 1 : 0);
            if (best == -2 || stops < best) best = stops;
        }
        return best;
    }

    private static double distance(Station a, Station b) {
        return distance(a.lat, a.lng, b.lat, b.lng);
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    private static double coordinate(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            throw new Fail("定位信息有误");
        }
    }

    private Map<String, Object> stationView(Station s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sId", s.sId);
        m.put("sn", s.sn);
        m.put("lat", s.lat);
        m.put("lng", s.lng);
        return m;
    }

    private Object keyWordSearch(Map<String, String> in) {
        city(in);
        String key = need(in, "key", "请输入线路或站点名称");
        List<Map<String, Object>> lines = new ArrayList<>(), found = new ArrayList<>();
        for (Line l : bus.lines) if (l.name.contains(key) || l.lineNo.equals(key)) for (String d : List.of("0", "1")) lines.add(lineView(l, d));
        for (Station s : stations.values()) if (s.sn.contains(key)) found.add(stationView(s));
        return Map.of("lines", lines, "stations", found);
    }

    private Object nearStation(Map<String, String> in) {
        city(in);
        double lat = coordinate(in.get("lat")), lng = coordinate(in.get("lng")), max = amountOr(in.get("maxDistance"), 1000);
        List<Map<String, Object>> near = new ArrayList<>();
        for (Station s : stations.values()) {
            int d = (int) Math.round(distance(lat, lng, s.lat, s.lng));
            if (d > max) continue;
            Map<String, Object> m = stationView(s);
            m.put("distance", String.valueOf(d));
            near.add(m);
        }
        near.sort(Comparator.comparingInt(m -> Integer.parseInt((String) m.get("distance"))));
        return Map.of("nearStations", near);
    }

    private Object stationDetail(Map<String, String> in) {
        city(in);
        Station s = stations.get(need(in, "sid", "缺少站点"));
        if (s == null) throw new Fail("站点不存在");
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Line l : bus.lines) {
            for (String d : List.of("0", "1")) {
                List<String> r = route(l, d);
                int order = r.indexOf(s.sId) + 1;
                if (order == 0 || order == r.size()) continue; // not on it, or its terminus
                List<Map<String, Object>> buses = buses(l, d);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("line", lineView(l, d));
                m.put("state", String.valueOf(lineState(l, buses)));
                m.put("stnState", Map.of("value", stopsAway(buses, order)));
                m.put("targetStation", Map.of("order", String.valueOf(order), "sn", s.sn, "sId", s.sId));
                lines.add(m);
            }
        }
        return Map.of("lines", lines);
    }

    private Object realTimeBusData(Map<String, String> in) {
        city(in);
        String lineId = need(in, "lineId", "缺少线路");
        Line l = line(lineId);
        String direction = need(in, "direction", "缺少方向");
        List<String> r = route(l, direction);
        List<Map<String, Object>> buses = buses(l, direction), stops = new ArrayList<>();
        for (int i = 0; i < r.size(); i++) {
            Map<String, Object> m = stationView(stations.get(r.get(i)));
            m.put("order", String.valueOf(i + 1));
            stops.add(m);
        }
        Map<String, Object> other = lineView(l, "0".equals(direction) ? "1" : "0");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("targetOrder", in.get("targetOrder"));
        m.put("state", lineState(l, buses));
        m.put("line", lineView(l, direction));
        m.put("buses", buses);
        m.put("otherlines", List.of(Map.of("lineId", other.get("lineId"), "startSn", other.get("startSn"), "endSn", other.get("endSn"))));
        m.put("stations", stops);
        return m;
    }

    // ---- files ----
    /** FileService upload: multipart parts "fileName" and "file"; success is code 91 with info.downUrl. */
    private void upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        byte[] body = StandInServer.bytes(ex);
        if (at < 0) {
            reply(ex, false, 90, "请使用multipart上传", null);
            return;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        String name = null;
        for (String part : raw.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            if (headers.contains("name=\"file\"")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
                Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                name = m.find() ? m.group(1) : "upload.jpg";
            }
        }
        if (file == null || file.length == 0) {
            reply(ex, false, 90, "缺少文件", null);
        } else if (file.length > 5 << 20) {
            reply(ex, false, 90, "文件超过5MB", null);
        } else {
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String stored = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + ext.replaceAll("[^.A-Za-z0-9]", "");
            synchronized (this) { files.put(stored, file); }
            reply(ex, true, 91, "上传成功", Map.of("downUrl", "http://" + ex.getRequestHeaders().getFirst("Host") + "/standin/backend/files/" + stored));
        }
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/standin/backend/files/".length());
        byte[] data;
        synchronized (this) { data = files.get(name); }
        if (data == null) StandInServer.send(ex, 404, "text/plain", new byte[0]);
        else StandInServer.send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg", data);
    }

    /** A solid-colour PNG (RGB, 8 bit). */
    private static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels, new Deflater(9))) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.write(t);
        out.write(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    // ---- /AppServer/ (QrcodeRequest): {"head","body"} in, {"code","msg","data"} out ----
    private void appServer(StandInServer server, String path, Function<JsonObject[], Object[]> handler) {
        server.mount(path, ex -> {
            Object[] r;
            try {
                JsonObject req = JsonParser.parseString(StandInServer.body(ex)).getAsJsonObject();
                JsonObject head = req.getAsJsonObject("head"), body = req.getAsJsonObject("body");
                synchronized (this) {
                    User u = users.get(text(head, "uid"));
                    r = u == null || u.token == null || !u.token.equals(text(head, "token"))
                            ? new Object[]{"02", "登录已失效，请重新登录", null}
                            : handler.apply(new JsonObject[]{head, body, hostOf(ex)});
                }
            } catch (RuntimeException e) {
                r = new Object[]{"99", "请求格式有误", null};
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("code", r[0]);
            out.put("msg", r[1]);
            out.put("data", r[2]);
            StandInServer.sendJson(ex, GSON.toJson(out));
        });
    }

    private static JsonObject hostOf(HttpExchange ex) {
        JsonObject o = new JsonObject();
        o.addProperty("host", "http://" + ex.getRequestHeaders().getFirst("Host"));
        return o;
    }

    private static String text(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private Object[] queryBindingCode(JsonObject[] req) {
        String code = seed.bindings.get(text(req[1], "phoneNum") + "|" + text(req[1], "actType"));
        return code == null ? new Object[]{"03", "未绑定邀请码", null} : new Object[]{"01", "成功", Map.of("code", code)};
    }

    private Object[] bindCode(JsonObject[] req) {
        String phone = text(req[1], "phoneNum"), key = phone + "|" + text(req[1], "actType"), code = text(req[1], "code").trim();
        if (!phone.matches("1\\d{10}")) return new Object[]{"04", "手机号码格式有误", null};
        if (!seed.inviteCodes.contains(code)) return new Object[]{"05", "邀请码不存在", null};
        if (seed.bindings.containsKey(key)) return new Object[]{"06", "已绑定过邀请码", null};
        seed.bindings.put(key, code);
        return new Object[]{"01", "绑定成功", Map.of("code", code)};
    }

    private Object[] meiTuanHtml(JsonObject[] req) {
        String type = text(req[1], "productType"), phone = text(req[1], "phoneNum");
        if (!MT_PRODUCTS.contains(type)) return new Object[]{"04", "暂不支持该服务", null};
        return new Object[]{"01", "成功", Map.of("linkUrl", text(req[2], "host") + "/AppServer/mt/" + type + ".html?phone=" + phone)};
    }

    // ---- data files (class path /standin/backend/) ----
    private static <T> T load(String name, Type type) {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/standin/backend/" + name)) {
            if (in == null) throw new IllegalStateException("missing /standin/backend/" + name);
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
