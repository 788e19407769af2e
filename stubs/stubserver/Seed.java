package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The fixed catalogue the stub server starts from, read from the class-path resource /stubserver/seed.json. */
final class Seed {
    static final int FREE = 1, VIP = 2, PAID = 3;

    record Type(int id, String name) {}

    record Book(int id, int typeId, int kind, String name, String title, String money, int covers, int pages) {}

    record Plan(String id, BigDecimal price, String priceName, String title, int days) {}

    final List<Type> types = new ArrayList<>();
    final Map<Integer, Book> books = new LinkedHashMap<>();
    final Map<String, Plan> plans = new LinkedHashMap<>();
    final String versionName;
    final int versionCode;
    final int isForce;
    final String versionContent;

    private Seed(JsonObject root) {
        for (JsonElement e : root.getAsJsonArray("types")) {
            JsonObject t = e.getAsJsonObject();
            types.add(new Type(t.get("id").getAsInt(), t.get("name").getAsString()));
        }
        for (JsonElement e : root.getAsJsonArray("books")) {
            JsonArray r = e.getAsJsonArray();
            Book b = new Book(r.get(0).getAsInt(), r.get(1).getAsInt(), r.get(2).getAsInt(), r.get(3).getAsString(),
                    r.get(4).getAsString(), r.get(5).getAsString(), r.get(6).getAsInt(), r.get(7).getAsInt());
            if (b.kind() < FREE || b.kind() > PAID || types.stream().noneMatch(t -> t.id() == b.typeId())) {
                throw new IllegalStateException("seed.json: bad book row " + r);
            }
            books.put(b.id(), b);
        }
        for (JsonElement e : root.getAsJsonArray("vipPlans")) {
            JsonObject p = e.getAsJsonObject();
            plans.put(p.get("id").getAsString(), new Plan(p.get("id").getAsString(), p.get("currentPrice").getAsBigDecimal(),
                    p.get("priceName").getAsString(), p.get("title").getAsString(), p.get("days").getAsInt()));
        }
        JsonObject v = root.getAsJsonObject("appVersion");
        versionName = v.get("versionName").getAsString();
        versionCode = v.get("versionCode").getAsInt();
        isForce = v.get("isForce").getAsInt();
        versionContent = v.get("content").getAsString();
    }

    static Seed load() {
        InputStream in = Seed.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("class-path resource /stubserver/seed.json is missing");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Seed(new Gson().fromJson(reader, JsonObject.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
