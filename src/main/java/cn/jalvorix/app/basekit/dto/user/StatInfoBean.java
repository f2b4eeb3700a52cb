/*
 * Holds today's round count, participation count and the two matching win rates as text, and
 * implements Parcelable. writeToParcel, the Parcel constructor behind CREATOR and readFromParcel
 * all use the order total count, participation count, win rate, participation win rate.
 */
package cn.jalvorix.app.basekit.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

public class StatInfoBean implements Parcelable {
    private String today_total_num;
    private String today_oper_num;
    private String today_win_rate;
    private String today_oper_win_rate;


    public String getToday_oper_num() {
        return today_oper_num;
    }

    public String getToday_oper_win_rate() {
        return today_oper_win_rate;
    }

    public String getToday_total_num() {
        return today_total_num;
    }

    public String getToday_win_rate() {
        return today_win_rate;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills this instance in place with the same four reads as the constructor.
     */
    public void readFromParcel(Parcel dest){
        today_total_num = dest.readString();
        today_oper_num = dest.readString();
        today_win_rate = dest.readString();
        today_oper_win_rate = dest.readString();

    }

    public void setToday_oper_num(String today_oper_num) {
        this.today_oper_num = today_oper_num;
    }

    public void setToday_oper_win_rate(String today_oper_win_rate) {
        this.today_oper_win_rate = today_oper_win_rate;
    }

    public void setToday_total_num(String today_total_num) {
        this.today_total_num = today_total_num;
    }

    public void setToday_win_rate(String today_win_rate) {
        this.today_win_rate = today_win_rate;
    }

    /**
     * Unlike FundsBean and InningBean there is no user id, so these four strings are the whole
     * parcel; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(today_total_num);
        dest.writeString(today_oper_num);
        dest.writeString(today_win_rate);
        dest.writeString(today_oper_win_rate);
    }
    /**
     * Android finds this field by name, so it must stay public, static and called CREATOR.
     */
    public static final Parcelable.Creator<StatInfoBean> CREATOR = new Parcelable.Creator<StatInfoBean>(){
        @Override
        public StatInfoBean createFromParcel(Parcel source) {
            return new StatInfoBean(source);
        }

        @Override
        public StatInfoBean[] newArray(int size) {
            return new StatInfoBean[size];
        }
    };

    /**
     * All four fields start null.
     */
    public StatInfoBean(){}

    /**
     * Reads must match writeToParcel's order, or values shift into the wrong fields.
     */
    public StatInfoBean(Parcel dest){
        today_total_num = dest.readString();
        today_oper_num = dest.readString();
        today_win_rate = dest.readString();
        today_oper_win_rate = dest.readString();

    }
}
