/*
 * Holds one set of upload credentials together with expiry and request details; each field stays
 * null until its own setter runs.
 */
package cn.jalvorix.app.a.data.token;

public class UploadImageTokenBean {

    private CredentialsBean credentials;
    private String expiration;
    /**
     * Boxed Integer, so an unset value is null and unboxing it to int throws NullPointerException;
     * startTime behaves the same way.
     */
    private Integer expiredTime;
    private String requestId;
    private Integer startTime;

    public CredentialsBean getCredentials() {
        return credentials;
    }

    public String getExpiration() {
        return expiration;
    }

    public Integer getExpiredTime() {
        return expiredTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public void setCredentials(CredentialsBean credentials) {
        this.credentials = credentials;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setExpiredTime(Integer expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }
}
