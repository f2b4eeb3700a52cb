/*
 * Replacement for Tencent COS's SessionQCloudCredentials (the library cannot be had), written for
 * this project with only the members the app calls: temporary credentials with their session token.
 */
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials {
    final String secretId, secretKey, token;
    final long startTime, expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    public String getToken() {
        return token;
    }
}
