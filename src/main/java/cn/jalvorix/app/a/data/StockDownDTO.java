/*
 * Holds one award_result string through a plain getter and setter.
 */
package cn.jalvorix.app.a.data;

public class StockDownDTO {
    private String award_result;

    public String getAward_result() {
        return award_result;
    }

    public void setAward_result(String award_result) {
        this.award_result = award_result;
    }
}
