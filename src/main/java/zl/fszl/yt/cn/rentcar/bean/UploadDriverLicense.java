package zl.fszl.yt.cn.rentcar.bean;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadDriverLicense {

  /**
   * A boolean here, unlike the text isSuccess in UploadIDcardResp.
   */
  private boolean isSuccess;

  /**
   * Parses str as a JSON object and maps the value under key to this class. Returns null if
   * str does not parse or key is missing.
   */
  public static UploadDriverLicense objectFromData(String str,String key) {
    UploadDriverLicense resp = null;
    try {
      JSONObject jsonObject = new JSONObject(str);

      resp = new Gson().fromJson(jsonObject.getString(key), UploadDriverLicense.class);
    } catch (JSONException e) {

      e.printStackTrace();
    }
    return resp;
  }


  public boolean isIsSuccess() {
    return isSuccess;
  }

  public void setIsSuccess(boolean isSuccess) {
    this.isSuccess = isSuccess;
  }


}
