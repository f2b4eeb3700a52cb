/*
 * Stand-in for the app's backend (the real service cannot be had), written for this project: a
 * small HTTP server on the JDK's com.sun.net.httpserver and Gson. It answers every call of
 * api.ApiClient and api.ConfigApi in the envelope b4.ApiResponse reads ({"errno","error","data"};
 * errno 0 = done, 1 = refused, 2 = login needed) and keeps its data in memory. It is also the
 * stand-in for the SMS gateway (it prints each code it sends), for the COS bucket (it keeps the
 * uploaded files and serves them back) and for the app's web pages.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import app.util.AesUtils;

/**
 * The server. {@link #start(int)} (0 = a free port) and {@link #stop()} run it in-process;
 * {@link #main} runs it from the command line.
 */
public class StubServer {
    /** The data file of daily bars, relative to the project directory (the working directory). */
    static final String DATA = "stubs/server/bars.csv";
    /** History bars before a round, and the first bar a chosen stock's scope may start at. */
    static final int PRE = 60, SCOPE_FROM = 30;
    static final int PAGE_SIZE = 10, NOTE_PRICE = 10, AWARD = 5, START_GOLD = 100;
    /** Membership plans: id to {days, price in yuan}. */
    static final Map<String, int[]> PLANS = Map.of("base_member_week_15", new int[]{7, 15},
            "base_member_month_25", new int[]{30, 25}, "base_member_year_248", new int[]{365, 248});
    static final Map<String, String[]> PAGES = Map.of(
            "privacy.html", new String[]{"隐私政策", "本应用只保存登录所需的手机号、您设置的昵称和头像，以及您的操盘记录和笔记。这些数据不会提供给第三方。"},
            "agreement.html", new String[]{"服务协议", "本应用用历史行情练习看盘与操盘，所有操盘均为模拟，不构成任何投资建议。"},
            "member_agreement.html", new String[]{"会员服务协议", "会员可使用定制盘的全部日期范围、随机区间和复盘的自定义指标。会员自付款成功起生效，到期后自动失效。"},
            "guide.html", new String[]{"新手指南", "点击「开盘」开始一局：K线逐根出现，点「买」「卖」操盘，局终自动统计收益。"},
            "focus.html", new String[]{"每日复盘", "每天收盘后复盘一局，记下笔记，盘感提高更快。"});

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Market market;
    private final HttpServer http;
    private final Map<String, User> users = new LinkedHashMap<>();
    /** "type:mobile" to {code, expiry in ms}, and the last code sent to each mobile. */
    private final Map<String, long[]> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Round> rounds = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Upload session tokens to their expiry in ms. */
    private final Map<String, Long> uploadTokens = new HashMap<>();
    /** Membership orders: {order no, user id, plan, "paid" or null}. */
    private final List<String[]> orders = new ArrayList<>();
    private int lastId = 10000;

    static class User {
        final String id;
        final long created = System.currentTimeMillis();
        String mobile, nick = "", avatarKey = "";
        long last = created;
        LocalDate memberUntil;
        int gold = START_GOLD, consumed, income;
        boolean closed;
        final Set<String> follows = new HashSet<>();

        User(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    static class Trade {
        final int buy, sell;
        final double rate;

        Trade(int buy, int sell, double rate) {
            this.buy = buy;
            this.sell = sell;
            this.rate = rate;
        }
    }

    /** A dealt round: line bars [from, to) of a stock, with history bars before them. */
    static class Round {
        final String id, userId, type;
        final Market.Stock stock;
        final int from, to;
        final long created = System.currentTimeMillis();
        final boolean award;
        String status = "playing";
        long closed;
        final List<Trade> trades = new ArrayList<>();
        final Map<String, Map<String, Object>> notes = new LinkedHashMap<>();
        final Set<String> buyers = new HashSet<>();
        /** The indicator settings the round was played with, when its owner had custom ones. */
        Object indicators;

        Round(String id, String userId, String type, Market.Stock stock, int from, int to, boolean award) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.stock = stock;
            this.from = from;
            this.to = to;
            this.award = award;
        }

        boolean finished() {
            return status.equals("finished");
        }

        double rate() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Trade t : trades) {
                sum = sum.add(BigDecimal.valueOf(t.rate));
            }
            return sum.setScale(2, RoundingMode.HALF_UP).doubleValue();
        }
    }

    /** A refused call: its errno and message go into the envelope. */
    static class Refusal extends RuntimeException {
        final int errno;

        Refusal(int errno, String message) {
            super(message);
            this.errno = errno;
        }
    }

    private StubServer(int port) throws IOException {
        market = new Market(Paths.get(DATA));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the port, or at a free one when the port is 0. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The address to give the app (the setting api.base.url). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to the mobile, or null. */
    public synchronized String getSmsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /**
     * The payment provider's stand-in: marks the latest unpaid order of the user with this mobile
     * paid, which adds the plan's days to the membership. False when there is no such order.
     */
    public synchronized boolean pay(String mobile) {
        User u = userByMobile(mobile);
        for (int i = orders.size() - 1; u != null && i >= 0; i--) {
            String[] o = orders.get(i);
            if (o[1].equals(u.id) && o[3] == null) {
                o[3] = "paid";
                LocalDate start = u.memberUntil == null || u.memberUntil.isBefore(LocalDate.now()) ? LocalDate.now() : u.memberUntil;
                u.memberUntil = start.plusDays(PLANS.get(o[2])[0]);
                return true;
            }
        }
        return false;
    }

    /**
     * The owner's custom indicator settings (IndicatorConfig's JSON shape) that a round was played
     * with: the app has no call that sends them, so only tests set them.
     */
    public synchronized void setIndicators(String inningId, Object indicators) {
        round(inningId).indicators = indicators;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in at " + server.getBaseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (ex.getRequestMethod().equals("PUT") || files.containsKey(path.substring(1))) {
                cos(ex, path.substring(1));
            } else if (path.startsWith("/static/html/") && PAGES.containsKey(path.substring(13))) {
                String[] page = PAGES.get(path.substring(13));
                reply(ex, 200, "text/html; charset=utf-8", String.format("<html><head><meta charset=\"utf-8\"><title>%s</title></head>"
                        + "<body><h3>%s</h3><p>%s</p></body></html>", page[0], page[0], page[1]).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/image/inning/") && rounds.containsKey(path.substring(14).replace(".png", ""))) {
                reply(ex, 200, "image/png", chart(rounds.get(path.substring(14).replace(".png", ""))));
            } else {
                Map<String, Object> envelope = new LinkedHashMap<>();
                try {
                    Object data = call(path.substring(1), params(ex), who(ex), base);
                    envelope.put("errno", 0);
                    envelope.put("error", "");
                    envelope.put("data", data);
                } catch (Refusal r) {
                    if (r.errno == 404) {
                        reply(ex, 404, "text/plain", r.getMessage().getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    envelope.put("errno", r.errno);
                    envelope.put("error", r.getMessage());
                }
                reply(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object call(String name, Map<String, String> p, User me, String base) {
        switch (name) {
            case "sms/send":
                return sendSms(me, p);
            case "user/login":
                return login(p, base);
            case "config":
                return config(me, base);
            default:
                break;
        }
        if (me == null) {
            throw new Refusal(2, "请先登录");
        }
        switch (name) {
            case "user/update":
                return updateUser(me, p, base);
            case "user/profile":
                return profile(me, base);
            case "user/close":
                me.closed = true;
                me.mobile = null;
                users.values().forEach(u -> u.follows.remove(me.id));
                return new HashMap<>();
            case "user/follow":
                return follow(me, p);
            case "upload/token":
                return uploadToken(me);
            case "pay/recharge":
                return recharge(me, p);
            case "inning/deal":
                return deal(me, p, base);
            case "inning/scope":
                return scope(p);
            case "inning/result":
            case "inning/review_result":
                return upload(me, p);
            case "inning/end":
                return end(me, p, base);
            case "inning/history":
                return history(me, round(p.get("id")), base);
            case "inning/list":
                return list(p, base);
            case "inning/line":
                return line(me, p, base);
            case "inning/note":
                return addNote(me, p);
            case "inning/buy_note":
                return buyNote(me, p);
            default:
                throw new Refusal(404, "No such call: " + name);
        }
    }

    // ---- users, codes, profile

    private Object sendSms(User me, Map<String, String> p) {
        String mobile = p.get("mobile"), type = p.get("type");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refusal(1, "请输入正确的手机号");
        }
        if ("set_mobile".equals(type)) {
            if (me == null) {
                throw new Refusal(2, "请先登录");
            }
            if (userByMobile(mobile) != null) {
                throw new Refusal(1, "该手机号已被使用");
            }
        } else if (!"login".equals(type)) {
            throw new Refusal(1, "无效的验证码类型");
        }
        long code = random.nextInt(1000000);
        codes.put(type + ":" + mobile, new long[]{code, System.currentTimeMillis() + 10 * 60 * 1000});
        lastCodes.put(mobile, String.format("%06d", code));
        System.out.println("[sms] +" + p.get("country") + " " + mobile + " " + type + " code: " + lastCodes.get(mobile));
        return obj("show_msg", "验证码已发送至" + mask(mobile));
    }

    private void checkCode(String type, String mobile, String code) {
        long[] sent = codes.get(type + ":" + mobile);
        if (sent == null || sent[1] < System.currentTimeMillis() || !String.format("%06d", sent[0]).equals(code)) {
            throw new Refusal(1, "验证码错误或已过期");
        }
        codes.remove(type + ":" + mobile);
    }

    private Object login(Map<String, String> p, String base) {
        String mobile = p.get("mobile");
        checkCode("login", mobile, p.get("code"));
        User u = userByMobile(mobile);
        if (u == null) {
            u = new User(String.valueOf(++lastId), mobile);
            users.put(u.id, u);
        }
        u.last = System.currentTimeMillis();
        return obj("user_info", userJson(u, u, base));
    }

    private User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (!u.closed && u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The caller: the user whose id is in both the user_id header and the decrypted app-token. */
    private User who(HttpExchange ex) {
        String id = ex.getRequestHeaders().getFirst("user_id");
        try {
            JsonObject token = JsonParser.parseString(decrypt(ex.getRequestHeaders().getFirst("app-token"))).getAsJsonObject();
            User u = users.get(id);
            return u != null && !u.closed && id.equals(token.get("user_id").getAsString()) ? u : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Object updateUser(User me, Map<String, String> p, String base) {
        String nick = p.get("nick"), avatar = p.get("avatar"), mobile = p.get("mobile");
        if (nick == null && avatar == null && mobile == null) {
            throw new Refusal(1, "没有要修改的内容");
        }
        if (nick != null && (nick.trim().length() < 2 || nick.trim().length() > 16)) {
            throw new Refusal(1, "请输入2-16位昵称");
        }
        if (avatar != null && !files.containsKey(avatar)) {
            throw new Refusal(1, "头像图片不存在");
        }
        if (mobile != null) {
            checkCode("set_mobile", mobile, p.get("code"));
            if (userByMobile(mobile) != null) {
                throw new Refusal(1, "该手机号已被使用");
            }
            me.mobile = mobile;
        }
        me.nick = nick != null ? nick.trim() : me.nick;
        me.avatarKey = avatar != null ? avatar : me.avatarKey;
        return profile(me, base);
    }

    private Object profile(User me, String base) {
        return obj("user_info", userJson(me, me, base), "stat_info", todayStats(me));
    }

    private Map<String, Object> userJson(User u, User viewer, String base) {
        boolean member = u.memberUntil != null && !u.memberUntil.isBefore(LocalDate.now());
        return obj("id", u.id, "nick", u.nick, "nick_valid", u.nick.isEmpty() || u.avatarKey.isEmpty() ? "0" : "1",
                "country", "86", "mobile", u.mobile == null ? "" : "********" + u.mobile.substring(7),
                "avatar_url", u.avatarKey.isEmpty() ? "" : base + u.avatarKey, "avatar_key", u.avatarKey,
                "create_time", time(u.created), "last_time", time(u.last),
                "fans_num", users.values().stream().filter(f -> f.follows.contains(u.id)).count(),
                "follow_num", u.follows.size(), "fans_status", fansStatus(viewer, u),
                "member_days", member ? ChronoUnit.DAYS.between(LocalDate.now(), u.memberUntil) : -1,
                "inning", stats(u),
                "funds", obj("user_id", u.id, "balance_gold", u.gold, "consume_gold", u.consumed, "income_gold", u.income));
    }

    /** The user's totals: "norm" rounds opened and finished, their rates, and trades of all finished rounds. */
    private Map<String, Object> stats(User u) {
        List<Round> all = rounds.values().stream().filter(r -> r.userId.equals(u.id)).collect(Collectors.toList());
        List<Round> norm = all.stream().filter(r -> r.finished() && r.type.equals("norm")).collect(Collectors.toList());
        List<Trade> trades = all.stream().filter(Round::finished).flatMap(r -> r.trades.stream()).collect(Collectors.toList());
        long wins = norm.stream().filter(r -> r.rate() > 0).count();
        long tradeWins = trades.stream().filter(t -> t.rate > 0).count();
        double total = norm.stream().mapToDouble(Round::rate).sum();
        Comparator<Round> byRate = Comparator.comparingDouble(Round::rate);
        return obj("user_id", u.id, "norm_total_nums", all.stream().filter(r -> r.type.equals("norm")).count(),
                "norm_nums", norm.size(), "win_nums", wins, "lose_nums", norm.stream().filter(r -> r.rate() < 0).count(),
                "win_rate", percent(wins, norm.size()), "total_rate", num(total),
                "ave_rate", num(norm.isEmpty() ? 0 : total / norm.size()), "oper_total_num", trades.size(),
                "oper_win_num", tradeWins, "oper_win_rate", percent(tradeWins, trades.size()),
                "high_inning_id", norm.stream().max(byRate).map(r -> r.id).orElse(""),
                "low_inning_id", norm.stream().min(byRate).map(r -> r.id).orElse(""));
    }

    /** Today's figures: rounds finished today, their trades, and the win rates of both. */
    private Map<String, Object> todayStats(User u) {
        List<Round> today = rounds.values().stream().filter(r -> r.userId.equals(u.id) && r.finished()
                && date(r.closed).equals(LocalDate.now())).collect(Collectors.toList());
        List<Trade> trades = today.stream().flatMap(r -> r.trades.stream()).collect(Collectors.toList());
        return obj("today_total_num", today.size(), "today_oper_num", trades.size(),
                "today_win_rate", percent(today.stream().filter(r -> r.rate() > 0).count(), today.size()),
                "today_oper_win_rate", percent(trades.stream().filter(t -> t.rate > 0).count(), trades.size()));
    }

    /** "2" both follow each other, "1" the viewer follows u, "-1" u follows the viewer, else "0". */
    private static String fansStatus(User viewer, User u) {
        boolean follows = viewer.follows.contains(u.id), followed = u.follows.contains(viewer.id);
        return follows && followed ? "2" : follows ? "1" : followed ? "-1" : "0";
    }

    private Object follow(User me, Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        if (u == null || u.closed || u == me) {
            throw new Refusal(1, u == me ? "不能关注自己" : "用户不存在");
        }
        if ("add".equals(p.get("op"))) {
            me.follows.add(u.id);
        } else if ("del".equals(p.get("op"))) {
            me.follows.remove(u.id);
        } else {
            throw new Refusal(1, "无效的操作");
        }
        return obj("fans_status", fansStatus(me, u));
    }

    private Object config(User me, String base) {
        return obj("setting_menus", List.of(obj("title", PAGES.get("guide.html")[0], "target", "app", "url", base + "static/html/guide.html"),
                obj("title", "官方网站", "target", "os", "url", "https://app.example/")),
                "user_info", me == null ? null : userJson(me, me, base),
                "privacy_url", base + "static/html/privacy.html", "agreement_url", base + "static/html/agreement.html",
                "focus_target", "app", "focus_tips", PAGES.get("focus.html")[1], "focus_tips_url", base + "static/html/focus.html");
    }

    // ---- uploads (the COS bucket) and membership orders

    private Object uploadToken(User me) {
        long now = System.currentTimeMillis() / 1000, expires = now + 1800;
        String token = UUID.randomUUID().toString();
        uploadTokens.put(token, expires * 1000);
        // Shaped like an STS temporary-credential reply, but tmpSecretId and tmpSecretKey are
        // never verified here. Only sessionToken is looked up, by cos() on each PUT, while COS
        // itself checks a request signature made with the temporary key.
        return obj("upload_image_token", obj("credentials", obj("tmpSecretId", "tmp-" + me.id, "tmpSecretKey",
                UUID.randomUUID().toString(), "sessionToken", token), "expiration", Instant.ofEpochSecond(expires).toString(),
                "expiredTime", expires, "startTime", now, "requestId", UUID.randomUUID().toString()));
    }

    /** The bucket: PUT /key stores a file when it carries a live upload token; GET /key serves it back. */
    private void cos(HttpExchange ex, String key) throws IOException {
        if (ex.getRequestMethod().equals("PUT")) {
            Long expires = uploadTokens.get(ex.getRequestHeaders().getFirst("x-cos-security-token"));
            // Unlike COS, which also requires a valid signed Authorization header, the session
            // token alone decides here: an unknown token, a missing one, or one past its
            // 1800-second life gets 403.
            if (expires == null || expires < System.currentTimeMillis()) {
                // COS answers a refused request with an XML error document; this body is the bare
                // code as plain text.
                reply(ex, 403, "text/plain", "AccessDenied".getBytes(StandardCharsets.UTF_8));
                return;
            }
            files.put(key, readAll(ex.getRequestBody()));
            // COS answers a successful PUT with an ETag header; this reply carries neither that
            // header nor a body.
            reply(ex, 200, "text/plain", new byte[0]);
        } else {
            // COS serves an object with the Content-Type given when it was uploaded. Here the type
            // sent with the PUT is ignored and guessed from the key's file name, falling back to
            // application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(key);
            reply(ex, 200, type == null ? "application/octet-stream" : type, files.get(key));
        }
    }

    /** Makes an order that stays unpaid (billing is not rebuilt; see pay). */
    private Object recharge(User me, Map<String, String> p) {
        String plan = p.get("plan_id"), payType = p.get("pay_type");
        if (!PLANS.containsKey(plan) || !("ali".equals(payType) || "wx".equals(payType))) {
            throw new Refusal(1, "无效的套餐或支付方式");
        }
        String no = "VIP" + System.currentTimeMillis() + orders.size();
        orders.add(new String[]{no, me.id, plan, null});
        if (payType.equals("ali")) {
            // An Alipay app payment string is built and signed by the merchant's server and
            // carries app_id, biz_content and sign. This one is an unsigned query of order number,
            // amount and plan, so Alipay cannot complete it, and only pay() marks the order paid.
            return obj("ali_app_info", "out_trade_no=" + no + "&total_amount=" + PLANS.get(plan)[1] + ".00&subject=" + plan);
        }
        // WeChat Pay's app parameters need a partnerid, a prepayid issued by WeChat's own order
        // call, and a sign over all fields. Here the prepayid is the local order number and
        // partnerid and sign are empty, so the WeChat SDK cannot complete the payment; pay()
        // stands in for it.
        return obj("wx_app_info", obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "", "prepayid", no, "package", "Sign=WXPay",
                "noncestr", UUID.randomUUID().toString().substring(0, 8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
    }

    // ---- rounds

    /**
     * Deals a round: "norm" 100 bars of any stock, "niubi" 100 bars with at least 3 limit-up days,
     * "soar" 40 bars with a limit-up day, "stock" the chosen stock between the chosen dates (or a
     * random stretch of its scope); always with up to PRE history bars before them.
     */
    private Object deal(User me, Map<String, String> p, String base) {
        String type = p.getOrDefault("type", "norm");
        Market.Stock stock;
        int from, to;
        if (type.equals("stock")) {
            stock = market.byId(p.get("stock_id"));
            if (stock == null) {
                throw new Refusal(1, "未找到该股票");
            }
            int n = stock.bars.size();
            if ("1".equals(p.get("random"))) {
                int len = Math.min(100, n - SCOPE_FROM);
                from = SCOPE_FROM + random.nextInt(n - SCOPE_FROM - len + 1);
                to = from + len;
            } else {
                String start = p.getOrDefault("start_date", ""), end = p.getOrDefault("end_date", "");
                from = SCOPE_FROM;
                while (from < n && stock.bars.get(from).date.compareTo(start) < 0) {
                    from++;
                }
                to = from;
                while (to < n && stock.bars.get(to).date.compareTo(end) <= 0) {
                    to++;
                }
            }
            if (to <= from) {
                throw new Refusal(1, "所选时间段没有行情");
            }
        } else if (type.equals("norm") || type.equals("niubi") || type.equals("soar")) {
            int len = type.equals("soar") ? 40 : 100, ups = type.equals("niubi") ? 3 : type.equals("soar") ? 1 : 0;
            List<int[]> windows = new ArrayList<>();
            for (int s = 0; s < market.stocks.size(); s++) {
                Market.Stock st = market.stocks.get(s);
                for (int f = PRE; f + len <= st.bars.size(); f++) {
                    int count = 0;
                    for (int i = f; i < f + len; i++) {
                        count += st.limitUp(i) ? 1 : 0;
                    }
                    if (count >= ups) {
                        windows.add(new int[]{s, f});
                    }
                }
            }
            int[] w = windows.get(random.nextInt(windows.size()));
            stock = market.stocks.get(w[0]);
            from = w[1];
            to = from + len;
        } else {
            throw new Refusal(1, "未知的开盘类型");
        }
        boolean firstToday = rounds.values().stream().noneMatch(r -> r.userId.equals(me.id) && date(r.created).equals(LocalDate.now()));
        Round r = new Round(String.valueOf(++lastId), me.id, type, stock, from, to, firstToday);
        rounds.put(r.id, r);
        Map<String, Object> line = roundJson(r, me, base);
        line.put("award_tips", firstToday ? "今日首局盈利可获得" + AWARD + "金币奖励" : null);
        return line;
    }

    private Object scope(Map<String, String> p) {
        Market.Stock stock = market.byCode(p.get("code"));
        if (!"scope".equals(p.get("type")) || stock == null) {
            throw new Refusal(1, "未找到该股票");
        }
        return obj("scope", obj("start_date", stock.bars.get(SCOPE_FROM).date, "end_date", stock.bars.get(stock.bars.size() - 1).date),
                "stock_info", stockJson(stock));
    }

    private Round round(String id) {
        Round r = id == null ? null : rounds.get(id);
        if (r == null) {
            throw new Refusal(1, "该局不存在");
        }
        return r;
    }

    private Round ownRound(User me, String id, boolean finished) {
        Round r = round(id);
        if (!r.userId.equals(me.id)) {
            throw new Refusal(1, "该局不属于当前用户");
        }
        if (finished != r.finished()) {
            throw new Refusal(1, finished ? "该局尚未结束" : "该局已结束");
        }
        return r;
    }

    /**
     * Scores a round from its upload: the decrypted result is either the list of trades
     * (KLineOptionVo: buy_date, sell_date, ...) or, for a round stopped early, the negated trade
     * count. Rates are computed here from the bars, as the app does (close to close, %, ceiling to
     * 2 places).
     */
    private Object upload(User me, Map<String, String> p) {
        Round r = ownRound(me, p.get("inning_id"), false);
        if (!r.status.equals("playing")) {
            throw new Refusal(1, "该局已停盘");
        }
        String result = decrypt(p.get("result"));
        if (result.startsWith("-")) {
            r.status = "stopped";
            r.closed = System.currentTimeMillis();
            return obj("award_result", "");
        }
        List<Trade> trades = new ArrayList<>();
        try {
            int last = r.from - 1;
            for (JsonElement e : JsonParser.parseString(result).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                int buy = r.stock.indexOf(o.get("buy_date").getAsString()), sell = r.stock.indexOf(o.get("sell_date").getAsString());
                if (buy <= last || sell <= buy || sell >= r.to) {
                    throw new IllegalStateException("trade out of order or out of the round");
                }
                double b = r.stock.bars.get(buy).close, s = r.stock.bars.get(sell).close;
                trades.add(new Trade(buy, sell, BigDecimal.valueOf((s - b) / b * 100).setScale(2, RoundingMode.CEILING).doubleValue()));
                last = sell;
            }
        } catch (IllegalStateException | UnsupportedOperationException | JsonParseException | NullPointerException e) {
            throw new Refusal(1, "操盘记录无效");
        }
        r.trades.addAll(trades);
        r.status = "finished";
        r.closed = System.currentTimeMillis();
        if (r.award && r.rate() > 0) {
            me.gold += AWARD;
            return obj("award_result", "本局盈利，获得" + AWARD + "金币奖励");
        }
        return obj("award_result", "");
    }

    /** Ends a round now (the encrypted time, in seconds, is the closing time), keeping its trades. */
    private Object end(User me, Map<String, String> p, String base) {
        Round r = round(p.get("inning_id"));
        if (r.status.equals("playing")) {
            long time;
            try {
                time = Long.parseLong(decrypt(p.get("time")));
            } catch (NumberFormatException e) {
                throw new Refusal(1, "数据错误");
            }
            r = ownRound(me, r.id, false);
            r.status = "finished";
            r.closed = time * 1000;
        }
        return history(me, r, base);
    }

    private Object history(User me, Round r, String base) {
        if (!r.finished()) {
            throw new Refusal(1, "该局尚未结束");
        }
        return obj("inning_info", inningInfo(r, me, base), "stock_info", stockJson(r.stock), "user_info", userJson(users.get(r.userId), me, base));
    }

    /** A user's finished rounds, newest first, by page; type "norm", or "custom" for the others. */
    private Object list(Map<String, String> p, String base) {
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        List<Round> found = rounds.values().stream().filter(r -> r.userId.equals(p.get("user_id")) && r.finished()
                && r.type.equals("norm") == "norm".equals(p.get("type"))).sorted(Comparator.comparingLong((Round r) -> r.closed).reversed())
                .collect(Collectors.toList());
        List<Object> items = new ArrayList<>();
        for (Round r : found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE), Math.min(found.size(), page * PAGE_SIZE))) {
            Map<String, Object> info = inningInfo(r, null, base);
            items.add(obj("id", r.id, "create_time", time(r.closed), "user_id", r.userId, "type", r.type, "stock_info", stockJson(r.stock),
                    "open_date", info.get("open_date"), "close_date", info.get("close_date"), "oper_days", info.get("oper_days"),
                    "oper_num", r.trades.size(), "oper_win_num", info.get("oper_win_num"), "image_url", info.get("image_url"),
                    "rate", num(r.rate())));
        }
        return obj("next", found.size() > page * PAGE_SIZE ? "1" : "0", "list", items);
    }

    private Object line(User me, Map<String, String> p, String base) {
        Round r = round(p.get("id"));
        if (!r.finished()) {
            throw new Refusal(1, "该局尚未结束");
        }
        return roundJson(r, me, base);
    }

    private Object addNote(User me, Map<String, String> p) {
        Round r = ownRound(me, p.get("id"), true);
        String date = p.get("date"), note = p.getOrDefault("note", "").trim();
        int i = date == null ? -1 : r.stock.indexOf(date);
        if (i < Math.max(0, r.from - PRE) || i >= r.to || note.isEmpty() || note.length() > 150) {
            throw new Refusal(1, "笔记无效");
        }
        String now = time(System.currentTimeMillis());
        r.notes.put(date, obj("date", date, "id", String.valueOf(++lastId), "inning_id", r.id, "note", note,
                "user_id", me.id, "open_status", "1", "create_time", now, "update_time", now));
        return new HashMap<>();
    }

    /**
     * Notes of another user's round: "check" answers "done" (own round, bought, or no notes) or an
     * offer (type "buy" with its timestamp and gold); "buy" with the offered gold pays the owner
     * and answers "done", or "undone" when the balance is too low.
     */
    private Object buyNote(User me, Map<String, String> p) {
        JsonObject q;
        try {
            q = JsonParser.parseString(decrypt(p.get("data"))).getAsJsonObject();
        } catch (IllegalStateException | JsonParseException e) {
            throw new Refusal(1, "数据错误");
        }
        Round r = round(q.has("inning_id") ? q.get("inning_id").getAsString() : null);
        String type = q.has("type") ? q.get("type").getAsString() : "";
        if (!r.finished()) {
            throw new Refusal(1, "该局尚未结束");
        }
        if (r.userId.equals(me.id) || r.buyers.contains(me.id) || r.notes.isEmpty()) {
            return obj("type", "done", "msg", r.notes.isEmpty() ? "该局暂无笔记" : "笔记已解锁");
        }
        if (type.equals("buy") && q.has("gold") && q.get("gold").getAsString().equals(String.valueOf(NOTE_PRICE))) {
            if (me.gold < NOTE_PRICE) {
                return obj("type", "undone", "msg", "金币不足，当前余额" + me.gold + "金币");
            }
            User owner = users.get(r.userId);
            me.gold -= NOTE_PRICE;
            me.consumed += NOTE_PRICE;
            owner.gold += NOTE_PRICE;
            owner.income += NOTE_PRICE;
            r.buyers.add(me.id);
            return obj("type", "done", "msg", "购买成功，笔记已解锁");
        }
        if (!type.equals("check") && !type.equals("buy")) {
            throw new Refusal(1, "无效的请求");
        }
        return obj("type", "buy", "msg", "查看本局笔记需要" + NOTE_PRICE + "金币（余额" + me.gold + "金币），确定购买吗？",
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "gold", String.valueOf(NOTE_PRICE));
    }

    /** The round as InningLineDTO: bars (a finished round's with the trades marked), stock, info and notes. */
    private Map<String, Object> roundJson(Round r, User viewer, String base) {
        List<Object> pre = new ArrayList<>(), line = new ArrayList<>();
        for (int i = Math.max(0, r.from - PRE); i < r.to; i++) {
            Market.Bar b = r.stock.bars.get(i);
            Map<String, Object> bar = obj("date", b.date, "open", b.open, "high", b.high, "low", b.low, "close", b.close, "volume", b.volume);
            for (Trade t : r.trades) {
                if (t.buy == i) {
                    bar.put("buy", 1);
                } else if (t.sell == i) {
                    bar.put("sell", 1);
                    bar.put("rate", t.rate);
                }
            }
            (i < r.from ? pre : line).add(bar);
        }
        return obj("pre_line", pre, "line", line, "stock_info", stockJson(r.stock), "inning_info", inningInfo(r, viewer, base), "notes", r.notes,
                "indicators", r.indicators);
    }

    /**
     * InningInfo: the line's rising swings (Market.swings), the trades' figures, and a score of 0
     * to 100: 50 plus half the round's rate as a share of the swings' total gain.
     */
    private Map<String, Object> inningInfo(Round r, User viewer, String base) {
        List<Double> swings = Market.swings(r.stock.bars, r.from, r.to);
        double swingTotal = swings.stream().mapToDouble(Double::doubleValue).sum(), rate = r.rate();
        long score = swingTotal > 0 ? Math.max(0, Math.min(100, Math.round(50 + 50 * rate / swingTotal))) : rate > 0 ? 100 : rate < 0 ? 0 : 50;
        return obj("id", r.id, "type", r.type, "open_date", r.stock.bars.get(r.from).date, "close_date", r.stock.bars.get(r.to - 1).date,
                "image_url", r.finished() ? base + "image/inning/" + r.id + ".png" : "", "indicators_status", r.indicators == null ? "0" : "1",
                "buy_note_status", viewer != null && r.buyers.contains(viewer.id) ? "1" : "0",
                "score", r.finished() ? String.valueOf(score) : "", "oper_days", String.valueOf(r.to - r.from),
                "scope_num", String.valueOf(swings.size()), "note_total_num", r.notes.size(), "note_open_num", r.notes.size(),
                "oper_num", r.trades.size(), "oper_win_num", r.trades.stream().filter(t -> t.rate > 0).count(),
                "scope_max_rate", swings.stream().mapToDouble(Double::doubleValue).max().orElse(0), "scope_total_rate", Market.round2(swingTotal),
                "earnings_rate", Math.max(0, r.trades.stream().mapToDouble(t -> t.rate).max().orElse(0)),
                "loss_rate", Math.min(0, r.trades.stream().mapToDouble(t -> t.rate).min().orElse(0)), "rate", rate);
    }

    private static Map<String, Object> stockJson(Market.Stock s) {
        return obj("id", s.id, "name", s.name, "code", s.code);
    }

    /** A 16:9 picture of the round's line bars (red up, green down) with its buys and sells marked. */
    private static byte[] chart(Round r) throws IOException {
        int w = 640, h = 360, n = r.to - r.from;
        List<Market.Bar> bars = r.stock.bars.subList(r.from, r.to);
        double hi = bars.stream().mapToDouble(b -> b.high).max().orElse(1), lo = bars.stream().mapToDouble(b -> b.low).min().orElse(0);
        double step = (double) w / n, scale = (h - 40) / Math.max(hi - lo, 0.01);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < n; i++) {
            Market.Bar b = bars.get(i);
            int x = (int) (i * step), mid = (int) (i * step + step / 2);
            int top = (int) (h - 20 - (Math.max(b.open, b.close) - lo) * scale), bottom = (int) (h - 20 - (Math.min(b.open, b.close) - lo) * scale);
            g.setColor(b.close >= b.open ? new Color(0xE0, 0x30, 0x30) : new Color(0x20, 0xA0, 0x50));
            g.drawLine(mid, (int) (h - 20 - (b.high - lo) * scale), mid, (int) (h - 20 - (b.low - lo) * scale));
            g.fillRect(x + 1, top, Math.max(1, (int) step - 2), Math.max(1, bottom - top));
        }
        for (Trade t : r.trades) {
            g.setColor(Color.BLUE);
            g.fillOval((int) ((t.buy - r.from) * step + step / 2) - 4, (int) (h - 14 - (bars.get(t.buy - r.from).low - lo) * scale), 8, 8);
            g.setColor(Color.ORANGE);
            g.fillOval((int) ((t.sell - r.from) * step + step / 2) - 4, (int) (h - 34 - (bars.get(t.sell - r.from).high - lo) * scale), 8, 8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- helpers

    /** Decrypts with the protocol's AES (app.util.AesUtils, whose key the app and this server share). */
    static String decrypt(String data) {
        try {
            return new String(AesUtils.cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            throw new Refusal(1, "数据解密失败");
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery(), body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String num(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String percent(long part, long whole) {
        return whole == 0 ? "0" : num(100.0 * part / whole);
    }

    private static String mask(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
