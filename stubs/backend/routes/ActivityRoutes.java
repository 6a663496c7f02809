// Backend replacement: endpoints of the activity part (index header, hot plates, the live trader feed,
// feedback), computed from the seed market data and kept in memory (see backend/Backend.java).
package backend.routes;

import backend.Accounts;
import backend.Backend;
import backend.Market;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActivityRoutes implements Backend.Routes {

    /** Plate membership by mode (area / industry / concept): plate id, name, wd codes of its stocks. */
    static final String[][][] PLATES = {
            {{"area-sh", "上海板块", "sh600519", "sh600036"}, {"area-sz", "深圳板块", "sz000858", "sz300750"}},
            {{"ind-liquor", "白酒", "sh600519", "sz000858"}, {"ind-bank", "银行", "sh600036"},
                    {"ind-battery", "电池", "sz300750"}},
            {{"con-consume", "大消费", "sh600519", "sz000858"}, {"con-energy", "新能源", "sz300750"},
                    {"con-blue", "蓝筹", "sh600519", "sh600036"}},
    };

    @Override
    public void register(Backend b) {
        // 大盘指数: the three indices for the header and ticker of the detail screens
        b.post("wodestock/stock/index", req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Market.Symbol s : b.market.symbols()) {
                if (s.isIndex()) {
                    items.add(stockInfo(b.market, s));
                }
            }
            return Backend.okItem(items);
        });
        // 热点题材: plates of a mode, hottest first; with an id, the plate's stocks
        b.post("wodestock/platehot/{type}", req -> {
            String id = req.query("id");
            if (id != null) {
                return Backend.okItem(plateShares(b, req.userOrNull(), id));
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("platehot", plates(b.market, req.param("type")));
            Market.Quote q = b.market.quote(b.market.symbols().get(0));
            item.put("update_time", NetworkRoutes.updateTime(q.date, q.time));
            return Backend.okItem(item);
        });
        // 小沃直播: per minute of the trading day, how many stocks stand in each state
        b.post("wodestock/wodeinfo/line", req -> Backend.ok(wodeLine(b.market, req.query("updateTime"))));

        // 意见反馈
        b.get("feedback/showAll", req -> {
            List<Map<String, Object>> all = feedbacks(b);
            return Backend.ok(page(all, req.queryInt("pageNumber", 1), req.queryInt("pageSize", 15)));
        });
        b.post("feedback/save", req -> {
            Accounts.User user = req.user();
            List<Map<String, Object>> all = feedbacks(b);
            Map<String, Object> feed = new LinkedHashMap<>();
            synchronized (all) {
                feed.put("id", String.valueOf(nextId(b)));
                feed.put("terminal", req.json().has("terminal") ? req.json().get("terminal").getAsInt() : 0);
                // a stored feedback: FeedBack.isClick() true opens its detail
                feed.put("click", true);
                feed.put("user", user);
                feed.put("text", req.value("feedbackContent"));
                feed.put("createTime", time(new Date()));
                feed.put("data", req.json().has("topicAttach") ? req.json().get("topicAttach").toString() : null);
                feed.put("comment", null);
                feed.put("commentNum", 0);
                all.add(0, feed);
            }
            return Backend.ok(null);
        });
        b.get("feedback/describe", req -> {
            Map<String, Object> feed = feedback(b, req.query("feedbackId"));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", feed.get("id"));
            detail.put("user", feed.get("user"));
            detail.put("createTime", feed.get("createTime"));
            detail.put("feedbackContent", feed.get("text"));
            detail.put("data", feed.get("data"));
            return Backend.ok(detail);
        });
        b.get("feedback/comment/show", req -> {
            Map<String, Object> feed = feedback(b, req.query("feedbackId"));
            return Backend.ok(page(comments(b, (String) feed.get("id")), req.queryInt("pageNumber", 1),
                    req.queryInt("pageSize", 15)));
        });
        b.get("feedback/delete", req -> {
            Accounts.User user = req.user();
            Map<String, Object> feed = feedback(b, req.query("feedbackId"));
            if (((Accounts.User) feed.get("user")).userId != user.userId) {
                throw new Backend.Fail("403", "只能删除自己的反馈");
            }
            feedbacks(b).remove(feed);
            return Backend.ok("ok");
        });
        b.post("feedback/comment/save", req -> {
            Accounts.User user = req.user();
            Map<String, Object> feed = feedback(b, req.value("userFeedbackId"));
            List<Map<String, Object>> list = comments(b, (String) feed.get("id"));
            Map<String, Object> comment = new LinkedHashMap<>();
            synchronized (list) {
                comment.put("id", String.valueOf(nextId(b)));
                comment.put("user", user);
                comment.put("content", req.value("content"));
                comment.put("createTime", time(new Date()));
                list.add(comment);
                feed.put("comment", comment);
                feed.put("commentNum", list.size());
            }
            return Backend.ok(null);
        });
    }

    static Map<String, Object> stockInfo(Market market, Market.Symbol s) {
        Market.Quote q = market.quote(s);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("stock_code", s.code);
        info.put("stock_name", s.name);
        info.put("data_close", String.valueOf(q.price));
        info.put("data_percent", String.valueOf(q.percent));
        info.put("data_price_change", String.valueOf(q.change));
        return info;
    }

    static List<Map<String, Object>> plates(Market market, String mode) {
        int m = "area".equals(mode) ? 0 : "industry".equals(mode) ? 1 : "concept".equals(mode) ? 2 : -1;
        List<Map<String, Object>> list = new ArrayList<>();
        if (m < 0) {
            return list;
        }
        for (String[] plate : PLATES[m]) {
            double sum = 0;
            double best = -Double.MAX_VALUE;
            String top = "";
            float[] mood = new float[5];
            for (int i = 2; i < plate.length; i++) {
                Market.Symbol s = market.get(plate[i]);
                Market.Quote q = market.quote(s);
                sum += q.percent;
                if (q.percent > best) {
                    best = q.percent;
                    top = s.name;
                }
                moodOf(market.kline(s, "day"), mood);
            }
            float total = 0;
            for (float v : mood) {
                total += v;
            }
            for (int i = 0; i < mood.length; i++) {
                mood[i] = total == 0 ? 0 : Math.round(mood[i] * 10000 / total) / 100f;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("plate_id", plate[0]);
            item.put("plate_name", plate[1]);
            item.put("plate_increase", Market.round(sum / (plate.length - 2)));
            item.put("plate_mood", mood);
            item.put("top_stockname", top);
            list.add(item);
        }
        list.sort((x, y) -> Double.compare((Double) y.get("plate_increase"), (Double) x.get("plate_increase")));
        return list;
    }

    /**
     * The mood of a stock over the last 20 of its days, counted into 做多 / 看空 / 变盘 / 套牢 / 观望: a day up more
     * than 1%, down more than 1%, a swing above 3% that closed flat, a close under the 20-day average,
     * any other day.
     */
    static void moodOf(List<Market.Bar> days, float[] mood) {
        List<Market.Bar> last = days.subList(Math.max(1, days.size() - 20), days.size());
        double average = 0;
        for (Market.Bar d : last) {
            average += d.close / last.size();
        }
        for (Market.Bar d : last) {
            double prev = days.get(days.indexOf(d) - 1).close;
            double change = (d.close - prev) * 100 / prev;
            double swing = (d.high - d.low) * 100 / prev;
            if (change > 1) {
                mood[0]++;
            } else if (change < -1) {
                mood[1]++;
            } else if (swing > 3) {
                mood[2]++;
            } else if (d.close < average) {
                mood[3]++;
            } else {
                mood[4]++;
            }
        }
    }

    /** The plate's stocks; favor, id and favorType from the viewer's watchlist row (-1 when not on it). */
    static Map<String, Object> plateShares(Backend b, Accounts.User viewer, String id) {
        List<Map<String, Object>> board = new ArrayList<>();
        for (String[][] plates : PLATES) {
            for (String[] plate : plates) {
                if (!plate[0].equals(id)) {
                    continue;
                }
                for (int i = 2; i < plate.length; i++) {
                    Market.Symbol s = b.market.get(plate[i]);
                    Market.Quote q = b.market.quote(s);
                    Map<String, Object> f = viewer == null ? null
                            : NetworkRoutes.find(NetworkRoutes.favorites(b, viewer.userId), s.code);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("stock_code", s.code);
                    row.put("stock_name", s.name);
                    row.put("data_close", q.price);
                    row.put("data_percent", q.percent);
                    row.put("wd_code", BoardsRoutes.signal(b.market, s));
                    row.put("favor", f != null);
                    row.put("id", f == null ? -1 : f.get("id"));
                    row.put("favorType", f == null ? -1 : f.get("favorType"));
                    board.add(row);
                }
            }
        }
        if (board.isEmpty()) {
            throw new Backend.Fail(404, "404", "unknown plate " + id);
        }
        Map<String, Object> plateboard = new LinkedHashMap<>();
        plateboard.put("board_list", board);
        plateboard.put("warning", "");
        return Collections.singletonMap("plateboard", plateboard);
    }

    /**
     * One entry per minute of the trading day after updateTime (that minute included), counting the
     * stocks in each signal of BoardsRoutes.signal (the signal tabs' rule) at that minute's price.
     */
    static List<Map<String, Object>> wodeLine(Market market, String updateTime) {
        String day = market.today();
        String dayText = day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6);
        List<Market.Symbol> stocks = new ArrayList<>();
        for (Market.Symbol s : market.symbols()) {
            if (!s.isIndex()) {
                stocks.add(s);
            }
        }
        List<Map<String, Object>> line = new ArrayList<>();
        List<Market.Minute> first = market.minutes(stocks.get(0));
        for (int i = 0; i < first.size(); i++) {
            String t = first.get(i).time;
            String time = dayText + " " + t.substring(0, 2) + ":" + t.substring(2);
            if (updateTime != null && !updateTime.isEmpty() && time.compareTo(updateTime) < 0) {
                continue;
            }
            int[] count = new int[BoardsRoutes.SIGNALS.length];
            for (Market.Symbol s : stocks) {
                List<Market.Minute> minutes = market.minutes(s);
                count[(minutes.isEmpty() ? 5 : BoardsRoutes.signal(market.kline(s, "day"),
                        minutes.get(Math.min(i, minutes.size() - 1)).price)) - 1]++;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("update_time", time);
            for (int k = 0; k < count.length; k++) {
                info.put(BoardsRoutes.SIGNALS[k], count[k]);
            }
            line.add(info);
        }
        return line;
    }

    static List<Map<String, Object>> feedbacks(Backend b) {
        return b.state("activity.feedbacks", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    static List<Map<String, Object>> comments(Backend b, String feedbackId) {
        Map<String, List<Map<String, Object>>> all = b.state("activity.feedbackComments", HashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(feedbackId, k -> Collections.synchronizedList(new ArrayList<>()));
        }
    }

    static Map<String, Object> feedback(Backend b, String id) {
        for (Map<String, Object> feed : new ArrayList<>(feedbacks(b))) {
            if (feed.get("id").equals(id)) {
                return feed;
            }
        }
        throw new Backend.Fail("404", "反馈不存在");
    }

    static synchronized long nextId(Backend b) {
        long[] counter = b.state("activity.nextId", () -> new long[]{1000});
        return ++counter[0];
    }

    static Map<String, Object> page(List<Map<String, Object>> all, int pageNumber, int pageSize) {
        List<Map<String, Object>> copy = new ArrayList<>(all);
        int from = Math.min(copy.size(), Math.max(0, (pageNumber - 1) * pageSize));
        int to = Math.min(copy.size(), from + pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("listDTO", copy.subList(from, to));
        data.put("totalNumber", copy.size());
        return data;
    }

    static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }
}
