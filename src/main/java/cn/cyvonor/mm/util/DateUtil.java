/*
 * Formats, parses and compares dates with SimpleDateFormat patterns, and turns time spans into
 * short Chinese relative phrases and countdown texts. The relative-time methods share one ladder.
 * The gap in milliseconds is tested against the year, month, day, hour and minute thresholds from
 * largest to smallest. The first threshold it strictly exceeds picks the unit, and integer
 * division gives the count. Each formatting call builds a fresh formatter, so no formatter
 * instance is shared between calls.
 */
package cn.cyvonor.mm.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    private static final String TAG = DateUtil.class.getSimpleName();
    /**
     * Also the pattern behind parseDateTime and isBeforeOrEqual; its zero-padded, largest-first
     * fields make string order match time order.
     */
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_YEAR_MONTH = "yyyy-MM";
    public static final String FORMAT_SHORT_DATE_TIME = "MM.dd HH:mm";
    public static final String FORMAT_DATE_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_TIME = "HH:mm:ss";
    public static final String FORMAT_TIME_HOUR_MINUTE = "HH:mm";

    private static final long MINUTE_MILLIS = 1000 * 60;
    private static final long HOUR_MILLIS = MINUTE_MILLIS * 60;
    private static final long DAY_MILLIS = HOUR_MILLIS * 24;
    /**
     * A month counts as 31 days, and a year below as 12 such months, or 372 days, so a gap of 365
     * days reads as 365 / 31 = 11 months.
     */
    private static final long MONTH_MILLIS = DAY_MILLIS * 31;
    private static final long YEAR_MILLIS = MONTH_MILLIS * 12;

    /**
     * 时间转义为多久以前
     */
    public static String relativeTimeAgo(Date date) {
        if (date == null) {
            return null;
        }
        // Thresholds are strict: a gap of exactly 60000 ms is not above MINUTE_MILLIS and yields
        // "刚刚", while 90 minutes gives 5400000 / 3600000 = 1 hour. A future date makes diff
        // negative, passes no threshold and also yields "刚刚".
        long diff = new Date().getTime() - date.getTime();
        if (diff > YEAR_MILLIS) {
            return (diff / (YEAR_MILLIS)) + "年前";
        } else if (diff > MONTH_MILLIS) {
            return (diff / MONTH_MILLIS) + "个月前";
        } else if (diff > DAY_MILLIS) {
            return (diff / DAY_MILLIS) + "天前";
        } else if (diff > HOUR_MILLIS) {
            return (diff / HOUR_MILLIS) + "个小时前";
        } else if (diff > MINUTE_MILLIS) {
            return (diff / MINUTE_MILLIS) + "分钟前";
        }
        return "刚刚";
    }

    /**
     * 时间转义为多久时间
     *
     * @param date 秒级时间戳
     */
    public static String relativeTimeFromSeconds(long date) {
        // Zero is treated as no timestamp and returns null; the input is in seconds, unlike the
        // millisecond arguments elsewhere.
        if (date == 0) {
            return null;
        }
        // true: 时间在当前之前
        boolean isPast = false;
        // Seconds are scaled to milliseconds before comparing. A negative diff means the moment
        // has passed, so it is made positive and isPast marks it as past.
        long diff = date * 1000 - new Date().getTime();
        if (diff < 0) {
            diff *= -1;
            isPast = true;
        }
        if (diff > YEAR_MILLIS) {
            if (isPast) {
                return (diff / (YEAR_MILLIS)) + "年前";
            } else {
                return (diff / (YEAR_MILLIS)) + "年后";
            }
        } else if (diff > MONTH_MILLIS) {
            if (isPast) {
                return (diff / MONTH_MILLIS) + "个月前";
            } else {
                return (diff / MONTH_MILLIS) + "个月后";
            }
        } else if (diff > DAY_MILLIS) {
            if (isPast) {
                return (diff / DAY_MILLIS) + "天前";
            } else {
                return (diff / DAY_MILLIS) + "天后";
            }
        } else if (diff > HOUR_MILLIS) {
            if (isPast) {
                return (diff / HOUR_MILLIS) + "个小时前";
            } else {
                return (diff / HOUR_MILLIS) + "个小时后";
            }
        } else if (diff > MINUTE_MILLIS) {

            if (isPast) {
                return (diff / MINUTE_MILLIS) + "分钟前";
            } else {
                return (diff / MINUTE_MILLIS) + "分钟后";
            }
        }
        // Gaps of one minute or less read "刚刚" when past and "准备" when still ahead.
        if (isPast) {
            return "刚刚";
        } else {
            return "准备";
        }
    }

    /**
     * 时间转义为多久以前
     *
     * @param date 秒级时间戳
     */
    public static String timeAgoFromSeconds(long date) {
        // Same ladder as relativeTimeAgo but for a timestamp in seconds; a future timestamp gives
        // a negative diff and thus "刚刚".
        if (date == 0) {
            return null;
        }
        long diff = new Date().getTime() - date * 1000;
        if (diff > YEAR_MILLIS) {
            return (diff / (YEAR_MILLIS)) + "年前";
        } else if (diff > MONTH_MILLIS) {
            return (diff / MONTH_MILLIS) + "个月前";
        } else if (diff > DAY_MILLIS) {
            return (diff / DAY_MILLIS) + "天前";
        } else if (diff > HOUR_MILLIS) {
            return (diff / HOUR_MILLIS) + "个小时前";
        } else if (diff > MINUTE_MILLIS) {
            return (diff / MINUTE_MILLIS) + "分钟前";
        }
        return "刚刚";
    }

    public static String formatMonthDayHourMinute(long date) {
        return new SimpleDateFormat("MM月dd日  HH:mm").format(new Date(date));
    }

    public static String formatDay(long date) {
        return new SimpleDateFormat(FORMAT_DATE).format(new Date(date));
    }

    public static String formatMillis(long date,String format) {
        return new SimpleDateFormat(format).format(new Date(date));
    }

    public static String formatDate(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * Returns null instead of throwing when the text does not match FORMAT_DATE_TIME; the failure
     * is only logged at verbose level.
     */
    public static Date parseDateTime(String dateStr) {
        DateFormat format = new SimpleDateFormat(FORMAT_DATE_TIME);
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException ex) {
            Log.v(TAG, "parseDate failed !");
        }

        return date;
    }

    public static Date now() {
        return new Date();
    }

    public static String formatNow(String format) {
        return formatDate(DateUtil.now(), format);
    }

    public static boolean isBeforeOrEqual(Date start, Date end) {
        boolean flag = false;
        try {
            // Compares the dates as formatted strings, so milliseconds are dropped and two dates
            // within the same second count as equal, giving true. Any exception is caught and
            // printed, and the result stays false.
            if (formatDate(start, DateUtil.FORMAT_DATE_TIME).compareTo(formatDate(end, DateUtil.FORMAT_DATE_TIME)) <= 0) {
                flag = true;
            }
        } catch (Exception e) {
            System.out.println("比较失败，原因：" + e.getMessage());
        }
        return flag;
    }

    public static Date addHours(Date date, double hours) {
        // 空值和不合法的值返回原日期
        if (date == null || hours < 0) {
            return date;
        }

        long time = date.getTime() + (long) (hours * 60 * 60 * 1000);
        return new Date(time);
    }

    public static Date subtractHours(Date date, double hours) {
        // 空值和不合法的值返回原日期
        if (date == null || hours < 0) {
            return date;
        }

        long time = date.getTime() - (long) (hours * 60 * 60 * 1000);
        return new Date(time);
    }

    public static String formatMonthDay(long date) {
        return new SimpleDateFormat("MM月dd日").format(new Date(date));
    }

    public static String countdownText(long startTime, long endTime) {
        String content = null;
        // All times are epoch milliseconds. Before startTime the text counts down in the largest
        // whole unit: 90 minutes ahead gives 5400000 / 3600000 = 1 hour, and 30 seconds ahead
        // gives 0 minutes.
        long currentTime = System.currentTimeMillis();
        if (startTime > currentTime) {
            int day = (int) ((startTime - currentTime) / DAY_MILLIS);
            if (day < 1) {
                int hour = (int) ((startTime - currentTime) / HOUR_MILLIS);
                if (hour < 1) {
                    content = "还剩" + (int) ((startTime - currentTime) / MINUTE_MILLIS) + "分";
                } else {
                    content = "还剩" + hour + "小时";
                }
            } else {
                content = "还剩" + day + "天";
            }
        } else if (startTime <= currentTime && currentTime < endTime) {
            content = "正在进行中";
        } else {
            content = "已经结束";
        }
        return content;
    }

    public static String formatChineseDate(long date) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(date));
    }

    public static String formatHourMinute(long date) {
        return new SimpleDateFormat(FORMAT_TIME_HOUR_MINUTE).format(new Date(date));
    }
}
