// Backend replacement: endpoints of the me part (the smart stock screener; see backend/Backend.java).
package backend.routes;

import backend.Backend;
import backend.Market;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeRoutes implements Backend.Routes {

    /** Upper bounds of the price buckets (yuan), as the screener offers them: <5, 5-10, 10-20, >20. */
    private static final double[] PRICE_BOUNDS = {5, 10, 20};
    /** Upper bounds of the total market value buckets (100 million yuan): <50, 50-100, 100-500, >500. */
    private static final double[] VALUE_BOUNDS = {50, 100, 500};
    /** Windows (days) of the new high / new low condition: today, 3, 5 and 10 days. */
    private static final int[] HIGH_LOW_DAYS = {1, 3, 5, 10};
    /** 主力资金: today's net inflow (10k yuan, negated) from 1亿 in down to 1亿 out. */
    private static final double[] CASH_BOUNDS = {-10000, -5000, 0, 5000, 10000};
    /** 市盈率 and 市净率 buckets (the last, 亏损 / 负值, for earnings or net assets below 0). */
    private static final double[] PE_BOUNDS = {10, 20, 40, 80};
    private static final double[] PB_BOUNDS = {1, 2, 4, 8};
    /** 总股本 buckets (100 million shares). */
    private static final double[] SHARE_BOUNDS = {1, 5, 10, 50, 100};
    /** WD信号's options 变盘, 做多, 观望, 看空 as indices of ActivityRoutes.moodOf's moods. */
    private static final int[] SIGNAL_MOODS = {2, 0, 4, 1};
    /** The mood rows' request names in ActivityRoutes.moodOf's order: 做多, 看空, 变盘, 套牢, 观望. */
    private static final String[] MOOD_ROWS = {"marketBuy", "marketSell", "bp", "tl", "gw"};
    /** A mood row's options by its days' change (negated) against a week before: 大幅增加 (3 or more), 增加, 减少, 大幅减少. */
    private static final double[] MOOD_BOUNDS = {-2.5, 0, 2.5};

    /**
     * The screener's sectors (the seed has none, so the backend replacement keeps its own): per kind
     * (area, industry, concept) rows {_id, name, pinyin, stock codes}.
     */
    static final String[][] SECTORS = {
            {"area", "area_gz", "贵州", "guizhou", "600519"},
            {"area", "area_gd", "广东", "guangdong", "600036"},
            {"area", "area_sc", "四川", "sichuan", "000858"},
            {"area", "area_fj", "福建", "fujian", "300750"},
            {"industry", "ind_bj", "白酒", "baijiu", "600519,000858"},
            {"industry", "ind_yh", "银行", "yinhang", "600036"},
            {"industry", "ind_dc", "电池", "dianchi", "300750"},
            {"concept", "con_xf", "消费", "xiaofei", "600519,000858"},
            {"concept", "con_xny", "新能源", "xinnengyuan", "300750"},
            {"concept", "con_jr", "金融", "jinrong", "600036"},
    };

    @Override
    public void register(Backend b) {
        // blist 0 asks for the count (ResponseBigDataSum.item), 1 for the rows (ResponseBigData.data)
        b.post("wodestock/stock/search", req -> {
            JsonObject c = req.json();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Market.Symbol s : b.market.symbols()) {
                if (!s.isIndex() && matches(b.market, s, c)) {
                    rows.add(row(b.market, s));
                }
            }
            Map<String, Object> answer = Backend.ok(rows);
            answer.put("item", String.valueOf(rows.size()));
            return answer;
        });
        // the sector drawer: ResponseBigDataSector.item = [{_id, name, pinyin}], type area|industry|concept
        b.post("wodestock/basic/{type}", req -> {
            String type = req.param("type");
            List<Map<String, Object>> items = new ArrayList<>();
            for (String[] sector : SECTORS) {
                if (sector[0].equals(type)) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("_id", sector[1]);
                    item.put("name", sector[2]);
                    item.put("pinyin", sector[3]);
                    items.add(item);
                }
            }
            return Backend.okItem(items);
        });
    }

    /** Whether the stock belongs to the sector with this id (an empty id: no sector condition). */
    static boolean inSector(String sectorId, Market.Symbol s) {
        if (sectorId.isEmpty()) {
            return true;
        }
        for (String[] sector : SECTORS) {
            if (sector[1].equals(sectorId)) {
                return java.util.Arrays.asList(sector[4].split(",")).contains(s.code);
            }
        }
        return false;
    }

    private static int condition(JsonObject c, String name) {
        return c != null && c.has(name) && !c.get(name).isJsonNull() ? c.get(name).getAsInt() : -1;
    }

    private static String text(JsonObject c, String name) {
        return c != null && c.has(name) && !c.get(name).isJsonNull() ? c.get(name).getAsString() : "";
    }

    static boolean matches(Market market, Market.Symbol s, JsonObject c) {
        Market.Quote q = market.quote(s);
        List<Market.Bar> days = market.kline(s, "day");
        int price = condition(c, "dataClose");
        if (price != -1 && bucket(q.price, PRICE_BOUNDS) != price) {
            return false;
        }
        int value = condition(c, "totalMarketCapital");
        // outstanding is in 10k shares; the value in units of 100 million yuan
        if (value != -1 && bucket(q.price * s.outstanding / 10000, VALUE_BOUNDS) != value) {
            return false;
        }
        int up = condition(c, "upDay");
        if (up != -1 && run(days, true) < up + 1) {
            return false;
        }
        int down = condition(c, "dropDay");
        if (down != -1 && run(days, false) < down + 1) {
            return false;
        }
        int high = condition(c, "newHigh");
        if (high != -1 && !extreme(days, HIGH_LOW_DAYS[Math.min(high, HIGH_LOW_DAYS.length - 1)], true)) {
            return false;
        }
        int low = condition(c, "newLow");
        if (low != -1 && !extreme(days, HIGH_LOW_DAYS[Math.min(low, HIGH_LOW_DAYS.length - 1)], false)) {
            return false;
        }
        int pe = condition(c, "peRatio");
        if (pe != -1 && valuation(q.price, s.eps, PE_BOUNDS) != pe) {
            return false;
        }
        int pb = condition(c, "pbRatio");
        if (pb != -1 && valuation(q.price, s.bps, PB_BOUNDS) != pb) {
            return false;
        }
        int share = condition(c, "totalShare");
        if (share != -1 && bucket(s.outstanding / 10000, SHARE_BOUNDS) != share) {
            return false;
        }
        int cash = condition(c, "cashflow");
        if (cash != -1 && bucket(-BoardsRoutes.netFlow(market.todayBar(s)), CASH_BOUNDS) != cash) {
            return false;
        }
        // moods of the last 20 days, and of the 20 days up to a week before
        float[] mood = new float[5];
        float[] before = new float[5];
        ActivityRoutes.moodOf(days, mood);
        ActivityRoutes.moodOf(days.subList(0, days.size() - 5), before);
        // WD信号: the stock's most frequent mood
        int signal = condition(c, "wdsignal");
        for (float other : mood) {
            if (signal != -1 && other > mood[SIGNAL_MOODS[signal]]) {
                return false;
            }
        }
        for (int m = 0; m < MOOD_ROWS.length; m++) {
            int change = condition(c, MOOD_ROWS[m]);
            float more = mood[m] - before[m];
            if (change != -1 && (more == 0 || bucket(-more, MOOD_BOUNDS) != change)) {
                return false;
            }
        }
        return inSector(text(c, "industry"), s) && inSector(text(c, "concept"), s) && inSector(text(c, "area"), s);
    }

    /** Index of the bucket that value falls in, given the buckets' upper bounds. */
    private static int bucket(double value, double[] bounds) {
        for (int i = 0; i < bounds.length; i++) {
            if (value < bounds[i]) {
                return i;
            }
        }
        return bounds.length;
    }

    /** The bucket of price / per-share value; with that value below 0 the option after the ranges (亏损, 负值). */
    private static int valuation(double price, double perShare, double[] bounds) {
        return perShare < 0 ? bounds.length + 1 : bucket(price / perShare, bounds);
    }

    /** Number of consecutive rising (or falling) closes up to the last day. */
    private static int run(List<Market.Bar> days, boolean rising) {
        int n = 0;
        for (int i = days.size() - 1; i > 0; i--) {
            double change = days.get(i).close - days.get(i - 1).close;
            if (rising ? change > 0 : change < 0) {
                n++;
            } else {
                break;
            }
        }
        return n;
    }

    /** Whether one of the last `window` closes is the highest (or lowest) close of the whole series. */
    private static boolean extreme(List<Market.Bar> days, int window, boolean highest) {
        double best = highest ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
        for (Market.Bar d : days) {
            best = highest ? Math.max(best, d.close) : Math.min(best, d.close);
        }
        for (int i = Math.max(0, days.size() - window); i < days.size(); i++) {
            if (days.get(i).close == best) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> row(Market market, Market.Symbol s) {
        Market.Quote q = market.quote(s);
        Map<String, Object> row = new HashMap<>();
        row.put("stock_code", s.code);
        row.put("stock_name", s.name);
        row.put("data_close", q.price);
        row.put("data_percent", q.percent);
        row.put("data_price_change", String.valueOf(q.change));
        row.put("data_toratio", String.valueOf(q.turnover));
        row.put("data_amplitude", String.valueOf(q.amplitude));
        // in 10k yuan, as the app reads them
        row.put("data_outstdmkt", Market.round(q.price * s.outstanding));
        row.put("data_totalmkt", Market.round(q.price * s.outstanding));
        return row;
    }
}
