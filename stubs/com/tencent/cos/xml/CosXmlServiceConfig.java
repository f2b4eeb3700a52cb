/*
 * Replacement for Tencent COS's CosXmlServiceConfig (the library cannot be had), written for this
 * project with only the members the app calls: where the bucket is reached.
 */
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    final String region, host;
    final boolean https;
    final int port;

    CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        host = builder.host;
        https = builder.https;
        port = builder.port;
    }

    public static class Builder {
        private String region, host;
        private boolean https = true;
        private int port = -1;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
