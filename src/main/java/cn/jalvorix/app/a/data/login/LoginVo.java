/*
 * Immutable pair of nickname and avatar strings, fixed in the constructor, with no setters.
 */
package cn.jalvorix.app.a.data.login;

public class LoginVo {

    private String nick;
    private String avatar;

    public LoginVo(String  nick, String avatar) {
        this.nick = nick;
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }
}
