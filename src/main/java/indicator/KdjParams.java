/*
 * Holds the three KDJ periods, 9, 3 and 3 by default; equals and hashCode compare all three, so
 * settings match by value.
 */
package indicator;

import java.util.Objects;

/**
 * KDJ: n is the RSV period, m1 and m2 smooth K and D.
 */
public class KdjParams {
    private int n = 9;
    private int m1 = 3;
    private int m2 = 3;

    public int getN() {
        return n;
    }

    public void setN(int n) {
        this.n = n;
    }

    public int getM1() {
        return m1;
    }

    public void setM1(int m1) {
        this.m1 = m1;
    }

    public int getM2() {
        return m2;
    }

    public void setM2(int m2) {
        this.m2 = m2;
    }

    @Override
    public boolean equals(Object o) {
        // Null or another type is not equal; a subclass instance passes this check.
        if (!(o instanceof KdjParams)) return false;
        KdjParams p = (KdjParams) o;
        return n == p.n && m1 == p.m1 && m2 == p.m2;
    }

    @Override
    public int hashCode() {
        return Objects.hash(n, m1, m2);
    }
}
