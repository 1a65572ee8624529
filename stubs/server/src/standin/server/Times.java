/*
 * Stand-in for the app's back end: clock formats the app parses, and relative times in the data
 * ("now", "now+2h", "now-1d", "now+30m", "now+45s") resolved against the current time.
 */
package standin.server;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Times {
    /** "2024-01-21 00:30:00" in UTC: the Timer.time form the timer widgets parse. */
    static final DateTimeFormatter PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.UK).withZone(ZoneOffset.UTC);
    /** "2024-01-21T00:30:00.000Z": the virtual-run time form (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'). */
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK).withZone(ZoneOffset.UTC);

    private static final Pattern RELATIVE = Pattern.compile("now(?:([+-])(\\d+)([dhms]))?");

    private Times() {
    }

    static Instant now() {
        return Instant.now();
    }

    /** A data time value: relative values become ISO times, anything else is returned as written. */
    static String resolve(String value, Instant now) {
        if (value == null) return null;
        Matcher m = RELATIVE.matcher(value.trim());
        if (!m.matches()) return value;
        Instant t = now;
        if (m.group(1) != null) {
            long n = Long.parseLong(m.group(2)) * ("-".equals(m.group(1)) ? -1 : 1);
            ChronoUnit unit;
            switch (m.group(3)) {
                case "d": unit = ChronoUnit.DAYS; break;
                case "h": unit = ChronoUnit.HOURS; break;
                case "m": unit = ChronoUnit.MINUTES; break;
                default: unit = ChronoUnit.SECONDS;
            }
            t = now.plus(n, unit);
        }
        return ISO.format(t);
    }
}
