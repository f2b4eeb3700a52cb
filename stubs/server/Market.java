/*
 * Part of the stand-in for the app's backend (not the real service): the daily bars the server
 * stand-in deals its rounds from, read from the synthetic data file stubs/server/bars.csv.
 */
package server;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** The stocks of the data file with their bars, and the price rules the app also applies. */
class Market {

    static class Bar {
        final String date;
        final double open, high, low, close;
        final long volume;

        Bar(String date, double open, double high, double low, double close, long volume) {
            this.date = date;
            this.open = open;
            this.high = high;
            this.low = low;
            this.close = close;
            this.volume = volume;
        }
    }

    static class Stock {
        final String id, code, name;
        final List<Bar> bars = new ArrayList<>();

        Stock(String id, String code, String name) {
            this.id = id;
            this.code = code;
            this.name = name;
        }

        /** The daily limit: 20% on the 30x and 688 boards (the data is later than 2020-08-24), else 10%. */
        double limit() {
            return code.startsWith("30") || code.startsWith("688") ? 0.2 : 0.1;
        }

        /** True when bar i closed at its limit-up price (as the app's StockPriceUtils reckons it). */
        boolean limitUp(int i) {
            return i > 0 && bars.get(i).close >= round2(bars.get(i - 1).close * (1 + limit()));
        }

        int indexOf(String date) {
            for (int i = 0; i < bars.size(); i++) {
                if (bars.get(i).date.equals(date)) {
                    return i;
                }
            }
            return -1;
        }
    }

    final List<Stock> stocks = new ArrayList<>();

    /**
     * Reads the data file. All dates move forward by whole weeks (weekdays stay weekdays) so that
     * the last bar falls in the week before today: the app lets non-members pick only dates of the
     * last 365 days.
     */
    Market(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        LocalDate last = null;
        for (String line : lines) {
            if (!line.startsWith("#") && !line.startsWith("stock,") && !line.isEmpty()) {
                LocalDate d = LocalDate.parse(line.substring(0, 10));
                last = last == null || d.isAfter(last) ? d : last;
            }
        }
        long shift = 7 * Math.floorDiv(ChronoUnit.DAYS.between(last, LocalDate.now().minusDays(1)), 7);
        Stock stock = null;
        for (String line : lines) {
            String[] f = line.split(",");
            if (line.startsWith("#") || line.isEmpty()) {
                continue;
            }
            if (f[0].equals("stock")) {
                stock = new Stock(f[1], f[2], f[3]);
                stocks.add(stock);
            } else {
                stock.bars.add(new Bar(LocalDate.parse(f[0]).plusDays(shift).toString(), Double.parseDouble(f[1]),
                        Double.parseDouble(f[2]), Double.parseDouble(f[3]), Double.parseDouble(f[4]), Long.parseLong(f[5])));
            }
        }
    }

    Stock byId(String id) {
        for (Stock s : stocks) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    Stock byCode(String code) {
        for (Stock s : stocks) {
            if (s.code.equals(code)) {
                return s;
            }
        }
        return null;
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The rising swings of bars [from, to): each runs from a low to the following high and ends
     * once the close falls 5% below that high; swings under 5% are not counted. Gives the gains in %.
     */
    static List<Double> swings(List<Bar> bars, int from, int to) {
        List<Double> gains = new ArrayList<>();
        double low = bars.get(from).close, high = low;
        for (int i = from + 1; i <= to; i++) {
            double close = i < to ? bars.get(i).close : 0;
            if (close > high) {
                high = close;
            } else if ((close < high * 0.95 || i == to) && high >= low * 1.05) {
                gains.add(round2((high / low - 1) * 100));
                low = high = close;
            }
            if (close < low) {
                low = high = close;
            }
        }
        return gains;
    }
}
