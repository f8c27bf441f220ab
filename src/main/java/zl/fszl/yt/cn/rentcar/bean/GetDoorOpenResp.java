/*
 * Holds a reply with a success flag and a message, both Strings. objectFromData reads the string
 * under key from JSON object text and maps it with Gson. It returns null after printing the stack
 * trace if either JSON step throws JSONException.
 */
package zl.fszl.yt.cn.rentcar.bean;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDoorOpenResp {

    /**
     * isSuccess : true
     * Message : 发送开门成功
     */

    private String isSuccess;
    private String Message;

    public static GetDoorOpenResp objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), GetDoorOpenResp.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
