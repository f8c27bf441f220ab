/*
 * Holds a reply with a success flag, a message and a Name string. objectFromData parses the raw
 * text as a JSON object, takes the string stored under key, and maps it with Gson. It returns null
 * when parsing or the key lookup throws JSONException.
 */
package zl.fszl.yt.cn.rentcar.bean;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCityByLngLat {
    private String isSuccess;
    private String Message;
    private String Name;

    public static GetCityByLngLat objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), GetCityByLngLat.class);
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

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
