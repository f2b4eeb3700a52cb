/*
 * Holds a list of StockHistoryDTO entries and a next string, both passed through getters and
 * setters unchanged.
 */
package cn.jalvorix.app.a.data;

import java.util.List;

public class InningListDTO {

    private String next;
    private List<StockHistoryDTO> list;

    public String getNext() {
        return next;
    }

    public List<StockHistoryDTO> getList() {
        return list;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setList(List<StockHistoryDTO> list) {
        this.list = list;
    }


}
