/*
 * getInstance lazily creates one shared Request on first call, while postAction is static, builds
 * a fresh BaseAction each call and hands it the url, params and response bean unchanged.
 */
package zl.fszl.yt.cn.rentcar.constant;

import java.util.Map;

import zl.fszl.yt.cn.rentcar.bean.BaseBean;
import zl.fszl.yt.cn.rentcar.net.BaseAction;

public class Request {

    public static Request instance;

    public static Request getInstance() {
        if (instance == null) {
            instance = new Request();
        }
        return instance;
    }

    public static <T> void postAction(String url, Map<String, String> params, BaseBean<T> responseBean) {
        BaseAction baseAction = new BaseAction();
        baseAction.postAction(url, params, responseBean);
    }


}
