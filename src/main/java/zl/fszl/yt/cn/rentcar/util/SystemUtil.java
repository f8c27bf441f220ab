/*
 * Reports whether any live thread in the process has exactly the given name. It scans the thread
 * set from Thread.getAllStackTraces and stops at the first match.
 */
package zl.fszl.yt.cn.rentcar.util;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

public class SystemUtil {

    public static boolean isThreadRunning(String threadName){

        boolean isRunning = false;
        Map<Thread, StackTraceElement[]> stackTrace = Thread.getAllStackTraces();
        Set<Thread> threads = stackTrace.keySet();
        for(Thread thread : threads){
            String name = thread.getName();
            if(TextUtils.equals(name, threadName)){
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
