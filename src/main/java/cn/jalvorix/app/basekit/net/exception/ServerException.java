/*
 * Turns any throwable from network or data handling into a ServerException that carries an integer
 * code and a message for the user. handleException checks the throwable's type in a fixed order,
 * and the first match sets the code and the message. HTTP errors keep their HTTP status as the
 * code. Each other recognised type maps to an ErrorCode value from 1001 to 1006, and anything
 * unmatched gets 1000. getMessage is overridden, so callers see the message chosen here.
 */
package cn.jalvorix.app.basekit.net.exception;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import parser.DataParseException;

import java.io.IOException;
import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ServerException extends Exception{
    private final int code;
    /**
     * Not final because handleException replaces it after construction; getMessage returns this
     * field, not the superclass detail message.
     */
    private String message;

    public ServerException(Throwable throwable,int code) {
        super(throwable);
        this.code=code;
        // Starts as the cause's own message, which may be null; most branches of handleException
        // overwrite it.
        this.message=throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * 将异常转换为带错误码和提示信息的ServerException
     */
    public static ServerException handleException(Throwable throwable) {
        /**
         * HttpException：拼接错误码与错误响应体作为提示信息
         */
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // Here the code is the HTTP status, for example 404, not an ErrorCode constant.
            ServerException serverException = new ServerException(httpException, httpException.code());
            try {
                // For a 404 the message becomes the bracketed code prefix "[错误码:404]" followed by
                // the raw error body text.
                serverException.message="[错误码:"+serverException.code+"]"+httpException.response().errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                // If reading the body fails, the message is the IOException's message instead, and
                // the code stays the HTTP status.
                serverException.message=e.getMessage();
            }
            return serverException;
        }
        // The four network types that follow all share NETWORK_ERROR (1001), with either a timeout
        // text or a connection text.
        if ( throwable instanceof SocketTimeoutException) {
            ServerException serverException = new ServerException(throwable, ErrorCode.NETWORK_ERROR);
            serverException.message="网络连接超时，请检查您的网络状态，稍后重试！";
            return serverException;
        }
        if ( throwable instanceof ConnectException) {
            ServerException serverException = new ServerException(throwable, ErrorCode.NETWORK_ERROR);
            serverException.message="网络连接异常，请检查您的网络状态，稍后重试！";
            return serverException;
        }
        if ( throwable instanceof ConnectTimeoutException) {
            ServerException serverException = new ServerException(throwable, ErrorCode.NETWORK_ERROR);
            serverException.message="网络连接超时，请检查您的网络状态，稍后重试！";
            return serverException;
        }
        if ( throwable instanceof UnknownHostException) {
            ServerException serverException = new ServerException(throwable, ErrorCode.NETWORK_ERROR);
            serverException.message="网络连接异常，请检查您的网络状态，稍后重试！";
            return serverException;
        }
        //空指针
        if ( throwable instanceof NullPointerException) {
            ServerException serverException = new ServerException(throwable, ErrorCode.NULL_POINTER_ERROR);
            serverException.message="空指针异常";
            return serverException;
        }
        //SSL相关错误
        if ( throwable instanceof SSLHandshakeException) {
            ServerException serverException = new ServerException(throwable,ErrorCode.SSL_ERROR);
            serverException.message="代理或VPN异常,请取消后重试";
            return serverException;
        }
        //类转换错误
        if ( throwable instanceof ClassCastException) {
            ServerException serverException = new ServerException(throwable, ErrorCode.CLASS_CAST_ERROR);
            serverException.message="类型转换错误";
            return serverException;
        }
        //解析错误
        if ( throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof DataParseException
                || throwable instanceof NotSerializableException
                || throwable instanceof ParseException) {
            // These five parse and serialisation types share PARSE_ERROR (1005) and one fixed
            // text; the original detail is still reachable through getCause.
            ServerException serverException = new ServerException(throwable, ErrorCode.PARSE_ERROR);
            serverException.message="解析错误";
            return serverException;
        }

        if(throwable instanceof IllegalStateException) {
            ServerException serverException = new ServerException(throwable, ErrorCode.ILLEGAL_STATE_ERROR);
            // Unlike the other mapped types, this branch keeps the original message, which may be
            // null.
            serverException.message=throwable.getMessage();
            return serverException;
        }

        String message = throwable.getMessage();
        ServerException serverException = new ServerException(throwable, ErrorCode.UNKNOWN_ERROR);
        // Fallback example: a RuntimeException with a null or "" message gets code 1000 and the
        // fixed unknown-error text, while a non-empty message is kept as it is.
        serverException.message=TextUtils.isEmpty(message)?"未知错误":message;
        return serverException;
    }

    /**
     * All values are 1000 or above, outside the 100–599 range of HTTP status codes stored by the
     * HttpException branch, so callers can tell the two kinds apart by value.
     */
    public static class ErrorCode{

        /**
         * 这个是自定义的未知错误的code码
         */
        public static final int UNKNOWN_ERROR = 1000;
        public static final int NETWORK_ERROR=1001;
        public static final int NULL_POINTER_ERROR=1002;
        public static final int SSL_ERROR = 1003;
        public static final int CLASS_CAST_ERROR = 1004;
        public static final int PARSE_ERROR = 1005;
        public static final int ILLEGAL_STATE_ERROR = 1006;
    }
}
