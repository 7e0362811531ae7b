/*
 * Counts lines for each name returned by FileList.readFilenames, with an optional path prefix
 * placed in front of every name. It prints a padded count and the path for each regular file, then
 * a separator and the padded total.
 */
package textui;

import Model.FileList;
import Model.LOCcounter;

import java.io.File;
import java.text.DecimalFormat;

public class MultiLOC {
    private LOCcounter theLOC;
    private boolean doComments = true;
    private String path = "";
    /**
     * The platform separator, "/" on Unix and "\" on Windows.
     */
    private final String slash = System.getProperty("file.separator");

    public MultiLOC(boolean doComments, String path) {
        this.doComments = doComments;

        if (path != null) {
            this.path = path;

            // Guarantees one separator between prefix and name. On Unix, "src" with "A.java" gives
            // "src/A.java". An empty prefix stays empty, so names resolve in the current directory.
            if (!this.path.isEmpty() && !this.path.endsWith(slash)) {
                this.path += slash;
            }
        }
    }

    public void countLines() {
        int len = 0;
        int total = 0;
        DecimalFormat fmt = new DecimalFormat("00000");
        theLOC = new LOCcounter();
        theLOC.setCommentState(doComments);
        String[] list = FileList.readFilenames();
        // Prints a blank line before the listing.
        System.out.println();

        for (int i = 0; i < list.length; i++) {
            File f = new File(path + list[i]);

            // Names that do not exist or that name directories are skipped silently and are left
            // out of the total.
            if (f.isFile()) {
                len = theLOC.getLinesInFile(f.getPath());
                total += len;
                System.out.println(fmt.format(len) + " " + f);
            }
        }

        System.out.println("-----");
        System.out.println(fmt.format(total));
    }
}
