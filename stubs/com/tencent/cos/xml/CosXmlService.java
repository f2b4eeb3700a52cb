/*
 * Replacement for Tencent COS's CosXmlService (the library cannot be had), written for this
 * project with only the members the app calls: the bucket's address and the credentials.
 */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

public class CosXmlService {
    final CosXmlServiceConfig config;
    final BasicLifecycleCredentialProvider credentials;

    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentials) {
        this.config = config;
        this.credentials = credentials;
    }

    /** The object's address: on the configured host (the bucket's endpoint), else on the region's COS host. */
    public String getObjectUrl(String bucket, String key) {
        String host = config.host != null ? config.host : bucket + ".cos." + config.region + ".myqcloud.com";
        return (config.https ? "https://" : "http://") + host + (config.port > 0 ? ":" + config.port : "") + "/" + key;
    }

    public BasicLifecycleCredentialProvider getCredentialProvider() {
        return credentials;
    }
}
