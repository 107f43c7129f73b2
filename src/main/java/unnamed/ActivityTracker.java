/*
 * Keeps a process-wide, in-memory list of activity create and destroy lines, and writes the whole
 * list to the error log each time a destroy is recorded. The list is a static field that either
 * record method creates on first use, so getLog expects a record call to have happened first.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Activity 跟踪器
 * 
 */
public class ActivityTracker {

	/** Activity 创建/销毁记录 */
	private static ArrayList<String> activityLog;
	private static ActivityTracker instance;

	private ActivityTracker() {
	}

	public static ActivityTracker getInstance() {
		if (instance == null) {
			// The second null test stops two threads that both saw null from each creating their
			// own tracker.
			synchronized (ActivityTracker.class) {
				if (instance == null) {
					instance = new ActivityTracker();
				}
			}
		}
		return instance;
	}

	/***
	 * 添加Activity创建记录
	 * 
	 * @param activity
	 *            Activity实例
	 */
	public void recordCreate(Activity activity) {
		if (activityLog == null)
			activityLog = new ArrayList<String>();
		String line = activity.getLocalClassName() + "----create";
		activityLog.add(line);
	}

	/***
	 * 添加Activity销毁记录,同时输出Error日志
	 * 
	 * @param activity
	 *            Activity对象
	 */
	public void recordDestroy(Activity activity) {
		if (activityLog == null)
			activityLog = new ArrayList<String>();
		String line = activity.getLocalClassName() + "----destroy";
		activityLog.add(line);
		LogUtils.logError("activityTask", getLog());
	}

	/**
	 * 获取Activity创建删除日志
	 */
	public String getLog() {
		Iterator<String> iterator = activityLog.iterator();
		String log = "";
		while (iterator.hasNext()) {
			// Each entry ends with CRLF, so two records give "A----create\r\nA----destroy\r\n".
			log += iterator.next() + "\r\n";
		}
		return log;
	}

}
