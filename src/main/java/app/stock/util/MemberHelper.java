/*
 * Treats a remaining member-day count of zero or more as valid membership, for the current user or
 * for a given UserDTO. A null DTO counts as no member.
 */
package app.stock.util;

import cn.jalvorix.app.basekit.dto.user.UserDTO;

import manager.UserManager;

/**
 * 会员状态判断工具。
 */
public class MemberHelper {

    public static boolean isMember(){
        return UserManager.getInstance().getVipDays() >= 0;
    }

    public static boolean isMemberValid(UserDTO userDTO){
        if (userDTO == null){
            return false;
        }
        return isValidDays(userDTO.getMember_days());
    }

    public static boolean isValidDays(int days){
        return days >= 0;
    }
}
