/*
 * Replacement for Tencent COS's CosXmlClientException (the library cannot be had), written for
 * this project: a request that failed on this side (file or network).
 */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(Throwable cause) {
        super(cause);
    }
}
