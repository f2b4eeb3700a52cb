/*
 * Pairs a ScopeDTO with a StockInfo through plain getters and setters; both stay null until set,
 * with no checks.
 */
package cn.jalvorix.app.a.data;

public class CustomStartDTO {
    private ScopeDTO scope;
    private StockInfo stock_info;

    public ScopeDTO getScope() {
        return scope;
    }

    public StockInfo getStock_info() {
        return stock_info;
    }

    public void setScope(ScopeDTO scope) {
        this.scope = scope;
    }

    public void setStock_info(StockInfo stock_info) {
        this.stock_info = stock_info;
    }
}
