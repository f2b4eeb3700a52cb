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

import r5.i_2;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {


    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Devices below Android 5.0 get a client with an extended cipher suite list and a fallback
        // connection spec so HTTPS image loads can still negotiate; newer devices use the library
        // defaults.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //android 5.0以下降低https的支持度
            List<CipherSuite> cipherSuites = new ArrayList<>();
            // Starts from the base spec's suites and appends two more, so the built spec is a
            // superset of the default.
            cipherSuites.addAll(ConnectionSpec.h.b());
            cipherSuites.add(CipherSuite.A0);
            cipherSuites.add(CipherSuite.B0);

            ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.h)
                    .cipherSuites(cipherSuites.toArray(new CipherSuite[0]))
                    .c();

            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .r(true)
                    .s(true)
                    .E(true)
                    .e(null)
                    .i(20, TimeUnit.SECONDS)
                    .J(50, TimeUnit.SECONDS)
                    .C(50, TimeUnit.SECONDS)
                    .connectionSpecs(Arrays.asList(cs,
                            ConnectionSpec.j));

            builder.a(new ResponseInterceptor());
            // Replaces Glide's default URL loader so every GlideUrl is fetched through this OkHttp
            // client and its ResponseInterceptor.
            registry.y(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.d()));

        }else {
            //5.0以上的不降低
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .i(20, TimeUnit.SECONDS)
                    .C(50,TimeUnit.SECONDS)
                    .J(50,TimeUnit.SECONDS);
            builder.a(new ResponseInterceptor());
            registry.y(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.d()));
        }

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 100 * 1024 * 1024 = 104857600 bytes.
        builder.q(new i_2(100*1024*1024));//100M
    }

    // Disable manifest parsing.
    @Override
    public boolean isManifestParsingEnabled() {
        // With an annotated AppGlideModule, turning this off avoids also loading modules declared
        // in the manifest.
        return false;
    }
}
