/*
 * Holds the two volume moving-average periods, 5 and 10 by default, compared by value in equals
 * and hashCode.
 */
package indicator;

import java.util.Objects;

/**
 * Periods of the two moving averages of the volume.
 */
public class VolParams {
    private int vol1 = 5;
    private int vol2 = 10;

    public int getVol1() {
        return vol1;
    }

    public void setVol1(int vol1) {
        this.vol1 = vol1;
    }

    public int getVol2() {
        return vol2;
    }

    public void setVol2(int vol2) {
        this.vol2 = vol2;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false with no separate check.
        if (!(o instanceof VolParams)) return false;
        VolParams p = (VolParams) o;
        return vol1 == p.vol1 && vol2 == p.vol2;
    }

    @Override
    public int hashCode() {
        return Objects.hash(vol1, vol2);
    }
}
