/*
 * Replacement for Tencent COS's CosXmlResult (the library cannot be had), written for this
 * project with only the members the app calls: the reply's status and the object's address.
 */
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String accessUrl;
}
