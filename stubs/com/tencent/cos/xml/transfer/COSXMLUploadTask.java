/*
 * Replacement for Tencent COS's COSXMLUploadTask (the library cannot be had), written for this
 * project with only the members the app calls: the file goes up in one PUT (with the credentials'
 * session token) on a worker thread; the listener hears the outcome on the main thread.
 */
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

public class COSXMLUploadTask {
    private final CosXmlRequest request;
    private CosXmlResultListener listener;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private boolean done;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        request = new CosXmlRequest(bucket, cosPath);
        new Thread(() -> upload(service, srcPath)).start();
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        this.listener = listener;
        deliver();
    }

    private void upload(CosXmlService service, String srcPath) {
        CosXmlResult ok = null;
        CosXmlClientException clientError = null;
        CosXmlServiceException serviceError = null;
        try {
            String url = service.getObjectUrl(request.bucket, request.cosPath);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // COS authorizes requests by an Authorization header signed with the secret id and
            // key, with the session token alongside. This request carries only the token and no
            // signature.
            connection.setRequestProperty("x-cos-security-token", service.getCredentialProvider().getCredentials().getToken());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(Files.readAllBytes(Paths.get(srcPath)));
            }
            int code = connection.getResponseCode();
            if (code / 100 == 2) {
                ok = new CosXmlResult();
                ok.httpCode = code;
                ok.accessUrl = url;
            } else {
                serviceError = new CosXmlServiceException(code, connection.getResponseMessage());
            }
            connection.disconnect();
        } catch (IOException | RuntimeException e) {
            clientError = new CosXmlClientException(e);
        }
        synchronized (this) {
            result = ok;
            clientException = clientError;
            serviceException = serviceError;
            done = true;
            deliver();
        }
    }

    private void deliver() {
        if (done && listener != null) {
            CosXmlResultListener target = listener;
            listener = null;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result != null) {
                    target.onSuccess(request, result);
                } else {
                    target.onFail(request, clientException, serviceException);
                }
            });
        }
    }
}
