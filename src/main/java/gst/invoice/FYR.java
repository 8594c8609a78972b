package gst.invoice;

import java.util.Calendar;
import java.util.Date;

public class FYR {

    // Indian financial year (1 April to 31 March) of the date, as "yy-yy"
    public static String getFYR(Date date) {
        Calendar cal = Calendar.getInstance();
        // Null leaves the calendar at the current time, so null means today.
        if (date != null) {
            cal.setTime(date);
        }
        int year = cal.get(Calendar.YEAR);
        // January to March count from the previous April: 15 Feb 2019 gives "18-19".
        if (cal.get(Calendar.MONTH) < Calendar.APRIL) {
            year = year - 1;
        }
        return String.format("%02d-%02d", year % 100, (year + 1) % 100);
    }
}
