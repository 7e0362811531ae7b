/*
 * Counts lines in one file, whose path is the prefix joined directly to the given name. It prints
 * the padded count with the name as given.
 */
package textui;

import Model.LOCcounter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;

public class SingleLOC {
    private LOCcounter theLOC;
    private boolean doComments = true;
    private String path = "";

    public SingleLOC(boolean doComments, String path) {
        this.doComments = doComments;

        if (path != null) {
            this.path = path;
        }
    }

    public void countLines(String filename) {
        int len = 0;
        DecimalFormat fmt = new DecimalFormat("00000");
        theLOC = new LOCcounter();
        BufferedReader reader = null;

        try {
            // No separator is added between prefix and name, so the prefix must end with one:
            // "src/" plus "A.java" gives "src/A.java".
            reader = new BufferedReader(new FileReader(path
                        + filename));
            theLOC.setCommentState(doComments);
            len = theLOC.getLinesInFile(reader);
            // Prints the name without the prefix.
            System.out.println(fmt.format(len) + " " + filename);
            reader.close();
        } catch (IOException e) {
            // If the file cannot be opened or read, the exception is printed and no count line
            // appears.
            System.out.println(e);
        } finally {
            // Also closes the file when counting fails partway.
            if (reader != null) {
                try { reader.close(); } catch (IOException e) {}
            }
        }
    }
}
