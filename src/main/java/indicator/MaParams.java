/*
 * Holds the five moving-average periods, 5, 10, 20, 30 and 60 by default, with value equality over
 * all five so changed settings show up as a failed comparison.
 */
package indicator;

import java.util.Objects;

/**
 * Periods of the five moving averages on the main chart.
 */
public class MaParams {
    private int ma1 = 5;
    private int ma2 = 10;
    private int ma3 = 20;
    private int ma4 = 30;
    private int ma5 = 60;

    public int getMa1() {
        return ma1;
    }

    public void setMa1(int ma1) {
        this.ma1 = ma1;
    }

    public int getMa2() {
        return ma2;
    }

    public void setMa2(int ma2) {
        this.ma2 = ma2;
    }

    public int getMa3() {
        return ma3;
    }

    public void setMa3(int ma3) {
        this.ma3 = ma3;
    }

    public int getMa4() {
        return ma4;
    }

    public void setMa4(int ma4) {
        this.ma4 = ma4;
    }

    public int getMa5() {
        return ma5;
    }

    public void setMa5(int ma5) {
        this.ma5 = ma5;
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for null, since instanceof is false for it.
        if (!(o instanceof MaParams)) return false;
        MaParams p = (MaParams) o;
        return ma1 == p.ma1 && ma2 == p.ma2 && ma3 == p.ma3 && ma4 == p.ma4 && ma5 == p.ma5;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal instances hash alike in sets
        // and maps.
        return Objects.hash(ma1, ma2, ma3, ma4, ma5);
    }
}
