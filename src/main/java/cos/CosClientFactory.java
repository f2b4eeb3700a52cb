package cos;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import api.ApiClient;
import okhttp3.HttpUrl;

/**
 * Builds the storage client for an upload with temporary credentials. The bucket's endpoint is
 * the app's server (the address of {@link ApiClient}), which keeps the files and serves them back.
 */
public class CosClientFactory {
    public static CosXmlService createService(Context context, String region, String secretId, String secretKey,
            String sessionToken, int expiredTime, int startTime, boolean https) {
        // Host and port follow ApiClient's base URL, so changing that URL also moves where uploads
        // go.
        HttpUrl server = ApiClient.Client.get().baseUrl();
        CosXmlServiceConfig config = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(https && server.isHttps())
                .setHost(server.host())
                .setPort(server.port())
                .builder();
        // Every refresh returns the same values passed in here, so these credentials cannot
        // outlive expiredTime.
        return new CosXmlService(context, config, new BasicLifecycleCredentialProvider() {
            @Override
            protected SessionQCloudCredentials fetchNewCredentials() {
                return new SessionQCloudCredentials(secretId, secretKey, sessionToken, startTime, expiredTime);
            }
        });
    }
}
