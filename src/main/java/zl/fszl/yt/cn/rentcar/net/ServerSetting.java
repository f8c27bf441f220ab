package zl.fszl.yt.cn.rentcar.net;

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
}
