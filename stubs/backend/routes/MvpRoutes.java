// Backend replacement: endpoints of the credits centre, the coin shop and the VIP purchase (mvp and purchase
// parts): each user's coin wallet, tasks, coin record, delivery address, privileges and orders, kept in memory
// (see backend/Backend.java). Cash payments go to the Alipay and WeChat stand-ins, which never pay. The message
// centre's pay records, index messages (from the market data) and watchlist alerts (盯盘精灵) are answered here too,
// and the stock codes in a photo, read by Debian's tesseract (run as a program) and matched to the seed stocks.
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

    /**
     * VIP products: id (= privilege type), title, selling point, month price in yuan, price in coins (体验套餐's
     * grows with each purchase: 300 × (times bought + 1), as ControlUtil.getWoBiFromBuyExperience).
     */
    static final Object[][] PRODUCTS = {
            {1, "人气榜", "实时、早盘、午盘人气榜", 30f, 300},
            {2, "盯盘精灵", "自选股异动提醒", 20f, 200},
            {3, "智能选股", "按条件选出股票", 30f, 300},
            {4, "资金流向", "个股资金流入流出排行", 20f, 200},
            {5, "体验套餐", "一周体验全部服务", 0f, 300},
    };

    /** One user's wallet, purchases and pay messages. */
    static final class Wallet {
        int balance;
        int growth;
        final List<Map<String, Object>> records = new ArrayList<>();
        final Map<Integer, String> doneOn = new HashMap<>();
        final Map<Integer, Map<String, Object>> privileges = new LinkedHashMap<>();
        final Map<Integer, Integer> buyTimes = new HashMap<>();
        final Map<String, Map<String, Object>> orders = new HashMap<>();
        Map<String, Object> address;
        final List<Map<String, Object>> payMessages = new ArrayList<>();
        /** When each message type was last viewed (ms). */
        final Map<Integer, Long> readAt = new HashMap<>();
        int nextMessageId = 1;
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

    /** The page that tells a product's use, as the purchase screen shows it. */
    static String usageUrl(Object[] p) {
        return "http://news.webapp.example/Financial/product" + p[0] + ".html";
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
                // the task's page, on the web host of the product pages (usageUrl)
                item.put("h5url", "http://news.webapp.example/Financial/task" + t[0] + ".html");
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
                payMessage(w, "沃币兑换", "兑换" + s[1] + "，支付" + s[2] + "沃币");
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
                item.put("productUsageUrl", usageUrl(p));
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
            data.put("productUsageUrl", usageUrl(p));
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
            int times = (Integer) p[0] == 5 ? wallet(b, req.user().userId).buyTimes.getOrDefault(5, 0) : 0;
            order.put("totalExchangeScore", String.valueOf((Integer) p[4] * (times + 1)));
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
                payMessage(w, "沃币支付", "订单" + order.get("internalNo") + "：购买"
                        + product(String.valueOf(productId))[1] + "，支付" + score + "沃币");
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
        b.post("wd/shop/front/pay/app/ali/alipyAppRewardSign", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("internalNo", "RW" + Backend.now() + req.user().userId);
            data.put("alipay", sign(b, req, "reward"));
            return Backend.ok(data);
        });
        b.post("alipyVerifyAppSign", req -> {
            throw new Backend.Fail("610", "未支付");
        });
        b.post("wd/shop/front/pay/app/wx/unifedOrder", req -> Backend.okItem(wxOrder(b, req)));
        b.post("wd/shop/front/pay/app/wx/unifedCurrentOrder", req -> Backend.okItem(wxOrder(b, req)));
        b.post("wd/shop/front/pay/app/wx/unifedRewardOrder", req -> Backend.okItem(wxOrder(b, req)));

        // ---- message centre ----
        // 每类消息的最新一条与未读数；评论、点赞、@ 取自 chat 的互动
        b.get("cms/message/list", req -> {
            int userId = req.user().userId;
            Wallet w = wallet(b, userId);
            List<Map<String, Object>> items = new ArrayList<>();
            for (int type : MESSAGE_TYPES) {
                List<Map<String, Object>> messages = messages(b, userId, type);
                if (messages.isEmpty()) {
                    continue;
                }
                Map<String, Object> last = messages.get(0);
                Map<String, Object> shown = type == 5 ? (Map<String, Object>) last.get("message") : last;
                long read = w.readAt.getOrDefault(type, 0L);
                int unread = 0;
                for (Map<String, Object> m : messages) {
                    if ((Long) m.get("time") > read) {
                        unread++;
                    }
                }
                items.add(listItem(type, (String) shown.get("content"), (Long) last.get("time"), unread));
            }
            for (Map.Entry<String, Integer> e : ChatRoutes.CODES.entrySet()) {
                List<Map<String, Object>> events = ChatRoutes.events(b, userId, e.getKey(), null);
                if (!events.isEmpty()) {
                    items.add(listItem(e.getValue(), (String) events.get(0).get("text"),
                            (Long) events.get(0).get("time"), ChatRoutes.unread(b, userId, e.getKey())));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("item", items);
            return Backend.ok(data);
        });
        // 删除支付消息：id 以逗号分隔
        b.get("cms/message/delPay", req -> {
            Wallet w = wallet(b, req.user().userId);
            List<String> ids = java.util.Arrays.asList(String.valueOf(req.query("id")).split(","));
            synchronized (w) {
                w.payMessages.removeIf(m -> ids.contains(String.valueOf(m.get("id"))));
            }
            return Backend.ok(true);
        });

        // ---- importing stocks from a photo ----
        // 图片导入自选股：tesseract 读出图片里的 6 位代码，只留种子行情里有的股票
        b.post("ocr/stock", req -> {
            req.user();
            byte[] image = part(req.raw, req.header("Content-Type"), "image");
            if (image == null) {
                throw new Backend.Fail("610", "没有图片");
            }
            List<String> codes = new ArrayList<>();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(ocr(image));
            while (m.find()) {
                Market.Symbol sym = b.market.find(m.group());
                if (sym != null && !sym.isIndex() && !codes.contains(sym.code)) {
                    codes.add(sym.code);
                }
            }
            return Backend.ok(codes);
        });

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

    /** The message types of the list answered here: 1 dingpan, 3 index, 4 news, 5 pay, 10 customer, 11 daxin. */
    static final int[] MESSAGE_TYPES = {1, 3, 4, 5, 10, 11};

    /**
     * cms/message/view for the codes the chat part's interactions don't answer: the messages of one type, newest
     * first; viewing a type reads it.
     */
    public static Object messageView(Backend b, int userId, int code) {
        List<Map<String, Object>> messages = messages(b, userId, code);
        wallet(b, userId).readAt.put(code, Backend.now());
        return Backend.ok(messages);
    }

    static List<Map<String, Object>> messages(Backend b, int userId, int type) {
        switch (type) {
            case 1:
                return alertMessages(b, userId);
            case 3:
                return indexMessages(b.market);
            case 5:
                Wallet w = wallet(b, userId);
                synchronized (w) {
                    return new ArrayList<>(w.payMessages);
                }
            default:
                // no news, notice, customer service or new-issue messages are produced
                return new ArrayList<>();
        }
    }

    static void payMessage(Wallet w, String title, String content) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        message.put("title", title);
        message.put("content", content);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", w.nextMessageId++);
        bean.put("time", Backend.now());
        bean.put("message", message);
        w.payMessages.add(0, bean);
    }

    /** 大盘消息: the close of each index on the last five trading days, newest first. */
    static List<Map<String, Object>> indexMessages(Market market) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Market.Symbol> symbols = market.symbols();
        for (int s = 0; s < symbols.size(); s++) {
            Market.Symbol index = symbols.get(s);
            if (!index.isIndex()) {
                continue;
            }
            List<Market.Bar> days = market.kline(index, "day");
            for (int i = Math.max(1, days.size() - 5); i < days.size(); i++) {
                Market.Bar day = days.get(i);
                double pct = (day.close - days.get(i - 1).close) / days.get(i - 1).close * 100;
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", s * 1000 + i);
                bean.put("code", 3);
                bean.put("title", index.name + "收盘");
                bean.put("content", String.format("%s收于%.2f点，%s%.2f%%", index.name, day.close,
                        pct > 0 ? "上涨" : pct < 0 ? "下跌" : "平盘", Math.abs(pct)));
                String date = day.date.replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3") + " 15:00:00";
                bean.put("date", date);
                bean.put("time", millis(date));
                bean.put("pictureUrl", "");
                bean.put("activityUrl", "");
                bean.put("record", "");
                list.add(bean);
            }
        }
        list.sort((x, y) -> Long.compare((Long) y.get("time"), (Long) x.get("time")));
        return list;
    }

    /** 盯盘精灵: the watchlist stocks whose alert price or change the last quote has reached. */
    static List<Map<String, Object>> alertMessages(Backend b, int userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : NetworkRoutes.favorites(b, userId)) {
            if (!Integer.valueOf(1).equals(f.get("favorType"))) {
                continue;
            }
            Market.Symbol sym = b.market.get((String) f.get("stock_code"));
            Market.Quote q = b.market.quote(sym);
            String reached = null;
            if (limit(f, "price_up") >= 0 && q.price >= limit(f, "price_up")) {
                reached = "股价涨到" + limit(f, "price_up") + "元";
            } else if (limit(f, "price_down") >= 0 && q.price <= limit(f, "price_down")) {
                reached = "股价跌到" + limit(f, "price_down") + "元";
            } else if (limit(f, "percent_up") >= 0 && q.percent >= limit(f, "percent_up")) {
                reached = "日涨幅超过" + limit(f, "percent_up") + "%";
            } else if (limit(f, "percent_down") >= 0 && q.percent <= -limit(f, "percent_down")) {
                reached = "日跌幅超过" + limit(f, "percent_down") + "%";
            }
            if (reached == null) {
                continue;
            }
            String date = q.date.replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3") + " "
                    + q.time.substring(0, 2) + ":" + q.time.substring(2, 4) + ":00";
            Map<String, Object> stock = new LinkedHashMap<>();
            stock.put("stockCode", sym.code);
            stock.put("stockName", sym.name);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", f.get("id"));
            bean.put("title", sym.name + "(" + sym.code + ")");
            bean.put("content", String.format("%s现价%.2f元，涨幅%.2f%%，已达到您设置的%s提醒", sym.name, q.price,
                    q.percent, reached));
            bean.put("date", date);
            bean.put("time", millis(date));
            bean.put("data", stock);
            list.add(bean);
        }
        return list;
    }

    static float limit(Map<String, Object> f, String key) {
        return ((Number) f.get(key)).floatValue();
    }

    static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0L;
        }
    }

    static Map<String, Object> listItem(int type, String content, long time, int unread) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", type);
        item.put("content", content);
        item.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)));
        item.put("reminder", unread);
        return item;
    }

    /** The content of the multipart/form-data part of the given name, or null. */
    static byte[] part(byte[] body, String contentType, String name) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (body == null || at < 0) {
            return null;
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "").trim())
                .getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        String mark = new String(boundary, java.nio.charset.StandardCharsets.ISO_8859_1);
        for (int from = text.indexOf(mark); from >= 0; ) {
            int next = text.indexOf(mark, from + mark.length());
            int head = text.indexOf("\r\n\r\n", from);
            if (next < 0 || head < 0 || head > next) {
                return null;
            }
            if (text.substring(from, head).contains("name=\"" + name + "\"")) {
                return java.util.Arrays.copyOfRange(body, head + 4, next - 2);
            }
            from = next;
        }
        return null;
    }

    /** The text that Debian's tesseract reads in an image; the service fails when tesseract is not installed. */
    static String ocr(byte[] image) {
        java.io.File file = null;
        try {
            file = java.io.File.createTempFile("ocr", ".img");
            java.nio.file.Files.write(file.toPath(), image);
            Process p = new ProcessBuilder("tesseract", file.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(p.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            if (!p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS)) {
                p.destroy();
            }
            return text;
        } catch (java.io.IOException | InterruptedException e) {
            throw new Backend.Fail("610", "图片识别服务不可用：" + e.getMessage());
        } finally {
            if (file != null) {
                file.delete();
            }
        }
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
