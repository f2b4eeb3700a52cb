/*
 * Uploads a local image file to COS object storage with short-lived credentials and reports the
 * outcome through UploadCallback. fetchTokenAndUpload first asks the backend for a token, with the
 * request bound to the activity lifecycle, then passes it to uploadFile, which hands it to
 * uploadWithCredentials. That method builds a COS service from the token's credentials and time
 * window, starts a TransferManager upload under a newly generated key, and answers from the SDK
 * listener. Each failure path shown ends in callback.onFailure, and the backend-error and
 * upload-error paths also show a toast.
 */
package app.stock.util;

import androidx.annotation.Nullable;

import cn.jalvorix.app.a.data.token.CredentialsBean;
import cn.jalvorix.app.a.data.token.TokenDTO;
import cn.jalvorix.app.a.data.token.UploadImageTokenBean;
import cn.jalvorix.app.baseui.activity.BaseActivity;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import api.ApiClient;
import cos.CosClientFactory;
import b4.ApiCallback;
import b4.ApiResponse;
import toast.ToastUtils2;
import manager.UserManager;
import app.util.LifecycleTransformer;
import app.util.Md5Utils;

public class AvatarUploader {
    /**
     * onSuccess receives the generated object key, such as avatar/<md5>.jpg, and not a full URL.
     */
    public interface UploadCallback {
        void onFailure();

        void onSuccess(String url);
    }

    /**
     * 上传图片到 COS（使用后端返回的临时 token）
     *
     * @param activity 上下文
     * @param tokenBean 包含临时 token
     * @param avatarPath 本地图片路径
     * @param callback 上传结果回调
     */
    public static void uploadFile(BaseActivity activity,
                              UploadImageTokenBean tokenBean,
                              String avatarPath,
                              UploadCallback callback) {
        // Callers that already hold a token enter here; tokenBean, its credentials and its start
        // and expiry times must be non-null, because uploadWithCredentials reads them without
        // checks.
        uploadWithCredentials(activity, tokenBean, avatarPath, callback);
    }

    /**
     * 获取 token 后自动使用该 token 上传图片
     *
     * @param activity 上下文
     * @param avatarPath 本地图片路径
     * @param callback 上传结果回调
     */
    public static void fetchTokenAndUpload(BaseActivity activity, String avatarPath, UploadCallback callback) {
        // 从后端获取上传图片所需的临时token
        ApiClient.getInstance().getToken()
                .compose(LifecycleTransformer.bind(activity))
                .subscribe(new ApiCallback<TokenDTO>(activity, false) {
                    @Override
                    public void onSuccess(final ApiResponse<TokenDTO> response) {
                        // Only a non-null upload token starts an upload; otherwise the failure is
                        // reported.
                        if (response.getData().getUpload_image_token() != null) {
                            // 有了临时 token 后再用 SDK 上传
                            AvatarUploader.uploadFile(activity, response.getData().getUpload_image_token(), avatarPath, callback);
                        } else {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code, boolean showToast) {
                        ToastUtils2.show(msg);
                        callback.onFailure();
                    }
                });
    }

    /**
     * A new service and transfer manager are built on each call, so every upload signs with the
     * token it was given; the start and expiry times are narrowed to int with intValue.
     */
    private static void uploadWithCredentials(BaseActivity activity,
                                           UploadImageTokenBean tokenBean,
                                           String avatarPath,
                                           UploadCallback callback) {
        // 从 token 中提取 COS 需要的凭证
        CredentialsBean credentials = tokenBean.getCredentials();
        // 创建 COS SDK 客户端（携带临时密钥）
        CosXmlService cosService = CosClientFactory.createService(
                activity,
                "ap-guangzhou",
                credentials.getTmpSecretId(),
                credentials.getTmpSecretKey(),
                credentials.getSessionToken(),
                tokenBean.getExpiredTime().intValue(),
                tokenBean.getStartTime().intValue(),
                true);

        // 传输管理器
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // The transfer manager uses the default TransferConfig.
        TransferManager transferManager = new TransferManager(cosService, transferConfig);

        // 生成对象存储的 key
        String objectKey = String.format("avatar/%s.jpg", Md5Utils.md5(UserManager.getInstance().getUserId() + System.currentTimeMillis()));
        // The key is the MD5 of the user id joined with the current time in milliseconds, so user
        // 42 at time 1000 hashes "421000". Adding the time gives each upload a fresh key. The .jpg
        // suffix is fixed whatever the file's real format is.
        transferManager.upload(
                "your-bucket-0000000000",
                objectKey,
                avatarPath,
                null)
                .setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        // 上传成功后返回对象 key
                        callback.onSuccess(objectKey);
                    }

                    @Override
                    public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientException, @Nullable CosXmlServiceException serviceException) {
                        // Client and service exceptions both end in the same generic toast, and no
                        // error detail is passed to the callback.
                        ToastUtils2.show("图片上传失败");
                        callback.onFailure();
                    }
                });
    }
}
