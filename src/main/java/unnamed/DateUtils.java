package unnamed;

import java.util.Date;

public class DateUtils {

    /**
     * 把指定年月日加上或减去指定天数后，返回日期对象
     *
     * @param year      年, eg:1991
     * @param month     月，eg: 2
     * @param date      日, eg: 15
     * @param daysCount 增加或减少的天数，负数为向前多少天，正数为向后多少天
     * @return 计算后的日期对象
     */
    public static Date addDays(int year, int month, int date, int daysCount) {
        // The deprecated constructor takes years since 1900 and a 0-based month, so 1991, 2, 15
        // becomes 91, 1, 15 at local midnight.
        @SuppressWarnings("deprecation")
        Date date1 = new Date(year - 1900, month - 1, date);
        // daysCount is widened to long first, since 30 days is 2,592,000,000 ms, which is beyond
        // int range. Steps are fixed 24-hour blocks, so across a daylight-saving change the time
        // of day moves by an hour.
        long time = date1.getTime() + ((long) daysCount) * 24 * 3600 * 1000;
        Date date2 = new Date(time);
        return date2;
    }

    /**
     * 返回两个日期之间的天数
     *
     * @param startDate 起始日期
     * @param endDate   结束日期
     * @return 两个日期之间的天数
     */
    public static long daysBetween(Date startDate, Date endDate) {
        // Argument order does not matter, and partial days are dropped: 36 hours gives 1.
        return Math.abs(endDate.getTime() - startDate.getTime()) / 86400000;
    }

    /**
     * 判断指定的年月日是否合法
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return 合法还是不合法
     */
    public static boolean isValidDay(int year, int month, int day) {
        boolean validFlag = true;
        int daysInMonth = DateUtils2.getDaysInMonth(year, month);
        // Only the upper bound is checked.
        if (day > daysInMonth) {
            validFlag = false;
        }
        return validFlag;
    }

}
