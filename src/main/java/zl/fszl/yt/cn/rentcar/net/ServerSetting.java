/*
 * Sends requests to another server when the rentcar.server system property is set. Each URL keeps
 * the part from its path onward. Plain URLs go through rewrite, and Picasso image loads made
 * through picasso pass through the same rewrite.
 */
package zl.fszl.yt.cn.rentcar.net;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

/**
 * 服务器地址设置: 系统属性 rentcar.server (如 http://127.0.0.1:8686) 设置时, 所有请求的 scheme://host:port 换成它
 */
public class ServerSetting {

    public static String rewrite(String url) {
        String server = System.getProperty("rentcar.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        String trimmed = url.trim();
        int start = trimmed.indexOf("://");
        if (start < 0) {
            return url;
        }
        int end = trimmed.indexOf('/', start + 3);
        return server + (end < 0 ? "" : trimmed.substring(end));
    }

    /**
     * Picasso 的图片请求同样经过 rewrite
     */
    public static Picasso picasso(Context context) {
        // Every Picasso instance built here rewrites each request's URI before loading it.
        // Requests without a URI pass through unchanged.
        return new Picasso.Builder(context).requestTransformer(new Picasso.RequestTransformer() {
            @Override
            public Request transformRequest(Request request) {
                return request.uri == null ? request : request.buildUpon().setUri(Uri.parse(rewrite(request.uri.toString()))).build();
            }
        }).build();
    }
}
