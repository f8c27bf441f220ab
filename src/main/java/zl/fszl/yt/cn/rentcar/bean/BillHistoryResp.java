/*
 * Bill history reply: a success flag, message and result code, plus a list of
 * BillHistoryResp$ListBean entries. objectFromData picks the string under key from outer JSON and
 * lets Gson build the whole tree, list elements included. JSON errors give null.
 */
package zl.fszl.yt.cn.rentcar.bean;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillHistoryResp {
    public static BillHistoryResp objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BillHistoryResp.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String isSuccess;
    private String Message;
    /**
     * The field name resut_code is what Gson reads and writes, so the JSON key must be spelled the
     * same way.
     */
    private String resut_code;
    /**
     * Gson builds the elements from the declared generic type; the field stays null when the key
     * is absent.
     */
    private List<BillHistoryResp$ListBean> list;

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

    public String getResut_code() {
        return resut_code;
    }

    public void setResut_code(String resultcode) {
        this.resut_code = resultcode;
    }

    public List<BillHistoryResp$ListBean> getList() {
        return list;
    }

    public void setList(List<BillHistoryResp$ListBean> list) {
        this.list = list;
    }

}
