/*
 * Holds the MACD periods, 12, 26 and 9 by default, and compares them by value.
 */
package indicator;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * MACD: the short and long EMA periods (JSON keys "short" and "long") and m, the DEA period.
 */
public class MacdParams {
    /**
     * Gson reads and writes this field under "short"; when the key is missing the initial 12
     * stays, as Gson builds the object through the class's no-args constructor.
     */
    @SerializedName("short")
    private int shortCycle = 12;
    /**
     * Same for the long period under "long".
     */
    @SerializedName("long")
    private int longCycle = 26;
    private int m = 9;

    public int getShortCycle() {
        return shortCycle;
    }

    public void setShortCycle(int shortCycle) {
        this.shortCycle = shortCycle;
    }

    public int getLongCycle() {
        return longCycle;
    }

    public void setLongCycle(int longCycle) {
        this.longCycle = longCycle;
    }

    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MacdParams)) return false;
        MacdParams p = (MacdParams) o;
        return shortCycle == p.shortCycle && longCycle == p.longCycle && m == p.m;
    }

    @Override
    public int hashCode() {
        return Objects.hash(shortCycle, longCycle, m);
    }
}
