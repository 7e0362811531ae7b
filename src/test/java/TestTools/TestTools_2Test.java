package TestTools;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class TestTools_2Test {
    @Test
    public void failedAssertionIsLoggedAndThrows() throws Exception {
        TestTools_2.logToFile("logged first");
        Thread.sleep(1100);
        TestTools_2.assert2(true, "never shown");
        try {
            TestTools_2.assert2(false, "count went wrong");
            fail("no exception");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("*Assertion Failed* count went wrong"));
        }
        String log = new String(Files.readAllBytes(Paths.get("DebugOutput.log")));
        assertTrue(log.endsWith("*\n*Assertion Failed* count went wrong\n"));
        assertTrue(!log.contains("never shown"));
        String[] entries = log.substring(log.lastIndexOf("\n*", log.lastIndexOf("logged first")))
                .split("\n");
        assertTrue(!entries[1].equals(entries[4]));
    }
}
