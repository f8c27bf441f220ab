/*
 * Handles the reply to a status change on the record shown by PeccancyDetailActivity, parsing the
 * JSON by hand. On success, type 1 marks the record 代办中 with status "1" and any other type marks
 * it 审核中 with status "2"; both hide the done and agent texts, set modified and toast the server's
 * Mes text.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class PeccancyDetailActivity$StatusCallback
  extends StringCallback
{
  final PeccancyDetailActivity activity;
  final int type;

  PeccancyDetailActivity$StatusCallback(PeccancyDetailActivity activity, int type)
  {
    this.activity = activity;
    this.type = type;
  }
  
  @Override
  public void onError(Call call, Exception e)
  {
    ToastUtil.show(BMapManager.getContext(), "连接服务器超时");
  }
  
  @Override
  public void onResponse(String json)
  {
    try
    {
      // An empty body returns without any message.
      if (TextUtils.isEmpty(json)) {
        return;
      }
      JSONObject jsonObject = new JSONObject(json);
      // getBoolean throws JSONException if IsSuccess is missing or not a boolean, and the catch
      // turns that into the timeout toast.
      boolean isSuccess = jsonObject.getBoolean("IsSuccess");
      if (isSuccess)
      {
        this.activity.modified = true;
        if (this.type == 1)
        {
          this.activity.stateText.setText("代办中");
          this.activity.doneText.setVisibility(View.INVISIBLE);
          this.activity.agentText.setVisibility(View.INVISIBLE);
          this.activity.peccancy.setStatus("1");
        }
        else
        {
          this.activity.stateText.setText("审核中");
          this.activity.peccancy.setStatus("2");
          this.activity.doneText.setVisibility(View.INVISIBLE);
          this.activity.agentText.setVisibility(View.INVISIBLE);
        }
        ToastUtil.show(this.activity, jsonObject.getString("Mes"));
        return;
      }
      // A rejected reply with a non-empty Mes shows it; an empty Mes falls through to the generic
      // timeout toast.
      if (!TextUtils.isEmpty(jsonObject.getString("Mes")))
      {
        ToastUtil.show(this.activity, jsonObject.getString("Mes"));
        return;
      }
      ToastUtil.show(BMapManager.getContext(), "连接服务器超时");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      ToastUtil.show(BMapManager.getContext(), "连接服务器超时");
    }
  }
}
