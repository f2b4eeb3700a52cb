/*
 * Replacement for Tencent COS's CosXmlRequest (the library cannot be had), written for this
 * project with only the members the app calls: the object a request is about.
 */
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    public final String bucket, cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
