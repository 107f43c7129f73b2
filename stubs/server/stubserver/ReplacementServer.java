/*
 * Replacement server: a stand-in for the app's own server, which cannot be had here. One small HTTP server
 * (the JDK's com.sun.net.httpserver and Gson) that loads stubs/server/seed.json into memory and answers the
 * endpoints the app calls in the app's envelope {status, msg, data}: config and
 * version, home feed, cities, room search and detail, calendar prices and totals, order preview, submit, list,
 * detail and cancel, coupons, log-in by SMS code, password or WeChat, phone binding, passwords and avatars.
 * Every answer is computed from the seed and the request; log-ins, codes, orders and coupon use are kept in
 * memory until it stops. It also serves the placeholder images (/img/NAME.png, one solid colour each) and small
 * pages (/page/NAME) whose URLs it hands out. GET and POST are taken on every path; parameters come from the
 * query, a JSON body, a form body or the fields of a multipart body.
 * Start alone, from the repository root after `mvn -B -ntp -o -q test-compile`:
 *   java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
 *        stubserver.ReplacementServer [host] [port] [seed file]
 * (defaults 127.0.0.1, 0 = any free port, stubs/server/seed.json or the system property stubserver.seed); it prints
 * the bound address, which goes into the app's host setting (SharedPreferences "httpHost" / "hostStringNew").
 * Tests: startLocal(), address(), stop(), lastCode(mobile), imageCode(guid), markPaid(orderId), inFlight().
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ReplacementServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"), TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /**
     * All of this state lives only in memory and the seed file is never written back, so users,
     * sessions, SMS codes, orders, coupon use and uploads made while running are gone once the
     * process ends; nothing carries over to the next start.
     */
    final JsonObject seed, config;
    final LocalDate day0 = LocalDate.now();
    final Map<Integer, JsonObject> cities = new LinkedHashMap<>(), apartments = new LinkedHashMap<>(), rooms = new LinkedHashMap<>(),
            users = new LinkedHashMap<>(), batches = new HashMap<>();
    final List<JsonObject> coupons = new ArrayList<>(), orders = new ArrayList<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>(), imageCodes = new HashMap<>();
    final Map<String, Long> smsExpiry = new HashMap<>();
    final Map<String, List<Long>> sends = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final AtomicInteger inFlight = new AtomicInteger();
    final Random random = new Random();
    HttpServer http;
    int nextId = 5000;

    static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String msg) { super(msg); this.status = status; }
    }

    /** One request: its parameters (query first, then body), the uploaded file, cookies to set, the message. */
    static class Call {
        final Map<String, String> p = new HashMap<>();
        final List<String> cookies = new ArrayList<>();
        String msg = "", session;
        byte[] file;
        Integer uid;
        String s(String k) { return p.get(k); }
        int i(String k, int def) {
            try { return p.get(k) == null || p.get(k).isEmpty() ? def : (int) Double.parseDouble(p.get(k)); } catch (NumberFormatException e) { return def; }
        }
        double d(String k) {
            try { return p.get(k) == null ? 0 : Double.parseDouble(p.get(k)); } catch (NumberFormatException e) { return 0; }
        }
    }

    public ReplacementServer(String seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(Paths.get(seedFile))).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        for (String[] t : new String[][]{{"cities", "id"}, {"apartments", "id"}, {"room_types", "id"}, {"users", "id"}, {"coupon_batches", "coupon_id"}}) {
            Map<Integer, JsonObject> m = t[0].equals("cities") ? cities : t[0].equals("apartments") ? apartments
                    : t[0].equals("room_types") ? rooms : t[0].equals("users") ? users : batches;
            for (JsonElement e : seed.getAsJsonArray(t[0])) m.put(i(e, t[1]), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("begin_time", day0.plusDays(i(c, "from")) + " 00:00:00");
            c.addProperty("end_time", day0.plusDays(i(c, "to")) + " 23:59:59");
            coupons.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject(), rt = rooms.get(i(o, "room_type_id"));
            LocalDate in = day0.plusDays(i(o, "begin")), out = day0.plusDays(i(o, "end"));
            int total = total(rt, in, out, users.get(i(o, "user_id")), i(o, "room_count"));
            o.addProperty("begin_date", DAY.format(in));
            o.addProperty("end_date", DAY.format(out));
            o.addProperty("trade_code", "T" + in.toString().replace("-", "") + i(o, "order_id"));
            o.addProperty("total_price", total);
            o.addProperty("coupon_price", 0);
            o.addProperty("pay_price", total);
            o.addProperty("created", System.currentTimeMillis() - 86400000L * (30 - i(o, "begin")));
            o.addProperty("last_pay", 0);
            o.add("coupons", new JsonArray());
            orders.add(o);
        }
    }

    // ---- start, stop and the test API ----

    public static void main(String[] args) throws IOException {
        ReplacementServer s = start(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 0,
                args.length > 2 ? args[2] : System.getProperty("stubserver.seed", "stubs/server/seed.json"));
        System.out.println("Replacement server listening on http://" + s.address());
    }

    /** Starts a server on host:port (0 = any free port) with the given seed file. */
    public static ReplacementServer start(String host, int port, String seedFile) throws IOException {
        ReplacementServer s = new ReplacementServer(seedFile);
        s.http = HttpServer.create(new InetSocketAddress(host, port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; }));
        s.http.start();
        return s;
    }

    /** Starts a server on a free loopback port with the default seed (system property stubserver.seed overrides it). */
    public static ReplacementServer startLocal() throws IOException {
        return start("127.0.0.1", 0, System.getProperty("stubserver.seed", "stubs/server/seed.json"));
    }

    /** "host:port" as the app's host setting wants it, e.g. 127.0.0.1:40123. */
    public String address() {
        return http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() { http.stop(0); }

    /** Requests being answered right now. */
    public int inFlight() { return inFlight.get(); }

    /** The SMS code last issued to a mobile (null when none is valid). */
    public synchronized String lastCode(String mobile) { return smsCodes.get(mobile); }

    /** The image code last issued for a device guid. */
    public synchronized String imageCode(String guid) { return imageCodes.get(guid); }

    /** What the payment would report: marks an unpaid order paid (the app's payment goes through its stand-in). */
    public synchronized void markPaid(int orderId) {
        JsonObject o = order(orderId);
        if (o != null && refresh(o) == 1) o.addProperty("state", "paid");
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String base = "http://" + Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse(address());
            if (path.startsWith("img/") || path.startsWith("upload/")) {
                byte[] png = path.startsWith("img/") ? placeholder(path) : uploads.get(path);
                send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            if (path.startsWith("page/")) {
                JsonArray page = seed.getAsJsonObject("pages").getAsJsonArray(path.substring(5));
                String html = page == null ? "<html><body>Not found</body></html>" : "<html><head><meta charset=\"utf-8\"><title>" + page.get(0).getAsString()
                        + "</title></head><body><h1>" + page.get(0).getAsString() + "</h1><p>" + page.get(1).getAsString() + "</p></body></html>";
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call c = parse(ex);
            JsonObject env = new JsonObject();
            int code = 200;
            synchronized (this) {
                try {
                    JsonElement data = GSON.toJsonTree(api(path, c));
                    env.addProperty("status", 0);
                    env.addProperty("msg", c.msg);
                    env.add(path.startsWith("search/") ? "Data" : "data", data); // ReturnSearchKeyword reads Data
                } catch (Fail f) {
                    code = f.status == 404 ? 404 : 200;
                    env.addProperty("status", f.status == 404 ? 1 : f.status);
                    env.addProperty("msg", f.getMessage());
                    env.add("data", JsonNull.INSTANCE);
                }
            }
            for (String ck : c.cookies) ex.getResponseHeaders().add("Set-Cookie", ck);
            String json = GSON.toJson(env);
            for (String dir : new String[]{"img", "page", "upload"}) json = json.replace("\"/" + dir + "/", "\"" + base + "/" + dir + "/");
            send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(o("status", 1, "msg", String.valueOf(e), "data", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            inFlight.decrementAndGet();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    Call parse(HttpExchange ex) throws IOException {
        Call c = new Call();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(c, q.replace("+", "%2B"));
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
        if (type.startsWith("multipart/")) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h).toLowerCase(), content = part.substring(h + 4).replaceAll("\r\n$", "");
                if (head.contains("filename=")) c.file = content.getBytes(StandardCharsets.ISO_8859_1);
                else c.p.putIfAbsent(head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1"), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (type.contains("json")) json(c, new String(body, StandardCharsets.UTF_8));
        else if (type.contains("x-www-form-urlencoded")) form(c, new String(body, StandardCharsets.UTF_8));
        String guid = ex.getRequestHeaders().getFirst("guid");
        if (guid != null) c.p.putIfAbsent("guid", guid);
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String kv : h.split("[;,]")) {
                String[] t = kv.trim().split("=", 2);
                if (t.length == 2 && t[0].equals("api_session")) c.session = t[1];
            }
        c.uid = c.session == null ? null : sessions.get(c.session);
        return c;
    }

    static void form(Call c, String s) {
        for (String kv : s.split("&")) {
            String[] t = kv.split("=", 2);
            String v = t.length < 2 ? "" : dec(t[1]);
            if (!t[0].isEmpty() && !v.equals("null")) c.p.putIfAbsent(dec(t[0]), v);
        }
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    static void json(Call c, String s) {
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(s).getAsJsonObject().entrySet())
                if (!e.getValue().isJsonNull()) c.p.putIfAbsent(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } catch (RuntimeException ignored) {
            // not a JSON object: no parameters from the body
        }
    }

    // ---- the endpoints ----

    Object api(String path, Call c) {
        switch (path) {
            case "data/get_basic_data": return config;
            case "base/app_get_new_version": return seed.get("version");
            case "base/find_activity_banner": {
                LocalDate today = LocalDate.now();
                return stream(seed.getAsJsonArray("banners")).filter(b -> !today.isBefore(day0.plusDays(i(b, "from"))) && !today.isAfter(day0.plusDays(i(b, "to"))))
                        .map(b -> o("name", s(b, "name"), "url", s(b, "url"), "image_src", s(b, "image_src"))).collect(Collectors.toList());
            }
            case "geo/hot_city_list":
                return cities.values().stream().filter(x -> i(x, "hot") > 0).sorted(Comparator.comparingInt(x -> i(x, "hot")))
                        .map(x -> o("city_id", i(x, "id"), "city_name", s(x, "name"), "large_image_src", s(x, "large_image_src"), "map_type", i(x, "map_type")))
                        .collect(Collectors.toList());
            case "geo/all_city_list":
                return stream(seed.getAsJsonArray("provinces")).map(p -> o("name", s(p, "name"), "latitude", p.get("latitude"), "longitude", p.get("longitude"),
                        "city_list", cities.values().stream().filter(x -> s(x, "province").equals(s(p, "name")))
                                .map(x -> o("id", i(x, "id"), "name", s(x, "name"), "latitude", x.get("latitude"), "longitude", x.get("longitude"))).collect(Collectors.toList())))
                        .collect(Collectors.toList());
            case "apartment/find_by_city_id":
                return apartments.values().stream().filter(a -> i(a, "city_id") == c.i("city_id", 0) && !bool(a, "test"))
                        .map(a -> o("apartmentId", i(a, "id"), "name", s(a, "name"), "latitude", a.get("latitude"), "longitude", a.get("longitude")))
                        .collect(Collectors.toList());
            case "search/keyword_suggestion_list": { // the replacement's name: the app's code names no path for its keyword search
                String kw = c.p.getOrDefault("keyword", "").trim().toLowerCase();
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject x : cities.values()) hits.add(o("Name", s(x, "name"), "CityId", s(x, "id"), "CityName", s(x, "name"), "SourceType", 1));
                for (JsonObject a : apartments.values()) if (!bool(a, "test"))
                    hits.add(o("Name", s(a, "name"), "CityId", s(a, "city_id"), "CityName", s(cities.get(i(a, "city_id")), "name"), "ApartmentId", i(a, "id"), "SourceType", 2));
                for (JsonObject rt : rooms.values()) if (!test(rt)) {
                    JsonObject a = apartments.get(i(rt, "apartment_id"));
                    hits.add(o("Name", s(rt, "name"), "CityId", s(a, "city_id"), "CityName", s(cities.get(i(a, "city_id")), "name"), "ApartmentId", i(a, "id"),
                            "RoomId", i(rt, "id"), "SourceType", 3));
                }
                hits.removeIf(h -> kw.isEmpty() || !s(h, "Name").toLowerCase().contains(kw));
                return o("KeywordItemListOutput", hits);
            }
            case "room_type/hot_suggestion_list":
            case "room_type/around_suggestion_list": {
                LocalDate[] st = stay(c, "checkin_date", "checkout_date");
                boolean around = path.contains("around");
                List<JsonObject> list = rooms.values().stream().filter(rt -> !test(rt) && (around ? c.d("latitude") != 0 && distance(rt, c) <= 100 : i(rt, "hot") > 0))
                        .sorted(Comparator.comparingDouble(rt -> around ? distance(rt, c) : i(rt, "hot"))).collect(Collectors.toList());
                return o("checkin_date", DAY.format(st[0]), "checkout_date", DAY.format(st[1]),
                        "apartmentRoomListOutput", page(list, c, 10).stream().map(rt -> card(rt, c, st[0], st[1])).collect(Collectors.toList()));
            }
            case "room_type/get_list": return roomList(c);
            case "room_type/get_by_id": return detail(c);
            case "comment/get_list": return commentList(c);
            case "order/calculate_price_calendar": {
                JsonObject rt = room(c);
                LocalDate from = date(c.s("begin_date")), to = date(c.s("end_date"));
                if (from == null || to == null || to.isBefore(from) || from.plusDays(400).isBefore(to)) throw new Fail(1, "日期有误");
                JsonObject u = user(c);
                List<JsonObject> days = new ArrayList<>();
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    int p = nightly(rt, d, u);
                    days.add(o("date", DAY.format(d), "price", p, "is_full_booked", free(rt, d) < 1 ? 1 : 0, "is_preferential_price", p < standard(rt, d) ? 1 : 0));
                }
                return days;
            }
            case "order/calculate_total_price": {
                JsonObject rt = room(c), u = user(c);
                LocalDate[] st = range(c);
                int n = Math.max(1, c.i("room_count", 1)), basic = 0, std = 0, pay = 0;
                List<JsonObject> days = new ArrayList<>();
                for (LocalDate d = st[0]; d.isBefore(st[1]); d = d.plusDays(1)) {
                    if (free(rt, d) < n) throw new Fail(1, DAY.format(d) + " 已满房，请选择其他日期");
                    days.add(o("date", DAY.format(d), "StandardName", s(config.getAsJsonObject("defaultStrings"), "standard_name"),
                            "PreferentialName", s(config.getAsJsonObject("defaultStrings"), "preferential_name"),
                            "basic_price", i(rt, "basic_price"), "standard_price", standard(rt, d), "preferential_price", nightly(rt, d, u)));
                    basic += i(rt, "basic_price") * n;
                    std += standard(rt, d) * n;
                    pay += nightly(rt, d, u) * n;
                }
                return o("day_price_list", days, "total_basic_price", basic, "total_standard_price", std, "total_price", pay);
            }
            case "order/preview_order": return preview(c);
            case "card/get_receiptor_list": return c.uid == null ? List.of() : users.get(c.uid).get("receiptors");
            case "coupon/get_usable_coupons": {
                JsonObject u = login(c), rt = room(c);
                LocalDate[] st = range(c);
                int price = c.i("order_price", total(rt, st[0], st[1], u, Math.max(1, c.i("room_count", 1))));
                List<JsonObject> usable = coupons.stream().filter(x -> usable(x, u) && i(batch(x), "min_price") <= price).collect(Collectors.toList());
                usable.stream().max(Comparator.comparingInt(x -> discount(List.of(x), price)))
                        .ifPresent(x -> c.msg = String.valueOf(i(x, "coupon_item_id")));
                return usable.stream().map(this::coupon).collect(Collectors.toList());
            }
            case "order/do_submit": return submit(c);
            case "order/get_my_orders": {
                JsonObject u = login(c);
                int status = c.i("status", 0);
                List<JsonObject> mine = orders.stream().filter(x -> i(x, "user_id") == i(u, "id"))
                        .filter(x -> status == 0 || refresh(x) == status || status == 3 && refresh(x) == 2)
                        .sorted(Comparator.comparingLong(x -> -x.get("created").getAsLong())).collect(Collectors.toList());
                return o("list", page(mine, c, 10).stream().map(this::orderInfo).collect(Collectors.toList()));
            }
            case "order/get_detail": {
                JsonObject o = order(c.i("order_id", 0));
                if (o == null || i(o, "user_id") != i(login(c), "id")) throw new Fail(1, "订单不存在");
                return orderInfo(o);
            }
            case "order/do_cancel": {
                JsonObject o = order(c.i("order_id", 0));
                if (o == null || i(o, "user_id") != i(login(c), "id")) throw new Fail(1, "订单不存在");
                if (!cancelable(o)) throw new Fail(1, "该订单已不能取消");
                cancel(o);
                o.addProperty("cancel_remark", c.s("cancel_remark"));
                return orderInfo(o);
            }
            case "order/do_comment": {
                JsonObject o = order(c.i("order_id", 0)), u = login(c);
                if (o == null || i(o, "user_id") != i(u, "id")) throw new Fail(1, "订单不存在");
                if (refresh(o) != 5) throw new Fail(1, "该订单不能评价");
                if (c.p.getOrDefault("content", "").isEmpty()) throw new Fail(1, "请填写评价内容");
                o.addProperty("state", "done");
                seed.getAsJsonArray("comments").add(o("room_type_id", i(o, "room_type_id"), "user_name", s(u, "nick"), "user_image", s(u, "header"),
                        "score", c.i("score", 5), "content", c.s("content"), "days_ago", 0, "tags", new JsonArray(), "reply", null));
                return true;
            }
            case "coupon/get_my_coupons": {
                JsonObject u = login(c);
                int type = c.i("type", 1);
                long now = System.currentTimeMillis();
                List<JsonObject> mine = coupons.stream().filter(x -> i(x, "user_id") == i(u, "id"))
                        .filter(x -> type == 2 ? x.has("order_id") : type == 3 ? !x.has("order_id") && millis(s(x, "end_time")) < now : usable(x, u))
                        .collect(Collectors.toList());
                return o("couPon", page(mine, c, 10).stream().map(this::coupon).collect(Collectors.toList()));
            }
            case "coupon/clear_coupon_expired_flag":
                login(c).addProperty("cleared", System.currentTimeMillis());
                return true;
            case "user/get_outline": {
                JsonObject u = login(c);
                int[] n = new int[7];
                orders.stream().filter(x -> i(x, "user_id") == i(u, "id")).forEach(x -> n[refresh(x)]++);
                return o("level", i(u, "level"), "have_expired_coupon", expiredFlag(u), "user_header", s(u, "header"), "user_nick", s(u, "nick"),
                        "order_count_no_pay", n[1], "order_count_wait_checkin", n[2] + n[3], "order_count_wait_comment", n[5],
                        "coupon_count", coupons.stream().filter(x -> usable(x, u)).count());
            }
            case "user/send_validate_code_message": return sendCode(c);
            case "user/get_verify_code": {
                String code = String.format("%04d", random.nextInt(10000));
                imageCodes.put(c.p.getOrDefault("guid", ""), code);
                return Base64.getEncoder().encodeToString(codeImage(code));
            }
            case "user/user_code_login": {
                String mobile = mobile(c);
                checkCode(c, true);
                JsonObject u = users.values().stream().filter(x -> s(x, "mobile").equals(mobile)).findFirst().orElseGet(() -> newUser(mobile, "", "", "", ""));
                return logIn(c, u);
            }
            case "user/user_login": {
                JsonObject u = byMobile(mobile(c));
                if (u == null) throw new Fail(1, "该手机号未注册");
                if (s(u, "passwd").isEmpty() || !s(u, "passwd").equals(c.s("passwd"))) throw new Fail(-521, "密码错误");
                return logIn(c, u);
            }
            case "user/wechat_login": {
                String union = c.p.getOrDefault("union_id", ""), open = c.p.getOrDefault("open_id", "");
                if (union.isEmpty() && open.isEmpty()) throw new Fail(1, "微信授权失败");
                JsonObject u = users.values().stream().filter(x -> !union.isEmpty() && union.equals(s(x, "union_id")) || !open.isEmpty() && open.equals(s(x, "open_id")))
                        .findFirst().orElseGet(() -> newUser("", c.p.getOrDefault("nick", ""), c.p.getOrDefault("header", ""), open, union));
                return logIn(c, u);
            }
            case "user/bind_phone": {
                JsonObject u = login(c);
                String mobile = mobile(c);
                checkCode(c, true);
                JsonObject other = byMobile(mobile);
                if (other != null && other != u) throw new Fail(1, "该手机号已绑定其他账号");
                u.addProperty("mobile", mobile);
                return userInfo(u);
            }
            case "user/edit_user_header_nick": {
                JsonObject u = login(c);
                if (c.s("nick") != null) u.addProperty("nick", c.s("nick"));
                if (c.s("header") != null) u.addProperty("header", c.s("header"));
                return userInfo(u);
            }
            case "user/validate_msg_code":
                mobile(c);
                checkCode(c, false);
                return o("is_right", true);
            case "user/change_password_by_mobile": {
                JsonObject u = byMobile(mobile(c));
                if (u == null) throw new Fail(1, "该手机号未注册");
                if (c.p.getOrDefault("passwd", "").isEmpty()) throw new Fail(1, "请输入新密码");
                checkCode(c, true);
                u.addProperty("passwd", c.s("passwd"));
                return userInfo(u);
            }
            case "user/change_password_by_old": {
                JsonObject u = login(c);
                if (!s(u, "passwd").equals(c.s("old_passwd"))) throw new Fail(1, "原密码错误");
                if (c.p.getOrDefault("new_passwd", "").isEmpty()) throw new Fail(1, "请输入新密码");
                u.addProperty("passwd", c.s("new_passwd"));
                return userInfo(u);
            }
            case "user/upload_portrait": {
                JsonObject u = login(c);
                if (c.file == null || c.file.length == 0) throw new Fail(1, "请选择图片");
                String name = "upload/" + i(u, "id") + "-" + (++nextId) + ".png";
                uploads.put(name, c.file);
                u.addProperty("header", "/" + name);
                return "/" + name;
            }
            case "user/user_logout":
                if (c.session != null) sessions.remove(c.session);
                for (String k : new String[]{"api_session", "ukey", "uid"})
                    c.cookies.add(k + "=deleted; Path=/; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
                return null;
            default: throw new Fail(404, "no such path: " + path);
        }
    }

    Object roomList(Call c) {
        LocalDate[] st = stay(c, "checkin_date", "checkout_date");
        int apt = c.i("apartment_id", 0), city = c.i("city_id", 0), exclude = c.i("exclude_room_type_id", 0);
        String kw = c.p.getOrDefault("keyword", "").trim().toLowerCase();
        JsonObject u = user(c);
        List<JsonObject> list = rooms.values().stream().filter(rt -> {
            JsonObject a = apartments.get(i(rt, "apartment_id"));
            if (apt != 0 ? i(a, "id") != apt : city != 0 && i(a, "city_id") != city) return false;
            if (i(rt, "id") == exclude || test(rt) && c.i("show_test", 0) != 1) return false;
            if (!kw.isEmpty() && !(s(a, "name") + " " + s(rt, "name") + " " + s(a, "address") + " " + s(cities.get(i(a, "city_id")), "name")).toLowerCase().contains(kw)) return false;
            for (JsonElement f : config.getAsJsonArray("filters")) {
                Set<String> want = checked(c, f.getAsJsonObject());
                if (want.isEmpty()) continue;
                String name = s(f, "name");
                int price = lowest(rt, st[0], st[1], u);
                boolean hit = name.equals("price_scope") ? want.stream().anyMatch(v -> {
                    String[] b = (v + " ").split("-");
                    return price >= Integer.parseInt(b[0].trim().isEmpty() ? "0" : b[0].trim()) && (b[1].trim().isEmpty() || price < Integer.parseInt(b[1].trim()));
                }) : name.equals("tag") ? stream2(rt.getAsJsonArray("tags"), a.getAsJsonArray("tags")).anyMatch(want::contains)
                        : rt.has(name) && want.contains(rt.get(name).getAsString());
                if (!hit) return false;
            }
            return true;
        }).collect(Collectors.toList());
        String sort = c.p.getOrDefault("sort_type", "");
        if (sort.equals("1") || sort.equals("2")) {
            list.sort(Comparator.comparingInt(rt -> lowest(rt, st[0], st[1], u)));
            if (sort.equals("2")) Collections.reverse(list);
        } else if (sort.equals("3")) list.sort(Comparator.comparingDouble(rt -> -score(rt)));
        return o("list", page(list, c, 10).stream().map(rt -> card(rt, c, st[0], st[1])).collect(Collectors.toList()), "row_count", list.size());
    }

    /** The checked values of one config filter, from the parameter named after it (a JSON array); "any" values count as none. */
    static Set<String> checked(Call c, JsonObject filter) {
        Set<String> want = new HashSet<>();
        try {
            if (c.s(s(filter, "name")) != null) for (JsonElement e : JsonParser.parseString(c.s(s(filter, "name"))).getAsJsonArray()) want.add(e.getAsString());
        } catch (RuntimeException e) {
            want.add(c.s(s(filter, "name")));
        }
        for (JsonElement v : filter.getAsJsonArray("values"))
            if (bool(v.getAsJsonObject(), "isAll") && want.contains(s(v, "value"))) return Set.of();
        return want;
    }

    Object detail(Call c) {
        JsonObject rt = room(c), a = apartments.get(i(rt, "apartment_id")), city = cities.get(i(a, "city_id"));
        LocalDate[] st = stay(c, "checkin_date", "checkout_date");
        JsonObject d = card(rt, c, st[0], st[1]);
        List<JsonObject> cs = comments(rt);
        JsonObject first = cs.stream().max(Comparator.comparingInt(x -> -i(x, "days_ago"))).orElse(null);
        Object[] kv = {"city_id", i(city, "id"), "city_name", s(city, "name"), "room_type_mini_desc", s(rt, "mini_desc"), "room_type_desc", s(rt, "desc"),
                "apartment_desc", s(a, "desc"), "room_type_tips", s(rt, "tips"), "apartment_tips", s(a, "tips"), "address", s(a, "address"),
                "contact_telephone", s(a, "contact_telephone"), "latitude", a.get("latitude"), "longitude", a.get("longitude"), "map_type", i(city, "map_type"),
                "comment_count", cs.size(), "bed_types", rt.get("bed_types"), "intro", a.get("intro"),
                "apartment_amenities", amenities(a), "room_type_amenities", amenities(rt), "apartment_tags", tags(a), "room_type_tags", tags(rt),
                "first_comment", first == null ? null : comment(first)};
        for (int k = 0; k < kv.length; k += 2) d.add((String) kv[k], GSON.toJsonTree(kv[k + 1]));
        return d;
    }

    Object preview(Call c) {
        JsonObject rt = room(c), u = user(c);
        LocalDate[] st = range(c);
        int n = Math.max(1, c.i("room_count", 1)), max = Integer.MAX_VALUE;
        for (LocalDate d = st[0]; d.isBefore(st[1]); d = d.plusDays(1)) max = Math.min(max, free(rt, d));
        if (max < n) throw new Fail(1, max <= 0 ? "所选日期已满房" : "所选日期最多可订" + max + "间");
        int total = total(rt, st[0], st[1], u, n), silver = 0;
        for (LocalDate d = st[0]; d.isBefore(st[1]); d = d.plusDays(1)) silver += silver(nightly(rt, d, null)) * n;
        boolean ordinary = u == null || i(u, "level") < 2;
        String remind = "";
        if (c.s("old_total_price") != null && c.s("old_room_count") != null) {
            int old = total(rt, st[0], st[1], u, c.i("old_room_count", 1));
            if (old != c.i("old_total_price", old)) remind = "房价已更新，" + c.i("old_room_count", 1) + "间的总价现为" + old + "元";
        }
        return o("is_show_upgrade_msg", ordinary && silver < total ? 1 : 0, "is_blackgold_room", i(rt, "blackgold"), "total_price", total,
                "remind_msg", remind, "is_cancelable", bool(rt, "cancelable"), "last_cancel_time", cancelDeadline(st[0]).atZone(ZoneId.systemDefault()).toEpochSecond(),
                "max_room_count", max, "sliver_total_price", silver, "upgrade_preferential_price", ordinary ? total - silver : 0);
    }

    Object submit(Call c) {
        JsonObject u = login(c), rt = room(c);
        LocalDate[] st = range(c);
        if (st[0].isBefore(LocalDate.now())) throw new Fail(1, "入住日期已过");
        int n = Math.max(1, c.i("room_count", 1));
        for (LocalDate d = st[0]; d.isBefore(st[1]); d = d.plusDays(1))
            if (free(rt, d) < n) throw new Fail(1, DAY.format(d) + " 房间已满，请重新选择");
        int total = total(rt, st[0], st[1], u, n);
        if (c.i("total_price", -1) != total) throw new Fail(1, "价格已变动，请重新下单（现价" + total + "元）");
        if (c.p.getOrDefault("contact_name", "").isEmpty() || c.p.getOrDefault("contact_phone", "").isEmpty()) throw new Fail(1, "请填写入住人信息");
        List<JsonObject> used = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(c.p.getOrDefault("coupon_item_id_list", "[]")).getAsJsonArray()) {
            JsonObject x = coupons.stream().filter(k -> i(k, "coupon_item_id") == e.getAsInt()).findFirst().orElse(null);
            if (x == null || !usable(x, u) || i(batch(x), "min_price") > total || used.contains(x)) throw new Fail(1, "优惠券不可用");
            used.add(x);
        }
        Set<Integer> types = used.stream().map(x -> i(batch(x), "type")).collect(Collectors.toSet());
        if (used.size() > 1 && !(Set.of(2, 3).containsAll(types) || types.equals(Set.of(4)))) throw new Fail(1, "所选优惠券不能同时使用");
        int discount = discount(used, total);
        JsonObject o = o("order_id", ++nextId, "user_id", i(u, "id"), "room_type_id", i(rt, "id"), "begin_date", DAY.format(st[0]), "end_date", DAY.format(st[1]),
                "room_count", n, "customer_name", c.s("contact_name"), "customer_phone", c.s("contact_phone"), "total_price", total, "coupon_price", discount,
                "pay_price", Math.max(0, total - discount), "created", System.currentTimeMillis(), "is_book_blackgold", c.i("is_book_blackgold", 0),
                "coupons", used.stream().map(x -> i(x, "coupon_item_id")).collect(Collectors.toList()));
        o.addProperty("trade_code", "T" + DAY.format(LocalDate.now()).replace("-", "") + nextId);
        // No payment service ever calls back into this server, so an order with money to pay stays
        // unpaid until markPaid is called or its pay time runs out; only an order whose coupons
        // cover the whole total starts out paid.
        o.addProperty("state", total - discount > 0 ? "unpaid" : "paid");
        o.addProperty("last_pay", total - discount > 0 ? System.currentTimeMillis() + 60000L * Integer.parseInt(s(config, "last_pay_minutes")) : 0);
        for (JsonObject x : used) x.addProperty("order_id", nextId);
        orders.add(o);
        return orderInfo(o);
    }

    Object sendCode(Call c) {
        String mobile = mobile(c), guid = c.p.getOrDefault("guid", ""), typed = c.s("vericode");
        long now = System.currentTimeMillis();
        List<Long> times = sends.computeIfAbsent(mobile, k -> new ArrayList<>());
        times.removeIf(t -> t < now - 600000);
        if (typed != null && !typed.isEmpty()) {
            if (!typed.equalsIgnoreCase(imageCodes.get(guid))) throw new Fail(6, "图片验证码错误");
            imageCodes.remove(guid);
        } else if (times.size() >= 3) return o("is_img_msg", true, "is_img_msg_matching", false);
        times.add(now);
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        smsExpiry.put(mobile, now + 300000);
        // No SMS is sent: the code is only printed to standard output and kept for checkCode and
        // lastCode, so a person must read it from the log and a test from lastCode(mobile).
        System.out.println("stubserver: SMS code " + smsCodes.get(mobile) + " to " + mobile);
        return o("is_img_msg", false, "is_img_msg_matching", true);
    }

    // ---- rules ----

    /** The list price rule without member discount or special offer: the weekend price on Friday and Saturday nights. */
    static int standard(JsonObject rt, LocalDate d) {
        boolean weekend = d.getDayOfWeek() == DayOfWeek.FRIDAY || d.getDayOfWeek() == DayOfWeek.SATURDAY;
        return weekend && rt.has("weekend") ? i(rt, "weekend") : i(rt, "price");
    }

    /** What a night costs this user: the standard price, a special offer within its days, then the silver rate for members. */
    int nightly(JsonObject rt, LocalDate d, JsonObject user) {
        int p = standard(rt, d);
        JsonObject sp = rt.getAsJsonObject("special");
        if (sp != null && !d.isBefore(day0) && d.isBefore(day0.plusDays(i(sp, "days")))) p = Math.min(p, i(sp, "price"));
        return user != null && i(user, "level") >= 2 ? silver(p) : p;
    }

    int silver(int p) { return Math.round(p * seed.get("silver_rate").getAsInt() / 100f); }

    int total(JsonObject rt, LocalDate in, LocalDate out, JsonObject user, int n) {
        int t = 0;
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) t += nightly(rt, d, user) * n;
        return t;
    }

    int lowest(JsonObject rt, LocalDate in, LocalDate out, JsonObject user) {
        int p = Integer.MAX_VALUE;
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) p = Math.min(p, nightly(rt, d, user));
        return p;
    }

    /** Rooms of a type still free on a night: inventory less the rooms held by orders not cancelled. */
    int free(JsonObject rt, LocalDate d) {
        String day = DAY.format(d);
        int held = orders.stream().filter(o -> i(o, "room_type_id") == i(rt, "id") && refresh(o) != 4
                && s(o, "begin_date").compareTo(day) <= 0 && day.compareTo(s(o, "end_date")) < 0).mapToInt(o -> i(o, "room_count")).sum();
        return i(rt, "inventory") - held;
    }

    /** As ReservePresenter.calcCouponDiscount: the sum of money, a type-5 first coupon leaves the guest its money to pay (nothing when it is more), capped at the total. */
    int discount(List<JsonObject> used, int total) {
        int sum = 0, left = used.isEmpty() ? 0 : total - i(batch(used.get(0)), "money");
        for (JsonObject x : used) sum += (int) batch(x).get("money").getAsDouble();
        if (!used.isEmpty() && i(batch(used.get(0)), "type") == 5) sum = left < 0 ? total : left;
        return Math.min(sum, total);
    }

    /** The order's display status, moving it on with time: unpaid past its pay time is cancelled, paid past its end date waits for review. */
    int refresh(JsonObject o) {
        switch (s(o, "state")) {
            case "unpaid":
                if (System.currentTimeMillis() <= o.get("last_pay").getAsLong()) return 1;
                cancel(o);
                return 4;
            case "paid": return LocalDate.now().isAfter(date(s(o, "end_date"))) ? 5 : 3;
            case "done": return 6;
            default: return 4;
        }
    }

    void cancel(JsonObject o) {
        o.addProperty("state", "cancelled");
        coupons.stream().filter(x -> x.has("order_id") && i(x, "order_id") == i(o, "order_id")).forEach(x -> x.remove("order_id"));
    }

    LocalDateTime cancelDeadline(LocalDate in) { return in.minusDays(1).atTime(12, 0); }

    boolean cancelable(JsonObject o) {
        int st = refresh(o);
        return st == 1 || st == 3 && bool(rooms.get(i(o, "room_type_id")), "cancelable") && LocalDateTime.now().isBefore(cancelDeadline(date(s(o, "begin_date"))));
    }

    boolean usable(JsonObject x, JsonObject u) {
        long now = System.currentTimeMillis();
        return i(x, "user_id") == i(u, "id") && !x.has("order_id") && millis(s(x, "begin_time")) <= now && now <= millis(s(x, "end_time"));
    }

    boolean expiredFlag(JsonObject u) {
        long now = System.currentTimeMillis(), cleared = u.has("cleared") ? u.get("cleared").getAsLong() : 0;
        return coupons.stream().anyMatch(x -> i(x, "user_id") == i(u, "id") && !x.has("order_id") && millis(s(x, "end_time")) < now && millis(s(x, "end_time")) > cleared);
    }

    void checkCode(Call c, boolean useUp) {
        String m = c.s("mobile"), code = smsCodes.get(m);
        if (code == null || smsExpiry.get(m) < System.currentTimeMillis()) throw new Fail(1, "请先获取验证码");
        if (!code.equals(c.s("code"))) throw new Fail(1, "验证码错误");
        if (useUp) smsCodes.remove(m);
    }

    static String mobile(Call c) {
        String m = c.p.getOrDefault("mobile", "");
        if (!m.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
        return m;
    }

    JsonObject byMobile(String m) { return users.values().stream().filter(x -> s(x, "mobile").equals(m)).findFirst().orElse(null); }

    JsonObject newUser(String mobile, String nick, String header, String open, String union) {
        int id = users.keySet().stream().max(Integer::compare).orElse(0) + 1;
        JsonObject u = o("id", id, "mobile", mobile, "passwd", "", "nick", nick, "header", header, "level", 1, "open_id", open, "union_id", union, "receiptors", List.of());
        users.put(id, u);
        return u;
    }

    /** Logs the user in: a new session, and the three cookies by which the app counts as logged in (Path=/, no Max-Age). */
    Object logIn(Call c, JsonObject u) {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, i(u, "id"));
        c.cookies.add("api_session=" + session + "; Path=/");
        c.cookies.add("ukey=" + Integer.toHexString(session.hashCode()) + "; Path=/");
        c.cookies.add("uid=" + i(u, "id") + "; Path=/");
        return userInfo(u);
    }

    JsonObject userInfo(JsonObject u) {
        return o("id", i(u, "id"), "mobile", s(u, "mobile"), "phone", s(u, "mobile"), "nick", s(u, "nick"), "header", s(u, "header"),
                "level", i(u, "level"), "union_id", s(u, "union_id"));
    }

    JsonObject user(Call c) { return c.uid == null ? null : users.get(c.uid); }

    JsonObject login(Call c) {
        if (c.uid == null) throw new Fail(-520, "请先登录");
        return users.get(c.uid);
    }

    JsonObject room(Call c) {
        JsonObject rt = rooms.get(c.i("room_type_id", 0));
        if (rt == null) throw new Fail(1, "房型不存在");
        return rt;
    }

    JsonObject order(int id) { return orders.stream().filter(o -> i(o, "order_id") == id).findFirst().orElse(null); }

    JsonObject batch(JsonObject item) { return batches.get(i(item, "coupon_id")); }

    boolean test(JsonObject rt) { return bool(apartments.get(i(rt, "apartment_id")), "test"); }

    /** Stay dates from the request, or the app's defaults (from the config hour on, check-in is tomorrow); always at least one night. */
    LocalDate[] stay(Call c, String inKey, String outKey) {
        LocalDate in = date(c.s(inKey)), out = date(c.s(outKey));
        if (in == null) in = LocalDate.now().plusDays(LocalTime.now().getHour() >= Integer.parseInt(s(config, "defaultDateTime")) ? 1 : 0);
        if (out == null || !out.isAfter(in)) out = in.plusDays(1);
        return new LocalDate[]{in, out};
    }

    LocalDate[] range(Call c) {
        LocalDate in = date(c.s("begin_date")), out = date(c.s("end_date"));
        if (in == null || out == null || !out.isAfter(in)) throw new Fail(1, "请选择入住和离店日期");
        if (in.plusDays(90).isBefore(out)) throw new Fail(1, "最多可连住90晚");
        return new LocalDate[]{in, out};
    }

    /** y-M-d, padded or not. */
    static LocalDate date(String s) {
        try {
            String[] t = s.trim().split("[- ]");
            return LocalDate.of(Integer.parseInt(t[0]), Integer.parseInt(t[1]), Integer.parseInt(t[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static long millis(String time) { return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); }

    double distance(JsonObject rt, Call c) {
        JsonObject a = apartments.get(i(rt, "apartment_id"));
        double la1 = Math.toRadians(c.d("latitude")), la2 = Math.toRadians(a.get("latitude").getAsDouble());
        double dl = Math.toRadians(a.get("longitude").getAsDouble() - c.d("longitude"));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
        return Math.round(2 * 6371 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
    }

    JsonObject comment(JsonObject x) {
        return o("user_name", s(x, "user_name"), "user_image", s(x, "user_image"), "score", i(x, "score"),
                "content", s(x, "content"), "update_time", TIME.format(day0.minusDays(i(x, "days_ago")).atTime(10, 0)), "comment_image_url_list", x.has("images") ? x.get("images") : List.of(),
                "comment_tag_list", stream1(x.getAsJsonArray("tags")).map(t -> o("name", t)).collect(Collectors.toList()),
                "is_reply", s(x, "reply") == null ? 0 : 1, "reply_content", s(x, "reply"));
    }

    /** A room's comment tags with how many comments carry each, and its comments newest first, only those with the tag if one is given. */
    Object commentList(Call c) {
        List<JsonObject> cs = comments(room(c));
        cs.sort(Comparator.comparingInt(x -> i(x, "days_ago")));
        Map<String, Integer> counts = new LinkedHashMap<>();
        cs.forEach(x -> stream1(x.getAsJsonArray("tags")).forEach(t -> counts.merge(t, 1, Integer::sum)));
        String tag = c.p.get("tag");
        return o("tags", counts.entrySet().stream().map(e -> o("name", e.getKey(), "click_num", e.getValue())).collect(Collectors.toList()),
                "list", cs.stream().filter(x -> tag == null || stream1(x.getAsJsonArray("tags")).anyMatch(tag::equals)).map(this::comment).collect(Collectors.toList()));
    }

    List<JsonObject> comments(JsonObject rt) {
        return stream(seed.getAsJsonArray("comments")).filter(x -> i(x, "room_type_id") == i(rt, "id")).collect(Collectors.toList());
    }

    double score(JsonObject rt) {
        return Math.round(comments(rt).stream().mapToInt(x -> i(x, "score")).average().orElse(0) * 10) / 10.0;
    }

    /** The room item shared by the home lists and the room list, priced and checked for the stay. */
    JsonObject card(JsonObject rt, Call c, LocalDate in, LocalDate out) {
        JsonObject a = apartments.get(i(rt, "apartment_id")), u = user(c);
        boolean full = false, special = false;
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
            full |= free(rt, d) < 1;
            special |= nightly(rt, d, u) < standard(rt, d);
        }
        return o("apartment_id", i(a, "id"), "room_type_id", i(rt, "id"), "apartment_name", s(a, "name"), "room_type_name", s(rt, "name"),
                "price", lowest(rt, in, out, u), "basic_price", i(rt, "basic_price"), "is_standard_price", special ? 0 : 1,
                "bedroom_count", i(rt, "bedroom_count"), "sitting_room_count", i(rt, "sitting_room_count"), "kitchen_count", i(rt, "kitchen_count"),
                "bathroom_count", i(rt, "bathroom_count"), "max_area", s(rt, "max_area"), "bed_count", i(rt, "bed_count"), "comment_avg_score", score(rt),
                "distance", c.d("latitude") == 0 && c.d("longitude") == 0 ? 0.0 : distance(rt, c),
                "fully_booked_type", o("key", full ? 1 : 0, "value", full ? "已满房" : ""), "images", rt.get("images"));
    }

    List<JsonObject> amenities(JsonObject x) {
        return stream1(x.getAsJsonArray("amenities")).map(k -> o("icon", k, "amenity_name", s(seed.getAsJsonObject("amenities"), k))).collect(Collectors.toList());
    }

    List<JsonObject> tags(JsonObject x) {
        return stream1(x.getAsJsonArray("tags")).map(k -> o("tag_name", s(seed.getAsJsonObject("tags"), k))).collect(Collectors.toList());
    }

    JsonObject coupon(JsonObject x) {
        JsonObject b = batch(x);
        long days = Duration.ofMillis(millis(s(x, "end_time")) - System.currentTimeMillis()).toDays();
        return o("IsCheck", false, "coupon_id", i(b, "coupon_id"), "batch_no", s(b, "batch_no"), "coupon_type_name", s(b, "coupon_type_name"),
                "sub_title", s(b, "sub_title"), "type", i(b, "type"), "money", b.get("money"), "introduction", s(b, "introduction"),
                "coupon_issue_id", i(b, "coupon_issue_id"), "issue_batch_no", s(b, "issue_batch_no"), "coupon_item_id", i(x, "coupon_item_id"),
                "code", "CP" + i(x, "coupon_item_id"), "begin_time", s(x, "begin_time"), "end_time", s(x, "end_time"), "expire_day", Math.max(0, days));
    }

    JsonObject orderInfo(JsonObject o) {
        JsonObject rt = rooms.get(i(o, "room_type_id")), a = apartments.get(i(rt, "apartment_id"));
        int status = refresh(o);
        long left = status == 1 ? Math.max(0, (o.get("last_pay").getAsLong() - System.currentTimeMillis()) / 1000) : 0;
        return o("trade_code", s(o, "trade_code"), "order_id", i(o, "order_id"), "apartment_name", s(a, "name"), "room_type_name", s(rt, "name"),
                "apartment_id", i(a, "id"), "room_type_id", i(rt, "id"), "begin_date", s(o, "begin_date"), "end_date", s(o, "end_date"),
                "room_count", i(o, "room_count"), "pay_price", i(o, "pay_price"), "user_display_status", status,
                "bedroom_count", i(rt, "bedroom_count"), "sitting_room_count", i(rt, "sitting_room_count"), "kitchen_count", i(rt, "kitchen_count"),
                "bathroom_count", i(rt, "bathroom_count"), "image_url", rt.getAsJsonArray("images").get(0).getAsString(),
                "last_pay_time", o.get("last_pay").getAsLong() == 0 ? "" : TIME.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(o.get("last_pay").getAsLong()), ZoneId.systemDefault())),
                "last_pay_seconds", left, "apartment_map_type", i(cities.get(i(a, "city_id")), "map_type"), "apartment_longitude", a.get("longitude"),
                "apartment_latitude", a.get("latitude"), "apartment_address", s(a, "address"), "apartment_contact_telephone", s(a, "contact_telephone"),
                "total_price", i(o, "total_price"), "coupon_price", i(o, "coupon_price"), "customer_name", s(o, "customer_name"),
                "customer_phone", s(o, "customer_phone"), "is_cancelable", status == 1 ? bool(rt, "cancelable") : cancelable(o), "last_cancel_time", TIME.format(cancelDeadline(date(s(o, "begin_date")))));
    }

    static <T> List<T> page(List<T> all, Call c, int size) {
        int n = Math.max(1, c.i("page_size", size)), from = (Math.max(1, c.i("page_index", 1)) - 1) * n;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + n));
    }

    // ---- placeholder pictures: PNGs made here ----

    static byte[] placeholder(String name) {
        int[] px = new int[64 * 40];
        Arrays.fill(px, java.awt.Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        return png(64, 40, px);
    }

    /** The image code: dark digits drawn 4x from a 3x5 font on a light ground. */
    static byte[] codeImage(String code) {
        int w = code.length() * 16 + 8, h = 28;
        int[] px = new int[w * h];
        Arrays.fill(px, 0xeeeeee);
        for (int k = 0; k < code.length(); k++)
            for (int b = 0; b < 15; b++)
                if (DIGITS[code.charAt(k) - '0'].charAt(b) == '1')
                    for (int y = 0; y < 4; y++) for (int x = 0; x < 4; x++) px[(4 + b / 3 * 4 + y) * w + 6 + k * 16 + b % 3 * 4 + x] = 0x203060;
        return png(w, h, px);
    }

    static byte[] png(int w, int h, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) { int p = rgb[y * w + x]; z.write(p >> 16); z.write(p >> 8); z.write(p); }
                }
            }
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(int4(data.length));
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(int4(crc.getValue()));
    }

    static byte[] int4(long v) { return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v}; }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    static int i(JsonElement o, String k) {
        JsonElement e = o.getAsJsonObject().get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String s(JsonElement o, String k) {
        JsonElement e = o.getAsJsonObject().get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean(); }

    static java.util.stream.Stream<JsonObject> stream(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l.stream();
    }

    static java.util.stream.Stream<String> stream1(JsonArray a) {
        List<String> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsString()));
        return l.stream();
    }

    static java.util.stream.Stream<String> stream2(JsonArray a, JsonArray b) {
        return java.util.stream.Stream.concat(stream1(a), stream1(b));
    }
}
