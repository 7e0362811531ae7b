/*
 * Checks LOCcounter on in-memory text through the reader overload, with comment removal on and
 * off, and on a file name that cannot be opened. The text and Swing front-end tests reuse EXAMPLE
 * for its known counts of 5 and 2.
 */
package Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.Test;

public class LOCcounterTest {
    /** Counts 5 with comments and 2 without. */
    public static final String EXAMPLE =
        "/* header\n   comment */\nint a = 1; // one\n\n// note\nint b = 2;\n";

    private static int count(boolean doComments, String text) throws IOException {
        LOCcounter counter = new LOCcounter();
        counter.setCommentState(doComments);
        return counter.getLinesInFile(new BufferedReader(new StringReader(text)));
    }

    @Test
    public void countsNonBlankLinesWithOrWithoutComments() throws IOException {
        assertEquals(5, count(true, EXAMPLE));
        assertEquals(2, count(false, EXAMPLE));
        assertEquals(1, count(true, "  \n\t\nx\n\n"));
        // code on both sides of a block, and a block that opens after code and closes later
        assertEquals(3, count(false, "a /* b */ c\nd /* e\n f\n g */\n */ h\n"));
        assertEquals(1, count(false, "/**/ x // y /* z\n"));
    }

    @Test
    public void fileThatCannotBeOpenedIsPrintedAndCountsZero() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            // The FileNotFoundException is caught and printed into the swapped System.out, which
            // the finally restores even if this assertion fails.
            assertEquals(0, new LOCcounter().getLinesInFile("no/such/file.java"));
        } finally {
            System.setOut(out);
        }
        assertTrue(buffer.toString().contains("FileNotFoundException"));
    }
}
