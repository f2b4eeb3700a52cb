package m3;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Round types.
 */
public class StockTypeConfig {

    /**
     * The custom rounds: soar, niubi and the chosen stock; "norm" is the standard round.
     */
    public static final List<String> CUSTOM_STOCK_TYPES = Collections.unmodifiableList(Arrays.asList("niubi", "soar", "stock"));
}
