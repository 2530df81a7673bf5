/*
 * Stands in for the COM.ibm.desktop framework's GUIHandler: builds the menu bar and the tool bar
 * around the application's hooks, runs commands with undo and redo, and shows a tool button's help
 * text in the status line while the pointer is on it.
 */
package COM.ibm.desktop;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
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


    // --- hooks ---------------


    /** adds the application's menus after Edit */
    protected void handleCreateMenus(MenuBar menuBar) {
    }

    protected void handleCreateToolButtons(TToolBar toolBar) {
    }


    // --- events ---------------


    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == undoItem) {
            handleUndo();
        } else if (source == redoItem) {
            handleRedo();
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
        Menu editMenu = new Menu("Edit");
        undoItem = addItem(editMenu, "Undo");
        redoItem = addItem(editMenu, "Redo");
        menuBar.add(editMenu);
        handleCreateMenus(menuBar);
        toolBar = new TToolBar();
        handleCreateToolButtons(toolBar);
        updateUndoItems();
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


    // --- member variables ----------------


    private ComponentController controller;

    private Stack undoCommands = new Stack();

    private Stack redoCommands = new Stack();

    private MenuItem undoItem;

    private MenuItem redoItem;

    /** built by createBars for the controller */
    MenuBar menuBar;

    TToolBar toolBar;
}
