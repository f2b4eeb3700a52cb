package db;

import java.util.List;

import cn.jalvorix.app.a.data.option.KLineOptionVo;

/**
 * A round saved while it was being played: its id, the bars played so far and the trades made.
 */
public class InningResultEntity {
    private String inning_id;
    /**
     * position and options together let a round resume where it was left.
     */
    private int position;
    private List<KLineOptionVo> options;

    public String getInning_id() {
        return inning_id;
    }

    public int getPosition() {
        return position;
    }

    public List<KLineOptionVo> getOptions() {
        return options;
    }
}
