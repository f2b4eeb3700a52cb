/*
 * Wraps a single UserDTO under user_info; getUser_info returns null until the setter runs.
 */
package cn.jalvorix.app.a.data.login;

import cn.jalvorix.app.basekit.dto.user.UserDTO;

public class LoginDTO {

    private UserDTO user_info;

    public UserDTO getUser_info() {
        return user_info;
    }

    public void setUser_info(UserDTO user_info) {
        this.user_info = user_info;
    }
}
