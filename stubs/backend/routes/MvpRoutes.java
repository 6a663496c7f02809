// Backend replacement: endpoints of the credits centre, the coin shop and the VIP purchase (mvp and purchase
// parts): each user's coin wallet, tasks, coin record, delivery address, privileges and orders, kept in memory
// (see backend/Backend.java). Cash payments go to the Alipay and WeChat stand-ins, which never pay.
package backend.routes;

import backend.Accounts;
import backend.Backend;
import backend.Market;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MvpRoutes implements Backend.Routes {

    /** Tasks (ids as the app's CreditsTaskAdapter knows them): id, name, coins, description, daily. */
    static final Object[][] TASKS = {
            {22, "每日签到", 5, "每天签到领取沃币", true},
            {24, "分享", 10, "分享资讯或个股给好友", true},
            {20, "邀请好友", 50, "邀请好友注册诺睿行情", false},
    };

    /** Coin shop: id, title, price in coins. */
    static final Object[][] SHOP = {
            {1, "行情月卡", 300},
            {2, "定制鼠标垫", 800},
            {3, "保温杯", 1500},
    };

    /** VIP products: id (= privilege type), title, selling point, month price in yuan, price in coins. */
    static final Object[][] PRODUCTS = {
            {1, "人气榜", "实时、早盘、午盘人气榜", 30f, 300},
            {2, "盯盘精灵", "自选股异动提醒", 20f, 200},
            {3, "智能选股", "按条件选出股票", 30f, 300},
            {4, "资金流向", "个股资金流入流出排行", 20f, 200},
            {5, "体验套餐", "一周体验全部服务", 0f, 100},
    };

    /** One user's wallet and purchases. */
    static final class Wallet {
        int balance;
        int growth;
        final List<Map<String, Object>> records = new ArrayList<>();
        final Map<Integer, String> doneOn = new HashMap<>();
        final Map<Integer, Map<String, Object>> privileges = new LinkedHashMap<>();
        final Map<Integer, Integer> buyTimes = new HashMap<>();
        final Map<String, Map<String, Object>> orders = new HashMap<>();
        Map<String, Object> address;
    }

    static Wallet wallet(Backend b, int userId) {
        Map<Integer, Wallet> wallets = b.state("mvp.wallets", HashMap::new);
        synchronized (wallets) {
            return wallets.computeIfAbsent(userId, id -> new Wallet());
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static void credit(Wallet w, String title, int coin) {
        w.balance += coin;
        if (coin > 0) {
            w.growth += coin;
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("title", title);
        record.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.put("coin", coin);
        w.records.add(0, record);
    }

    /** Coins earned today (the task list's "今日已获得"). */
    static int earnedToday(Wallet w) {
        int total = 0;
        for (Map<String, Object> record : w.records) {
            int coin = (Integer) record.get("coin");
            if (coin > 0 && ((String) record.get("date")).startsWith(today())) {
                total += coin;
            }
        }
        return total;
    }

    static Object[] product(String id) {
        for (Object[] p : PRODUCTS) {
            if (String.valueOf(p[0]).equals(id)) {
                return p;
            }
        }
        throw new Backend.Fail(404, "404", "no such product");
    }

    @Override
    public void register(Backend b) {
        // ---- credits centre ----
        b.get("wodecoin/api/balance", req -> {
            Wallet w = wallet(b, req.user().userId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("balance", w.balance);
            data.put("total", w.growth);
            data.put("growth", w.growth);
            return Backend.ok(data);
        });
        b.get("wodecoin/activity/list", req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object[] t : TASKS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("icon", "");
                item.put("title", t[1] + "得" + t[2] + "沃币");
                item.put("h5url", "");
                items.add(item);
            }
            return Backend.ok(items);
        });
        b.get("wodecoin/task/list", req -> {
            Wallet w = wallet(b, req.user().userId);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object[] t : TASKS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", t[0]);
                item.put("name", t[1]);
                item.put("coin", String.valueOf(t[2]));
                item.put("depiction", t[3]);
                item.put("daily", t[4]);
                String done = w.doneOn.get((Integer) t[0]);
                item.put("completed", done != null && (!(Boolean) t[4] || done.equals(today())));
                items.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", items);
            data.put("total", earnedToday(w));
            data.put("balance", w.balance);
            return Backend.ok(data);
        });
        b.post("wodecoin/task/sign", req -> Backend.ok(complete(b, req.user().userId, 0)));
        b.post("wodecoin/task/share", req -> Backend.ok(complete(b, req.user().userId, 1)));
        b.get("wodecoin/api/coinRecord", req -> {
            Wallet w = wallet(b, req.user().userId);
            int size = req.queryInt("pageSize", 10);
            int from = (req.queryInt("pageNum", 1) - 1) * size;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", new ArrayList<>(w.records.subList(Math.min(from, w.records.size()),
                    Math.min(from + size, w.records.size()))));
            data.put("total", w.records.size());
            return Backend.ok(data);
        });

        // ---- coin shop ----
        b.get("wd/shop/front/item/show", req -> {
            List<Map<String, Object>> content = new ArrayList<>();
            for (Object[] s : SHOP) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", s[0]);
                item.put("title", s[1]);
                item.put("price", s[2]);
                item.put("image", "");
                content.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", content);
            return Backend.ok(data);
        });
        b.get("wd/shop/front/item/desc/{id}", req -> {
            Object[] s = shopItem(req.param("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("payItemId", s[0]);
            data.put("payItemDesc", s[1] + "，" + s[2] + "沃币兑换");
            data.put("descImage", "");
            return Backend.ok(data);
        });
        b.get("wd/shop/front/item/buy/{id}", req -> {
            Object[] s = shopItem(req.param("id"));
            Wallet w = wallet(b, req.user().userId);
            synchronized (w) {
                if (w.balance < (Integer) s[2]) {
                    throw new Backend.Fail("608", "沃币不足");
                }
                credit(w, "兑换" + s[1], -(Integer) s[2]);
            }
            return Backend.ok(true);
        });
        b.get("userAddress", req -> Backend.okItem(wallet(b, req.user().userId).address));
        b.post("userAddress", req -> {
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("name", req.value("name"));
            address.put("cellPhone", req.value("cellPhone"));
            address.put("address", req.value("address"));
            wallet(b, req.user().userId).address = address;
            return Backend.okItem(address);
        });

        // ---- VIP products and purchases ----
        b.get("wd/shop/front/activity/ps", req -> {
            List<String> content = new ArrayList<>();
            for (Object[] p : PRODUCTS) {
                content.add(p[1] + "：" + p[2]);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", content);
            return Backend.ok(data);
        });
        b.get("wd/shop/front/product/show", req -> {
            List<Map<String, Object>> products = new ArrayList<>();
            for (Object[] p : PRODUCTS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", p[0]);
                item.put("title", p[1]);
                item.put("sellPoint", p[2]);
                item.put("monthPrice", p[3]);
                item.put("score", p[4]);
                item.put("productImage", "");
                item.put("productUsageUrl", "");
                item.put("productDiscountUrl", "");
                item.put("productInvalidUrl", "");
                products.add(item);
            }
            Map<String, Object> contents = new LinkedHashMap<>();
            contents.put("products", products);
            List<Object> items = new ArrayList<>();
            items.add(contents);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", items);
            return Backend.ok(data);
        });
        b.get("wd/shop/front/product/desc/{path}", req -> {
            Object[] p = product(req.param("path"));
            float month = (Float) p[3];
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", p[0]);
            data.put("privilegeTypeId", p[0]);
            data.put("title", p[1]);
            data.put("sellPoint", p[2]);
            data.put("monthPrice", month);
            data.put("monthPriceNow", month);
            data.put("quarterPrice", month * 3);
            data.put("quarterPriceNow", month * 3);
            data.put("halfYearPrice", month * 6);
            data.put("halfYearPriceNow", month * 6);
            data.put("yearPrice", month * 12);
            data.put("yearPriceNow", month * 12);
            data.put("score", p[4]);
            data.put("productDiscountUrl", "");
            data.put("productImage", "");
            data.put("productUsageUrl", "");
            return Backend.ok(data);
        });
        b.get("wd/shop/front/product/query_times", req -> {
            Integer times = wallet(b, req.user().userId).buyTimes.get(req.queryInt("productId", 0));
            return Backend.ok(times == null ? 0 : times);
        });
        b.get("wd/shop/front/pay/privilege/query", req -> {
            Wallet w = wallet(b, req.user().userId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", new ArrayList<>(w.privileges.values()));
            return Backend.ok(data);
        });
        b.post("wd/shop/front/product_item/create", req -> {
            Object[] p = product(req.value("productId"));
            String term = req.value("productType");
            int months = "q".equals(term) ? 3 : "h".equals(term) ? 6 : "y".equals(term) ? 12 : 1;
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("internalNo", "NX" + Backend.now() + req.user().userId);
            order.put("payment", String.valueOf((Float) p[3] * months));
            order.put("totalExchangeScore", String.valueOf(p[4]));
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("title", p[1]);
            line.put("productType", term);
            List<Object> productList = new ArrayList<>();
            productList.add(line);
            order.put("productList", productList);
            order.put("productId", p[0]);
            order.put("months", months);
            order.put("payType", req.value("payType"));
            wallet(b, req.user().userId).orders.put((String) order.get("internalNo"), order);
            return Backend.ok(order);
        });
        // 沃币支付: the order's coins leave the wallet and the privilege starts or is extended
        b.post("wd/shop/front/pay/app/score/pay", req -> {
            Wallet w = wallet(b, req.user().userId);
            synchronized (w) {
                Map<String, Object> order = w.orders.get(req.value("internalNo"));
                if (order == null || "paid".equals(order.get("state"))) {
                    return Backend.ok(false);
                }
                int score = Integer.parseInt((String) order.get("totalExchangeScore"));
                if (w.balance < score) {
                    return Backend.ok(false);
                }
                int productId = (Integer) order.get("productId");
                credit(w, "购买" + product(String.valueOf(productId))[1], -score);
                order.put("state", "paid");
                w.buyTimes.merge(productId, 1, Integer::sum);
                grant(w, productId, productId == 5 ? Calendar.WEEK_OF_YEAR : Calendar.MONTH,
                        productId == 5 ? 1 : (Integer) order.get("months"));
                return Backend.ok(true);
            }
        });
        // cash payments: the order is signed for the pay stand-ins, which never pay
        b.post("wd/shop/front/pay/app/ali/alipyAppSign", req -> Backend.ok(sign(b, req, "order")));
        b.post("wd/shop/front/pay/app/ali/alipyAppCurrentSign", req -> Backend.ok(sign(b, req, "coins")));
        b.post("wd/shop/front/pay/app/ali/alipyAppRewardSign", req -> Backend.ok(sign(b, req, "reward")));
        b.post("alipyVerifyAppSign", req -> {
            throw new Backend.Fail("610", "未支付");
        });
        b.post("wd/shop/front/pay/app/wx/unifedOrder", req -> Backend.okItem(wxOrder(b, req)));
        b.post("wd/shop/front/pay/app/wx/unifedCurrentOrder", req -> Backend.okItem(wxOrder(b, req)));
        b.post("wd/shop/front/pay/app/wx/unifedRewardOrder", req -> Backend.okItem(wxOrder(b, req)));

        // ---- market overview ----
        // 涨跌家数: per minute of the last day, how many stocks stand up, limit up, flat, down, limit down
        b.post("wodestock/dapan/line", req -> Backend.ok(breadth(b.market, req.query("updateTime"))));
        // 小沃预测: today's main-index change so far, and the mean daily change of the last five days for tomorrow
        b.post("wodestock/wodeinfo/predict", req -> {
            Market.Symbol index = null;
            for (Market.Symbol sym : b.market.symbols()) {
                if (sym.isIndex() && index == null) {
                    index = sym;
                }
            }
            Market.Quote quote = b.market.quote(index);
            List<Market.Bar> days = b.market.kline(index, "day");
            double sum = 0;
            int n = Math.min(5, days.size() - 1);
            for (int i = days.size() - n; i < days.size(); i++) {
                sum += (days.get(i).close - days.get(i - 1).close) / days.get(i - 1).close * 100;
            }
            Map<String, Object> predict = new LinkedHashMap<>();
            predict.put("today", (float) quote.percent);
            predict.put("tomorrow", n == 0 ? 0f : (float) (sum / n));
            predict.put("update_time", quote.date.replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3") + " "
                    + quote.time.substring(0, 2) + ":" + quote.time.substring(2) + ":00");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("wodepredict", predict);
            return Backend.okItem(item);
        });
    }

    static List<Map<String, Object>> breadth(Market market, String after) {
        List<Market.Symbol> stocks = new ArrayList<>();
        for (Market.Symbol sym : market.symbols()) {
            if (!sym.isIndex()) {
                stocks.add(sym);
            }
        }
        List<Map<String, Object>> line = new ArrayList<>();
        List<Market.Minute> clock = market.minutes(stocks.get(0));
        String day = market.today().replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3");
        for (int m = 0; m < clock.size(); m++) {
            String hhmm = clock.get(m).time;
            String time = day + " " + hhmm.substring(0, 2) + ":" + hhmm.substring(2);
            if (after != null && !after.isEmpty() && time.compareTo(after) <= 0) {
                continue;
            }
            int up = 0, upStop = 0, hold = 0, down = 0, downStop = 0;
            for (Market.Symbol sym : stocks) {
                List<Market.Minute> minutes = market.minutes(sym);
                double pre = market.quote(sym).preClose;
                double pct = (minutes.get(Math.min(m, minutes.size() - 1)).price - pre) / pre * 100;
                if (pct >= 9.9) {
                    upStop++;
                } else if (pct > 0) {
                    up++;
                } else if (pct == 0) {
                    hold++;
                } else if (pct > -9.9) {
                    down++;
                } else {
                    downStop++;
                }
            }
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("up", up);
            point.put("upstop", upStop);
            point.put("hold", hold);
            point.put("down", down);
            point.put("downstop", downStop);
            point.put("update_time", time);
            line.add(point);
        }
        return line;
    }

    static Object[] shopItem(String id) {
        for (Object[] s : SHOP) {
            if (String.valueOf(s[0]).equals(id)) {
                return s;
            }
        }
        throw new Backend.Fail(404, "404", "no such item");
    }

    /** A task done once (or once a day): its coins go to the wallet; returns the coins given. */
    static int complete(Backend b, int userId, int index) {
        Object[] task = TASKS[index];
        Wallet w = wallet(b, userId);
        synchronized (w) {
            String done = w.doneOn.get((Integer) task[0]);
            if (done != null && (!(Boolean) task[4] || done.equals(today()))) {
                throw new Backend.Fail("611", "任务已完成");
            }
            w.doneOn.put((Integer) task[0], today());
            credit(w, (String) task[1], (Integer) task[2]);
            return (Integer) task[2];
        }
    }

    static void grant(Wallet w, int type, int unit, int amount) {
        Map<String, Object> privilege = w.privileges.get(type);
        Calendar end = Calendar.getInstance();
        if (privilege != null && ((Long) privilege.get("until")) > end.getTimeInMillis()) {
            end.setTimeInMillis((Long) privilege.get("until"));
        }
        end.add(unit, amount);
        privilege = new LinkedHashMap<>();
        privilege.put("privilegeType", type);
        privilege.put("state", 1);
        privilege.put("expireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime()));
        privilege.put("until", end.getTimeInMillis());
        w.privileges.put(type, privilege);
    }

    static String sign(Backend b, Backend.Req req, String kind) {
        Accounts.User user = req.user();
        return "app_id=stand-in&biz=" + kind + "&user=" + user.userId + "&no=" + Backend.now();
    }

    static Map<String, Object> wxOrder(Backend b, Backend.Req req) {
        Accounts.User user = req.user();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("appid", "stand-in");
        order.put("partnerid", "stand-in");
        order.put("prepayid", "wx" + Backend.now() + user.userId);
        order.put("packageValue", "Sign=WXPay");
        order.put("noncestr", Long.toHexString(Backend.now()));
        order.put("timestamp", String.valueOf(Backend.now() / 1000));
        order.put("sign", "");
        return order;
    }
}
