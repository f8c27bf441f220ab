/*
 * Builds an ID card upload reply from a larger JSON text by picking out one keyed member.
 */
package zl.fszl.yt.cn.rentcar.bean;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadIDcardResp {
    /**
     * Parses str with org.json, takes the string under key and lets Gson map that inner text onto
     * isSuccess; a JSONException from a bad str or a missing key is printed and null is returned.
     */
    public static UploadIDcardResp objectFromData(String str,String key) {

        UploadIDcardResp resp = null;
        try {
            JSONObject jsonObject = new JSONObject(str);

            resp = new Gson().fromJson(jsonObject.getString(key), UploadIDcardResp.class);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return resp;
    }


    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

}
