/*
 * Replacement for Tencent COS's TransferConfig (the library cannot be had), written for this
 * project with only the members the app calls (uploads go in one piece, so it holds nothing).
 */
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
