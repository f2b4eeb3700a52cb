/*
 * Groups the five indicator parameter objects so a whole configuration can be replaced or compared
 * at once. Equality and hashing go by value across all five, so two separate instances with the
 * same periods match.
 */
package indicator;

import java.util.Objects;

/**
 * The periods of every indicator, as the settings screen stores them and a review's board sends
 * them; a new instance holds the defaults (MA 5/10/20/30/60, VOL 5/10, BOLL 20/2, MACD 12/26/9,
 * KDJ 9/3/3).
 */
public class IndicatorConfig {
    /**
     * Each field starts as a fresh default instance; a setter may put null here, which equals and
     * hashCode tolerate because they go through Objects.
     */
    private MaParams ma = new MaParams();
    private VolParams vol = new VolParams();
    private BollParams boll = new BollParams();
    private MacdParams macd = new MacdParams();
    private KdjParams kdj = new KdjParams();

    public MaParams getMa() {
        return ma;
    }

    public void setMa(MaParams ma) {
        this.ma = ma;
    }

    public VolParams getVol() {
        return vol;
    }

    public void setVol(VolParams vol) {
        this.vol = vol;
    }

    public BollParams getBoll() {
        return boll;
    }

    public void setBoll(BollParams boll) {
        this.boll = boll;
    }

    public MacdParams getMacd() {
        return macd;
    }

    public void setMacd(MacdParams macd) {
        this.macd = macd;
    }

    public KdjParams getKdj() {
        return kdj;
    }

    public void setKdj(KdjParams kdj) {
        this.kdj = kdj;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof IndicatorConfig)) return false;
        IndicatorConfig c = (IndicatorConfig) o;
        return Objects.equals(ma, c.ma) && Objects.equals(vol, c.vol) && Objects.equals(boll, c.boll)
                && Objects.equals(macd, c.macd) && Objects.equals(kdj, c.kdj);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ma, vol, boll, macd, kdj);
    }
}
