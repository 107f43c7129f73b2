/*
 * Static calendar helpers that take 1-based months and convert to Calendar's 0-based months where
 * needed. Weekday results use Calendar's numbering, 1 for Sunday through 7 for Saturday. All of
 * them work in the default time zone and read the current clock through Calendar.getInstance.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.lansator.apps.client.reserve.date.VDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils2 {

  /**
   * 获取当月一号是星期几
   *
   * @param year
   * @param month
   */
  public static int getFirstWeekday(int year, int month) {
    Calendar cal = Calendar.getInstance();
    cal.set(Calendar.YEAR, year);// 年
    cal.set(Calendar.MONTH, month - 1);// 月，因为Calendar里的月是从0开始，所以要-1
    cal.set(Calendar.DAY_OF_MONTH, 1);// 日，设为一号
    int firstWeekDay = cal.get(Calendar.DAY_OF_WEEK);// 得到本月一日是星期几
    return firstWeekDay;
  }

  /**
   * 获取当前年份
   *
   * @return
   */
  public static int getCurrentYear() {
    Calendar c = Calendar.getInstance();
    SimpleDateFormat sf = new SimpleDateFormat("yyyy");
    return Integer.parseInt(sf.format(c.getTime()));
  }

  /**
   * 获取当前月份
   *
   * @return
   */
  public static int getCurrentMonth() {
    Calendar c = Calendar.getInstance();
    SimpleDateFormat sf = new SimpleDateFormat("MM");
    return Integer.parseInt(sf.format(c.getTime()));
  }

  /**
   * 获取当天天份
   *
   * @return
   */
  public static int getCurrentDay() {
    Calendar c = Calendar.getInstance();
    SimpleDateFormat sf = new SimpleDateFormat("dd");
    return Integer.parseInt(sf.format(c.getTime()));
  }

  /**
   * 获取某年某月某日是星期几
   *
   * @param year
   * @param month
   * @param day
   * @return
   */
  public static int getWeekday(int year, int month, int day) {
    // The deprecated Date constructor takes years since 1900 and a 0-based month, hence both
    // offsets.
    Date date = new Date(year - 1900, month - 1, day);
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    int weekday = cal.get(Calendar.DAY_OF_WEEK);
    return weekday;
  }

  /**
   * 获取某年某月有多少天
   *
   * @param year
   * @param month
   * @return
   */
  public static int getDaysInMonth(int year, int month) {
    Calendar cal = Calendar.getInstance();
    SimpleDateFormat sf = new SimpleDateFormat("dd");
    cal.set(Calendar.YEAR, year);// 年
    // Passing the 1-based month unchanged selects the following month in Calendar terms, and
    // stepping back one day from its first lands on the last day of the requested month. For month
    // 2 that gives 28 or 29. For month 12 Calendar rolls over to next January, giving 31.
    cal.set(Calendar.MONTH, month);// 月
    cal.set(Calendar.DAY_OF_MONTH, 1);// 日，设为一号
    cal.add(Calendar.DAY_OF_MONTH, -1);// 日期减一，得到上个月的最后一天
    return Integer.parseInt(sf.format(cal.getTime()));
  }

  /**
   * 添加天数
   *
   * @param vDate
   * @param days
   * @return
   */
  public static VDate addDays(VDate vDate, int days) {
    LogUtils.logError("Calendar",days+"before");
    Calendar c = Calendar.getInstance();
    // Day 0 rolls back to the last day of the previous month whatever today is, so adding 3 gives
    // the 3rd of the current month.
    c.set(Calendar.DAY_OF_MONTH, 0);
    c.add(Calendar.DAY_OF_MONTH, days);
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    String dateStr = sf.format(c.getTime());
    LogUtils.logError("Calendar",dateStr+"日期");
    String[] values=dateStr.split("-");
    return VDate.create(Integer.parseInt(values[0]),Integer.parseInt(values[1]),Integer.parseInt(values[2]));
  }
}
