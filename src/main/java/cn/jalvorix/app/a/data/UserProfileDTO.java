/*
 * Carries a UserDTO and a StatInfoBean and can cross Android component or process boundaries as a
 * Parcelable.
 */
package cn.jalvorix.app.a.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.jalvorix.app.basekit.dto.user.StatInfoBean;
import cn.jalvorix.app.basekit.dto.user.UserDTO;

public class UserProfileDTO implements Parcelable {

    private UserDTO user_info;
    private StatInfoBean stat_info;

    public StatInfoBean getStat_info() {
        return stat_info;
    }

    public UserDTO getUser_info() {
        return user_info;
    }

    /**
     * Reads in the same order writeToParcel writes, user_info then stat_info; changing either
     * order breaks the other.
     */
    public void readFromParcel(Parcel source) {
        this.user_info = source.readParcelable(UserDTO.class.getClassLoader());
        this.stat_info = source.readParcelable(StatInfoBean.class.getClassLoader());
    }

    public UserProfileDTO() {
    }

    public void setStat_info(StatInfoBean stat_info) {
        this.stat_info = stat_info;
    }

    public void setUser_info(UserDTO user_info) {
        this.user_info = user_info;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are flagged in the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor and readFromParcel; a null field is written as
        // null and read back as null.
        dest.writeParcelable(this.user_info, flags);
        dest.writeParcelable(this.stat_info, flags);
    }


    public UserProfileDTO(Parcel in) {
        this.user_info = in.readParcelable(UserDTO.class.getClassLoader());
        this.stat_info = in.readParcelable(StatInfoBean.class.getClassLoader());
    }

    /**
     * Parcelable requires this static CREATOR; it rebuilds instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<UserProfileDTO> CREATOR = new Parcelable.Creator<UserProfileDTO>() {
        @Override
        public UserProfileDTO createFromParcel(Parcel source) {
            return new UserProfileDTO(source);
        }

        @Override
        public UserProfileDTO[] newArray(int size) {
            return new UserProfileDTO[size];
        }
    };
}
