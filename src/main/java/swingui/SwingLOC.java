/*
 * Provides a window that counts lines in files picked with a chooser or dropped onto its text
 * area. Both routes read each file through one shared LOCcounter, taking the comment setting from
 * the checkbox at that moment. Each result is appended to the display as a padded count and a
 * name, written to the test log through TestTools, and added to a running total shown in the
 * bottom label. Clear resets that total and the display.
 */
package swingui;

import Model.LOCcounter;

import TestTools.TestTools;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class SwingLOC extends Frame implements ActionListener{

  private boolean inAnApplet = false;
  private Label Total;
  private JFileChooser dialog;
  private TextArea display;
  private Checkbox cbComments;
  private Button btnChoose, btnClear;
  /**
   * Running sum over every file counted since start or the last Clear; the chooser and drop paths
   * both add to it.
   */
  private int totalLOC = 0;
  String newline;

  /**
   * Pads counts to five digits, so 42 prints as 00042; larger counts simply print wider.
   */
  DecimalFormat fmt = new DecimalFormat("00000");
 
  LOCcounter theLOC = new LOCcounter();

  /**
   * Each entry becomes one chooser filter that matches by the end of the file name.
   */
  private String[] fileExtensionFilters = { ".c", ".java", ".txt" };

  public SwingLOC() {
    Panel row = new Panel();

    // row 1
    cbComments = new Checkbox("Count Comments");
    cbComments.setState(true);
    row.add("West", cbComments);
    
    btnChoose = new Button("Choose File");
    row.add("East", btnChoose);
    btnChoose.addActionListener(this);

    add("North", row);

    display = new TextArea(9, 30);
    display.setEditable(false);

    add("Center", display);

    // row 3
    row = new Panel();
    Total = new Label("Total: 0       ");
    row.add(Total);
    btnClear = new Button("Clear");
    btnClear.addActionListener(this);
    row.add("East", btnClear);

    add("South", row);
    setSize(300, 300);
    setVisible(true);
    btnChoose.requestFocus();

    this.addWindowListener(new WindowAdapter() {

      public void windowClosing(WindowEvent e) {
        if (inAnApplet) {
          setVisible(false);
          dispose();
        } else
          System.exit(0);
      }
    });
    
    newline = System.getProperty("line.separator"); 
    
    // Dropped files and folders go to processFiles, which counts like the chooser path but also
    // descends into folders.
    new FileDrop( display, new FileDrop.Listener()
    {   public void filesDropped( File[] files )
        {   
      			processFiles(files);
        }   // end filesDropped
    }); // end FileDrop.Listener
   
  }

  public void actionPerformed(ActionEvent event) {
 
    int len = 0;
    if (event.getSource() == btnChoose) {
      // The chooser is built on the first click and reused, so its filters are added only once.
      if (dialog == null) {
        dialog = new JFileChooser();
        dialog.setDialogTitle("Choose Files");
        dialog.setMultiSelectionEnabled(true);
        for (String ext : fileExtensionFilters) {
          dialog.addChoosableFileFilter(new FilenameExtensionFilter(ext, "*"
              + ext));
        }
        dialog.setAcceptAllFileFilterUsed(true);
      } 
      dialog.setVisible(true);
      int result = dialog.showOpenDialog(this);
      if (result == JFileChooser.APPROVE_OPTION) {
        File[] selectedFiles = dialog.getSelectedFiles();
        for(File f : selectedFiles){
          // Resets to zero for each file, so a file that fails to read shows 00000 and adds
          // nothing to the total.
          len = 0;
          BufferedReader reader = null;
          try {
            reader = new BufferedReader(new FileReader(f));
            // The checkbox is read for every file, so toggling it changes later counts without
            // clearing earlier ones.
            theLOC.setCommentState(cbComments.getState());
            len = theLOC.getLinesInFile(reader);
            reader.close();

          } catch (IOException e) {
            System.out.println(e);
          } finally {
            // Also closes the file when counting fails partway.
            if (reader != null) {
              try { reader.close(); } catch (IOException e) {}
            }
          }
          setText(fmt.format(len) + " " +f.toString());
          TestTools.logToTest(fmt.format(len) + " " +f.toString());
          totalLOC = totalLOC + len;
          Total.setText("Total: " + totalLOC);
        }
      }
    } else if (event.getSource() == btnClear) {
      totalLOC = 0;
      Total.setText("Total: 0");
      // Clear leaves a single space in the display rather than an empty text.
      display.setText(" "); 
    }
  }
  

  public void setText(String s) {
    display.append(s+newline);
   
  }

  class FilenameExtensionFilter extends FileFilter {
    String ext;

    String desc;

    public FilenameExtensionFilter(String ext, String desc) {
      this.ext = ext;
      this.desc = desc;
    }

    public boolean accept(File file) {
      // The match is case-sensitive, so the ".java" filter does not accept "A.JAVA".
      return file.getName().endsWith(ext);
    }

    public String getDescription() {
      return desc;
    }
  }
  
  /**
 	* Recursively processes File list from drag 'n' drop
 	*/
		private void processFiles(File [] theFiles){
			// Directories get a header line, then their contents are counted depth-first before
			// the next entry in this array.
			for ( int i = 0; i < theFiles.length; i++ ){
				File f = theFiles[i];

				if( f.isDirectory() ){
					setText( "Directory " + f);
					
					// An unreadable directory lists as null; its contents are skipped.
					File[] inner = f.listFiles();
					if (inner != null) {
						processFiles( inner );
					}
				} else {
					BufferedReader reader = null;
					// Starts at zero so a failed read adds nothing to the total.
					int len = 0;

					try {
						reader = new BufferedReader(new FileReader(f));
						theLOC.setCommentState(cbComments.getState());
						len = theLOC.getLinesInFile(reader);
						reader.close();

					} catch (IOException e) {
						System.err.println( "Error processing " + f + ": " + e.getMessage() );
						e.printStackTrace();
					} finally {
						try{
							reader.close();
							} catch(Exception e){}
					}
					// Drops show only the file name, while the chooser path shows the full path.
					setText(fmt.format(len) + " " +f.getName());
					TestTools.logToTest(fmt.format(len) + " " +f.getName());
					totalLOC = totalLOC + len;
					Total.setText("Total: " + totalLOC);
				}
			}
		}
}
