package TestTools;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Calendar;

/**
 *
 * HOLDS STATIC DEBUG METHODS + TEST LOGGING
 *
 */

/**
 * Static assertion + logging methods.
 *
 *
 */
public class TestTools {
    /**
     * Relative names, so both logs are created in the process working directory.
     */
    private static final String TEST_FILENAME = "TestOutput.log";
    private static final String LOG_FILENAME = "DebugOutput.log";
    
    /**
     * Compile-time switch. When false, assert2 does nothing at all, even for a false statement.
     */
    private static final boolean ASSERTIONS_ENABLED = true;
    
    /**
     * One shared instance, created on the first logToFile or logToTest call. Both log files are
     * opened together at that point.
     */
    private static TestTools mTestTools; //private instance of itself
    
    private PrintStream mLog;
    private PrintStream mTest;
    private Calendar mCalendar;

    
    /**
     * Both streams append to existing files and use autoflush. If either file cannot be opened,
     * the first log call throws a RuntimeException.
     */
    private TestTools(){
        try{
            //initialize print streams and calendar (for timestamps)
            mLog = new PrintStream(new FileOutputStream(LOG_FILENAME,true),true); //append
            mTest = new PrintStream(new FileOutputStream(TEST_FILENAME,true),true); //append
            mCalendar = Calendar.getInstance();
        } catch (FileNotFoundException e) {
            throw new RuntimeException("Failed to start TestTools.");
        }
    }


    /**
     * closes output streams to files
     */
    public void finalize(){
            mLog.close();
            mTest.close();
    }
    
    /**
     * asserts a boolean expression.
     * @param statement: the assertion to assess.
     * @param message: the message to print if assertion fails.
     */
    public static synchronized void assert2(boolean statement, String message){
        if (ASSERTIONS_ENABLED){
            if ( ! statement ){
                //assertion failed
                System.out.println("*Assertion Failed* "+message); //print debug message
                // Written to disk before the throw, so the failure is recorded even if a caller
                // catches the exception.
                logToFile("*Assertion Failed* "+message);//log debug message to disk
                throw new RuntimeException("\n*Assertion Failed* "+message); //throw RuntimeException
            }
        }

    }
    
    /**
     * logs a String to DebugOutput.log on the filesystem.
     * @param message: String to log.
     */
    public static synchronized void logToFile(String message){
        // The check and creation happen under the class lock, so concurrent callers still get a
        // single instance.
        if (mTestTools == null) { // lazy init
            mTestTools = new TestTools();
        }
        // Entry layout: a line break, the timestamp between asterisks, the message, then a line
        // break. The calendar is set to now, so each entry carries the time it was logged.
        mTestTools.mCalendar.setTimeInMillis(System.currentTimeMillis());
        mTestTools.mLog.print("\n*"+mTestTools.mCalendar.getTime()+"*\n"+message+"\n");
    }
    
    /**
     * logs a String to TestOutput.log on the filesystem.
     * @param message: String to log.
     */
    public static synchronized void logToTest(String message){
        if (mTestTools == null) { // lazy init
            mTestTools = new TestTools();
        }
        mTestTools.mTest.println(message);
    }


}
