package com.valdelor.bungiemobile.utilities;

/**
 * Measures the time elapsed since a marked time
 */
public class TimeMarker {
    /**
     * Wall-clock time, zero until markTime is called, so earlier elapsed values measure from the
     * epoch. Changing the device clock shifts results and can make them negative.
     */
    private long m_milliseconds;

    /**
     * Marks the current time as the marked time
     */
    public void markTime() {
        m_milliseconds = System.currentTimeMillis();
    }

    /**
     * @return true if the time passed since markTime was called was more than seconds seconds.
     */
    public boolean isAfterLastMarkSeconds(double seconds) {
        // Fractional seconds are truncated to whole milliseconds, so 1.5 gives 1500. The
        // comparison is strict, so elapsed time exactly at the limit returns false.
        long after = (long) (1000.0 * seconds);
        return elapsedMills() > after;
    }

    /**
     * @return the time in milliseconds since marking a time
     */
    public long elapsedMills() {
        return System.currentTimeMillis() - m_milliseconds;
    }

    public double elapsedTime() {
        return elapsedMills() / 1000.0;
    }

    /**
     * @return true if the time passed since markTime was called was more than min minutes.
     */
    public boolean isAfterLastMarkMinutes(double min) {
        return isAfterLastMarkSeconds(60. * min);
    }

    /**
     * @return true if the time passed since markTime was called was more than hours hours.
     */
    public boolean isAfterLastMarkHours(double hours) {
        return isAfterLastMarkMinutes(60. * hours);
    }
}
