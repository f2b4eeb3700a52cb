/*
 * Holds a user's fund figures as text, covering balance, consumption, payments, income and cash
 * amounts, and makes them Parcelable so they can be passed between Android components or nested
 * inside UserDTO. writeToParcel writes eight strings in one fixed order. Both the Parcel
 * constructor behind CREATOR and readFromParcel read them back in that same order, so a field
 * added to one of the three must be added at the same position in the other two.
 */
package cn.jalvorix.app.basekit.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

public class FundsBean implements Parcelable {
    private String user_id;

    private String balance_gold;
    private String consume_gold;
    private String pay_gold;
    private String pay_money;
    private String income_gold;
    private String cash_money;
    private String cash_gold;


    public String getBalance_gold() {
        return balance_gold;
    }

    public String getCash_gold() {
        return cash_gold;
    }

    public String getCash_money() {
        return cash_money;
    }

    public String getConsume_gold() {
        return consume_gold;
    }

    public String getIncome_gold() {
        return income_gold;
    }

    public String getPay_gold() {
        return pay_gold;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Returns 0 because only strings are written, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance in place, reading in the same order writeToParcel writes.
     */
    public void readFromParcel(Parcel dest){
        user_id = dest.readString();
        balance_gold = dest.readString();
        consume_gold = dest.readString();
        pay_gold = dest.readString();
        pay_money = dest.readString();
        income_gold = dest.readString();
        cash_money = dest.readString();
        cash_gold = dest.readString();
    }

    public void setBalance_gold(String balance_gold) {
        this.balance_gold = balance_gold;
    }

    public void setCash_gold(String cash_gold) {
        this.cash_gold = cash_gold;
    }

    public void setCash_money(String cash_money) {
        this.cash_money = cash_money;
    }

    public void setConsume_gold(String consume_gold) {
        this.consume_gold = consume_gold;
    }

    public void setIncome_gold(String income_gold) {
        this.income_gold = income_gold;
    }

    public void setPay_gold(String pay_gold) {
        this.pay_gold = pay_gold;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * flags is not used; writeString accepts null, so unset fields round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(balance_gold);
        dest.writeString(consume_gold);
        dest.writeString(pay_gold);
        dest.writeString(pay_money);
        dest.writeString(income_gold);
        dest.writeString(cash_money);
        dest.writeString(cash_gold);
    }
    /**
     * Android finds this static field by name when rebuilding a FundsBean, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<FundsBean> CREATOR = new Parcelable.Creator<FundsBean>(){
        @Override
        public FundsBean createFromParcel(Parcel source) {
            return new FundsBean(source);
        }

        @Override
        public FundsBean[] newArray(int size) {
            // Array slots start out null.
            return new FundsBean[size];
        }
    };

    /**
     * Leaves every field null until a setter or readFromParcel fills it.
     */
    public FundsBean(){}

    public FundsBean(Parcel dest){
        user_id = dest.readString();
        balance_gold = dest.readString();
        consume_gold = dest.readString();
        pay_gold = dest.readString();
        pay_money = dest.readString();
        income_gold = dest.readString();
        cash_money = dest.readString();
        cash_gold = dest.readString();
    }
}
