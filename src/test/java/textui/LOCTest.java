/*
 * Runs textui.LOC.main in this JVM with standard input and output swapped and compares the printed
 * text; an unknown option is run in a child JVM to read its exit status. Rows are a five-digit
 * count and a path, followed by a "-----" line and the padded total where several files are
 * counted.
 */
package textui;

import static org.junit.Assert.assertEquals;

import Model.LOCcounterTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LOCTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Output is rewritten with "\n" so expectations hold whatever the platform's line separator.
     */
    private static final String NL = System.getProperty("line.separator");

    private File write(String name, String text) throws IOException {
        File f = new File(tmp.getRoot(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    private static String run(String stdin, String... args) {
        PrintStream out = System.out;
        InputStream in = System.in;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        System.setIn(new ByteArrayInputStream(stdin.getBytes()));
        try {
            LOC.main(args);
        } finally {
            System.setOut(out);
            System.setIn(in);
        }
        return buffer.toString().replace(NL, "\n");
    }

    @Test
    public void singleFileWithAndWithoutComments() throws IOException {
        String a = write("a.java", LOCcounterTest.EXAMPLE).getPath();
        assertEquals("00005 " + a + "\n", run("", a));
        // "-n" leaves comments out, 2 instead of 5; a missing file prints only the exception text.
        assertEquals("00002 " + a + "\n", run("", "-n", a));
        assertEquals("java.io.FileNotFoundException: nope (No such file or directory)\n",
                run("", "nope"));
    }

    @Test
    public void directoryCountsItsOwnFilesOnly() throws IOException {
        File a = write("d/a.java", LOCcounterTest.EXAMPLE);
        write("d/sub/b.java", "x\n");
        String dir = a.getParent();
        // Only d's own a.java is counted; d/sub/b.java gets no row and the total is 5.
        assertEquals("00005 " + a + "\n-----\n00005\n", run("", "-d", dir));
    }

    @Test
    public void namesFromStandardInputArePrefixedWithThePath() throws IOException {
        File a = write("a.java", LOCcounterTest.EXAMPLE);
        File b = write("b.txt", "one\n\ntwo\n");
        String expected = "\n00002 " + a + "\n00002 " + b + "\n-----\n00004\n";
        // Each name from stdin is joined to the "-m" path; "missing" gets no row, and b.txt under
        // "-n" counts 2, for a total of 4, after a leading empty line.
        assertEquals(expected, run("a.java\nmissing\nb.txt\n", "-n", "-m", tmp.getRoot().getPath()));
        // With an empty "-m" path the name is used as read, here relative to the working
        // directory.
        String name = new File("").getAbsoluteFile().toPath().relativize(a.toPath()).toString();
        assertEquals("\n00005 " + name + "\n-----\n00005\n", run(name + "\n", "-m", ""));
    }

    @Test
    public void unknownOptionPrintsUsageAndExitsWithTwo() throws Exception {
        // A child JVM on this test's class path, whose stderr is read to the end before waitFor
        // gives the exit status.
        Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                "textui.LOC", "--bogus").start();
        String err = new String(p.getErrorStream().readAllBytes());
        assertEquals(2, p.waitFor());
        assertEquals(true, err.startsWith("Unknown option '--bogus'") && err.contains("Usage:"));
    }
}
