/*
 * Carries the values sent as common request headers, and fills the timestamp and a random UUID
 * string at construction so each new instance gets fresh values.
 */
package cn.jalvorix.app.basekit.dto;

import java.util.UUID;

/**
 * 需要携带的公共请求头信息
 */
public class RequestHeaderDTO {

    /** user id */
    private String user_id ;
    /** 设备id */
    private String udid ;
    /** 时间秒 */
    private String time = System.currentTimeMillis() / 1000 + "";
    /** 随机标识 */
    private String uuid = UUID.randomUUID().toString() ;

    /**
     * The accessors use the name device_udid for the field udid.
     */
    public String getDevice_udid() {
        return udid;
    }

    /**
     * Holds whole seconds as text, e.g. 123456 ms gives "123".
     */
    public String getTime() {
        return time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDevice_udid(String device_udid) {
        this.udid = device_udid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
