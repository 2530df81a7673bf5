/*
 * Stands in for the COM.ibm.desktop framework's GUIHandler: builds the menu bar and the tool bar
 * around the application's hooks, runs commands with undo and redo, runs the Edit menu on the
 * controller's selection, opens and saves the model with object serialization, and shows a tool
 * button's help text in the status line while the pointer is on it.
 */
package COM.ibm.desktop;

import java.awt.FileDialog;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Stack;

/**
 * Turns menu and tool bar events into commands on the controller's model and selection.
 */
public class GUIHandler implements ActionListener, MouseListener {

    public GUIHandler(ComponentController controller) {
        this.controller = controller;
    }

    public IModel getModel() {
        return controller.getModel();
    }

    public ModelSelection getModelSelection() {
        return controller.getModelSelection();
    }


    // --- commands ---------------


    /** does the command when it can be done and records it for undo */
    public void addAndDo(Command command) {
        if (command.handleCanDo()) {
            command.handleDo();
            undoCommands.push(command);
            redoCommands.removeAllElements();
            updateUndoItems();
        }
    }

    protected void handleUndo() {
        if (!undoCommands.empty()) {
            Command command = (Command)undoCommands.pop();
            command.handleUndo();
            redoCommands.push(command);
            updateUndoItems();
        }
    }

    protected void handleRedo() {
        if (!redoCommands.empty()) {
            Command command = (Command)redoCommands.pop();
            command.handleRedo();
            undoCommands.push(command);
            updateUndoItems();
        }
    }


    // --- files ---------------


    /** reads a model from the file and sets it on the controller; the undo history is cleared */
    public void openFile(File file) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            controller.setModel((IModel)in.readObject());
            undoCommands.removeAllElements();
            redoCommands.removeAllElements();
            updateUndoItems();
        } catch (Exception exception) {
            new ExceptionDialog(controller.frame, "Can't open " + file, exception);
        }
    }

    /** writes the model to the file, named with the model's file extension, and marks it unchanged */
    public void saveFile(File file) {
        String extension = "." + getModel().getFileExtension();
        if (!file.getName().endsWith(extension)) {
            file = new File(file.getPath() + extension);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(getModel());
            getModel().setModelChanged(false);
        } catch (IOException exception) {
            new ExceptionDialog(controller.frame, "Can't save " + file, exception);
        }
    }


    // --- hooks ---------------


    /** adds the application's menus after Edit */
    protected void handleCreateMenus(MenuBar menuBar) {
    }

    protected void handleCreateToolButtons(TToolBar toolBar) {
    }

    /** shows the application's About box */
    protected void handleAbout() {
    }


    // --- events ---------------


    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        try {
            if (source == openItem || source == saveItem) {
                FileDialog dialog = new FileDialog(controller.frame, e.getActionCommand(), source == openItem ? FileDialog.LOAD : FileDialog.SAVE);
                dialog.setFilenameFilter((folder, name) -> name.endsWith("." + getModel().getFileExtension()));
                dialog.setVisible(true);
                if (dialog.getFile() != null) {
                    File file = new File(dialog.getDirectory(), dialog.getFile());
                    if (source == openItem) {
                        openFile(file);
                    } else {
                        saveFile(file);
                    }
                }
            } else if (source == aboutItem) {
                handleAbout();
            } else if (source == undoItem) {
                handleUndo();
            } else if (source == redoItem) {
                handleRedo();
            } else if (source == cutItem && getModelSelection().canDelete()) {
                copy();
                addAndDo(new EditCommand(cutItem.getLabel(), null));
            } else if (source == copyItem && getModelSelection().isNotEmpty()) {
                copy();
            } else if (source == pasteItem && getModelSelection().canPasteFrom(clipboard.getContents(this))) {
                // Each paste gets its own copy of the clipboard's data, which its redo pastes again.
                addAndDo(new EditCommand(pasteItem.getLabel(), new Snapshot(clipboard.getContents(this))));
            } else if (source == deleteItem) {
                addAndDo(new EditCommand(deleteItem.getLabel(), null));
            } else if (source == selectAllItem) {
                getModelSelection().selectAll();
            }
        } catch (Exception exception) {
            new ExceptionDialog(controller.frame, "Can't " + e.getActionCommand(), exception);
        }
    }

    public void mouseEntered(MouseEvent e) {
        controller.statusLine.setText(((TToolButton)e.getSource()).getHelpText());
    }

    public void mouseExited(MouseEvent e) {
        controller.statusLine.setText("");
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }


    // --- helpers ---------------


    /** called by the controller when it takes this handler */
    void createBars() {
        menuBar = new MenuBar();
        Menu fileMenu = new Menu("File");
        openItem = addItem(fileMenu, "Open...");
        saveItem = addItem(fileMenu, "Save...");
        menuBar.add(fileMenu);
        Menu editMenu = new Menu("Edit");
        undoItem = addItem(editMenu, "Undo");
        redoItem = addItem(editMenu, "Redo");
        editMenu.addSeparator();
        cutItem = addItem(editMenu, "Cut");
        copyItem = addItem(editMenu, "Copy");
        pasteItem = addItem(editMenu, "Paste");
        deleteItem = addItem(editMenu, "Delete");
        selectAllItem = addItem(editMenu, "Select All");
        menuBar.add(editMenu);
        handleCreateMenus(menuBar);
        Menu helpMenu = new Menu("Help");
        aboutItem = addItem(helpMenu, "About...");
        menuBar.setHelpMenu(helpMenu);
        toolBar = new TToolBar();
        handleCreateToolButtons(toolBar);
        updateUndoItems();
    }

    /** puts a copy of the selection's data on the clipboard */
    private void copy() throws Exception {
        clipboard.setContents(new Snapshot(getModelSelection()), null);
    }

    private MenuItem addItem(Menu menu, String label) {
        MenuItem item = new MenuItem(label);
        item.addActionListener(this);
        menu.add(item);
        return item;
    }

    /** names the command that Undo and Redo would act on, and disables them when there is none */
    private void updateUndoItems() {
        updateItem(undoItem, "Undo", undoCommands);
        updateItem(redoItem, "Redo", redoCommands);
    }

    private static void updateItem(MenuItem item, String action, Stack commands) {
        item.setEnabled(!commands.empty());
        item.setLabel(commands.empty() ? action : action + " " + ((Command)commands.peek()).getLabel());
    }


    // --- edit commands ---------------


    /** Delete and Cut (no source) or Paste (from source) run on the controller's selection */
    private class EditCommand extends Command {

        EditCommand(String label, Transferable source) {
            setLabel(label);
            this.source = source;
        }

        protected boolean handleCanDo() {
            return source != null || selection.canDelete();
        }

        protected void handleDo() {
            result = source == null ? selection.delete() : selection.pasteFrom(source);
        }

        protected void handleUndo() {
            if (source == null) {
                selection.undoDelete(result);
            } else {
                selection.undoPaste(result);
            }
        }

        protected void handleRedo() {
            handleDo();
        }

        private ModelSelection selection = getModelSelection();

        private Transferable source;

        /** what delete or pasteFrom returned, for the undo */
        private Object result;
    }

    /** a serialized copy of a Transferable's data in each of its flavors */
    private static class Snapshot implements Transferable {

        Snapshot(Transferable source) throws IOException, UnsupportedFlavorException, ClassNotFoundException {
            flavors = source.getTransferDataFlavors();
            for (int i = 0; i < flavors.length; i++) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(source.getTransferData(flavors[i]));
                out.close();
                data.put(flavors[i], new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
            }
        }

        public DataFlavor[] getTransferDataFlavors() {
            return flavors;
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return data.containsKey(flavor);
        }

        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
            if (!data.containsKey(flavor)) {
                throw new UnsupportedFlavorException(flavor);
            }
            return data.get(flavor);
        }

        private DataFlavor[] flavors;

        private Hashtable data = new Hashtable();
    }


    // --- member variables ----------------


    private ComponentController controller;

    /** holds what Copy and Cut put there, for Paste */
    private Clipboard clipboard = new Clipboard("Tiles");

    private Stack undoCommands = new Stack();

    private Stack redoCommands = new Stack();

    private MenuItem openItem;

    private MenuItem saveItem;

    private MenuItem aboutItem;

    private MenuItem undoItem;

    private MenuItem redoItem;

    private MenuItem cutItem;

    private MenuItem copyItem;

    private MenuItem pasteItem;

    private MenuItem deleteItem;

    private MenuItem selectAllItem;

    /** built by createBars for the controller */
    MenuBar menuBar;

    TToolBar toolBar;
}
