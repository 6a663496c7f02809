// Backend replacement: endpoints of the boards part (popularity boards live and by date, capital-flow rankings,
// signal and market-move lists, limit-up and allotment boards, another user's watchlist, the red packet), all
// computed from the seed market data (see backend/Backend.java and backend/Market.java).
package backend.routes;

import backend.Accounts;
import backend.Backend;
import backend.Market;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BoardsRoutes implements Backend.Routes {

    /** 信号：买入、卖出、持仓、空仓、停牌 (wd_code 1..5) */
    static final String[] SIGNALS = {"buy", "sell", "hold", "clear", "stop"};

    @Override
    public void register(Backend b) {
        // 人气榜：实时、早盘、午盘
        b.post("stockData/getThreesteps", req -> board(b, req, "THREESTEPS"));
        b.post("stockData/getGoldenMorning", req -> board(b, req, "GOLDEN8"));
        b.post("stockData/getGoldenNoon", req -> board(b, req, "GOLDEN11"));
        // 历史榜单：某一天的榜，及可选的日期
        b.post("stockData/getPopularityList", req -> history(b, req, req.value("date"), req.value("tab")));
        b.post("stockData/getPopularityTopList", req -> topList(b, req, req.value("tab")));
        b.post("stockData/getPopularityDateList", req -> Backend.ok(historyDates(b.market)));
        // 资金榜：近 day 日主力净流入 / 净流出
        b.post("wodestock/boardlist/in", req -> capital(b, req, req.queryInt("day", 1), true));
        b.post("wodestock/boardlist/out", req -> capital(b, req, req.queryInt("day", 1), false));
        // 操盘直播：各信号的股票；大盘动向：涨、跌、平、涨停、跌停
        for (String signal : SIGNALS) {
            b.post("wodestock/wodeinfo/" + signal, req -> page(b, req, signalStocks(b.market, signal), 20));
        }
        for (String move : new String[]{"increase", "decrease", "hold", "incstop", "decstop"}) {
            b.post("wodestock/dapan/" + move, req -> page(b, req, moveStocks(b.market, move), 20));
        }
        // 涨停榜：用户自选里今日涨停的股票；中签榜：记下的中签记录
        b.post("stockData/getIncStopFavorStock", req -> Backend.ok(limitUps(b)));
        b.get("daxin/api/lucky", req -> Backend.ok(new ArrayList<>(lucky(b))));
        // 中签记录：种子数据的 L 行，中签者各有一个账户
        List<Map<String, Object>> records = b.state("boards.lucky", ArrayList::new);
        for (String[] allotment : b.market.allotments()) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("userId", b.accounts.seeded(allotment[1]).userId);
            r.put("code", allotment[0]);
            r.put("amount", Integer.parseInt(allotment[2]));
            records.add(r);
        }
        // 他人自选
        b.post("stockData/getFavorStock", req -> {
            // userId -1 是自己的自选
            int userId = req.queryInt("userId", -1);
            return Backend.ok(favorites(b, userId == -1 ? req.user().userId : userId, req.userOrNull()));
        });
        // 新年红包：分享后记一次，拆红包每人一次
        b.post("vip/sendRedBag", req -> {
            Accounts.User u = req.user();
            b.<Set<Integer>>state("boards.redbag.shared", () -> ConcurrentHashMap.newKeySet()).add(u.userId);
            return Backend.ok("shared");
        });
        b.post("vip/openRedBag", req -> {
            Accounts.User u = req.user();
            Set<Integer> opened = b.state("boards.redbag.opened", () -> ConcurrentHashMap.newKeySet());
            if (!opened.add(u.userId)) {
                Map<String, Object> again = Backend.status("614", "already opened");
                again.put("data", null);
                return again;
            }
            return Backend.ok("1");
        });
    }

    // ---- signals and quotes ----

    /** 5 日均线信号：站上为持仓、上穿为买入、跌破为卖出、其下为空仓；当日无分时为停牌。 */
    static int signal(Market market, Market.Symbol s) {
        List<Market.Minute> minutes = market.minutes(s);
        return minutes.isEmpty() ? 5 : signal(market.kline(s, "day"), minutes.get(minutes.size() - 1).price);
    }

    /** 当日价格为 price 时的信号（日线的最后一根为当日）。 */
    static int signal(List<Market.Bar> days, double price) {
        int n = days.size();
        if (n < 6) {
            return 3;
        }
        boolean above = price > (ma(days, n - 2, 4) * 4 + price) / 5;
        boolean wasAbove = days.get(n - 2).close > ma(days, n - 2, 5);
        if (above) {
            return wasAbove ? 3 : 1;
        }
        return wasAbove ? 2 : 4;
    }

    static double ma(List<Market.Bar> days, int end, int count) {
        double sum = 0;
        int from = Math.max(0, end - count + 1);
        for (int i = from; i <= end; i++) {
            sum += days.get(i).close;
        }
        return sum / (end - from + 1);
    }

    /** 主力净流入（万元）：每根日线按收盘相对开盘在振幅中的位置，取成交额的一部分。 */
    static double netFlow(Market.Bar bar) {
        double range = bar.high - bar.low;
        return range == 0 ? 0 : bar.amount * (bar.close - bar.open) / range / 2 / 10000;
    }

    static List<Market.Symbol> stocks(Market market) {
        List<Market.Symbol> list = new ArrayList<>();
        for (Market.Symbol s : market.symbols()) {
            if (!s.isIndex()) {
                list.add(s);
            }
        }
        return list;
    }

    static double limitPercent(Market.Symbol s) {
        return s.code.startsWith("300") || s.code.startsWith("688") ? 19.9 : 9.9;
    }

    /** One row of a board (StockBoardValue), with the latest quote. */
    static Map<String, Object> row(Backend b, Market.Symbol s, Accounts.User user) {
        Market.Quote q = b.market.quote(s);
        Market.Bar today = b.market.todayBar(s);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("stock_name", s.name);
        row.put("stock_code", s.code);
        row.put("wd_code", signal(b.market, s));
        row.put("data_close", q.price);
        row.put("data_percent", q.percent);
        row.put("data_price_change", q.change);
        row.put("zl_net_in_flow", Market.round(netFlow(today)));
        row.put("data_toratio", q.turnover);
        // 市盈率：现价 / 每股收益（种子的 eps；指数为 0，app 显示 "- -"）
        row.put("data_pe", s.eps == 0 ? 0 : Market.round(q.price / s.eps));
        row.put("data_amplitude", q.amplitude);
        // market values in 10k yuan (StockBoardUtil.formatAmount reads 万), as NetworkRoutes.stockInfo
        row.put("data_outstdmkt", Market.round(q.price * s.outstanding));
        row.put("data_totalmkt", Market.round(q.price * s.outstanding));
        row.put("favor", user != null && favoriteCodes(b, user.userId).contains(s.code));
        return row;
    }

    // ---- popularity boards ----

    /** 入榜时刻：实时榜为成交最活跃的一分钟，早盘榜为开盘，午盘榜为上午收盘。 */
    static Market.Minute entry(List<Market.Minute> minutes, String tab) {
        if (minutes.isEmpty()) {
            return null;
        }
        if ("GOLDEN8".equals(tab)) {
            return minutes.get(0);
        }
        if ("GOLDEN11".equals(tab)) {
            Market.Minute last = minutes.get(0);
            for (Market.Minute m : minutes) {
                if (m.time.compareTo("1130") <= 0) {
                    last = m;
                }
            }
            return last;
        }
        Market.Minute busiest = minutes.get(0);
        for (Market.Minute m : minutes) {
            if (m.volume > busiest.volume) {
                busiest = m;
            }
        }
        return busiest;
    }

    /** 入选：实时榜全部，早盘榜为高开，午盘榜为上午收涨。 */
    static boolean qualifies(String tab, double entryPrice, double preClose) {
        return "THREESTEPS".equals(tab) || entryPrice > preClose;
    }

    static Object board(Backend b, Backend.Req req, String tab) {
        Accounts.User user = req.userOrNull();
        String day = b.market.today();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Market.Symbol s : stocks(b.market)) {
            Market.Quote q = b.market.quote(s);
            Market.Minute in = entry(b.market.minutes(s), tab);
            if (in == null || !qualifies(tab, in.price, q.preClose)) {
                continue;
            }
            Map<String, Object> row = row(b, s, user);
            String time = in.time.substring(0, 2) + ":" + in.time.substring(2);
            putEntry(row, in.price, q.price, day, time);
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(r -> -((Number) r.get("data_toratio")).doubleValue()));
        Map<String, Object> answer = Backend.ok(rows);
        answer.put("update_time", day.substring(4, 6) + "-" + day.substring(6) + " 15:00");
        return answer;
    }

    static void putEntry(Map<String, Object> row, double entryPrice, double now, String day, String time) {
        row.put("price", entryPrice);
        row.put("update_time", time);
        row.put("updatetime", new String[]{day.substring(4, 6) + "-" + day.substring(6), time});
        row.put("data_percent_profit", Market.round((now - entryPrice) * 100 / entryPrice));
        row.put("data_price_change_profit", Market.round(now - entryPrice));
    }

    /** 可查的历史日期（yyyyMMdd，由远及近），即各个已收盘的交易日。 */
    static List<String> historyDates(Market market) {
        List<String> dates = new ArrayList<>();
        List<Market.Bar> days = market.kline(market.find("sh000001"), "day");
        for (int i = 0; i < days.size() - 1; i++) {
            dates.add(days.get(i).date);
        }
        return dates;
    }

    /** 某一天的榜：按当天日线入榜（早盘榜以开盘价、其他以收盘价），次日收盘卖出。 */
    static Object history(Backend b, Backend.Req req, String date, String tab) {
        Accounts.User user = req.userOrNull();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Market.Symbol s : stocks(b.market)) {
            List<Market.Bar> days = b.market.kline(s, "day");
            for (int i = 1; i < days.size(); i++) {
                Market.Bar bar = days.get(i);
                if (!bar.date.equals(date)) {
                    continue;
                }
                double preClose = days.get(i - 1).close;
                double in = "GOLDEN8".equals(tab) ? bar.open : bar.close;
                if (!qualifies(tab, "GOLDEN11".equals(tab) ? bar.close : in, preClose)) {
                    continue;
                }
                Map<String, Object> row = row(b, s, user);
                Market.Bar out = i + 1 < days.size() ? days.get(i + 1) : null;
                putEntry(row, in, out == null ? bar.close : out.close, date, "GOLDEN8".equals(tab) ? "09:30" : "15:00");
                putStop(row, out);
                row.put("data_toratio", s.outstanding == 0 ? 0 : Market.round(bar.volume * 100.0 * 100 / (s.outstanding * 10000)));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble(r -> -((Number) r.get("data_toratio")).doubleValue()));
        Map<String, Object> answer = Backend.ok(rows);
        answer.put("update_time", date);
        return answer;
    }

    static void putStop(Map<String, Object> row, Market.Bar out) {
        if (out == null) {
            row.put("stop_update_time", "0");
            row.put("stop_data_close", 0);
            row.put("stopUpdateTime", new String[]{"--", "--"});
        } else {
            String date = out.date.substring(4, 6) + "-" + out.date.substring(6);
            row.put("stop_update_time", date);
            row.put("stop_data_close", out.close);
            row.put("stopUpdateTime", new String[]{date, "15:00"});
        }
    }

    /** 牛股集中营：近 20 个交易日里每只股票入榜后收益最好的一次，按收益排序。 */
    static Object topList(Backend b, Backend.Req req, String tab) {
        Accounts.User user = req.userOrNull();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Market.Symbol s : stocks(b.market)) {
            List<Market.Bar> days = b.market.kline(s, "day");
            Market.Bar last = days.get(days.size() - 1);
            Map<String, Object> best = null;
            double bestProfit = -Double.MAX_VALUE;
            for (int i = Math.max(1, days.size() - 21); i < days.size() - 1; i++) {
                Market.Bar bar = days.get(i);
                double in = "GOLDEN8".equals(tab) ? bar.open : bar.close;
                if (!qualifies(tab, "GOLDEN11".equals(tab) ? bar.close : in, days.get(i - 1).close)) {
                    continue;
                }
                double profit = (last.close - in) / in;
                if (profit > bestProfit) {
                    bestProfit = profit;
                    best = row(b, s, user);
                    putEntry(best, in, last.close, bar.date, "15:00");
                    best.put("update_time", bar.date.substring(4, 6) + "-" + bar.date.substring(6));
                    putStop(best, last);
                    best.put("type", tab);
                }
            }
            if (best != null) {
                rows.add(best);
            }
        }
        rows.sort(Comparator.comparingDouble(r -> -((Number) r.get("data_percent_profit")).doubleValue()));
        return Backend.ok(rows);
    }

    // ---- capital flow ----

    static Object capital(Backend b, Backend.Req req, int day, boolean inflow) {
        Accounts.User user = req.userOrNull();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Market.Symbol s : stocks(b.market)) {
            List<Market.Bar> days = b.market.kline(s, "day");
            double in = 0, out = 0, amount = 0;
            for (int i = Math.max(0, days.size() - Math.max(1, day)); i < days.size(); i++) {
                double net = netFlow(days.get(i));
                if (net >= 0) {
                    in += net;
                } else {
                    out -= net;
                }
                amount += days.get(i).amount / 10000;
            }
            Map<String, Object> row = row(b, s, user);
            row.put("zl_net_in_flow", Market.round(in - out));
            row.put("zl_net_out_flow", Market.round(out - in));
            row.put("zlinsum", Market.round(in));
            row.put("zloutsum", Market.round(out));
            row.put("inproportion", amount == 0 ? 0 : Market.round(in * 100 / amount));
            row.put("outproportion", amount == 0 ? 0 : Market.round(out * 100 / amount));
            // 近 day 日涨幅（3日/5日涨幅列）
            double base = days.get(Math.max(0, days.size() - 1 - day)).close;
            row.put("percent", String.valueOf(Market.round((days.get(days.size() - 1).close - base) * 100 / base)));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(r -> (inflow ? -1 : 1) * ((Number) r.get("zl_net_in_flow")).doubleValue()));
        return Backend.okItem(item(rows, b.market));
    }

    static Map<String, Object> item(List<Map<String, Object>> rows, Market market) {
        String day = market.today();
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("item", rows);
        item.put("update_time", day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6) + " 15:00");
        return item;
    }

    // ---- signal and move lists (paged) ----

    static List<Market.Symbol> signalStocks(Market market, String signal) {
        List<Market.Symbol> list = new ArrayList<>();
        for (Market.Symbol s : stocks(market)) {
            if (SIGNALS[signal(market, s) - 1].equals(signal)) {
                list.add(s);
            }
        }
        return list;
    }

    static List<Market.Symbol> moveStocks(Market market, String move) {
        List<Market.Symbol> list = new ArrayList<>();
        for (Market.Symbol s : stocks(market)) {
            double p = market.quote(s).percent;
            double limit = limitPercent(s);
            boolean in;
            switch (move) {
                case "increase": in = p > 0; break;
                case "decrease": in = p < 0; break;
                case "hold": in = p == 0; break;
                case "incstop": in = p >= limit; break;
                default: in = p <= -limit; break;
            }
            if (in) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparingDouble(s -> -market.quote(s).percent));
        return list;
    }

    /** pageNum counts from 1; a page past the end is empty. */
    static Object page(Backend b, Backend.Req req, List<Market.Symbol> all, int defaultSize) {
        int size = Math.max(1, req.queryInt("pageSize", defaultSize));
        int page = Math.max(1, req.queryInt("pageNum", 1));
        Accounts.User user = req.userOrNull();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(row(b, all.get(i), user));
        }
        return Backend.okItem(item(rows, b.market));
    }

    // ---- limit-up and allotment boards ----

    static List<Map<String, Object>> favoriteList(Backend b, int userId) {
        return NetworkRoutes.favorites(b, userId);
    }

    static Set<String> favoriteCodes(Backend b, int userId) {
        Set<String> codes = new HashSet<>();
        for (Map<String, Object> f : favoriteList(b, userId)) {
            codes.add(String.valueOf(f.get("stock_code")));
        }
        return codes;
    }

    /** 每位用户自选里今日涨停的股票，时刻为首次触及涨停的一分钟。 */
    static List<Map<String, Object>> limitUps(Backend b) {
        Map<Integer, List<Map<String, Object>>> all = b.state("favorites", ConcurrentHashMap::new);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, List<Map<String, Object>>> e : all.entrySet()) {
            Accounts.User owner = b.accounts.byId(e.getKey());
            for (Map<String, Object> f : e.getValue()) {
                Market.Symbol s = b.market.find(String.valueOf(f.get("stock_code")));
                if (s == null || s.isIndex()) {
                    continue;
                }
                Market.Quote q = b.market.quote(s);
                double limitPrice = Market.round(q.preClose * (1 + limitPercent(s) / 100));
                for (Market.Minute m : b.market.minutes(s)) {
                    if (m.price >= limitPrice) {
                        rows.add(lamp(b, s, owner, e.getKey(), m.time, 0));
                        break;
                    }
                }
            }
        }
        return rows;
    }

    /** 中签记录（state "boards.lucky"：userId、股票代码、中签数量）。 */
    static List<Map<String, Object>> lucky(Backend b) {
        List<Map<String, Object>> records = b.state("boards.lucky", () -> new ArrayList<Map<String, Object>>());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : records) {
            int userId = ((Number) r.get("userId")).intValue();
            Market.Symbol s = b.market.find(String.valueOf(r.get("code")));
            if (s != null) {
                rows.add(lamp(b, s, b.accounts.byId(userId), userId, "0930", ((Number) r.get("amount")).intValue()));
            }
        }
        return rows;
    }

    static Map<String, Object> lamp(Backend b, Market.Symbol s, Accounts.User owner, int userId, String time, int amount) {
        Market.Quote q = b.market.quote(s);
        String day = b.market.today();
        java.time.LocalDateTime at = java.time.LocalDateTime.of(Integer.parseInt(day.substring(0, 4)),
                Integer.parseInt(day.substring(4, 6)), Integer.parseInt(day.substring(6)),
                Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(2)));
        Map<String, Object> lamp = new LinkedHashMap<>();
        lamp.put("name", s.name);
        lamp.put("code", s.code);
        lamp.put("nickName", owner == null ? String.valueOf(userId) : owner.nickName);
        lamp.put("userId", userId);
        lamp.put("date", at.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        lamp.put("amount", amount);
        lamp.put("data_percent", q.percent);
        lamp.put("data_close", q.price);
        lamp.put("wd_code", signal(b.market, s));
        return lamp;
    }

    // ---- another user's watchlist ----

    static List<Map<String, Object>> favorites(Backend b, int userId, Accounts.User viewer) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : favoriteList(b, userId)) {
            Market.Symbol s = b.market.find(String.valueOf(f.get("stock_code")));
            if (s == null) {
                continue;
            }
            Map<String, Object> row = row(b, s, viewer);
            row.put("id", f.get("id"));
            row.put("stock_type", s.isIndex() ? 1 : 0);
            rows.add(row);
        }
        return rows;
    }
}
