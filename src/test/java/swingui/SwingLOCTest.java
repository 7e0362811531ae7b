/*
 * Drives the Swing LOC window on a real display: start runs LOC.main on the event thread and finds
 * the frame by its title, all looks components up by type, and press calls a button's listeners
 * directly. Roles come from search order: the first Button chooses files, the second clears, the
 * first Checkbox switches comment counting and the first Label shows the total. Expected numbers
 * come from the known contents written to a temporary folder.
 */
package swingui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Model.LOCcounterTest;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SwingLOCTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private Frame frame;

  /**
   * Disposes the window so that a later test's start does not find this one still showing under
   * the same title.
   */
  @After
  public void close() {
    if (frame != null) {
      frame.dispose();
    }
  }

  private File write(String name, String text) throws IOException {
    File f = new File(tmp.getRoot(), name);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes());
    return f;
  }

  /**
   * Depth-first in getComponents order, a parent before its children, and matching containers are
   * searched too, so get(0) is the first match in that walk.
   */
  private static <T> List<T> all(Container c, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) {
        found.add(type.cast(child));
      }
      if (child instanceof Container) {
        found.addAll(all((Container) child, type));
      }
    }
    return found;
  }

  /**
   * invokeAndWait returns only after main has run on the event thread; if no showing frame has the
   * title, this returns null and the caller fails.
   */
  private Frame start() throws Exception {
    EventQueue.invokeAndWait(() -> LOC.main(new String[0]));
    for (Frame f : Frame.getFrames()) {
      if (f.isShowing() && f.getTitle().equals("Swing LOC counter")) {
        frame = f;
      }
    }
    return frame;
  }

  private static void press(Button b) {
    // invokeLater returns at once, so the test thread is free to find and drive the file chooser
    // that the first button's listener shows.
    EventQueue.invokeLater(() -> {
      for (ActionListener l : b.getActionListeners()) {
        l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
      }
    });
  }

  private static void waitFor(Label total, String text) throws Exception {
    // Polls up to 100 times 100 ms, about ten seconds, then asserts anyway, so a wrong total fails
    // showing the text seen.
    for (int i = 0; i < 100 && !total.getText().equals(text); i++) {
      Thread.sleep(100);
    }
    EventQueue.invokeAndWait(() -> { }); // lets the event that set the total finish
    assertEquals(text, total.getText());
  }

  @Test
  public void anyArgumentPrintsUsageAndOpensNoWindow() {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    int windows = Window.getWindows().length;
    try {
      LOC.main(new String[] {"anything"});
    } finally {
      System.setOut(out);
    }
    assertTrue(buffer.toString().startsWith("Usage: java -jar LOC.jar"));
    assertEquals(windows, Window.getWindows().length);
  }

  @Test
  public void chosenFilesAreCountedLoggedAndCleared() throws Exception {
    File a = write("a.java", LOCcounterTest.EXAMPLE);
    File b = write("b.java", "int c; /* c */\n");
    Container window = start();
    TextArea display = all(window, TextArea.class).get(0);
    Label total = all(window, Label.class).get(0);
    // Unchecked, comments are left out: EXAMPLE gives 2 and b.java's one line still has code,
    // giving 1, so the total is 3.
    all(window, Checkbox.class).get(0).setState(false);

    press(all(window, Button.class).get(0));
    List<JFileChooser> choosers = new ArrayList<JFileChooser>();
    // Waits up to about ten seconds for a showing window, other than the main one, that holds a
    // JFileChooser.
    for (int i = 0; i < 100 && choosers.isEmpty(); i++) {
      Thread.sleep(100);
      for (Window w : Window.getWindows()) {
        if (w.isShowing() && w != window) {
          choosers.addAll(all(w, JFileChooser.class));
        }
      }
    }
    final JFileChooser dialog = choosers.get(0);
    EventQueue.invokeAndWait(() -> {
      dialog.setSelectedFiles(new File[] {a, b});
      dialog.approveSelection();
    });
    waitFor(total, "Total: 3");
    // Each file gets its count padded to five digits and then its path, in the order chosen; the
    // same lines are expected in TestOutput.log.
    String lines = "00002 " + a + "\n00001 " + b + "\n";
    assertEquals(lines, display.getText().replace(System.getProperty("line.separator"), "\n"));
    assertTrue(new String(Files.readAllBytes(Paths.get("TestOutput.log"))).contains(lines));

    press(all(window, Button.class).get(1));
    waitFor(total, "Total: 0");
    assertEquals("", display.getText().trim());
  }

  @Test
  public void droppedFolderIsCountedRecursively() throws Exception {
    write("d/a.java", LOCcounterTest.EXAMPLE);
    write("d/sub/b.txt", "x\n");
    File dir = new File(tmp.getRoot(), "d");
    // Same path as the real d/sub, but its listing is null; dropped before d, it adds nothing,
    // since the total of 6 is a.java's 5 plus b.txt's 1.
    File unreadable = new File(dir, "sub") {
      public File[] listFiles() {
        return null;
      }
    };
    Container window = start();
    TextArea display = all(window, TextArea.class).get(0);
    final DropTarget target = display.getDropTarget();
    final List<File> files = Arrays.asList(unreadable, dir);
    final Transferable list = new Transferable() {
      public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {DataFlavor.javaFileListFlavor};
      }

      public boolean isDataFlavorSupported(DataFlavor flavor) {
        return DataFlavor.javaFileListFlavor.equals(flavor);
      }

      public Object getTransferData(DataFlavor flavor) {
        return files;
      }
    };
    // The drop goes straight to the text area's DropTarget on the event thread, with an event that
    // supplies the file list itself; the display is read right after, so counts must be written
    // while the drop is handled.
    EventQueue.invokeAndWait(() -> target.drop(new DropTargetDropEvent(
        target.getDropTargetContext(), new Point(1, 1), DnDConstants.ACTION_COPY,
        DnDConstants.ACTION_COPY) {
      public Transferable getTransferable() {
        return list;
      }

      public boolean isDataFlavorSupported(DataFlavor flavor) {
        return list.isDataFlavorSupported(flavor);
      }
    }));

    String text = display.getText();
    assertTrue(text.contains("Directory " + dir));
    assertTrue(text.contains("Directory " + new File(dir, "sub")));
    assertTrue(text.contains("00005 a.java"));
    assertTrue(text.contains("00001 b.txt"));
    assertEquals("Total: 6", all(window, Label.class).get(0).getText());
  }
}
