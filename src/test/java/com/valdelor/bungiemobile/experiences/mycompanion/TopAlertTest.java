/*
 * Tests MyCompanionFragmentKt.findTopAlert with global and streaming alerts at different levels
 * and times, including one with no time. The test name states the rule: the newest red or yellow
 * global alert wins, and failing that a red streaming alert; otherwise the result is null.
 */
package com.valdelor.bungiemobile.experiences.mycompanion;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlert;
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlertLevel;
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlertType;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The alert the director's and My Companion's news header shows ahead of the articles. */
public class TopAlertTest {
    /**
     * Builds an alert from type, level and time only. Its key joins all three, so each alert here
     * has a distinct key. The time may be null.
     */
    private static BnetGlobalAlert alert(BnetGlobalAlertType type, BnetGlobalAlertLevel level, DateTime time) {
        return new BnetGlobalAlert(type + "-" + level + "-" + time, "<b>text</b>", time, null, level, type, null);
    }

    @Test
    public void newestRedOrYellowGlobalAlertWinsThenARedStreamingAlert() {
        // Three times an hour apart. t3 is the latest, and the blue alert and both streaming
        // alerts share it.
        DateTime t1 = new DateTime(2024, 1, 1, 0, 0), t2 = t1.plusHours(1), t3 = t1.plusHours(2);
        BnetGlobalAlert oldYellow = alert(BnetGlobalAlertType.GlobalAlert, BnetGlobalAlertLevel.Yellow, t1);
        BnetGlobalAlert newRed = alert(BnetGlobalAlertType.GlobalAlert, BnetGlobalAlertLevel.Red, t2);
        BnetGlobalAlert blue = alert(BnetGlobalAlertType.GlobalAlert, BnetGlobalAlertLevel.Blue, t3);
        BnetGlobalAlert undated = alert(BnetGlobalAlertType.GlobalAlert, BnetGlobalAlertLevel.Red, null);
        BnetGlobalAlert redStream = alert(BnetGlobalAlertType.StreamingAlert, BnetGlobalAlertLevel.Red, t3);
        BnetGlobalAlert yellowStream = alert(BnetGlobalAlertType.StreamingAlert, BnetGlobalAlertLevel.Yellow, t3);

        // The blue alert is the newest of all but is neither red nor yellow. The red streaming
        // alert is at t3 too, but global alerts come first. The new red (t2) beats the old yellow
        // (t1), and the undated red does not win.
        assertSame(newRed, MyCompanionFragmentKt.findTopAlert(Arrays.asList(undated, oldYellow, redStream, newRed, blue)));
        // a blue global alert is passed over for a red streaming one
        assertSame(redStream, MyCompanionFragmentKt.findTopAlert(Arrays.asList(blue, yellowStream, redStream)));
        // only red streaming alerts count
        assertNull(MyCompanionFragmentKt.findTopAlert(Arrays.asList(blue, yellowStream)));
        // An empty list gives null rather than throwing.
        assertNull(MyCompanionFragmentKt.findTopAlert(Collections.emptyList()));
    }
}
