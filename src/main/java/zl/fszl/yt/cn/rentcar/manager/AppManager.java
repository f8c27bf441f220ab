/*
 * A process-wide stack of the open activities, used to close screens by class or all at once.
 * Activities are added through addActivity. Entries leave the stack only when they are finished
 * here; nothing removes them when they are destroyed elsewhere.
 */
package zl.fszl.yt.cn.rentcar.manager;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 打开的Activity栈, 用于统一关闭页面和退出应用
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Removing first keeps one entry per activity and moves a re-added one to the top.
        activities.remove(activity);
        activities.add(activity);
    }

    public void finishActivity(Class<?> cls) {
        // Removes through the iterator so the list can change during the loop; every instance of
        // the class is closed, not just the top one.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * Skips ones already finishing, then clears the stack whatever their state.
     */
    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public void exitApp() {
        finishAllActivity();
        // Kills the process after the finish calls, so onDestroy of those screens may not run.
        System.exit(0);
    }
}
