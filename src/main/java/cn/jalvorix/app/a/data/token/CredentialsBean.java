/*
 * Holds the three temporary credentials of an upload token; only getters exist, so each stays null
 * unless filled from outside.
 */
package cn.jalvorix.app.a.data.token;

/**
 * The temporary upload credentials of an upload token.
 */
public class CredentialsBean {
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }
}
