package Model;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Counts the lines of a file that hold something other than whitespace. With comments left out,
 * line comments and block comments, which may span lines, are removed before a line is judged.
 */
public class LOCcounter {
    private boolean doComments = true;

    public void setCommentState(boolean doComments) {
        this.doComments = doComments;
    }

    /**
     * Opens, counts and closes the file. An IOException is printed and counts as 0.
     */
    public int getLinesInFile(String filename) {
        try (BufferedReader reader = new BufferedReader(new FileReader(filename))) {
            return getLinesInFile(reader);
        } catch (IOException e) {
            System.out.println(e);
            return 0;
        }
    }

    /**
     * Counts the lines read to the end of the reader; the caller closes it.
     */
    public int getLinesInFile(BufferedReader reader) throws IOException {
        int count = 0;
        boolean inBlock = false;
        String line;

        while ((line = reader.readLine()) != null) {
            if (!doComments) {
                StringBuilder code = new StringBuilder();
                int i = 0;

                while (i < line.length()) {
                    if (inBlock) {
                        int end = line.indexOf("*/", i);
                        if (end < 0) {
                            break;
                        }
                        inBlock = false;
                        i = end + 2;
                    } else if (line.startsWith("//", i)) {
                        break;
                    } else if (line.startsWith("/*", i)) {
                        inBlock = true;
                        i += 2;
                    } else {
                        code.append(line.charAt(i++));
                    }
                }
                line = code.toString();
            }

            if (line.trim().length() > 0) {
                count++;
            }
        }
        return count;
    }
}
