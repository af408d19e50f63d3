// Stand-in for the kobjects library (used with ksoap2): ISO 8601 date texts for SOAP dateTime
// values. Written for this app; not the library's code.
package org.kobjects.isodate;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class IsoDate {
    public static final int DATE = 1;
    public static final int TIME = 2;
    public static final int DATE_TIME = 3;

    /**
     * Writes the date in UTC: DATE gives "yyyy-MM-dd", TIME "HH:mm:ss.SSSZ", DATE_TIME
     * "yyyy-MM-ddTHH:mm:ss.SSSZ".
     */
    public static String dateToString(Date date, int type) {
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.setTime(date);
        StringBuilder sb = new StringBuilder();
        if ((type & DATE) != 0) {
            sb.append(pad(c.get(Calendar.YEAR), 4)).append('-')
              .append(pad(c.get(Calendar.MONTH) + 1, 2)).append('-')
              .append(pad(c.get(Calendar.DAY_OF_MONTH), 2));
            if (type == DATE_TIME) {
                sb.append('T');
            }
        }
        if ((type & TIME) != 0) {
            sb.append(pad(c.get(Calendar.HOUR_OF_DAY), 2)).append(':')
              .append(pad(c.get(Calendar.MINUTE), 2)).append(':')
              .append(pad(c.get(Calendar.SECOND), 2)).append('.')
              .append(pad(c.get(Calendar.MILLISECOND), 3)).append('Z');
        }
        return sb.toString();
    }

    /**
     * Reads "yyyy-MM-dd" (DATE), "HH:mm:ss" (TIME) or both joined by 'T' (DATE_TIME; a text of
     * only the date part is also accepted). Seconds may carry a fraction of any length; a "Z" or
     * "+hh:mm" / "-hh:mm" zone may follow. Without a zone the default time zone applies.
     * Throws IllegalArgumentException on other texts.
     */
    public static Date stringToDate(String text, int type) {
        String s = text.trim();
        Calendar c = new GregorianCalendar();
        c.clear();
        int pos = 0;
        try {
            if ((type & DATE) != 0) {
                c.set(Calendar.YEAR, Integer.parseInt(s.substring(0, 4)));
                c.set(Calendar.MONTH, Integer.parseInt(s.substring(5, 7)) - 1);
                c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(s.substring(8, 10)));
                check(s, 4, '-');
                check(s, 7, '-');
                pos = 10;
                if (type == DATE_TIME && pos < s.length()) {
                    check(s, pos, 'T');
                    pos++;
                }
            }
            if ((type & TIME) != 0 && pos < s.length()) {
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(s.substring(pos, pos + 2)));
                c.set(Calendar.MINUTE, Integer.parseInt(s.substring(pos + 3, pos + 5)));
                c.set(Calendar.SECOND, Integer.parseInt(s.substring(pos + 6, pos + 8)));
                check(s, pos + 2, ':');
                check(s, pos + 5, ':');
                pos += 8;
                if (pos < s.length() && s.charAt(pos) == '.') {
                    int start = ++pos;
                    while (pos < s.length() && Character.isDigit(s.charAt(pos))) {
                        pos++;
                    }
                    String ms = (s.substring(start, pos) + "000").substring(0, 3);
                    c.set(Calendar.MILLISECOND, Integer.parseInt(ms));
                }
            }
            if (pos < s.length()) {
                char z = s.charAt(pos);
                if (z == 'Z' && pos == s.length() - 1) {
                    c.setTimeZone(TimeZone.getTimeZone("UTC"));
                } else if ((z == '+' || z == '-') && s.length() - pos == 6) {
                    check(s, pos + 3, ':');
                    int minutes = Integer.parseInt(s.substring(pos + 1, pos + 3)) * 60
                            + Integer.parseInt(s.substring(pos + 4, pos + 6));
                    TimeZone zone = TimeZone.getTimeZone("UTC");
                    zone.setRawOffset((z == '-' ? -minutes : minutes) * 60000);
                    c.setTimeZone(zone);
                } else {
                    throw new IllegalArgumentException("Invalid date: " + text);
                }
            }
        } catch (StringIndexOutOfBoundsException | NumberFormatException e) {
            throw new IllegalArgumentException("Invalid date: " + text);
        }
        return c.getTime();
    }

    private static void check(String s, int index, char expected) {
        if (s.charAt(index) != expected) {
            throw new IllegalArgumentException("Invalid date: " + s);
        }
    }

    private static String pad(int value, int length) {
        String s = String.valueOf(value);
        while (s.length() < length) {
            s = "0" + s;
        }
        return s;
    }
}
