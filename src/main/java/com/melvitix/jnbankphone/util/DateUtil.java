/*
 * Date and time text helpers. They provide pattern constants, conversion of date text from one
 * pattern to another, and the current time or a greeting taken from the current hour. Dates and
 * times are joined from numbers with zero padding; currentTime passes the clock's hour and minute
 * to formatTime.
 */
package com.melvitix.jnbankphone.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.apache.commons.lang3.StringUtils;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

    /**
     * Holds the same pattern as DATE_DASH_FORMAT.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public static final String COMPACT_DATE_FORMAT = "yyyyMMdd";

    public static final String DATE_DASH_FORMAT = "yyyy-MM-dd";

    public static final String DATE_DOT_FORMAT = "yyyy.MM.dd";

    public static final String DATETIME_FORMAT = "yyyy-MM-dd hh:mm:ss";

    public static final String DATETIME_SLASH_FORMAT = "yyyy/MM/dd hh:mm:ss";

    /**
     * Returns null when StringUtils.isNotBlank(field) is false or parsing fails. Only ParseException is
     * caught.
     */
    public static String convertDate(String field, String sourceFormat, String targetFormat) {
        try {
            if (StringUtils.isNotBlank(field)) {
                // A new formatter is made on each call, because SimpleDateFormat keeps parse state
                // and cannot be shared across threads.
                SimpleDateFormat fmt = new SimpleDateFormat(sourceFormat);
                // parse reads from the start of the text and may stop early, so text with extra
                // characters after a match still converts.
                Date date = fmt.parse(field);
                fmt = new SimpleDateFormat(targetFormat);
                return fmt.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatNow(String dateFormat) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        return format.format(new Date());
    }

    public static String currentTime() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.HOUR_OF_DAY runs 0 to 23, so 14:30 is returned as "14:30".
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return formatTime(hour, minute);
    }

    public static String formatDateParts(int year, int month, int day) {
        StringBuffer date = new StringBuffer();
        date.append(year).append("-");
        // Only month and day are padded: month 3 and day 7 give "-03-07", while the year is
        // appended as it is.
        if (month < 10) {
            date.append("0");
        }
        date.append(month);
        date.append("-");
        if (day < 10) {
            date.append("0");
        }
        date.append(day);
        return date.toString();
    }

    public static String formatTime(int hour, int minute) {
        StringBuffer time = new StringBuffer();
        // formatTime(9, 5) gives "09:05"; values of 10 and above are appended without padding.
        if (hour < 10) {
            time.append("0");
        }
        time.append(hour);
        time.append(":");
        if (minute < 10) {
            time.append("0");
        }
        time.append(minute);
        return time.toString();
    }

    public static String greeting() {
        String key = null;
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // Hours 4 to 8, 9 to 11, 12, and 13 to 17 each get their own text. Hours 18 to 23 and 0 to
        // 3 fall to the last branch.
        if (4 <= hour && hour <= 8) {
            key = "早上好";
        }
        else if (8 < hour && hour < 12) {
            key = "上午好";
        }
        else if (12 <= hour && hour < 13) {
            key = "中午好";
        }
        else if (13 <= hour && hour < 18) {
            key = "下午好";
        }
        else {
            key = "晚上好";
        }
        return key;
    }
}
