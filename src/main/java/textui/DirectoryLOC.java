/*
 * Counts lines in each regular file directly inside one directory and prints a padded count and
 * the path for each. A dashed separator and the padded total follow. Subdirectories are not
 * entered.
 */
package textui;

import Model.LOCcounter;

import java.io.File;
import java.text.DecimalFormat;

public class DirectoryLOC {
    private LOCcounter theLOC;
    private boolean doComments = true;
    private String path = "";

    public DirectoryLOC(boolean doComments, String path) {
        this.doComments = doComments;

        if (path != null) {
            this.path = path;
        }
    }

    public void countLines() {
        int len = 0;
        int total = 0;
        DecimalFormat fmt = new DecimalFormat("00000");
        theLOC = new LOCcounter();
        theLOC.setCommentState(doComments);

        // listFiles returns null when the path is not a readable directory; then only the
        // separator and a total of 00000 print.
        File[] files = new File(path).listFiles();

        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File f = files[i];

                // Entries that are not regular files, such as subdirectories, are skipped and add
                // nothing to the total.
                if (f.isFile()) {
                    len = theLOC.getLinesInFile(f.getPath());
                    total += len;
                    System.out.println(fmt.format(len) + " " + f);
                }
            }
        }

        System.out.println("-----");
        System.out.println(fmt.format(total));
    }
}
