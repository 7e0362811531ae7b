/*
 * Parses options with jargs and picks one counter. A positional filename goes to SingleLOC, -d to
 * DirectoryLOC, and otherwise MultiLOC handles a list of names, with -m as a path prefix. The -n
 * flag turns comment counting off for whichever counter runs.
 */
package textui;

import jargs.gnu.CmdLineParser;

/**
 * Text based interface for LOCcounter. Can be used to run LOCcounter as
 * a standalone application for Single File, Multiple Files, or for an
 * entire directory.
 *
 */
public class LOC {
    public static void main(String[] args) {
        // options
        CmdLineParser parser = new CmdLineParser();
        CmdLineParser.Option comments = parser.addBooleanOption('n',
                "nocomments");
        CmdLineParser.Option multifiles = parser.addStringOption('m',
                "multifiles");
        CmdLineParser.Option directory = parser.addStringOption('d',
                "directory");

        try {
            // An unknown option or a missing option value raises OptionException, which prints the
            // message and usage and then exits with status 2.
            parser.parse(args);
        } catch (CmdLineParser.OptionException e) {
            System.err.println(e.getMessage());
            printUsage();
            System.exit(2);
        }

        // A boolean option's value is null when the flag is absent, so comments are counted unless
        // -n or --nocomments is given.
        boolean commentState = (parser.getOptionValue(comments) == null);
        String directoryName = (String) parser.getOptionValue(directory);
        String multiFilesPath = (String) parser.getOptionValue(multifiles);

        // other arguments
        String[] otherArgs = parser.getRemainingArgs();

        // A positional argument takes precedence over -d and -m, and only the first one is
        // counted. The -d value then becomes a prefix joined directly to the name, so "-d src/
        // A.java" reads "src/A.java".
        if (otherArgs.length > 0) {
            new SingleLOC(commentState, directoryName).countLines(otherArgs[0]);
        } else {
            // When both -d and -m are given, the directory count runs and -m is ignored.
            if (directoryName != null) {
                new DirectoryLOC(commentState, directoryName).countLines();
            } else {
                new MultiLOC(commentState, multiFilesPath).countLines();
            }
        }
    }

    /**
     * Reached only on a parse failure, and printed to standard error.
     */
    private static void printUsage() {
        System.err.println("Usage: ");
        System.err.println("Single File LOC count: ");
        System.err.println("  java -cp LOC.jar textui.LOC < file>");
        System.err.println(" ");
        System.err.println("Directory LOC count: ");
        System.err.println("  java -cp LOC.jar textui.LOC -d <directory>");
        System.err.println("       Show counts for all files in a directory");
        System.err.println("  java -cp LOC.jar textui.LOC -d .");
        System.err.println(
            "       Show counts for all files in the current directory");
        System.err.println(" ");
        System.err.println("Multiple File LOC count (Unix): ");
        System.err.println("  java -cp LOC.jar textui.LOC ");
        System.err.println(
            "       Show counts for filenames read from stdin");
        System.err.println("  ls -1  | java -cp LOC.jar textui.LOC ");
        System.err.println(
            "       Show counts for all files in thecurrent directory");
        System.err.println("  ls -1 <path> | java -cp LOC.jar textui.LOC -m <path>");
        System.err.println(
        "       <path> will be prefixed to every filename read from stdin.");
    }
}
