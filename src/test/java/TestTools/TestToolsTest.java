/*
 * Checks that a failed assert2 throws with its message and appends a timestamped entry to
 * DebugOutput.log in the working directory, while a passing one writes nothing.
 */
package TestTools;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class TestToolsTest {
    @Test
    public void failedAssertionIsLoggedAndThrows() throws Exception {
        TestTools.logToFile("logged first");
        // More than a second apart, so the two entries' timestamps, which show whole seconds,
        // differ.
        Thread.sleep(1100);
        TestTools.assert2(true, "never shown");
        try {
            TestTools.assert2(false, "count went wrong");
            fail("no exception");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("*Assertion Failed* count went wrong"));
        }
        String log = new String(Files.readAllBytes(Paths.get("DebugOutput.log")));
        assertTrue(log.endsWith("*\n*Assertion Failed* count went wrong\n"));
        assertTrue(!log.contains("never shown"));
        // Split from the start of the "logged first" entry, indexes 1 and 4 are the two timestamp
        // lines.
        String[] entries = log.substring(log.lastIndexOf("\n*", log.lastIndexOf("logged first")))
                .split("\n");
        assertTrue(!entries[1].equals(entries[4]));
    }
}
