/*
 * One invoice entry: id, time, money, status and content, all strings. Its objectFromData takes
 * the string value under the given key of an outer JSON object and maps it with Gson. A
 * JSONException prints a trace and the method returns null.
 */
package zl.fszl.yt.cn.rentcar.bean;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BillHistoryResp$ListBean {

    private String InvoiceId;
    private String Time;
    private String Money;
    private String Status;
    private String Content;
    /**
     * Gson matches private field names such as InvoiceId directly, so these names are bound to the
     * incoming JSON keys.
     */
    public static BillHistoryResp$ListBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BillHistoryResp$ListBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getInvoiceId() {
        return InvoiceId;
    }

    public void setInvoiceId(String InvoiceId) {
        this.InvoiceId = InvoiceId;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
