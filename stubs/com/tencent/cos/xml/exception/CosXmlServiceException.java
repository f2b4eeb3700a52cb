/*
 * Replacement for Tencent COS's CosXmlServiceException (the library cannot be had), written for
 * this project: the storage service refused the request.
 */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    private final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
