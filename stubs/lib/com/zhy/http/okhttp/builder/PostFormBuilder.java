// Stand-in for okhttputils (not served): collects url, form params and files of a POST.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import zl.fszl.yt.cn.rentcar.net.ServerSetting;

public class PostFormBuilder {

    private String url;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private MultipartBody.Builder files;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            addParams(e.getKey(), e.getValue());
        }
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        if (files == null) {
            files = new MultipartBody.Builder().setType(MultipartBody.FORM);
        }
        String type = URLConnection.getFileNameMap().getContentTypeFor(filename);
        files.addFormDataPart(name, filename,
                RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (files == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            for (Map.Entry<String, String> e : params.entrySet()) {
                files.addFormDataPart(e.getKey(), e.getValue());
            }
            body = files.build();
        }
        // The url passes through ServerSetting.rewrite before the request is built, a step
        // okhttputils does not take.
        return new RequestCall(new Request.Builder().url(ServerSetting.rewrite(url)).post(body).build());
    }
}
