/*
 * Reads and writes simple values in one private SharedPreferences file named config, which each
 * call opens again through the given Context.
 */
package zl.fszl.yt.cn.rentcar.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SPUtil {

    private static SharedPreferences getPrefs(Context context){
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Only String, Integer, Boolean and Long values are written; any other type, or null, writes
     * nothing, though commit still runs. commit writes synchronously on the calling thread.
     */
    public static void put(Context context, String key, Object value){
        SharedPreferences sp = getPrefs(context);
        SharedPreferences.Editor edit = sp.edit();
        if(value instanceof String){
            edit.putString(key, (String) value);
        }else if(value instanceof Integer){
            edit.putInt(key, (Integer) value);
        }else if(value instanceof Boolean){
            edit.putBoolean(key, (Boolean) value);
        }else if(value instanceof Long){
            edit.putLong(key, (Long) value);
        }
        edit.commit();
    }

    public static String getString(Context context, String key){
        SharedPreferences sp = getPrefs(context);
        // A missing key yields an empty string.
        return sp.getString(key, "");
    }

    public static String getStringWithDefault(Context context, String key, String defaultValue){
        SharedPreferences sp = getPrefs(context);
        String value = sp.getString(key, "");
        // A stored empty string is treated like a missing key, so defaultValue is returned in both
        // cases.
        if(TextUtils.isEmpty(value)){
            value = defaultValue;
        }
        return value;
    }

    public static int getInt(Context context, String key){
        SharedPreferences sp = getPrefs(context);
        // A missing key reads as 0, the same as a stored 0.
        return sp.getInt(key, 0);
    }


}
