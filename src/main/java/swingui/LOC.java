/*
 * Opens the Swing line counter window when started with no arguments. Any argument prints usage
 * text that points to the text interface instead of opening the window.
 */
package swingui;

/**
 * Simple graphical user interface for LOCcounter
 *
 */

public class LOC {

    public static void main(String[] args) {

    	
       
        if (args.length != 0) {
            System.out.println("Usage: java -jar LOC.jar ");
            System.out.println("       java -cp LOC.jar textui.LOC <filename>");
            System.out.println("       java -cp LOC.jar textui.LOC -d <directory>");
        } else {
               SwingLOC frame = new SwingLOC();
               frame.setTitle("Swing LOC counter");
               frame.pack();  
    	}
    }
}
