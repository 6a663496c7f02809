// Backend replacement: endpoints of the quotes part (trade list, cash flow, emotion, stock news), computed
// from the seed market data (see backend/Backend.java and backend/Market.java).
package backend.routes;

import backend.Backend;
import backend.Market;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuotesRoutes implements Backend.Routes {

    @Override
    public void register(Backend b) {
        // 逐笔明细: the last day's minutes, newest first, as trades (B when the price did not fall)
        b.post("wodestock/kline/detail", req -> {
            Market.Symbol s = b.market.get(req.value("stockCode"));
            return Backend.okItem(trades(b.market.minutes(s), req.queryInt("size", 20)));
        });
        b.post("wodestock/cash/flow", req -> Backend.okItem(cashFlow(b.market, b.market.get(req.value("stockCode")))));
        b.post("wodestock/emotion/stock", req -> Backend.ok(emotion(b.market, b.market.get(req.value("stockCode")))));
        b.get("news/stock", req -> Backend.ok(news(b.market, req.query("name"), req.query("date"), req.queryInt("size", 10))));
    }

    static List<Map<String, Object>> trades(List<Market.Minute> minutes, int size) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = minutes.size() - 1; i >= 0 && list.size() < size; i--) {
            Market.Minute m = minutes.get(i);
            boolean buy = i == 0 || m.price >= minutes.get(i - 1).price;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("data_time", m.time.substring(0, 2) + ":" + m.time.substring(2));
            row.put("deal_price", String.valueOf(m.price));
            row.put("bs_flag", buy ? "B" : "S");
            row.put("data_volume", String.valueOf(m.volume));
            list.add(row);
        }
        return list;
    }

    /**
     * Today's flows from the minutes: a minute with more volume than the day's mean is main force (zl), the
     * others retail (sh); rising minutes flow in, falling ones out. Each share in percent of the day's amount.
     * The five days are the main net flows (10k yuan) of the last five days, estimated from where each day
     * closed within its range.
     */
    static Map<String, Object> cashFlow(Market market, Market.Symbol s) {
        List<Market.Minute> minutes = market.minutes(s);
        double mean = 0;
        for (Market.Minute m : minutes) {
            mean += m.volume;
        }
        mean = minutes.isEmpty() ? 0 : mean / minutes.size();
        double zlin = 0, zlout = 0, shin = 0, shout = 0;
        for (int i = 0; i < minutes.size(); i++) {
            Market.Minute m = minutes.get(i);
            double amount = m.price * m.volume * 100;
            boolean in = i == 0 || m.price >= minutes.get(i - 1).price;
            if (m.volume > mean) {
                if (in) zlin += amount; else zlout += amount;
            } else {
                if (in) shin += amount; else shout += amount;
            }
        }
        double total = zlin + zlout + shin + shout;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("zlin", share(zlin, total));
        item.put("zlout", share(zlout, total));
        item.put("shin", share(shin, total));
        item.put("shout", share(shout, total));
        item.put("update_time", String.valueOf(updateSeconds(market)));
        List<Map<String, Object>> days = new ArrayList<>();
        List<Market.Bar> bars = market.kline(s, "day");
        for (int i = Math.max(0, bars.size() - 5); i < bars.size(); i++) {
            Market.Bar bar = bars.get(i);
            double range = bar.high - bar.low;
            double net = range == 0 ? 0 : bar.amount * (bar.close - bar.open) / range / 2 / 10000;
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("value", Market.round(net));
            day.put("date", bar.date.substring(4, 6) + "-" + bar.date.substring(6));
            days.add(day);
        }
        item.put("item", days);
        return item;
    }

    private static double share(double part, double total) {
        return total == 0 ? 0 : Market.round(part * 100 / total);
    }

    private static long updateSeconds(Market market) {
        return java.time.LocalDate.parse(market.today(), java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
                .atTime(15, 0).atZone(java.time.ZoneId.of("Asia/Shanghai")).toEpochSecond();
    }

    /**
     * The five moods in percent, from a window's change and amplitude (both percent): 做多 (mb) grows with a
     * rise, 看空 (ms) with a fall, 变盘 (mc) with the amplitude, 观望 (mw) when little moves, 套牢 (mf) with a
     * fall from the high.
     */
    static Map<String, Object> mood(String tm, double open, double high, double low, double close) {
        double change = open == 0 ? 0 : (close - open) * 100 / open;
        double amplitude = open == 0 ? 0 : (high - low) * 100 / open;
        double drawdown = high == 0 ? 0 : (high - close) * 100 / high;
        double[] raw = {
                1 + Math.max(0, change) * 2,        // mb
                1 + Math.max(0, -change) * 2,       // ms
                0.5 + amplitude,                    // mc
                3 / (1 + Math.abs(change)),         // mw
                0.5 + drawdown};                    // mf
        double sum = 0;
        for (double r : raw) {
            sum += r;
        }
        String[] keys = {"mb", "ms", "mc", "mw", "mf"};
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("tm", tm);
        for (int i = 0; i < keys.length; i++) {
            row.put(keys[i], (float) Market.round(raw[i] * 100 / sum));
        }
        return row;
    }

    /** Area 4 rising 1% or more, 3 rising, 2 falling, 1 falling 1% or more. */
    static int area(double change) {
        return change >= 1 ? 4 : change >= 0 ? 3 : change > -1 ? 2 : 1;
    }

    static Map<String, Object> emotion(Market market, Market.Symbol s) {
        List<Market.Minute> minutes = market.minutes(s);
        List<Market.Bar> days = market.kline(s, "day");
        Market.Bar today = days.get(days.size() - 1);
        Market.Quote quote = market.quote(s);
        String date = market.today();
        String dateInfo = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);

        List<Map<String, Object>> dayList = new ArrayList<>();
        for (int i = Math.max(0, days.size() - 15); i < days.size(); i++) {
            Market.Bar bar = days.get(i);
            dayList.add(mood(bar.date.substring(4, 6) + "-" + bar.date.substring(6), bar.open, bar.high, bar.low, bar.close));
        }
        List<Map<String, Object>> hourList = new ArrayList<>();
        int slices = Math.min(24, minutes.size());
        for (int n = 0; n < slices; n++) {
            List<Market.Minute> part = minutes.subList(n * minutes.size() / slices, (n + 1) * minutes.size() / slices);
            hourList.add(window(part));
        }
        List<Market.Minute> lastHour = minutes.subList(Math.max(0, minutes.size() - 60), minutes.size());

        Map<String, Object> item = new LinkedHashMap<>();
        item.put("area_code", (float) area(quote.percent));
        item.put("code", s.code);
        item.put("date_info", dateInfo);
        item.put("message", s.name + (quote.percent >= 0 ? " 上涨 " : " 下跌 ") + Math.abs(quote.percent) + "%，振幅 " + quote.amplitude + "%");
        item.put("mood_hot", (int) Math.min(100, quote.turnover * 10 + Math.abs(quote.percent) * 10));
        item.put("stock_type", s.isIndex() ? 1 : 0);
        item.put("wd_code", (float) area(quote.percent));
        item.put("mood_latest_hour", section(dateInfo, "最近一小时", List.of(window(lastHour))));
        item.put("mood_accum_today", section(dateInfo, "今日累计",
                List.of(mood(dateInfo, today.open, today.high, today.low, today.close))));
        Map<String, Object> hours = section(dateInfo, null, hourList);
        hours.put("title", "二十四小时");
        item.put("mood_hours", hours);
        item.put("mood_days", section(dateInfo, "过去十五天", dayList));
        return item;
    }

    private static Map<String, Object> window(List<Market.Minute> part) {
        if (part.isEmpty()) {
            return mood("", 0, 0, 0, 0);
        }
        double high = part.get(0).price;
        double low = high;
        for (Market.Minute m : part) {
            high = Math.max(high, m.price);
            low = Math.min(low, m.price);
        }
        Market.Minute last = part.get(part.size() - 1);
        return mood(last.time.substring(0, 2) + ":" + last.time.substring(2), part.get(0).price, high, low, last.price);
    }

    private static Map<String, Object> section(String dateInfo, String title, List<Map<String, Object>> list) {
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("date_info", dateInfo);
        if (title != null) {
            section.put("date_title", title);
        }
        section.put("data_list", list);
        return section;
    }

    /**
     * News of a stock (by name or code): one piece per trading day, newest first, telling the day's close;
     * date is the paging cursor (the day, yyyyMMdd): a page holds the days before it.
     */
    static List<Map<String, Object>> news(Market market, String name, String before, int size) {
        Market.Symbol s = market.find(name);
        List<Map<String, Object>> list = new ArrayList<>();
        if (s == null) {
            return list;
        }
        List<Market.Bar> days = market.kline(s, "day");
        for (int i = days.size() - 1; i >= 1 && list.size() < size; i--) {
            Market.Bar bar = days.get(i);
            if (before != null && !before.isEmpty() && bar.date.compareTo(before) >= 0) {
                continue;
            }
            double change = Market.round((bar.close - days.get(i - 1).close) * 100 / days.get(i - 1).close);
            Map<String, Object> piece = new LinkedHashMap<>();
            piece.put("_id", s.wdCode + "-" + bar.date);
            piece.put("title", s.name + (change >= 0 ? "收涨" : "收跌") + Math.abs(change) + "%，报" + bar.close
                    + "，成交额" + Market.round(bar.amount / 100000000) + "亿元");
            piece.put("date", bar.date);
            piece.put("pdate", bar.date.substring(0, 4) + "-" + bar.date.substring(4, 6) + "-" + bar.date.substring(6));
            piece.put("url", "http://news.quotes.example/news/" + s.wdCode + "/" + bar.date);
            list.add(piece);
        }
        return list;
    }
}
