package Model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileList {
    /**
     * Reads standard input to its end, one file name a line. An IOException is printed and ends
     * the list with the names read so far.
     */
    public static String[] readFilenames() {
        List<String> names = new ArrayList<String>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

        try {
            String line;
            while ((line = in.readLine()) != null) {
                names.add(line);
            }
        } catch (IOException e) {
            System.out.println(e);
        }
        return names.toArray(new String[0]);
    }
}
