/*
 * A stand-in for the app's backend server: books, types, pages, collections, users, phone codes
 * (printed on the console instead of sent by SMS), VIP plans, orders, the app version and APK,
 * and placeholder images. Written for tests and the local start, not the real server.
 *
 * State is in memory, seeded from the class-path resource /stubserver/seed.json. Orders stay
 * unpaid: only payOrder/expireOrder, called by a test's own Java code, change their status.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public final class StubServer {
    private static final String API = "/api/v1/";
    private static final String JSON = "application/json; charset=utf-8";
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern BOOK_IMG = Pattern.compile("/img/(cover|page)/(\\d{1,9})/(\\d{1,9})\\.png");
    private static final Pattern QR_IMG = Pattern.compile("/img/qr/(\\w+)\\.png");
    private static final Pattern AVATAR_IMG = Pattern.compile("/img/avatar/\\d{1,9}\\.png");

    private interface Handler {
        Object handle(Call call);
    }

    private record Route(String method, Handler handler) {}

    /** A request the server turns down: HTTP 200 with this code and message. */
    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class User {
        final String phone;
        final int number;
        final String registerTime = now();
        String nickName;
        int isVip;
        String vipCreateTime = "";
        int vipExpireDay;
        final List<Integer> collected = new ArrayList<>();
        final Set<Integer> bought = new HashSet<>();

        User(String phone, int number) {
            this.phone = phone;
            this.number = number;
            this.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        }
    }

    private static final class Order {
        final String phone, type, relatedId;
        int status;

        Order(String phone, String type, String relatedId) {
            this.phone = phone;
            this.type = type;
            this.relatedId = relatedId;
        }
    }

    private final Seed seed = Seed.load();
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> openCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private String lastOrderNo;
    private int userSeq;
    private int orderSeq;
    private int versionCode = seed.versionCode;
    private String versionName = seed.versionName;
    private boolean apkServed = true;
    private boolean typesServed = true;
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        defineRoutes();
    }

    /** Binds 127.0.0.1:port (0 = any free port) and serves on daemon threads. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            // HttpServer's dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = new Thread(server.http::start, "stub-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public synchronized String codeFor(String phone) {
        return lastCodes.get(phone);
    }

    public synchronized String lastOrderNo() {
        return lastOrderNo;
    }

    /** Marks an unpaid order paid: a VIP order makes its user VIP, a book order makes the book bought. */
    public synchronized void payOrder(String orderNo) {
        Order order = unpaidOrder(orderNo);
        order.status = 1;
        User user = users.get(order.phone);
        if (user == null) {
            return;
        }
        if (order.type.equals("1")) {
            if (user.isVip == 0) {
                user.isVip = 1;
                user.vipCreateTime = now();
                user.vipExpireDay = 0;
            }
            user.vipExpireDay += seed.plans.get(order.relatedId).days();
        } else {
            user.bought.add(Integer.parseInt(order.relatedId));
        }
    }

    public synchronized void expireOrder(String orderNo) {
        unpaidOrder(orderNo).status = 2;
    }

    /** What appVersion reports; the version name follows it (103 becomes "v1.0.3"). */
    public synchronized void setAppVersionCode(int versionCode) {
        this.versionCode = versionCode;
        this.versionName = "v" + versionCode / 100 + "." + versionCode / 10 % 10 + "." + versionCode % 10;
    }

    public synchronized void setApkServed(boolean served) {
        apkServed = served;
    }

    /** Whether qryBookType lists the seed's types or none. */
    public synchronized void setTypesServed(boolean served) {
        typesServed = served;
    }

    public synchronized boolean userExists(String phone) {
        return users.containsKey(phone);
    }

    public synchronized boolean isVip(String phone) {
        User user = users.get(phone);
        return user != null && user.isVip == 1;
    }

    public synchronized String nickName(String phone) {
        User user = users.get(phone);
        return user == null ? null : user.nickName;
    }

    public synchronized boolean hasCollected(String phone, int bookId) {
        User user = users.get(phone);
        return user != null && user.collected.contains(bookId);
    }

    /** Seed book ids, in order, of a category (typeId) and kind (1 free, 2 VIP, 3 paid); 0 matches any. */
    public List<Integer> bookIds(int typeId, int kind) {
        return seed.books.values().stream()
                .filter(b -> (typeId == 0 || b.typeId() == typeId) && (kind == 0 || b.kind() == kind))
                .map(Seed.Book::id).collect(Collectors.toList());
    }

    private Order unpaidOrder(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderNo);
        }
        if (order.status != 0) {
            throw new IllegalStateException("order " + orderNo + " is no longer unpaid (status " + order.status + ")");
        }
        return order;
    }

    private void defineRoutes() {
        routes.put("book/qryBookType", new Route("GET", c -> seed.types.stream().filter(t -> typesServed)
                .map(t -> obj("id", t.id(), "name", t.name())).collect(Collectors.toList())));
        routes.put("book/qryBookList", new Route("GET", this::bookList));
        routes.put("book/qryBookDetail", new Route("GET", this::bookDetail));
        routes.put("book/getCollectList", new Route("GET", this::collectList));
        routes.put("book/collectOrCancel", new Route("POST", this::collectOrCancel));
        routes.put("system/sendCode", new Route("POST", this::sendCode));
        routes.put("user/login", new Route("POST", this::login));
        routes.put("user/getUserInfo", new Route("GET", c -> obj("userInfo", userBean(c.user(), c))));
        routes.put("user/updateUserInfo", new Route("POST", this::updateUserInfo));
        routes.put("user/userCancel", new Route("POST", this::userCancel));
        routes.put("system/qryVipInfo", new Route("GET", c -> seed.plans.values().stream()
                .map(p -> obj("id", p.id(), "currentPrice", p.price(), "priceName", p.priceName(),
                        "title", p.title(), "isSelect", false))
                .collect(Collectors.toList())));
        routes.put("order/getOrder", new Route("POST", this::createOrder));
        routes.put("order/getOrderStatus", new Route("GET", this::orderStatus));
        routes.put("user/appVersion", new Route("GET", c -> obj("versionName", versionName, "versionCode", versionCode,
                "isForce", seed.isForce, "content", seed.versionContent, "path", c.url("/apk/app-release.apk"))));
    }

    private Object bookList(Call c) {
        int typeId = c.intParam("typeId", 0), kind = c.intParam("type", 0);
        String name = c.param("bookName").trim().toLowerCase(Locale.ROOT);
        User user = c.optionalUser();
        List<Seed.Book> hits = seed.books.values().stream()
                .filter(b -> (typeId == 0 || b.typeId() == typeId) && (kind == 0 || b.kind() == kind))
                .filter(b -> b.name().toLowerCase(Locale.ROOT).contains(name))
                .collect(Collectors.toList());
        return page(c, hits, 20).stream().map(b -> homeBean(b, user, c)).collect(Collectors.toList());
    }

    private Object bookDetail(Call c) {
        User user = c.user();
        Seed.Book book = c.book();
        boolean bought = user.bought.contains(book.id());
        boolean locked = book.kind() == Seed.VIP ? user.isVip == 0 : book.kind() == Seed.PAID && !bought;
        List<Integer> sorts = IntStream.rangeClosed(1, book.pages()).boxed().collect(Collectors.toList());
        List<Object> pages = page(c, sorts, 10).stream()
                .map(sort -> obj("id", book.id() * 100 + sort, "bookId", book.id(),
                        "img", c.url("/img/page/" + book.id() + "/" + sort + ".png"), "sort", sort))
                .collect(Collectors.toList());
        return obj("bookDetailId", book.id(), "bookDetailList", pages, "isFree", locked,
                "money", book.kind() == Seed.PAID && !bought ? book.money() : "0",
                "isVip", String.valueOf(user.isVip), "type", book.kind());
    }

    private Object collectList(Call c) {
        User user = c.user();
        List<Seed.Book> books = new ArrayList<>();
        for (int i = user.collected.size() - 1; i >= 0; i--) {
            books.add(seed.books.get(user.collected.get(i)));
        }
        return page(c, books, 30).stream().map(b -> homeBean(b, user, c)).collect(Collectors.toList());
    }

    private Object collectOrCancel(Call c) {
        User user = c.user();
        Integer id = c.book().id();
        if (user.collected.remove(id)) {
            c.msg = "已取消收藏";
            return 0;
        }
        user.collected.add(id);
        c.msg = "已收藏";
        return 1;
    }

    private Object sendCode(Call c) {
        String phone = c.field("phone");
        if (phone.isEmpty()) {
            throw new Refused(400, "手机号不能为空");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        lastCodes.put(phone, code);
        openCodes.put(phone, code);
        System.out.println("[stub-server] code for " + phone + ": " + code);
        return "验证码已发送";
    }

    private Object login(Call c) {
        String phone = c.field("phone"), code = c.field("mobileCode");
        if (phone.isEmpty()) {
            throw new Refused(400, "手机号不能为空");
        }
        if (code.isEmpty() || !code.equals(openCodes.get(phone))) {
            throw new Refused(400, "验证码错误");
        }
        openCodes.remove(phone);
        User user = users.computeIfAbsent(phone, p -> new User(p, ++userSeq));
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), phone);
        c.token = token.toString();
        return userBean(user, c);
    }

    private Object updateUserInfo(Call c) {
        User user = c.user();
        String nickName = c.field("nickName");
        if (nickName.isEmpty()) {
            throw new Refused(400, "昵称不能为空");
        }
        user.nickName = nickName;
        return "修改成功";
    }

    private Object userCancel(Call c) {
        User user = c.user();
        users.remove(user.phone);
        tokens.values().removeIf(user.phone::equals);
        return "账号已注销";
    }

    private Object createOrder(Call c) {
        User user = c.user();
        String type = c.field("type"), relatedId = c.field("relatedId"), payType = c.field("payType");
        if (!payType.matches("[12](\\.0)?")) {
            throw new Refused(400, "支付方式错误");
        }
        if (type.equals("1")) {
            if (!seed.plans.containsKey(relatedId)) {
                throw new Refused(404, "会员套餐不存在");
            }
        } else if (type.equals("2")) {
            Seed.Book book = relatedId.matches("\\d{1,9}") ? seed.books.get(Integer.parseInt(relatedId)) : null;
            if (book == null) {
                throw new Refused(404, "书籍不存在");
            }
            if (book.kind() != Seed.PAID) {
                throw new Refused(400, "该书籍无需购买");
            }
        } else {
            throw new Refused(400, "订单类型错误");
        }
        String no = "SO" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", ++orderSeq);
        orders.put(no, new Order(user.phone, type, relatedId));
        lastOrderNo = no;
        return obj("orderNo", no, "payPath", c.url("/img/qr/" + no + ".png"));
    }

    private Object orderStatus(Call c) {
        User user = c.user();
        Order order = orders.get(c.param("orderNo"));
        if (order == null || !order.phone.equals(user.phone)) {
            throw new Refused(404, "订单不存在");
        }
        return order.status;
    }

    private Map<String, Object> homeBean(Seed.Book b, User user, Call c) {
        String img = IntStream.rangeClosed(1, b.covers())
                .mapToObj(n -> c.url("/img/cover/" + b.id() + "/" + n + ".png")).collect(Collectors.joining(","));
        return obj("id", b.id(), "img", img, "bookName", b.name(), "title", b.title(), "money", b.money(),
                "collect", user != null && user.collected.contains(b.id()) ? 1 : 0);
    }

    private Map<String, Object> userBean(User u, Call c) {
        return obj("token", c.token, "isVip", u.isVip, "headPic", c.url("/img/avatar/" + u.number + ".png"),
                "nickName", u.nickName, "phone", u.phone, "registerTime", u.registerTime,
                "vipCreateTime", u.vipCreateTime, "vipExpireDay", u.vipExpireDay);
    }

    private static <T> List<T> page(Call c, List<T> all, int defaultSize) {
        int pageNo = c.intParam("pageNo", 1), pageSize = c.intParam("pageSize", defaultSize);
        if (pageNo < 1 || pageSize < 1) {
            throw new Refused(400, "分页参数错误");
        }
        long from = (long) (pageNo - 1) * pageSize;
        return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + pageSize));
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                api(ex, path.substring(API.length()));
            } else if (path.startsWith("/img/") || path.startsWith("/apk/")) {
                file(ex, path);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name) throws IOException {
        Route route = routes.get(name);
        if (route == null || !route.method().equals(ex.getRequestMethod())) {
            int status = route == null ? 404 : 405;
            send(ex, status, "text/plain; charset=utf-8", (status == 404 ? "Not Found" : "Method Not Allowed")
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> reply;
        try {
            Call call = new Call(ex);
            Object data;
            synchronized (this) {
                data = route.handler().handle(call);
            }
            reply = obj("code", 200, "msg", call.msg, "data", data);
        } catch (Refused r) {
            reply = obj("code", r.code, "msg", r.getMessage());
        }
        send(ex, 200, JSON, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String path) throws IOException {
        byte[] body;
        synchronized (this) {
            body = ex.getRequestMethod().equals("GET") ? fileBytes(path) : null;
        }
        if (body == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, path.startsWith("/apk/") ? APK_TYPE : "image/png", body);
        }
    }

    /** The bytes behind an /img/ or /apk/ path, or null when nothing is there. */
    private byte[] fileBytes(String path) {
        if (path.startsWith("/apk/")) {
            return path.equals("/apk/app-release.apk") && apkServed ? Placeholders.APK : null;
        }
        Matcher m = BOOK_IMG.matcher(path);
        if (m.matches()) {
            Seed.Book book = seed.books.get(Integer.parseInt(m.group(2)));
            boolean cover = m.group(1).equals("cover");
            int n = Integer.parseInt(m.group(3));
            return book != null && n >= 1 && n <= (cover ? book.covers() : book.pages())
                    ? (cover ? Placeholders.COVER : Placeholders.PAGE) : null;
        }
        m = QR_IMG.matcher(path);
        if (m.matches()) {
            return orders.containsKey(m.group(1)) ? Placeholders.QR : null;
        }
        return AVATAR_IMG.matcher(path).matches() ? Placeholders.AVATAR : null;
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One API request: its query, JSON body, caller and base URL; handlers may set token and msg. */
    private final class Call {
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;
        final String base;
        String token;
        String msg = "success";

        Call(HttpExchange ex) throws IOException {
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            String text;
            try (InputStream in = ex.getRequestBody()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            try {
                JsonElement json = text.isEmpty() ? new JsonObject() : GSON.fromJson(text, JsonElement.class);
                if (!json.isJsonObject()) {
                    throw new Refused(400, "请求体须为 JSON 对象");
                }
                body = json.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new Refused(400, "请求体不是合法的 JSON");
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth == null || auth.isBlank() ? null : auth.trim().replaceFirst("^Bearer\\s+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port() : host.trim());
        }

        String param(String key) {
            return query.getOrDefault(key, "");
        }

        int intParam(String key, int absent) {
            String value = param(key).trim();
            if (value.isEmpty()) {
                return absent;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new Refused(400, "参数 " + key + " 须为整数");
            }
        }

        String field(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) {
                return "";
            }
            if (!e.isJsonPrimitive()) {
                throw new Refused(400, "字段 " + key + " 格式错误");
            }
            return e.getAsString().trim();
        }

        User optionalUser() {
            String phone = token == null ? null : tokens.get(token);
            return phone == null ? null : users.get(phone);
        }

        User user() {
            User user = optionalUser();
            if (user == null) {
                throw new Refused(401, token == null ? "请先登录" : "登录已失效，请重新登录");
            }
            return user;
        }

        Seed.Book book() {
            if (param("bookId").isBlank()) {
                throw new Refused(400, "缺少 bookId");
            }
            Seed.Book book = seed.books.get(intParam("bookId", 0));
            if (book == null) {
                throw new Refused(404, "书籍不存在");
            }
            return book;
        }

        String url(String path) {
            return base + path;
        }
    }
}
