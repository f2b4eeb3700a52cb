/*
 * Holds a user's round statistics as text: normal-round counts, wins and losses, win and return
 * rates, participation counts, and the ids of the highest and lowest return rounds. It implements
 * Parcelable so it can be passed between Android components or nested inside UserDTO.
 * writeToParcel writes thirteen strings in a fixed order, with user_id first, and the Parcel
 * constructor reached through CREATOR and readFromParcel read them back in that order. A field
 * added or moved in one of the three must change at the same position in the other two, or every
 * later value lands in the wrong field.
 */
package cn.jalvorix.app.basekit.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

public class InningBean implements Parcelable {
    private String user_id;

    private String norm_total_nums;//普通局总次数
    private String norm_nums;//完赛次数
    private String win_nums;//胜利局数
    private String lose_nums;//失败局数
    /**
     * Rates and counts stay strings exactly as set; nothing here parses or checks them, so a
     * caller turning them into numbers must handle null or malformed text.
     */
    private String win_rate;//普通局胜率
    private String total_rate;//总收益率
    private String ave_rate;//次均收益率
    private String oper_total_num;//参与局总次数
    private String oper_win_num;//参与局中盈利的数量
    private String oper_win_rate;//参与局中盈利的胜率
    /**
     * Holds only the id of that round, not its figures.
     */
    private String high_inning_id;//收益最高局
    private String low_inning_id;//收益最低局


    public String getAve_rate() {
        return ave_rate;
    }

    public String getHigh_inning_id() {
        return high_inning_id;
    }

    public String getLose_nums() {
        return lose_nums;
    }

    public String getLow_inning_id() {
        return low_inning_id;
    }

    public String getNorm_nums() {
        return norm_nums;
    }

    public String getNorm_total_nums() {
        return norm_total_nums;
    }

    public String getOper_total_num() {
        return oper_total_num;
    }

    public String getOper_win_num() {
        return oper_win_num;
    }

    public String getOper_win_rate() {
        return oper_win_rate;
    }

    public String getTotal_rate() {
        return total_rate;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWin_nums() {
        return win_nums;
    }

    public String getWin_rate() {
        return win_rate;
    }

    /**
     * Returns 0 since the parcel holds only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reuses this instance with the same thirteen reads, in the same order, as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel dest){
        user_id = dest.readString();
        norm_total_nums = dest.readString();
        norm_nums = dest.readString();
        win_nums = dest.readString();
        lose_nums = dest.readString();
        win_rate = dest.readString();
        total_rate = dest.readString();
        ave_rate = dest.readString();
        oper_total_num = dest.readString();
        oper_win_num = dest.readString();
        oper_win_rate = dest.readString();
        high_inning_id = dest.readString();
        low_inning_id = dest.readString();
    }

    public void setAve_rate(String ave_rate) {
        this.ave_rate = ave_rate;
    }

    public void setHigh_inning_id(String high_inning_id) {
        this.high_inning_id = high_inning_id;
    }

    public void setLose_nums(String lose_nums) {
        this.lose_nums = lose_nums;
    }

    public void setLow_inning_id(String low_inning_id) {
        this.low_inning_id = low_inning_id;
    }

    public void setNorm_nums(String norm_nums) {
        this.norm_nums = norm_nums;
    }

    public void setNorm_total_nums(String norm_total_nums) {
        this.norm_total_nums = norm_total_nums;
    }

    public void setOper_total_num(String oper_total_num) {
        this.oper_total_num = oper_total_num;
    }

    public void setOper_win_num(String oper_win_num) {
        this.oper_win_num = oper_win_num;
    }

    public void setOper_win_rate(String oper_win_rate) {
        this.oper_win_rate = oper_win_rate;
    }

    public void setTotal_rate(String total_rate) {
        this.total_rate = total_rate;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWin_nums(String win_nums) {
        this.win_nums = win_nums;
    }

    public void setWin_rate(String win_rate) {
        this.win_rate = win_rate;
    }

    /**
     * flags is ignored; null fields are written as null strings and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(norm_total_nums);
        dest.writeString(norm_nums);
        dest.writeString(win_nums);
        dest.writeString(lose_nums);
        dest.writeString(win_rate);
        dest.writeString(total_rate);
        dest.writeString(ave_rate);
        dest.writeString(oper_total_num);
        dest.writeString(oper_win_num);
        dest.writeString(oper_win_rate);
        dest.writeString(high_inning_id);
        dest.writeString(low_inning_id);
    }
    /**
     * Android looks up this field by name to rebuild InningBean instances, so it must remain
     * public, static and called CREATOR.
     */
    public static final Creator<InningBean> CREATOR = new Creator<InningBean>() {
        @Override
        public InningBean createFromParcel(Parcel source) {
            return new InningBean(source);
        }

        @Override
        public InningBean[] newArray(int size) {
            return new InningBean[size];
        }
    };

    /**
     * Lets instances be built empty and filled through setters; every field starts null.
     */
    public InningBean(){

    }


    /**
     * Read order must mirror writeToParcel exactly: user_id, then the twelve statistics in
     * declaration order.
     */
    public InningBean(Parcel in) {
        user_id = in.readString();
        norm_total_nums = in.readString();
        norm_nums = in.readString();
        win_nums = in.readString();
        lose_nums = in.readString();
        win_rate = in.readString();
        total_rate = in.readString();
        ave_rate = in.readString();
        oper_total_num = in.readString();
        oper_win_num = in.readString();
        oper_win_rate = in.readString();
        high_inning_id = in.readString();
        low_inning_id = in.readString();
    }

}
