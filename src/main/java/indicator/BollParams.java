package indicator;

import java.util.Objects;

/**
 * BOLL: n is the period of the middle band, m the width of the outer bands in standard deviations.
 */
public class BollParams {
    private int n = 20;
    private int m = 2;

    public int getN() {
        return n;
    }

    public void setN(int n) {
        this.n = n;
    }

    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }

    /**
     * Value equality lets IndicatorConfig compare settings. hashCode uses the same two fields to
     * stay consistent with it.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BollParams)) return false;
        BollParams p = (BollParams) o;
        return n == p.n && m == p.m;
    }

    @Override
    public int hashCode() {
        return Objects.hash(n, m);
    }
}
