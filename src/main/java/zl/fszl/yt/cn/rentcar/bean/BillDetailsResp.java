/*
 * Bill detail reply with text fields for name, phone, title, content, time, address, status and
 * money, plus a success flag and message. objectFromData parses an outer JSON object, takes the
 * string stored under one key, and hands that inner JSON text to Gson to fill this class. Gson
 * fills the private fields by their exact names, so renaming a field changes which JSON key it
 * reads.
 */
package zl.fszl.yt.cn.rentcar.bean;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BillDetailsResp {

    public static BillDetailsResp objectFromData(String str, String key) {

        try {
            // Invalid outer JSON or a missing key raises JSONException, which is caught below so
            // the method returns null.
            JSONObject jsonObject = new JSONObject(str);
            // Only JSONException is caught, so a Gson parse failure on the inner text leaves the
            // method as an exception instead of null.
            return new Gson().fromJson(jsonObject.getString(key), BillDetailsResp.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String isSuccess;
    private String Message;
    private String Name;
    private String Tel;
    private String Title;
    private String Content;
    private String Time;
    private String Address;
    private String Status;
    /**
     * Money is text, so any arithmetic needs an explicit parse by the caller.
     */
    private String Money;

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

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }
}
