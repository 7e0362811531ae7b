/*
 * Stand-in for the outside FileDrop drag-and-drop helper that SwingLOC was written against. It
 * holds only the members SwingLOC calls and does the work with the JDK's own java.awt.dnd.
 */
package swingui;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class FileDrop {

  public interface Listener {
    void filesDropped(File[] files);
  }

  /**
   * Hands the files of each file-list drop on the component to the listener; other drops are
   * rejected.
   */
  public FileDrop(Component c, final Listener listener) {
    new DropTarget(c, new DropTargetAdapter() {
      public void drop(DropTargetDropEvent event) {
        if (!event.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
          event.rejectDrop();
          return;
        }
        event.acceptDrop(DnDConstants.ACTION_COPY);
        try {
          List<?> files = (List<?>) event.getTransferable().getTransferData(
              DataFlavor.javaFileListFlavor);
          listener.filesDropped(files.toArray(new File[0]));
          event.dropComplete(true);
        } catch (UnsupportedFlavorException | IOException e) {
          event.dropComplete(false);
        }
      }
    });
  }
}
