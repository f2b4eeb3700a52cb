package api;

import b4.ApiResponse;
import cn.jalvorix.app.basekit.dto.ConfigDTO;
import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The app's configuration: setting menus, agreement links, focus tips and the user.
 */
public interface ConfigApi {
    /**
     * Uses ApiClient's Retrofit, so this call gets the same address, identity headers and
     * interceptors.
     */
    static Observable<ApiResponse<ConfigDTO>> getConfig() {
        return ApiClient.Client.get().create(ConfigApi.class).config();
    }

    @GET("config")
    Observable<ApiResponse<ConfigDTO>> config();
}
