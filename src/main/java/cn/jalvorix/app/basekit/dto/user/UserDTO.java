/*
 * Holds a user's profile, covering id, nickname, country, phone number, avatar, timestamps,
 * follower counts, device and login details and membership days. It also holds nested round
 * statistics and fund figures, and implements Parcelable so the whole record can move between
 * Android components. writeToParcel writes fifteen strings, then member_days as an int, then the
 * InningBean and then the FundsBean as nested parcelables; the Parcel constructor behind CREATOR
 * and readFromParcel read back in exactly that sequence. A parcel carries no field names, so
 * changing a field's type or position in one of the three means changing it in the other two.
 */
package cn.jalvorix.app.basekit.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息
 */
public class UserDTO implements Parcelable {

    private String id ;

    private String nick ;

    private String nick_valid;

    private String country ;

    private String mobile ;

    private String avatar_url ;

    private String avatar_key;

    /** 创建时间 */
    private String create_time ;
    /** 最后登录时间 */
    private String last_time ;
    /** 粉丝数 */
    private String fans_num ;
    /** 关注数 */
    private String follow_num ;
    /** 粉丝关注状态 */
    private String fans_status ;

    private String device_id ;

    private String last_ip ;

    private String close_timestamp ;

    /**
     * A primitive, so it defaults to 0 rather than null and is parcelled with writeInt and
     * readInt; reading it as a string instead would shift everything after it.
     */
    private int member_days;

    /**
     * Either nested bean may be null; writeParcelable and readParcelable carry a null through as
     * null.
     */
    private InningBean inning;
    private FundsBean funds;

    public String getAvatar_key() {
        return avatar_key;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getClose_timestamp() {
        return close_timestamp;
    }

    public String getCountry() {
        return country;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getFans_num() {
        return fans_num;
    }

    public String getFans_status() {
        return fans_status;
    }

    public String getFollow_num() {
        return follow_num;
    }

    /**
     * Returns the nested bean itself, so edits through it change this user.
     */
    public FundsBean getFunds() {
        return funds;
    }

    public String getId() {
        return id;
    }

    /**
     * Likewise returns the stored InningBean, not a copy.
     */
    public InningBean getInning() {
        return inning;
    }

    public String getLast_ip() {
        return last_ip;
    }

    public String getLast_time() {
        return last_time;
    }

    public int getMember_days() {
        return member_days;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick() {
        return nick;
    }

    public String getNick_valid() {
        return nick_valid;
    }

    public void setAvatar_key(String avatar_key) {
        this.avatar_key = avatar_key;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setClose_timestamp(String close_timestamp) {
        this.close_timestamp = close_timestamp;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public void setFans_status(String fans_status) {
        this.fans_status = fans_status;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public void setFunds(FundsBean funds) {
        this.funds = funds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInning(InningBean inning) {
        this.inning = inning;
    }

    public void setLast_ip(String last_ip) {
        this.last_ip = last_ip;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public void setMember_days(int member_days) {
        this.member_days = member_days;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNick_valid(String nick_valid) {
        this.nick_valid = nick_valid;
    }

    /**
     * Returns 0 because nothing written here, nested beans included, is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills this instance in place with the same sequence as the Parcel constructor, including
     * the two nested reads.
     */
    public void readFromParcel(Parcel dest){
        id = dest.readString();
        nick = dest.readString();
        nick_valid = dest.readString();
        country = dest.readString();
        mobile = dest.readString();
        avatar_url = dest.readString();
        avatar_key = dest.readString();
        create_time = dest.readString();
        last_time = dest.readString();
        fans_num = dest.readString();
        follow_num = dest.readString();
        fans_status = dest.readString();
        device_id = dest.readString();
        last_ip = dest.readString();
        close_timestamp = dest.readString();
        member_days = dest.readInt();
        // The class loader lets readParcelable resolve the class named in the parcel and find its
        // CREATOR, which then calls InningBean's Parcel constructor.
        inning = dest.readParcelable(InningBean.class.getClassLoader());
        funds = dest.readParcelable(FundsBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nick);
        dest.writeString(nick_valid);
        dest.writeString(country);
        dest.writeString(mobile);
        dest.writeString(avatar_url);
        dest.writeString(avatar_key);
        dest.writeString(create_time);
        dest.writeString(last_time);
        dest.writeString(fans_num);
        dest.writeString(follow_num);
        dest.writeString(fans_status);
        dest.writeString(device_id);
        dest.writeString(last_ip);
        dest.writeString(close_timestamp);
        dest.writeInt(member_days);
        // flags is passed on to each nested writeToParcel, which ignores it; writeParcelable also
        // records the bean's class name before its fields.
        dest.writeParcelable(inning,flags);
        dest.writeParcelable(funds,flags);
    }
    /**
     * Android finds this field by name when rebuilding a UserDTO, so it must stay public, static
     * and called CREATOR.
     */
    public static final Creator<UserDTO> CREATOR = new Creator<UserDTO>(){
        @Override
        public UserDTO createFromParcel(Parcel source) {
            return new UserDTO(source);
        }

        @Override
        public UserDTO[] newArray(int size) {
            return new UserDTO[size];
        }
    };

    /**
     * Leaves strings and nested beans null and member_days 0 until setters run.
     */
    public UserDTO(){}

    /**
     * Must read in writeToParcel's order: fifteen strings, one int, then InningBean before
     * FundsBean.
     */
    public UserDTO(Parcel dest){
        id = dest.readString();
        nick = dest.readString();
        nick_valid = dest.readString();
        country = dest.readString();
        mobile = dest.readString();
        avatar_url = dest.readString();
        avatar_key = dest.readString();
        create_time = dest.readString();
        last_time = dest.readString();
        fans_num = dest.readString();
        follow_num = dest.readString();
        fans_status = dest.readString();
        device_id = dest.readString();
        last_ip = dest.readString();
        close_timestamp = dest.readString();
        member_days = dest.readInt();
        inning = dest.readParcelable(InningBean.class.getClassLoader());
        funds = dest.readParcelable(FundsBean.class.getClassLoader());
    }
}
