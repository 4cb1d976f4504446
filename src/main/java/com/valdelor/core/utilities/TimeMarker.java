package com.valdelor.core.utilities;

/**
 * Class that marks time for purposes like know if a set amount of time has elapsed
 */
public class TimeMarker {
    /**
     * Stays 0 until markTime is called, so elapsed time is then the whole epoch time and every
     * isAfter check returns true.
     */
    private long m_milliseconds;

    /**
     * Marks the current time as the marked time for future checks
     */
    public void markTime() {
        m_milliseconds = System.currentTimeMillis();
    }

    /**
     * Returns true if the current time is greater than the previous marked time plus the specified seconds
     * @param seconds The seconds to check against
     * @return True means that the current time is greater than the previous marked time plus the specified time
     */
    public boolean isAfterLastMarkSeconds(double seconds) {
        // The cast truncates toward zero, e.g. 0.0015 s becomes 1 ms. Elapsed time equal to the
        // limit returns false.
        return elapsedMills() > (long) (seconds*1000);
    }

    public long elapsedMills(){
        return System.currentTimeMillis() - m_milliseconds;
    }

    public double elapsedTime() {
        return elapsedMills()/1000.0;
    }

    /**
     * Returns true if the current time is greater than the previous marked time plus the specified minutes
     * @param minutes The minutes to check against
     * @return True means that the current time is greater than the previous marked time plus the specified time
     */
    public boolean isAfterLastMarkMinutes(double minutes) {
        // Example: 1.5 minutes becomes 90 seconds.
        return isAfterLastMarkSeconds(minutes * 60);
    }

    /**
     * Returns true if the current time is greater than the previous marked time plus the specified hours
     * @param hours The hours to check against
     * @return True means that the current time is greater than the previous marked time plus the specified time
     */
    public boolean isAfterLastMarkHours(double hours) {
        // Example: 0.5 hours becomes 30 minutes, then 1,800 seconds.
        return isAfterLastMarkMinutes(hours * 60);
    }
}
