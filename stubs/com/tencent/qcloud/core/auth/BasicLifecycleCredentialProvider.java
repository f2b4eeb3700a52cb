/*
 * Replacement for Tencent COS's BasicLifecycleCredentialProvider (the library cannot be had),
 * written for this project with only the members the app calls: a subclass supplies credentials.
 */
package com.tencent.qcloud.core.auth;

public abstract class BasicLifecycleCredentialProvider {
    protected abstract SessionQCloudCredentials fetchNewCredentials();

    public SessionQCloudCredentials getCredentials() {
        // Fetches new credentials on every call, unlike the COS SDK, which reuses them until they
        // expire.
        return fetchNewCredentials();
    }
}
