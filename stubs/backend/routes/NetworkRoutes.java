// Backend replacement: the login/user/quote core (see backend/Backend.java) - SMS code and phone login,
// third-party login and phone binding, user info, the stock quote, minute line and K-lines computed from the
// seed, and the watchlist (favorStock) with its alerts, all kept in memory.
package backend.routes;

import backend.Accounts;
import backend.Backend;
import backend.Market;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkRoutes implements Backend.Routes {

    @Override
    public void register(Backend b) {
        // ---- login ----
        b.post("verifycode", req -> {
            String phone = req.value("cellphone");
            if ("2".equals(req.value("verifyType")) && phoneTaken(b, phone, req.userOrNull())) {
                return new Backend.Reply(400, errorCode("NoNumberAvailable"));
            }
            b.accounts.sendCode(phone);
            return errorCode("");
        });
        b.post("mobileLogin", req -> loginResult(b, b.accounts.loginByPhone(req.value("name"), req.value("code"))));
        b.post("thirdpartyLogin", req -> {
            String unionid = req.value("unionid");
            if (unionid == null || unionid.isEmpty()) {
                throw new Backend.Fail(400, "400", "unionid missing");
            }
            Accounts.User user = b.accounts.loginByThirdParty(req.value("loginType"), unionid, req.value("nickName"));
            if (req.value("pictureUrl") != null) {
                user.pictureUrl = req.value("pictureUrl");
            }
            if (req.value("gender") != null) {
                user.gender = Integer.parseInt(req.value("gender"));
            }
            return loginResult(b, user);
        });
        // binds the phone (checked by its SMS code) to the third-party account
        b.put("thirdpartyLogin", req -> {
            String phone = req.value("name");
            if (phoneTaken(b, phone, null)) {
                throw new Backend.Fail(400, "400", "手机号码已使用");
            }
            String code = req.value("code");
            if (code == null || !code.equals(b.accounts.lastCode(phone))) {
                throw new Backend.Fail(400, "400", "验证码错误");
            }
            Accounts.User user = b.accounts.loginByThirdParty(req.value("loginType"), req.value("unionid"), req.value("nickName"));
            user.cellphone = phone;
            return loginResult(b, user);
        });
        b.post("mobileLogout", req -> {
            b.accounts.logout(req.header("Authorization"));
            return new Backend.Reply(200, null);
        });

        // ---- the user ----
        b.post("userInfo", req -> Backend.item(counted(b, req.user())));
        b.get("myProfile", req -> Backend.item(counted(b, req.user())));
        b.put("userInfo", req -> {
            Accounts.User user = req.user();
            JsonObject json = req.json();
            if (has(json, "nickName")) {
                user.nickName = json.get("nickName").getAsString();
            }
            if (has(json, "pictureUrl")) {
                user.pictureUrl = json.get("pictureUrl").getAsString();
            }
            if (has(json, "gender")) {
                user.gender = json.get("gender").getAsInt();
            }
            if (has(json, "introduce")) {
                user.introduce = json.get("introduce").getAsString();
            }
            if (has(json, "age")) {
                user.age = json.get("age").getAsInt();
            }
            if (has(json, "stockAge")) {
                user.stockAge = json.get("stockAge").getAsInt();
            }
            if (has(json, "selfRatingLevel")) {
                user.selfRatingLevel = json.get("selfRatingLevel").getAsInt();
            }
            Map<String, Object> item = new LinkedHashMap<>();
            // the profile task is accomplished once the user has a name and a picture
            item.put("accomplishTasks", !user.nickName.isEmpty() && !user.pictureUrl.isEmpty());
            return Backend.okItem(item);
        });
        b.get("imSig", req -> {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("imSig", req.user().imSig);
            return Backend.okItem(item);
        });

        // the latest release in state "releases" (ver_code, ver_name, ver_url, ver_text, date_info); with none
        // published, the release the client runs (its "version" header) is the latest
        b.get("latestRelease", req -> {
            List<Map<String, Object>> releases = b.state("releases", ArrayList::new);
            Map<String, Object> latest = null;
            for (Map<String, Object> r : releases) {
                if (latest == null || Integer.parseInt(String.valueOf(r.get("ver_code")))
                        > Integer.parseInt(String.valueOf(latest.get("ver_code")))) {
                    latest = r;
                }
            }
            if (latest == null) {
                latest = new LinkedHashMap<>();
                latest.put("ver_code", req.header("version"));
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("status", "ok");
            item.put("version", latest);
            return Backend.item(item);
        });
        // addresses a scanned QR code may open directly (state "safeUrls")
        b.post("brokerUrl/query", req -> Backend.ok(b.state("safeUrls", ArrayList::new)));

        // ---- quotes ----
        b.post("wodestock/stock/info", req -> Backend.ok(stockInfo(b.market, b.market.get(req.query("stockCode")))));
        b.post("wodestock/kline/minute", req -> {
            Market.Symbol s = b.market.get(req.query("stockCode"));
            // the 30分 and 60分 K-lines (type 30, 60) share the intraday path (type 1)
            if (req.queryInt("type", 1) != 1) {
                return Backend.okItem(kline(b.market, s, "minute", req.queryInt("type", 1)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("item", minuteLine(b.market, s));
            data.put("market", orderBook(b.market.quote(s)));
            return Backend.ok(data);
        });
        b.post("wodestock/kline/{path}", req -> Backend.okItem(
                kline(b.market, b.market.get(req.query("stockCode")), req.param("path"), req.queryInt("type", -1))));

        // ---- the watchlist and its alerts ----
        b.get("favorStock", req -> {
            int userId = req.queryInt("userId", -1);
            List<Map<String, Object>> list = favorites(b, userId == -1 ? req.user().userId : userId);
            Map<String, Object> answer = Backend.items(list);
            answer.putAll(Backend.status("200", null));
            return answer;
        });
        b.post("favorStock/add", req -> {
            List<Map<String, Object>> list = favorites(b, req.user().userId);
            for (JsonElement e : array(req.json(), "stockList")) {
                Market.Symbol s = b.market.get(e.getAsJsonObject().get("stockCode").getAsString());
                synchronized (list) {
                    add(b, list, s);
                }
            }
            return new Backend.Reply(200, null);
        });
        b.delete("favorStock/{favorStockId}", req -> {
            removeIds(favorites(b, req.user().userId), List.of(Integer.parseInt(req.param("favorStockId"))));
            return new Backend.Reply(200, null);
        });
        // deletes the watchlist rows of the given ids
        b.put("favorStock", req -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement e : array(req.json(), "items")) {
                ids.add(e.getAsInt());
            }
            removeIds(favorites(b, req.user().userId), ids);
            return new Backend.Reply(200, null);
        });
        // the new order, as comma-separated stock codes
        b.put("favorStockSort", req -> {
            List<Map<String, Object>> list = favorites(b, req.user().userId);
            String codes = req.value("stockCodes");
            synchronized (list) {
                List<Map<String, Object>> sorted = new ArrayList<>();
                for (String code : codes == null ? new String[0] : codes.split(",")) {
                    Map<String, Object> f = find(list, code.trim());
                    if (f != null && !sorted.contains(f)) {
                        sorted.add(f);
                    }
                }
                for (Map<String, Object> f : list) {
                    if (!sorted.contains(f)) {
                        sorted.add(f);
                    }
                }
                list.clear();
                list.addAll(sorted);
            }
            return new Backend.Reply(200, null);
        });
        b.put("favorStockOnTop", req -> {
            List<Map<String, Object>> list = favorites(b, req.user().userId);
            synchronized (list) {
                Map<String, Object> f = find(list, req.value("stockCode"));
                if (f == null) {
                    throw new Backend.Fail(404, "404", "not in the watchlist");
                }
                list.remove(f);
                list.add(0, f);
            }
            return new Backend.Reply(200, null);
        });
        // the alerts of a stock; id -1 and favorType -1 when it is not on the watchlist
        b.post("favorStock/query", req -> {
            Market.Symbol s = b.market.get(req.value("stockCode"));
            Map<String, Object> f = find(favorites(b, req.user().userId), s.code);
            if (f == null) {
                f = row(-1, s);
                f.put("favorType", -1);
            }
            return Backend.ok(alert(f, true));
        });
        // sets the alerts of a stock, adding it to the watchlist when missing
        b.put("favorStock/update", req -> {
            List<Map<String, Object>> list = favorites(b, req.user().userId);
            JsonObject json = req.json();
            Map<String, Object> f;
            synchronized (list) {
                f = add(b, list, b.market.get(req.value("stockCode")));
                boolean on = false;
                for (String[] name : ALERTS) {
                    String key = has(json, name[2]) ? name[2] : name[1];
                    Object value;
                    if (name[0].startsWith("p")) {
                        value = has(json, key) ? json.get(key).getAsFloat() : -1f;
                        on |= (Float) value >= 0;
                    } else {
                        value = has(json, key) && json.get(key).getAsBoolean();
                        on |= (Boolean) value;
                    }
                    f.put(name[1], value);
                }
                f.put("favorType", on ? 1 : 0);
            }
            return Backend.ok(alert(f, false));
        });
        // the stocks the user has alerts on
        b.get("favorStock/remind", req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> f : favorites(b, req.user().userId)) {
                if (Integer.valueOf(1).equals(f.get("favorType"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("stockCode", f.get("stock_code"));
                    item.put("stockName", f.get("stock_name"));
                    items.add(item);
                }
            }
            return Backend.okItem(items);
        });
        b.post("devicerecord", req -> {
            Map<Integer, JsonObject> devices = b.state("devices", ConcurrentHashMap::new);
            devices.put(req.user().userId, req.json());
            return new Backend.Reply(200, null);
        });
        b.get("messagePushConfig", req -> Backend.item(pushConfig(b, req.user())));
        b.put("messagePushConfig", req -> {
            Map<String, Object> config = pushConfig(b, req.user());
            JsonObject json = req.json();
            for (String key : new String[]{"acceptMsg", "muteNotifications", "sounds", "vibrate"}) {
                if (has(json, key)) {
                    config.put(key, json.get(key).getAsInt());
                }
            }
            return new Backend.Reply(200, null);
        });
        // the chat room of a stock on the IM stand-in (data true when it was created now)
        b.get("group/create", req -> {
            Accounts.User user = req.user();
            Object created = Class.forName("com.tencent.imsdk.ImServer").getMethod("createGroup", String.class,
                    String.class, String.class, String.class).invoke(imServer(), req.query("stockCode"), "ChatRoom",
                    req.query("stockName"), String.valueOf(user.userId));
            return Backend.ok(created);
        });
    }

    // ---- login ----

    static Map<String, Object> loginResult(Backend b, Accounts.User user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", user.userId);
        item.put("token", b.accounts.token(user));
        item.put("firstLogin", b.accounts.isFirstLogin(user));
        item.put("cellPhoneMark", user.cellphone != null);
        return Backend.item(item);
    }

    /** The user with the forum's follow counts (ForumRoutes keeps the follows). */
    static Accounts.User counted(Backend b, Accounts.User user) {
        user.following = ForumRoutes.followings(b, user.userId).size();
        user.follower = ForumRoutes.followers(b, user.userId).size();
        return user;
    }

    static boolean phoneTaken(Backend b, String phone, Accounts.User self) {
        for (Accounts.User u : b.accounts.all()) {
            if (phone != null && phone.equals(u.cellphone) && u != self) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> errorCode(String code) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errorCode", code);
        return map;
    }

    // ---- quotes ----

    /** The quote as ResponseStockInfo.StockInfo reads it (amounts and share counts in 10k, volume in 100 lots). */
    static Map<String, Object> stockInfo(Market market, Market.Symbol s) {
        Market.Quote q = market.quote(s);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("wd_code", s.wdCode);
        // TextUtil.GetStockStatusName: 66 停牌 (no minute bars), 86 已收盘, 79 交易中
        info.put("data_status", market.minutes(s).isEmpty() ? "66" : q.time.compareTo("1500") >= 0 ? "86" : "79");
        info.put("data_data", q.date);
        info.put("data_high", q.high);
        info.put("data_low", q.low);
        info.put("data_open", q.open);
        info.put("data_close", q.price);
        info.put("data_settle", q.preClose);
        info.put("data_price_change", q.change);
        info.put("data_percent", q.percent);
        info.put("data_amplitude", q.amplitude);
        info.put("data_amount", Market.round(q.amount / 10000));
        info.put("data_volume", String.valueOf(q.volume / 100.0));
        info.put("data_toratio", q.turnover);
        info.put("data_outstand", s.outstanding);
        info.put("data_total", s.outstanding);
        info.put("data_totalmkt", Market.round(q.price * s.outstanding));
        info.put("data_outstdmkt", Market.round(q.price * s.outstanding));
        info.put("data_pe", 0);
        info.put("data_pb", 0);
        info.put("update_time", updateTime(q.date, q.time));
        // the WD area: 4 up 1% or more, 3 up, 2 down less than 1%, 1 down more
        info.put("data_area", String.valueOf(q.percent >= 1 ? 4 : q.percent >= 0 ? 3 : q.percent > -1 ? 2 : 1));
        if (s.isIndex()) {
            int up = 0;
            int down = 0;
            int same = 0;
            for (Market.Symbol each : market.symbols()) {
                if (!each.isIndex()) {
                    double change = market.quote(each).change;
                    if (change > 0) {
                        up++;
                    } else if (change < 0) {
                        down++;
                    } else {
                        same++;
                    }
                }
            }
            info.put("data_increase", String.valueOf(up));
            info.put("data_decrease", String.valueOf(down));
            info.put("data_nochange", String.valueOf(same));
        }
        return info;
    }

    static List<Map<String, Object>> minuteLine(Market market, Market.Symbol s) {
        double preClose = market.quote(s).preClose;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Market.Minute m : market.minutes(s)) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("data_time", m.time.substring(0, 2) + ":" + m.time.substring(2));
            e.put("data_date", market.today());
            e.put("data_close", m.price);
            e.put("data_settle", preClose);
            e.put("data_volume", m.volume);
            e.put("data_amount", Market.round(m.price * m.volume * 100));
            e.put("data_price_change", Market.round(m.price - preClose));
            e.put("data_percent", Market.round((m.price - preClose) * 100 / preClose));
            e.put("data_avg", Market.round(m.average));
            items.add(e);
        }
        return items;
    }

    /** Five levels each side around the last price, one tick apart; amounts in shares. */
    static Map<String, Object> orderBook(Market.Quote q) {
        List<String> buyPrice = new ArrayList<>();
        List<String> buyAmount = new ArrayList<>();
        List<String> sellPrice = new ArrayList<>();
        List<String> sellAmount = new ArrayList<>();
        long base = Math.max(1, q.volume / 240);
        for (int i = 0; i < 5; i++) {
            sellPrice.add(String.format("%.2f", q.price + 0.01 * (i + 1)));
            buyPrice.add(String.format("%.2f", q.price - 0.01 * i));
            sellAmount.add(String.valueOf(base * (i + 2) * 100));
            buyAmount.add(String.valueOf(base * (5 - i) * 100));
        }
        Map<String, Object> book = new LinkedHashMap<>();
        book.put("buy_price", buyPrice);
        book.put("buy_amount", buyAmount);
        book.put("sell_price", sellPrice);
        book.put("sell_amount", sellAmount);
        return book;
    }

    /** K-line bars: day / week / month, or minute with type 30 or 60 (bars of the last day). */
    static List<Map<String, Object>> kline(Market market, Market.Symbol s, String period, int minutes) {
        List<Market.Bar> bars;
        if ("minute".equals(period)) {
            bars = minuteBars(market, s, minutes <= 0 ? 30 : minutes);
        } else if ("day".equals(period) || "week".equals(period) || "month".equals(period)) {
            bars = market.kline(s, period);
        } else {
            throw new Backend.Fail(404, "404", "unknown K-line period " + period);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        double settle = bars.isEmpty() ? 0 : bars.get(0).open;
        double rtStock = 1;
        int signal = 0;
        for (Market.Bar bar : bars) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("data_open", bar.open);
            e.put("data_high", bar.high);
            e.put("data_low", bar.low);
            e.put("data_close", bar.close);
            e.put("data_settle", settle);
            e.put("data_volume", String.valueOf(bar.volume));
            e.put("data_amount", Market.round(bar.amount));
            e.put("data_price_change", Market.round(bar.close - settle));
            double percent = Market.round((bar.close - settle) * 100 / settle);
            e.put("data_percent", percent);
            // the bar's WD area, as a quote's data_area, and its WD code, as the mood's wd_code: the area of its change
            int area = QuotesRoutes.area(percent);
            e.put("data_area", area);
            e.put("data_wd", area);
            // the WD band line on the price chart passes through the bar's close (drawn at bars in area 3 and 1)
            e.put("data_kwd", bar.close);
            // WD收益（倍数）: what 1 grows to, held in the stock through each bar that follows a bar in an up area (3, 4)
            rtStock *= signal >= 3 ? bar.close / settle : 1;
            e.put("RTstock", Market.round(rtStock));
            signal = area;
            e.put("data_toratio", s.outstanding == 0 ? 0 : Market.round(bar.volume * 100 * 100 / (s.outstanding * 10000)));
            e.put("update_time", bar.date.length() > 8 ? bar.date : updateTime(bar.date, "1500"));
            items.add(e);
            settle = bar.close;
        }
        return items;
    }

    static List<Market.Bar> minuteBars(Market market, Market.Symbol s, int size) {
        List<Market.Bar> bars = new ArrayList<>();
        Market.Bar bar = null;
        int n = 0;
        for (Market.Minute m : market.minutes(s)) {
            if (bar == null || n == size) {
                bar = new Market.Bar();
                bar.open = m.price;
                bar.low = m.price;
                bars.add(bar);
                n = 0;
            }
            n++;
            bar.date = updateTime(market.today(), m.time);
            bar.high = Math.max(bar.high, m.price);
            bar.low = Math.min(bar.low, m.price);
            bar.close = m.price;
            bar.volume += m.volume;
            bar.amount += m.price * m.volume * 100;
        }
        return bars;
    }

    /** "yyyy-MM-dd HH:mm" from yyyyMMdd and HHmm. */
    static String updateTime(String date, String time) {
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) + " "
                + time.substring(0, 2) + ":" + time.substring(2, 4);
    }

    // ---- watchlist: state "favorites", userId -> rows {id, stock_code, stock_name, stock_type} in order ----

    public static List<Map<String, Object>> favorites(Backend b, int userId) {
        Map<Integer, List<Map<String, Object>>> all = b.state("favorites", ConcurrentHashMap::new);
        return all.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String code) {
        for (Map<String, Object> f : list) {
            if (f.get("stock_code").equals(code)) {
                return f;
            }
        }
        return null;
    }

    static void removeIds(List<Map<String, Object>> list, List<Integer> ids) {
        synchronized (list) {
            for (Iterator<Map<String, Object>> it = list.iterator(); it.hasNext(); ) {
                if (ids.contains(((Number) it.next().get("id")).intValue())) {
                    it.remove();
                }
            }
        }
    }

    static synchronized int nextId(Backend b) {
        int[] next = b.state("favorites.nextId", () -> new int[]{1});
        return next[0]++;
    }

    /** The row of a stock, added at the top with no alerts (favorType 0) when missing. */
    static Map<String, Object> add(Backend b, List<Map<String, Object>> list, Market.Symbol s) {
        Map<String, Object> f = find(list, s.code);
        if (f == null) {
            f = row(nextId(b), s);
            list.add(0, f);
        }
        return f;
    }

    /** A watchlist row with no alerts (favorType 0). */
    static Map<String, Object> row(int id, Market.Symbol s) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", id);
        f.put("stock_code", s.code);
        f.put("stock_name", s.name);
        f.put("stock_type", s.isIndex() ? 1 : 0);
        f.put("favorType", 0);
        for (String[] name : ALERTS) {
            f.put(name[1], name[0].startsWith("p") ? (Object) (-1f) : Boolean.FALSE);
        }
        return f;
    }

    /** Alert conditions: camel case (ResponseRemindInfo), snake case (ResponseRemindInfo1), request name. */
    static final String[][] ALERTS = {{"wdEnable", "wd_enable", "wd_enable"}, {"dailyLimit", "daily_limit", "dailyLimit"},
            {"abnormal", "abnormal", "abnormal"}, {"priceUp", "price_up", "priceUp"}, {"priceDown", "price_down", "priceDown"},
            {"percentUp", "percent_up", "percentUp"}, {"percentDown", "percent_down", "percentDown"}};

    /** The alerts of a watchlist row, in snake case for favorStock/query, camel case else. */
    static Map<String, Object> alert(Map<String, Object> f, boolean snake) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", f.get("id"));
        out.put("stockCode", f.get("stock_code"));
        out.put("stockName", f.get("stock_name"));
        out.put("stockType", f.get("stock_type"));
        out.put("favorType", f.get("favorType"));
        for (String[] name : ALERTS) {
            out.put(snake ? name[1] : name[0], f.get(name[1]));
        }
        return out;
    }

    static Map<String, Object> pushConfig(Backend b, Accounts.User user) {
        Map<Integer, Map<String, Object>> all = b.state("messagePushConfig", ConcurrentHashMap::new);
        return all.computeIfAbsent(user.userId, k -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("id", user.userId);
            config.put("userId", user.userId);
            config.put("acceptMsg", 1);
            config.put("muteNotifications", 0);
            config.put("sounds", 1);
            config.put("vibrate", 1);
            return config;
        });
    }

    static Object imServer() throws ReflectiveOperationException {
        return Class.forName("com.tencent.imsdk.ImServer").getMethod("get").invoke(null);
    }

    static boolean has(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull();
    }

    static JsonArray array(JsonObject json, String name) {
        return has(json, name) && json.get(name).isJsonArray() ? json.getAsJsonArray(name) : new JsonArray();
    }
}
