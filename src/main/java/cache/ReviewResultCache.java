package cache;

/**
 * Results of custom rounds (soar, niubi, chosen stock) waiting for upload.
 */
public class ReviewResultCache extends ResultCache {

    private static final ReviewResultCache INSTANCE = new ReviewResultCache();

    private ReviewResultCache() {
        // Its own preferences file, so review results never mix with standard ones.
        super("review_results");
    }

    public static ReviewResultCache getInstance() {
        return INSTANCE;
    }
}
