package cn.jalvorix.app.a.event;

/**
 * 个人信息 修改 和vip到期
 */
public class UserInfoEvent {


    public UserInfoEvent() {

    }
}
