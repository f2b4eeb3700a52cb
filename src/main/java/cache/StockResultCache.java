package cache;

/**
 * Results of standard rounds waiting for upload.
 */
public class StockResultCache extends ResultCache {

    private static final StockResultCache INSTANCE = new StockResultCache();

    private StockResultCache() {
        // The preferences file name; renaming it loses the results still waiting.
        super("stock_results");
    }

    public static StockResultCache getInstance() {
        return INSTANCE;
    }
}
