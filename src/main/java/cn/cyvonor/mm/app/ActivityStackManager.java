package cn.cyvonor.mm.app;

import android.app.Activity;
import android.util.Log;

import java.util.Iterator;
import java.util.Stack;

/**
 * 维护Activity 的list
 */
public class ActivityStackManager {

    private static ActivityStackManager instance;
    private Stack<Activity> activityList = new Stack<>();
    /**
     * Static and null until the first addActivity. Every method except addActivity and
     * getActivityCount expects it to exist.
     */
    private static Stack<Activity> activityStack;

    private ActivityStackManager() {
        super();
    }


    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * 获取当前在最前面的Activity
     */
    public Activity getTopActivity() {
        // The top is the most recently added entry. Returns null when the stack is empty.
        return activityStack.size() == 0 ? null : activityStack.lastElement();
    }

    public boolean hasActivity(Class<?> cls) {
        for (Activity item : activityStack) {
            if (item.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsActivity(Activity elem) {
        for (Activity activity : activityStack) {
            if (activity.equals(elem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将Activity压入栈中
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public void finishTopActivity() {
        // The stack must not be empty. This finishes the top activity but does not remove it;
        // removeActivity does that.
        Activity activity = activityStack.lastElement();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 移除 Activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 结束该class的Activity，并将最后结束的一个移出栈
     *
     * @param cls 对应的Activity class
     */
    public void finishActivity(Class<?> cls) {
        // Finishes every matching instance but removes only the last one finished. With no match,
        // remove(null) leaves the stack unchanged.
        Activity activity = null;
        for (Activity item : activityStack) {
            if (item.getClass().equals(cls)) {
                if (!item.isFinishing()) {
                    item.finish();
                    activity = item;
                }
            }
        }
        activityStack.remove(activity);
    }


    /**
     * 移除该Activity以上的所有实例
     */
    public void finishToActivity(Class cls) {
        // Finishes and pops entries until cls is on top. If cls is absent, the stack
        // ends up empty.
        while (true) {
            Activity activity = getTopActivity();
            if (activity == null) {
                break;
            }
            if (activity.getClass().equals(cls)) {
                break;
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
            removeActivity(activity);
        }
    }

    /**
     * 结束除该Class外的所有Activity
     *
     * @param cls 除此cls外的所有Activity都会被finish
     */
    public void finishOthers(Class cls) {
        // Iterator.remove avoids ConcurrentModificationException. Entries that are already
        // finishing stay in the stack.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (!activity.getClass().equals(cls)) {
                if (!activity.isFinishing()) {
                    it.remove();
                    activity.finish();
                }
            }
        }
        Log.d("debug", "dsfsaf size+:" + activityStack.size());
    }

    public void finishAllActivities() {
        // Finishes from bottom to top, then clears every entry, including ones that were already
        // finishing.
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) != null && !activityStack.get(i).isFinishing()) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 获取当前栈Activity的数目
     *
     * @return Activity数量
     */
    public int getActivityCount() {
        return (activityStack != null) ? activityStack.size() : 0;
    }

}
