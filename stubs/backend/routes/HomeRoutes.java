// Backend replacement: endpoints of the home tab (banners, boot picture, news, the popularity tiles, action
// history, VIP account count), computed from the seed market data (see backend/Backend.java).
package backend.routes;

import backend.Accounts;
import backend.Backend;
import backend.Market;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeRoutes implements Backend.Routes {

    @Override
    public void register(Backend b) {
        b.get("cms/banner/list", req -> Backend.ok(banners(b.market, req.queryInt("type", 1))));
        // no activity is running: status 0 shows no launch dialog
        b.get("cms/activity/bootPicture", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", 0);
            data.put("activityUrl", "");
            data.put("picture", "");
            return Backend.ok(data);
        });
        b.get("cms/activity/history", req -> Backend.ok(ActivityRoutes.page(rounds(b.market),
                req.queryInt("pageNum", 1), req.queryInt("pageSize", 10))));
        // VIP (daxin) accounts of a mobile number: none are opened here
        b.get("daxin/count/account", req -> Backend.ok(0));
        b.get("news/focus", req -> Backend.ok(news(b.market, "自选", req.query("date"), req.queryInt("pageSize", 15), watchlist(b, req))));
        b.get("news/list", req -> Backend.ok(news(b.market, req.query("classify"), req.query("date"), req.queryInt("pageSize", 15), watchlist(b, req))));
        // 我猜大盘: market votes 1..5 (暴涨 .. 暴跌) and position votes 7..9, one of each per user and day
        b.get("marketPurchase", req -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("date", Backend.now());
            answer.put("item", purchase(b, req.user().userId));
            return answer;
        });
        b.post("myVote", req -> {
            int type = req.json().get("voteTypeId").getAsInt();
            Map<String, Integer> mine = votes(b).computeIfAbsent(key(b, req.user().userId), k -> new LinkedHashMap<>());
            String kind = type <= 6 ? "market" : "purchase";
            if (mine.containsKey(kind)) {
                throw new Backend.Fail("610", "今日已投票");
            }
            mine.put(kind, type);
            return Backend.ok("true");
        });
        b.get("myvoterightrate", req -> {
            int right = 0;
            int voted = 0;
            for (Map<String, Object> day : guesses(b, req.user().userId, 0)) {
                if (!"no".equals(day.get("voteResult"))) {
                    voted++;
                    right += "right".equals(day.get("voteResult")) ? 1 : 0;
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("voteRightRate", voted == 0 ? 0f : right * 100f / voted);
            item.put("ratingLevel", right / 5);
            item.put("cnt", right);
            return Backend.item(item);
        });
        b.get("cms/market/voteResult", req -> Backend.ok(guesses(b, req.user().userId, (req.queryInt("page", 1) - 1) * 15)));
        // 节假日: 1 for a weekend day, 0 for a trading day, one value per day asked ("yyyyMMdd,yyyyMMdd")
        b.get("cms/api/holiday", req -> {
            List<Map<String, Object>> days = new ArrayList<>();
            for (String day : req.query("day").split(",")) {
                java.time.LocalDate date = java.time.LocalDate.parse(day.trim(), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
                Map<String, Object> value = new LinkedHashMap<>();
                value.put("value", date.getDayOfWeek().getValue() > 5 ? 1 : 0);
                days.add(value);
            }
            return Backend.ok(days);
        });
        b.post("stockData/getBestList", req -> {
            List<Map<String, Object>> best = new ArrayList<>();
            for (String tab : new String[]{"THREESTEPS", "GOLDEN8", "GOLDEN11"}) {
                best.add(bestOf(b, req, tab));
            }
            return Backend.ok(best);
        });
    }

    /** Votes by "userId:yyyyMMdd": "market" and "purchase" to the vote type. */
    static Map<String, Map<String, Integer>> votes(Backend b) {
        return b.state("home.votes", java.util.concurrent.ConcurrentHashMap::new);
    }

    static String key(Backend b, Object userId) {
        return userId + ":" + b.market.today();
    }

    /** Today's shares of each option among all votes, in percent, and the user's own votes. */
    static Map<String, Object> purchase(Backend b, Object userId) {
        Map<String, Integer> mine = votes(b).getOrDefault(key(b, userId), new LinkedHashMap<>());
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("marketTrend", trend(b, "market", "market", new int[]{1, 2, 3, 4, 5}, mine));
        item.put("purchaseTrend", trend(b, "purchase", "purchase", new int[]{7, 8, 9}, mine));
        item.put("voteDate", b.market.today());
        item.put("canVote", !(mine.containsKey("market") && mine.containsKey("purchase")));
        return item;
    }

    static Map<String, Object> trend(Backend b, String kind, String listName, int[] types, Map<String, Integer> mine) {
        int[] counts = new int[types.length];
        int total = 0;
        for (Map.Entry<String, Map<String, Integer>> e : votes(b).entrySet()) {
            Integer vote = e.getKey().endsWith(":" + b.market.today()) ? e.getValue().get(kind) : null;
            for (int i = 0; vote != null && i < types.length; i++) {
                if (types[i] == vote) {
                    counts[i]++;
                    total++;
                }
            }
        }
        List<Map<String, Object>> shares = new ArrayList<>();
        for (int count : counts) {
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("proportion", String.valueOf(total == 0 ? 0 : Market.round(count * 100.0 / total)));
            shares.add(share);
        }
        Map<String, Object> trend = new LinkedHashMap<>();
        trend.put(listName, shares);
        trend.put("voteTypeId", mine.getOrDefault(kind, 0));
        trend.put("isVote", mine.containsKey(kind));
        return trend;
    }

    /** The vote type a day's change of the index proves right: 1 暴涨 .. 5 暴跌. */
    static int outcome(double change) {
        return change >= 2 ? 1 : change >= 0.5 ? 2 : change > -0.5 ? 3 : change > -2 ? 4 : 5;
    }

    /** The user's guesses of 15 trading days of 上证指数 before the newest `skip` ones, newest first. */
    static List<Map<String, Object>> guesses(Backend b, Object userId, int skip) {
        List<Market.Bar> days = b.market.kline(b.market.get("sh000001"), "day");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = days.size() - 1 - skip; i >= 1 && list.size() < 15; i--) {
            Market.Bar bar = days.get(i);
            double change = Market.round((bar.close - days.get(i - 1).close) * 100 / days.get(i - 1).close);
            Integer vote = votes(b).getOrDefault(userId + ":" + bar.date, new LinkedHashMap<>()).get("market");
            // the share of that day's market votes that were right
            int voters = 0;
            int right = 0;
            for (Map.Entry<String, Map<String, Integer>> e : votes(b).entrySet()) {
                Integer other = e.getKey().endsWith(":" + bar.date) ? e.getValue().get("market") : null;
                voters += other == null ? 0 : 1;
                right += other != null && other == outcome(change) ? 1 : 0;
            }
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("voteDate", bar.date);
            day.put("closingPrice", bar.close);
            day.put("priceChangePercent", change);
            // a day without the user's vote shows the right guess
            day.put("voteTypeId", vote == null ? outcome(change) : vote);
            day.put("voteResult", vote == null ? "no" : vote == outcome(change) ? "right" : "fault");
            day.put("voteRightRate", voters == 0 ? 0 : Market.round(right * 100.0 / voters));
            list.add(day);
        }
        return list;
    }

    /**
     * Banners of a type: one per index with its last close and change; the link opens the index page.
     */
    static List<Map<String, Object>> banners(Market market, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Market.Symbol s : market.symbols()) {
            if (!s.isIndex() || (type != 1 && !list.isEmpty())) {
                continue;
            }
            Market.Quote q = market.quote(s);
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("title", s.name + " " + q.price + (q.percent >= 0 ? " +" : " ") + q.percent + "%");
            banner.put("url", "http://news.quotes.example/news/" + s.wdCode + "/" + q.date);
            banner.put("picture", "");
            list.add(banner);
        }
        return list;
    }

    /** The codes on the user's watchlist (none without a login). */
    static Set<String> watchlist(Backend b, Backend.Req req) {
        Accounts.User user = req.userOrNull();
        return user == null ? new HashSet<>() : BoardsRoutes.favoriteCodes(b, user.userId);
    }

    /**
     * Market news, newest first: one piece per symbol and bar telling its close. The channel (classify) picks
     * the pieces: 股票 the stocks' days, 财经 the indices' days, 研报 the stocks' weeks, 原创 their months, 自选
     * (and news/focus) the watchlist's days, any other all days; date is the paging cursor (yyyyMMdd).
     */
    static List<Map<String, Object>> news(Market market, String classify, String before, int size, Set<String> watchlist) {
        String period = "研报".equals(classify) ? "week" : "原创".equals(classify) ? "month" : "day";
        List<Market.Symbol> symbols = new ArrayList<>();
        for (Market.Symbol s : market.symbols()) {
            boolean in;
            switch (classify == null ? "" : classify) {
                case "财经": in = s.isIndex(); break;
                case "自选": in = watchlist.contains(s.code); break;
                case "股票": case "研报": case "原创": in = !s.isIndex(); break;
                default: in = true; break;
            }
            if (in) {
                symbols.add(s);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        List<List<Market.Bar>> days = new ArrayList<>();
        for (Market.Symbol s : symbols) {
            days.add(market.kline(s, period));
        }
        int count = days.isEmpty() ? 0 : days.get(0).size();
        for (int i = count - 1; i >= 1 && list.size() < size; i--) {
            for (int n = 0; n < symbols.size() && list.size() < size; n++) {
                Market.Symbol s = symbols.get(n);
                List<Market.Bar> bars = days.get(n);
                Market.Bar bar = bars.get(i);
                if (before != null && !before.isEmpty() && bar.date.compareTo(before) >= 0) {
                    continue;
                }
                double change = Market.round((bar.close - bars.get(i - 1).close) * 100 / bars.get(i - 1).close);
                String id = s.wdCode + "/" + ("day".equals(period) ? "" : period + "/") + bar.date;
                Map<String, Object> piece = new LinkedHashMap<>();
                piece.put("_id", id.replace('/', '-'));
                piece.put("title", s.name + ("week".equals(period) ? "周线" : "month".equals(period) ? "月线" : "")
                        + (change >= 0 ? "收涨" : "收跌") + Math.abs(change) + "%，报" + bar.close);
                piece.put("date", bar.date);
                piece.put("pdate", bar.date.substring(0, 4) + "-" + bar.date.substring(4, 6) + "-" + bar.date.substring(6));
                piece.put("url", "http://news.quotes.example/news/" + id);
                piece.put("typeItem", 0);
                list.add(piece);
            }
        }
        return list;
    }

    /**
     * 活动中心: the weekly rounds of 我猜大盘 (the weeks of 上证指数), newest first; the last week's round runs,
     * the earlier ones are over.
     */
    static List<Map<String, Object>> rounds(Market market) {
        List<Market.Bar> weeks = market.kline(market.get("sh000001"), "week");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = weeks.size() - 1; i >= 0; i--) {
            java.time.LocalDate end = java.time.LocalDate.parse(weeks.get(i).date, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            Map<String, Object> round = new LinkedHashMap<>();
            round.put("title", "我猜大盘 " + end.with(java.time.DayOfWeek.MONDAY) + " 周");
            round.put("activityUrl", "http://news.quotes.example/vote/" + weeks.get(i).date);
            round.put("activityPicture", "");
            round.put("activityStartDate", end.with(java.time.DayOfWeek.MONDAY) + " 09:30:00");
            round.put("activityEndDate", end.with(java.time.DayOfWeek.FRIDAY) + " 15:00:00");
            round.put("statusX", i == weeks.size() - 1 ? 1 : 0);
            list.add(round);
        }
        return list;
    }

    /**
     * The best stock of a popularity board (the one with the largest gain since it was picked).
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> bestOf(Backend b, Backend.Req req, String tab) {
        Map<String, Object> board = (Map<String, Object>) BoardsRoutes.board(b, req, tab);
        Map<String, Object> best = new LinkedHashMap<>();
        best.put("type", tab);
        best.put("update_time", board.get("update_time"));
        double top = -Double.MAX_VALUE;
        for (Map<String, Object> row : (List<Map<String, Object>>) board.get("data")) {
            double profit = ((Number) row.get("data_percent_profit")).doubleValue();
            if (profit > top) {
                top = profit;
                best.put("stock_name", row.get("stock_name"));
                best.put("data_percent", String.valueOf(profit));
            }
        }
        return best;
    }
}
