/*
 * Configures Glide for the whole app. It replaces Glide's network loader with an OkHttp-backed
 * one, sets the memory cache size and turns off manifest module parsing. registerComponents builds
 * a single OkHttpClient with a ResponseInterceptor, and the device API level picks how its TLS
 * connections are set up. Because the GlideUrl-to-InputStream loader is replaced, every URL image
 * load goes through that client.
 */
package cn.jalvorix.app.basekit.tool.image;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import interceptor.ResponseInterceptor;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {


    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Below API 21 the client allows MODERN_TLS's suites plus two RSA CBC suites, and it also
        // allows cleartext HTTP. It turns off OkHttp's HTTP cache, follows redirects and retries
        // on connection failure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //android 5.0以下降低https的支持度
            List<CipherSuite> cipherSuites = new ArrayList<>();
            cipherSuites.addAll(ConnectionSpec.MODERN_TLS.cipherSuites());
            cipherSuites.add(CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA);
            cipherSuites.add(CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA);

            // Building from MODERN_TLS keeps that spec's TLS versions; only its cipher suite list
            // is replaced.
            ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .cipherSuites(cipherSuites.toArray(new CipherSuite[0]))
                    .build();

            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .retryOnConnectionFailure(true)
                    .cache(null)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(50, TimeUnit.SECONDS)
                    .readTimeout(50, TimeUnit.SECONDS)
                    .connectionSpecs(Arrays.asList(cs,
                            ConnectionSpec.CLEARTEXT));

            builder.addInterceptor(new ResponseInterceptor());
            // replace, not append, so Glide's default URL loader is not kept as an alternative.
            registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));

        }else {
            //5.0以上的不降低
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(50,TimeUnit.SECONDS)
                    .writeTimeout(50,TimeUnit.SECONDS);
            builder.addInterceptor(new ResponseInterceptor());
            registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
        }

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 100*1024*1024 = 104,857,600 bytes for the in-memory LRU cache of decoded resources.
        builder.setMemoryCache(new LruResourceCache(100*1024*1024));//100M
    }

    // Disable manifest parsing.
    @Override
    public boolean isManifestParsingEnabled() {
        // With false, Glide does not look for modules declared in AndroidManifest, so only this
        // annotated module applies.
        return false;
    }
}
