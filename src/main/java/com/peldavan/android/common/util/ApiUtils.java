package com.peldavan.android.common.util;

import android.text.TextUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ApiUtils {

    /**
     * Used for converting string to a human readable time system
     * Format is 00:00:00
     **/
    private static final String TIME_UNIT_SEPARATOR = ":";

    /**
     * Calculates the time in millis from a string formatted HH:mm:ss
     **/
    public static long convertHMSToMillis(String hms) {
        // Needs three numeric parts. "01:30" throws ArrayIndexOutOfBoundsException, and non-digits
        // throw NumberFormatException. Example: "01:02:03" gives 3723000.
        final String[] hmsArray = hms.split(TIME_UNIT_SEPARATOR);
        return TimeUnit.HOURS.toMillis(Integer.parseInt(hmsArray[0])) +
                TimeUnit.MINUTES.toMillis(Integer.parseInt(hmsArray[1])) +
                TimeUnit.SECONDS.toMillis(Integer.parseInt(hmsArray[2]));
    }

    /**
     * Calculates the time in HHmmss from a milli value
     **/
    public static String convertMillisToHMS(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = ((millis % (3600000)) / 60000);
        // Hours never wrap, so 90000000 ms formats as 25:00:00.
        long hours = (millis / 3600000);

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Formats the string similar to how YouTube displays the duration / current time
     */
    public static String convertMillisToHMSCompact(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = ((millis % (3600000)) / 60000);
        long hours = (millis / 3600000);

        // Examples: 3725000 ms gives 1:02:05, 605000 gives 10:05 and 65000 gives 1:05.
        if (hours >= 10) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else if (hours > 0) {
            return String.format(Locale.US, "%01d:%02d:%02d", hours, minutes, seconds);
        } else if (minutes >= 10) {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        } else {
            return String.format(Locale.US, "%01d:%02d", minutes, seconds);
        }
    }

    /**
     * Gets the percentage of a video watched based on watchedTime (seconds) & duration(HHmmss)
     */
    public static int getProgressWatched(int watchedTime, String duration) {
        int percentageWatched = 0;
        // A zero watched time or an empty duration returns 0 without parsing.
        if (watchedTime != 0 && !TextUtils.isEmpty(duration)) {
            int hms = 0;
            String[] durationArray = duration.split(TIME_UNIT_SEPARATOR);

            // Durations with only two parts count as zero seconds: "01:30" gives 5400.
            int totalDurationSeconds =
                    (Integer.parseInt(durationArray[0]) * 3600)
                            + (Integer.parseInt(durationArray[1]) * 60)

                            // Some duration's HHmmss might only be HHmm
                            + (durationArray.length > 2 ? Integer.parseInt(durationArray[2]) : hms);

            // The result is truncated and not capped at 100: 900 seconds of "01:00:00" gives 25.
            percentageWatched = (int) (((float) watchedTime / (float) totalDurationSeconds) * 100);
        }
        return percentageWatched;
    }
}
