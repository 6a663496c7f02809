// Part of the backend replacement (see Backend.java): market data computed from the seed file market-seed.csv
// (a few stocks and indices with daily bars and the minute bars of the last trading day, and allotment records).
// Quotes, K-lines of every period and minute lines are computed from those bars.
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Market {

    public static final class Symbol {
        public String code;
        public String wdCode;
        public String name;
        /** "stock" or "index" */
        public String type;
        /** outstanding shares, in 10k */
        public double outstanding;
        /** the app's other code for it (e.g. 999999 for sh000001), or null */
        public String alias;
        /** earnings and net assets per share (yuan); 0 for an index */
        public double eps;
        public double bps;
        final List<Bar> daily = new ArrayList<>();
        final List<Minute> minutes = new ArrayList<>();

        public boolean isIndex() {
            return "index".equals(type);
        }
    }

    /** A K-line bar; volume in lots (100 shares), amount in yuan. */
    public static final class Bar {
        public String date;
        public double open;
        public double high;
        public double low;
        public double close;
        public long volume;
        public double amount;
    }

    /** A minute of the last day; average is the running average price. */
    public static final class Minute {
        public String time;
        public double price;
        public long volume;
        public double average;
    }

    /** The last day's quote as of its last minute. */
    public static final class Quote {
        public String date;
        public String time;
        public double price;
        public double open;
        public double high;
        public double low;
        public double preClose;
        public double change;
        /** percent, e.g. 1.25 for +1.25% */
        public double percent;
        public double amplitude;
        public long volume;
        public double amount;
        /** turnover ratio in percent */
        public double turnover;
    }

    private final Map<String, Symbol> symbols = new LinkedHashMap<>();
    /** allotment records: wd code, the winner's nick name, lots won */
    private final List<String[]> allotments = new ArrayList<>();
    private String lastDate;

    static Market load() {
        Market market = new Market();
        try (InputStream in = Market.class.getResourceAsStream("/backend/market-seed.csv")) {
            if (in == null) {
                throw new IllegalStateException("backend/market-seed.csv is not on the class path");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                market.read(line.split(","));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return market;
    }

    private void read(String[] f) {
        switch (f[0]) {
            case "S": {
                Symbol s = new Symbol();
                s.code = f[1];
                s.wdCode = f[2];
                s.name = f[3];
                s.type = f[4];
                s.outstanding = Double.parseDouble(f[5]);
                s.alias = f.length > 6 && !f[6].isEmpty() ? f[6] : null;
                s.eps = f.length > 8 ? Double.parseDouble(f[7]) : 0;
                s.bps = f.length > 8 ? Double.parseDouble(f[8]) : 0;
                symbols.put(s.wdCode, s);
                break;
            }
            case "D": {
                Bar bar = new Bar();
                bar.date = f[2];
                bar.open = Double.parseDouble(f[3]);
                bar.high = Double.parseDouble(f[4]);
                bar.low = Double.parseDouble(f[5]);
                bar.close = Double.parseDouble(f[6]);
                bar.volume = Long.parseLong(f[7]);
                bar.amount = bar.volume * 100 * (bar.open + bar.high + bar.low + bar.close) / 4;
                symbols.get(f[1]).daily.add(bar);
                if (lastDate == null || bar.date.compareTo(lastDate) > 0) {
                    lastDate = bar.date;
                }
                break;
            }
            case "M": {
                Symbol s = symbols.get(f[1]);
                Minute m = new Minute();
                m.time = f[2];
                m.price = Double.parseDouble(f[3]);
                m.volume = Long.parseLong(f[4]);
                long volume = m.volume;
                double amount = m.price * m.volume;
                for (Minute before : s.minutes) {
                    volume += before.volume;
                    amount += before.price * before.volume;
                }
                m.average = volume == 0 ? m.price : amount / volume;
                s.minutes.add(m);
                break;
            }
            case "L":
                allotments.add(new String[]{f[1], f[2], f[3]});
                break;
            default:
                throw new IllegalStateException("bad seed line " + String.join(",", f));
        }
    }

    public List<Symbol> symbols() {
        return new ArrayList<>(symbols.values());
    }

    public List<String[]> allotments() {
        return new ArrayList<>(allotments);
    }

    /** By wd code (sh600519), code (600519 or 600519.SH, stocks first), the app's other code or name; else null. */
    public Symbol find(String code) {
        if (code == null) {
            return null;
        }
        if (code.endsWith(".SH") || code.endsWith(".SZ")) {
            code = code.substring(0, code.length() - 3);
        }
        Symbol s = symbols.get(code.toLowerCase());
        if (s != null) {
            return s;
        }
        Symbol index = null;
        for (Symbol each : symbols.values()) {
            if (each.code.equals(code) || each.name.equals(code) || code.equals(each.alias)) {
                if (!each.isIndex()) {
                    return each;
                }
                index = each;
            }
        }
        return index;
    }

    /** As find, but an unknown code fails the request (HTTP 404). */
    public Symbol get(String code) {
        Symbol s = find(code);
        if (s == null) {
            throw new Backend.Fail(404, "404", "unknown stock " + code);
        }
        return s;
    }

    /** Symbols whose code, wd code or name contains the text. */
    public List<Symbol> search(String text) {
        List<Symbol> found = new ArrayList<>();
        for (Symbol s : symbols.values()) {
            if (text != null && !text.isEmpty()
                    && (s.code.contains(text) || s.wdCode.contains(text.toLowerCase()) || s.name.contains(text))) {
                found.add(s);
            }
        }
        return found;
    }

    /** The trading day of the minute bars (the day after the last daily bar, weekends skipped). */
    public String today() {
        java.time.LocalDate day = java.time.LocalDate.parse(lastDate, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        do {
            day = day.plusDays(1);
        } while (day.getDayOfWeek().getValue() > 5);
        return day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    public List<Minute> minutes(Symbol s) {
        return new ArrayList<>(s.minutes);
    }

    public Quote quote(Symbol s) {
        Quote q = new Quote();
        Bar today = todayBar(s);
        q.date = today.date;
        q.time = s.minutes.isEmpty() ? "1500" : s.minutes.get(s.minutes.size() - 1).time;
        q.price = today.close;
        q.open = today.open;
        q.high = today.high;
        q.low = today.low;
        q.preClose = s.daily.isEmpty() ? today.open : s.daily.get(s.daily.size() - 1).close;
        q.change = round(q.price - q.preClose);
        q.percent = round(q.change * 100 / q.preClose);
        q.amplitude = round((q.high - q.low) * 100 / q.preClose);
        q.volume = today.volume;
        q.amount = today.amount;
        q.turnover = s.outstanding == 0 ? 0 : round(q.volume * 100 * 100 / (s.outstanding * 10000));
        return q;
    }

    /** K-line bars of a period: "day", "week" or "month" (the last day included), oldest first. */
    public List<Bar> kline(Symbol s, String period) {
        List<Bar> days = new ArrayList<>(s.daily);
        days.add(todayBar(s));
        if ("day".equals(period)) {
            return days;
        }
        List<Bar> bars = new ArrayList<>();
        Bar current = null;
        String key = null;
        for (Bar d : days) {
            String k = "month".equals(period) ? d.date.substring(0, 6) : weekKey(d.date);
            if (!k.equals(key)) {
                current = new Bar();
                current.open = d.open;
                current.low = d.low;
                bars.add(current);
                key = k;
            }
            current.date = d.date;
            current.high = Math.max(current.high, d.high);
            current.low = Math.min(current.low, d.low);
            current.close = d.close;
            current.volume += d.volume;
            current.amount += d.amount;
        }
        return bars;
    }

    /** The last day as one bar, from its minute bars. */
    public Bar todayBar(Symbol s) {
        Bar bar = new Bar();
        bar.date = today();
        if (s.minutes.isEmpty()) {
            Bar last = s.daily.get(s.daily.size() - 1);
            bar.open = bar.high = bar.low = bar.close = last.close;
            return bar;
        }
        bar.open = s.minutes.get(0).price;
        bar.low = bar.open;
        for (Minute m : s.minutes) {
            bar.high = Math.max(bar.high, m.price);
            bar.low = Math.min(bar.low, m.price);
            bar.volume += m.volume;
            bar.amount += m.price * m.volume * 100;
        }
        bar.close = s.minutes.get(s.minutes.size() - 1).price;
        return bar;
    }

    private static String weekKey(String date) {
        java.time.LocalDate day = java.time.LocalDate.parse(date, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        return day.minusDays(day.getDayOfWeek().getValue() - 1).toString();
    }

    public static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
