package nl.melnobex.scanplatform.conversions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tijdstip conversions matching API
 */
public final class DateConversions {
  /**
   * Zet tijdstip om naar tekst.
   *
   * @param date Date
   * @return tekst
   */
  public static String dateToString(final java.util.Date date) {
    /*
    *   class   | dots    | format
    * ----------|---------|---------------------------------------
    * SimpleDateFormat
    * SimpleDateFormat | JODA
    * MM        | MM      | month number (12)
    * M         | M       | month number without leading zero (2)
    * MMM       | MMM     | month name abbreviation (Dec)
    * MMMM      | MMMM    | full month name (December)
    * dd        | dd      | day number with leading zero (02)
    * d         | d       | day number without leading zero (2)
    * EEE       | EEE     | day name abbreviation (Tues)
    * y         | y       | year number (2016)
    * H         | H       | hour (24) without leading zero (9 vs 09)
    * HH        | HH      | hour (24) with leading zero (09)
    * h         | h       | hour (12) without leading zero (9 vs 09)
    * hh        | hh      | hour (12) with leading zero (09 vs 9)
    * mm        | mm      | minutes with leading zero (06 vs 6)
    * m         | m       | minutes without leading zero (6 vs 06)
    * ss        | ss      | seconds with leading zero (06 vs 6)
    * s         | s       | seconds without leading zero (6 vs 06)
    * hh:mm:ss a | h:mm:ss| with am/pm (9:05:03 AM/9:15:03 PM)
    */

    String dateString;

    // Any failure, including a null date, returns "" instead of throwing, so callers must treat an
    // empty string as no date.
    try {
      dateString = getFormatter().format(date);
    } catch (Exception ex) {
      dateString = "";
    }

    return dateString;
  }

  /**
   * Same as the one-argument form, but isoFormat true gives the 'T' separated form, for example
   * 2016-12-02T09:05:03 instead of 2016-12-02 09:05:03.
   */
  @SuppressWarnings("OverloadedMethodsWithSameNumberOfParameters")
  public static String dateToString(
      final java.util.Date date,
      final boolean isoFormat) {
    /*
    *   class   | dots    | format
    * ----------|---------|---------------------------------------
    * SimpleDateFormat
    * SimpleDateFormat | JODA
    * MM        | MM      | month number (12)
    * M         | M       | month number without leading zero (2)
    * MMM       | MMM     | month name abbreviation (Dec)
    * MMMM      | MMMM    | full month name (December)
    * dd        | dd      | day number with leading zero (02)
    * d         | d       | day number without leading zero (2)
    * EEE       | EEE     | day name abbreviation (Tues)
    * y         | y       | year number (2016)
    * H         | H       | hour (24) without leading zero (9 vs 09)
    * HH        | HH      | hour (24) with leading zero (09)
    * h         | h       | hour (12) without leading zero (9 vs 09)
    * hh        | hh      | hour (12) with leading zero (09 vs 9)
    * mm        | mm      | minutes with leading zero (06 vs 6)
    * m         | m       | minutes without leading zero (6 vs 06)
    * ss        | ss      | seconds with leading zero (06 vs 6)
    * s         | s       | seconds without leading zero (6 vs 06)
    * hh:mm:ss a | h:mm:ss| with am/pm (9:05:03 AM/9:15:03 PM)
    */

    String dateString;

    try {
      dateString = isoFormat ? getISOFormatter().format(date) : getFormatter().format(date);
    } catch (Exception ex) {
      dateString = "";
    }

    return dateString;
  }

  /**
   * Zet tekst om naar tijdstip.
   *
   * @param date Tekst
   * @return Tijdstip
   */
  @SuppressWarnings("OverloadedMethodsWithSameNumberOfParameters")
  public static java.util.Date stringToDate(final String date, final boolean isoFormat) {
    // Returns null on any parse failure or null input, so callers must check for null.
    java.util.Date d;

    try {
      d = isoFormat ? getISOFormatter().parse(date) : getFormatter().parse(date);
    } catch (Exception ex) {
      d = null;
    }

    return d;
  }

  /**
   * Expects "yyyy-MM-dd HH:mm:ss". An ISO string with 'T' fails to parse here and gives null.
   */
  public static java.util.Date stringToDate(final String date) {
    java.util.Date d;

    try {
      d = getFormatter().parse(date);
    } catch (Exception ex) {
      d = null;
    }

    return d;
  }

  /**
   * Verkrijg tijdstip formatter.
   *
   * @return Formatter
   */
  private static SimpleDateFormat getFormatter() {
    // A new formatter is created on each call because SimpleDateFormat is not thread-safe. Sharing
    // one instance across threads could corrupt results.
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
  }

  /**
   * No zone or offset is in the pattern, so text is read and written in the device's default time
   * zone.
   */
  private static SimpleDateFormat getISOFormatter() {
    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
  }
}
