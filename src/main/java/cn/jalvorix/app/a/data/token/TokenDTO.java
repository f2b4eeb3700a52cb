/*
 * Holds one UploadImageTokenBean under upload_image_token, which stays null until the setter runs.
 */
package cn.jalvorix.app.a.data.token;

public class TokenDTO {

    private UploadImageTokenBean upload_image_token;

    public UploadImageTokenBean getUpload_image_token() {
        return upload_image_token;
    }

    public void setUpload_image_token(UploadImageTokenBean upload_image_token) {
        this.upload_image_token = upload_image_token;
    }

}
