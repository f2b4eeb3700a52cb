/*
 * Stores 21 string fields and one nested StockInfo, each behind a plain getter and setter. Nothing
 * is parsed, defaulted or validated: every value is returned exactly as it was set, and a field
 * never set returns null.
 */
package cn.jalvorix.app.a.data;

public class StockHistoryDTO {
    /**
     * id and stock_id are separate fields; neither is derived from the other.
     */
    private String id;
    private String create_time;
    private String user_id;
    private String review_buy_gold;
    private String explain_buy_gold;
    private String explain_status;
    private String open_date;
    /**
     * hold_days, show_days and oper_days are three distinct strings; setting one never updates the
     * others.
     */
    private String hold_days;
    private String buy_num;
    private String oper_num;
    /**
     * oper_num and oper_win_num are independent values; nothing here keeps one consistent with the
     * other.
     */
    private String oper_win_num;
    /**
     * The only non-string field; getStock_info returns the nested object itself, so changes made
     * through it show up in this DTO.
     */
    private StockInfo stock_info;
    /**
     * open_date, close_date and show_date are separate strings with no ordering between them
     * enforced.
     */
    private String close_date;
    private String stock_id;
    private String image_url;
    private String show_date;
    private String show_days;
    private String income_gold;
    private String view_num;
    /**
     * rate is kept as a string, so arithmetic needs a parse by the caller, e.g.
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    private String rate;
    private String oper_days;
    /**
     * type is a free-form string; no set of allowed values is enforced here.
     */
    private String type;

    /**
     * Accessors follow the snake_case field names, e.g. create_time maps to getCreate_time and
     * setCreate_time.
     */
    public String getId() {
        return id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getReview_buy_gold() {
        return review_buy_gold;
    }

    public String getExplain_buy_gold() {
        return explain_buy_gold;
    }

    public String getExplain_status() {
        return explain_status;
    }

    public String getOpen_date() {
        return open_date;
    }

    public String getHold_days() {
        return hold_days;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public String getOper_num() {
        return oper_num;
    }

    public String getOper_win_num() {
        return oper_win_num;
    }

    public StockInfo getStock_info() {
        return stock_info;
    }

    public String getClose_date() {
        return close_date;
    }

    public String getStock_id() {
        return stock_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getShow_date() {
        return show_date;
    }

    public String getShow_days() {
        return show_days;
    }

    public String getIncome_gold() {
        return income_gold;
    }

    public String getView_num() {
        return view_num;
    }

    public String getRate() {
        return rate;
    }

    public String getOper_days() {
        return oper_days;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setReview_buy_gold(String review_buy_gold) {
        this.review_buy_gold = review_buy_gold;
    }

    public void setExplain_buy_gold(String explain_buy_gold) {
        this.explain_buy_gold = explain_buy_gold;
    }

    public void setExplain_status(String explain_status) {
        this.explain_status = explain_status;
    }

    public void setOpen_date(String open_date) {
        this.open_date = open_date;
    }

    public void setHold_days(String hold_days) {
        this.hold_days = hold_days;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public void setOper_num(String oper_num) {
        this.oper_num = oper_num;
    }

    public void setOper_win_num(String oper_win_num) {
        this.oper_win_num = oper_win_num;
    }

    /**
     * Accepts null, which clears the nested info.
     */
    public void setStock_info(StockInfo stock_info) {
        this.stock_info = stock_info;
    }

    public void setClose_date(String close_date) {
        this.close_date = close_date;
    }

    public void setStock_id(String stock_id) {
        this.stock_id = stock_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setShow_date(String show_date) {
        this.show_date = show_date;
    }

    public void setShow_days(String show_days) {
        this.show_days = show_days;
    }

    public void setIncome_gold(String income_gold) {
        this.income_gold = income_gold;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setOper_days(String oper_days) {
        this.oper_days = oper_days;
    }

    /**
     * Like the other setters it overwrites without checks.
     */
    public void setType(String type) {
        this.type = type;
    }

}
