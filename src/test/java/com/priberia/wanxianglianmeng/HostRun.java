/*
 * Replays the file named by the calls system property against a single Host, so the ads and views
 * from earlier lines remain for later ones. Blank lines are skipped. After each call it prints the
 * echoed line, that call's callbacks and report().
 */
package com.priberia.wanxianglianmeng;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: mvn test -Dtest=HostRun -Dcalls=FILE, one JS call a line: an action, then a
 * JSON array of its arguments. Prints what each call gave back.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRun {

    @Test
    public void run() throws Exception {
        Host host = new Host();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            // The line is split at its first run of whitespace. For example, "closeAds ["g5"]"
            // gives action closeAds with args ["g5"], and an action with nothing after it gets [].
            String[] call = line.trim().split("\\s+", 2);
            System.out.println("> " + line.trim());
            for (String callback : host.call(call[0], call.length > 1 ? call[1] : "[]")) {
                System.out.println(callback);
            }
            System.out.print(host.report());
        }
    }
}
