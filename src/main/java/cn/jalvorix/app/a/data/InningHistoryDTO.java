package cn.jalvorix.app.a.data;

import cn.jalvorix.app.basekit.dto.user.UserDTO;

/**
 * A finished round with its stock and its player.
 */
public class InningHistoryDTO {
    /**
     * Field names equal the server's JSON keys that Gson maps by name, so the underscores stay.
     */
    private InningInfo inning_info;
    private StockInfo stock_info;
    private UserDTO user_info;

    public InningInfo getInning_info() {
        return inning_info;
    }

    public StockInfo getStock_info() {
        return stock_info;
    }

    public UserDTO getUser_info() {
        return user_info;
    }
}
