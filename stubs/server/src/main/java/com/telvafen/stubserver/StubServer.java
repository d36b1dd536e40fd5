// Stand-in for the game portal's backend (and the web shell's, whose paths ShellApi adds): a small
// HTTP server on 127.0.0.1 that keeps its state in memory, seeded from data.json beside this class.
// It routes by path only, answers form POSTs with {"code":1,"message":…,"response":…} (another code
// on failure; 2 when a member path lacks a valid uid/token) and serves its own images, pages and APK.
// SMS codes are printed on the console, which stands in for the phone.
// Alone: java -cp <classes>:<gson.jar> com.telvafen.stubserver.StubServer 8089
// In tests: StubServer s = StubServer.start(0); … s.url() … s.stop();
package com.telvafen.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

    /** The handler of one path. */
    public interface Route {
        void handle(Call c) throws IOException;
    }

    /** One request: its form and query parameters, and the ways to answer it. */
    public static final class Call {
        public final HttpExchange exchange;
        private final Map<String, String> params = new HashMap<>();

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (type == null || type.contains("urlencoded")) parse(new String(body, UTF_8));
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }

        /** A form or query parameter; "" when absent. */
        public String p(String name) {
            return params.getOrDefault(name, "");
        }

        public void ok(String message, Object response) throws IOException {
            json(1, message, response);
        }

        public void fail(String message) throws IOException {
            json(0, message, null);
        }

        /** Writes {"code":code,"message":message,"response":response}; a null response is left out. */
        public void json(int code, String message, Object response) throws IOException {
            send(200, "application/json; charset=utf-8", GSON.toJson(obj("code", code, "message", message, "response", response)).getBytes(UTF_8));
        }

        public void html(String html) throws IOException {
            send(200, "text/html; charset=utf-8", html.getBytes(UTF_8));
        }

        public void send(int status, String contentType, byte[] body) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static final class User {
        int uid;
        String username, password, phone, nickname, realname = "", card = "", icon = "", token = "";
        final Map<Integer, Integer> collects = new LinkedHashMap<>(); // gameid -> collectid
        final LinkedList<Integer> recent = new LinkedList<>();       // gameids, latest first
        final List<Map<String, Object>> scans = new ArrayList<>();
        final Map<Integer, String> gifts = new LinkedHashMap<>();    // giftbagtypeid -> code
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    /** data.json as parsed (numbers are Long or Double); changed in place as the server runs. */
    final Map<String, Object> data;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();       // phone -> last SMS code
    private final Map<String, User> wechat = new HashMap<>();        // WeChat auth code -> account
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Set<String> installs = new HashSet<>();
    private final Random random = new Random();
    private int nextId = 1001;

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server on " + s.url());
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        ShellApi.register(s); // the web shell's paths
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public String url(String path) {
        return url() + path;
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last sent to a phone (as printed on the console), or null. */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    /** Answers requests for path with route. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    @SuppressWarnings("unchecked")
    StubServer(int port) throws IOException {
        data = GSON.fromJson(new String(resource("data.json"), UTF_8), Map.class);
        for (Map<String, Object> m : seed("users")) {
            User u = account();
            u.username = s(m, "username");
            u.password = s(m, "password");
            u.phone = s(m, "phone");
            u.nickname = s(m, "nickname");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dispatch);
        accounts();
        games();
        newsGiftsVersion();
    }

    private synchronized void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Call c = new Call(ex);
            Route r = routes.get(path);
            byte[] file = null;
            if (r == null && path.startsWith("/static/")) file = resource("static/" + path.substring(8));
            if (r == null && path.startsWith("/upload/")) file = uploads.get(path.substring(8));
            if (r != null) r.handle(c);
            else if (file != null) c.send(200, contentType(path), file);
            else c.send(404, "text/plain", "not found".getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    // ---- accounts ----

    private void accounts() {
        route("/index/register/exists", c -> c.ok("", obj("v", byPhone(c.p("username")) != null ? 1 : 0)));
        route("/index/register/code", c -> {
            if (c.p("phone").isEmpty()) c.fail("请输入手机号");
            else if (byPhone(c.p("phone")) != null) c.fail("该手机号已注册");
            else sms(c);
        });
        route("/index/register", c -> {
            String phone = c.p("phone");
            if (byPhone(phone) != null) c.fail("该手机号已注册");
            else if (c.p("password").isEmpty()) c.fail("请输入密码");
            else if (!checkCode(phone, c.p("code"))) c.fail("验证码错误");
            else {
                User u = account();
                u.username = phone;
                u.phone = phone;
                u.password = c.p("password");
                u.nickname = "玩家" + u.uid;
                c.ok("注册成功", obj("uid", u.uid));
            }
        });
        route("/index/login/phone/code", c -> {
            if (byPhone(c.p("phone")) == null) c.fail("该手机号未注册");
            else sms(c);
        });
        route("/index/login/login", c -> {
            User u;
            if (c.p("type").equals("phone")) {
                u = byPhone(c.p("phone"));
                if (u == null || !checkCode(c.p("phone"), c.p("code"))) u = null;
            } else if (c.p("type").equals("weixin")) {
                u = c.p("weixincode").isEmpty() ? null : wechat.computeIfAbsent(c.p("weixincode"), k -> {
                    User n = account();
                    n.username = "wx" + n.uid;
                    n.phone = "";
                    n.password = UUID.randomUUID().toString();
                    n.nickname = "微信用户" + n.uid;
                    return n;
                });
            } else {
                u = users.values().stream().filter(x -> x.username.equals(c.p("username"))).findFirst().orElse(byPhone(c.p("username")));
                if (u != null && !u.password.equals(c.p("password"))) u = null;
            }
            if (u == null) {
                c.fail(c.p("type").equals("phone") ? "手机号或验证码错误" : "账号或密码错误");
                return;
            }
            if (u.token.isEmpty()) u.token = UUID.randomUUID().toString().replace("-", "");
            c.ok("登录成功", obj("uid", u.uid, "token", u.token));
        });
        route("/index/repassword/reset/code", c -> {
            if (byPhone(c.p("phone")) == null) c.fail("该手机号未注册");
            else sms(c);
        });
        route("/index/repassword/reset/alter", c -> {
            User u = byPhone(c.p("phone"));
            if (u == null) c.fail("该手机号未注册");
            else if (c.p("password").isEmpty()) c.fail("请输入新密码");
            else if (!checkCode(c.p("phone"), c.p("code"))) c.fail("验证码错误");
            else {
                u.password = c.p("password");
                c.ok("密码已重置", null);
            }
        });
        route("/member/repassword", c -> {
            User u = member(c);
            if (u == null) return;
            if (!u.password.equals(c.p("oldpassword"))) c.fail("原密码错误");
            else if (c.p("password").isEmpty()) c.fail("请输入新密码");
            else {
                u.password = c.p("password");
                c.ok("密码修改成功，请重新登录", null);
            }
        });
        route("/member/bind/phone/code", c -> {
            User u = member(c);
            if (u == null) return;
            User owner = byPhone(c.p("phone"));
            if (c.p("phone").isEmpty()) c.fail("请输入手机号");
            else if (owner != null && owner != u) c.fail("该手机号已被绑定");
            else sms(c);
        });
        route("/member/bind/phone", c -> {
            User u = member(c);
            if (u == null) return;
            User owner = byPhone(c.p("phone"));
            if (owner != null && owner != u) c.fail("该手机号已被绑定");
            else if (!checkCode(c.p("phone"), c.p("code"))) c.fail("验证码错误");
            else {
                u.phone = c.p("phone");
                c.ok("绑定成功", null);
            }
        });
        route("/member/info", c -> {
            User u = member(c);
            if (u != null) c.ok("", obj("uid", u.uid, "username", u.username, "nickname", u.nickname, "phone", u.phone,
                    "icon", u.icon, "realname", u.realname, "card", u.card, "extern", 0, "logintypelimit", 0));
        });
        route("/member/edit", c -> {
            User u = member(c);
            if (u == null) return;
            if (Stream.of("nickname", "realname", "card", "icon").allMatch(k -> c.p(k).isEmpty())) {
                c.fail("没有要修改的内容");
                return;
            }
            if (!c.p("nickname").isEmpty()) u.nickname = c.p("nickname");
            if (!c.p("realname").isEmpty()) u.realname = c.p("realname");
            if (!c.p("card").isEmpty()) u.card = c.p("card");
            if (!c.p("icon").isEmpty()) u.icon = c.p("icon");
            c.ok("修改成功", null);
        });
        // The app sends the file's bytes as Base64 in the form field "file".
        route("/index/static/upload", c -> {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(c.p("file"));
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0) {
                c.fail("上传失败");
                return;
            }
            boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            String name = nextId++ + (png ? ".png" : ".jpg");
            uploads.put(name, bytes);
            c.ok("上传成功", obj("url", url("/upload/" + name)));
        });
    }

    /** A new account under the next id, kept among the users. */
    private User account() {
        User u = new User();
        u.uid = nextId++;
        users.put(u.uid, u);
        return u;
    }

    private User byPhone(String phone) {
        return phone.isEmpty() ? null : users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    private void sms(Call c) throws IOException {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(c.p("phone"), code);
        System.out.println("SMS to " + c.p("phone") + ": your code is " + code);
        c.ok("验证码已发送", null);
    }

    private boolean checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    /** The caller named by the uid and token parameters; otherwise answers code 2 and returns null. */
    User member(Call c) throws IOException {
        User u = caller(c);
        if (u == null) c.json(2, "请先登录", null);
        return u;
    }

    private User caller(Call c) {
        User u = users.get(num(c.p("uid")));
        return u != null && !u.token.isEmpty() && u.token.equals(c.p("token")) ? u : null;
    }

    // ---- games ----

    private void games() {
        route("/index/game/type", c -> c.ok("", seed("gametypes").stream()
                .map(t -> obj("gametypeid", t.get("gametypeid"), "name", t.get("name"), "icon", file(s(t, "icon")))).collect(Collectors.toList())));
        route("/index/game/list", c -> {
            User u = caller(c);
            Stream<Map<String, Object>> games = seed("games").stream()
                    .filter(g -> s(g, "subject").contains(c.p("v")))
                    .filter(g -> num(c.p("gametypeid")) == 0 || i(g, "gametypeid") == num(c.p("gametypeid")));
            if (c.p("r").equals("hot")) games = games.sorted(Comparator.comparingInt(g -> -i(g, "playnum")));
            if (c.p("r").equals("grade")) games = games.sorted(Comparator.comparingDouble(g -> -((Number) g.get("grade")).doubleValue()));
            c.ok("", games.map(g -> gameRow(g, u)).collect(Collectors.toList()));
        });
        route("/index/game/info", c -> {
            Map<String, Object> g = find("games", "gameid", num(c.p("gameid")));
            if (g == null) {
                c.fail("游戏不存在");
                return;
            }
            Map<String, Object> row = gameRow(g, caller(c));
            row.put("sharesubject", "我在搜游记玩《" + g.get("subject") + "》，快来一起玩！");
            row.put("shareinfo", g.get("info"));
            c.ok("", row);
        });
        route("/index/game/share/link", c -> {
            if (find("games", "gameid", num(c.p("gameid"))) == null) c.fail("游戏不存在");
            else c.ok("", obj("url", url("/index/link/page?gameid=" + num(c.p("gameid")))));
        });
        route("/index/game/auth", c -> {
            User u = member(c);
            if (u == null) return;
            Map<String, Object> g = find("games", "gameid", num(c.p("gameid")));
            if (g == null) {
                c.fail("游戏不存在");
                return;
            }
            int id = i(g, "gameid");
            g.put("playnum", i(g, "playnum") + 1);
            u.recent.remove((Integer) id);
            u.recent.addFirst(id);
            c.ok("", obj("url", url("/play?gameid=" + id), "gameid", id));
        });
        route("/member/game/recent/list", c -> {
            User u = member(c);
            if (u != null) c.ok("", gameRows(u.recent, u));
        });
        route("/member/game/collect", c -> {
            User u = member(c);
            if (u != null) c.ok("", gameRows(u.collects.keySet(), u));
        });
        route("/member/game/collect/append", c -> {
            User u = member(c);
            if (u == null) return;
            int id = num(c.p("gameid"));
            if (find("games", "gameid", id) == null) c.fail("游戏不存在");
            else if (u.collects.containsKey(id)) c.ok("已收藏", null);
            else {
                u.collects.put(id, nextId++);
                c.ok("收藏成功", null);
            }
        });
        route("/index/game/checkurl", c -> c.ok("", obj("gameid", linkedGame(c.p("url")))));
        route("/member/game/scan", c -> {
            User u = member(c);
            if (u != null) c.ok("", u.scans);
        });
        route("/member/game/scan/append", c -> {
            User u = member(c);
            if (u == null) return;
            if (c.p("url").isEmpty()) c.fail("地址不能为空");
            else if (u.scans.stream().anyMatch(m -> m.get("url").equals(c.p("url")))) c.ok("记录已存在", null);
            else {
                u.scans.add(0, obj("scanid", nextId++, "subject", c.p("subject"), "url", c.p("url"), "addtype", num(c.p("addtype")),
                        "addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "self", 1));
                c.ok("添加成功", null);
            }
        });
        route("/member/game/scan/delete", c -> {
            User u = member(c);
            if (u == null) return;
            if (u.scans.removeIf(m -> (int) m.get("scanid") == num(c.p("scanid")))) c.ok("删除成功", null);
            else c.fail("记录不存在");
        });
        route("/index/link/page", c -> {
            Map<String, Object> g = find("games", "gameid", num(c.p("gameid")));
            if (g == null) c.html(page("关注公众号", "<h2>关注公众号</h2><p>微信搜索“搜游记”关注公众号，第一时间获取礼包与活动。</p>"));
            else c.html(page(s(g, "subject"), "<img src=\"" + file(s(g, "icon")) + "\"><h2>" + g.get("subject") + "</h2><p>"
                    + g.get("info") + "</p><p><a href=\"" + url("/play?gameid=" + g.get("gameid")) + "\">开始游戏</a></p>"));
        });
        route("/play", c -> {
            Map<String, Object> g = find("games", "gameid", num(c.p("gameid")));
            if (g == null) c.send(404, "text/plain", "not found".getBytes(UTF_8));
            else c.html(page(s(g, "subject"), "<h2>" + g.get("subject") + "</h2><img style=\"width:100%\" src=\""
                    + file(s(g, "slide")) + "\"><p>" + g.get("description") + "</p>"));
        });
    }

    private Map<String, Object> gameRow(Map<String, Object> g, User u) {
        Map<String, Object> t = find("gametypes", "gametypeid", i(g, "gametypeid"));
        String icon = file(s(g, "icon")), slide = file(s(g, "slide"));
        Integer collectid = u == null ? null : u.collects.get(i(g, "gameid"));
        return obj("gameid", g.get("gameid"), "gametypeid", g.get("gametypeid"), "cover", slide, "banner", slide,
                "images", slide, "images_app", slide, "bigrecommend_images", slide, "smallrecommend_images", icon,
                "slideimages_app", slide, "grade", g.get("grade"), "info", g.get("info"), "description", g.get("description"),
                "recommend", g.get("recommend"), "subject", g.get("subject"), "icon", icon, "playnum", g.get("playnum"),
                "gametypename", t.get("name"), "gametypeicon", file(s(t, "icon")), "collectid", collectid == null ? 0 : collectid);
    }

    private List<Map<String, Object>> gameRows(Iterable<Integer> ids, User u) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : ids) rows.add(gameRow(find("games", "gameid", id), u));
        return rows;
    }

    /** The gameid of a play or share link this server handed out, else 0. */
    private int linkedGame(String link) {
        Matcher m = Pattern.compile("^(?:[a-zA-Z]+://[^/?#]*)?(?:/play|/index/link/page)\\?(?:.*&)?gameid=(\\d+)").matcher(link.trim());
        return m.find() && find("games", "gameid", num(m.group(1))) != null ? num(m.group(1)) : 0;
    }

    private String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body>" + body + "</body></html>";
    }

    // ---- news, gifts, version ----

    private void newsGiftsVersion() {
        route("/index/information/list", c -> c.ok("", seed("news").stream()
                .filter(n -> c.p("informationtypeid").isEmpty() || i(n, "informationtypeid") == num(c.p("informationtypeid")))
                .filter(n -> c.p("gameid").isEmpty() || i(n, "gameid") == num(c.p("gameid")))
                .map(this::newsRow).collect(Collectors.toList())));
        route("/index/information/content", c -> {
            Map<String, Object> n = find("news", "informationid", num(c.p("informationid")));
            if (n == null) {
                c.fail("资讯不存在");
                return;
            }
            Map<String, Object> g = find("games", "gameid", i(n, "gameid"));
            Map<String, Object> row = newsRow(n);
            row.putAll(obj("content", n.get("content"), "gameid", g.get("gameid"), "icon", file(s(g, "icon")), "playnum", g.get("playnum"),
                    "gametypename", find("gametypes", "gametypeid", i(g, "gametypeid")).get("name")));
            c.ok("", obj("information", row));
        });
        route("/index/giftbag/type", c -> {
            User u = caller(c);
            c.ok("", seed("gifts").stream().filter(b -> c.p("gameid").isEmpty() || i(b, "gameid") == num(c.p("gameid")))
                    .map(b -> giftRow(b, u)).collect(Collectors.toList()));
        });
        route("/member/giftbag", c -> {
            User u = member(c);
            if (u == null) return;
            Map<String, Object> b = find("gifts", "giftbagtypeid", num(c.p("giftbagtypeid")));
            if (b == null) {
                c.fail("礼包不存在");
                return;
            }
            String code = u.gifts.computeIfAbsent(i(b, "giftbagtypeid"), k -> String.format("%08X", random.nextInt()));
            c.ok("领取成功", obj("name", b.get("name"), "content", b.get("content"), "code", code, "info", b.get("info")));
        });
        route("/member/giftbag/history", c -> {
            User u = member(c);
            if (u == null) return;
            List<Map<String, Object>> rows = new ArrayList<>();
            u.gifts.forEach((id, code) -> {
                Map<String, Object> b = find("gifts", "giftbagtypeid", id);
                Map<String, Object> row = giftRow(b, u);
                row.putAll(obj("code", code, "info", b.get("info"), "expire", b.get("expire")));
                rows.add(row);
            });
            c.ok("", rows);
        });
        Map<?, ?> version = (Map<?, ?>) data.get("version");
        route("/index/android/version/active", c ->
                c.ok("", obj("v", older(c.p("version"), (String) version.get("version")) ? 0 : 1, "version", version.get("version"))));
        route("/index/android/version/newly", c ->
                c.ok("", obj("version", version.get("version"), "url", file((String) version.get("apk")))));
        route("/index/app/install/count", c -> {
            installs.add(c.p("platform") + ":" + c.p("id"));
            c.ok("", obj("count", installs.size()));
        });
    }

    private Map<String, Object> newsRow(Map<String, Object> n) {
        Map<String, Object> t = find("informationtypes", "informationtypeid", i(n, "informationtypeid"));
        return obj("informationid", n.get("informationid"), "author", n.get("author"), "subject", n.get("subject"),
                "addtime", n.get("addtime"), "informationtypeid", n.get("informationtypeid"), "cover", file(s(n, "cover")),
                "informationtypename", t.get("name"), "gamesubject", find("games", "gameid", i(n, "gameid")).get("subject"),
                "description", n.get("description"));
    }

    private Map<String, Object> giftRow(Map<String, Object> b, User u) {
        Map<String, Object> g = find("games", "gameid", i(b, "gameid"));
        return obj("giftbagtypeid", b.get("giftbagtypeid"), "gameid", b.get("gameid"), "name", b.get("name"),
                "subject", g.get("subject"), "icon", file(s(g, "icon")), "grade", g.get("grade"), "playnum", g.get("playnum"),
                "gametypeid", g.get("gametypeid"), "gametypename", find("gametypes", "gametypeid", i(g, "gametypeid")).get("name"),
                "content", b.get("content"), "isget", u != null && u.gifts.containsKey(i(b, "giftbagtypeid")) ? 1 : 0);
    }

    /** Whether version a (such as "v1.0") is older than b. */
    static boolean older(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? num(x[k]) : 0, q = k < y.length ? num(y[k]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    // ---- helpers ----

    /** A list of data.json by its key. */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> seed(String key) {
        return (List<Map<String, Object>>) data.get(key);
    }

    /** The item of seed list key whose field idField is id, or null. */
    Map<String, Object> find(String key, String idField, int id) {
        return seed(key).stream().filter(m -> i(m, idField) == id).findFirst().orElse(null);
    }

    /** The URL of a file under static/ beside this class. */
    String file(String name) {
        return url("/static/" + name);
    }

    /** A resource beside this class, or null. */
    static byte[] resource(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg")) return "image/jpeg";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (path.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /** A JSON object from key, value pairs, in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static int i(Map<String, Object> m, String key) {
        return ((Number) m.get(key)).intValue();
    }

    static String s(Map<String, Object> m, String key) {
        return String.valueOf(m.get(key));
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
