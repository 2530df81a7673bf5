/*
 * Stands in for the COM.ibm.desktop framework's Command: an undoable action with a label, done,
 * undone and redone by the GUIHandler.
 */
package COM.ibm.desktop;

/**
 * An undoable command.
 */
public abstract class Command {

    public void setLabel(String label) {
        this.label = label;
    }

    /** the name that the Undo and Redo menu items show */
    public String getLabel() {
        return label;
    }

    /** whether the command can be done now */
    protected boolean handleCanDo() {
        return true;
    }

    protected abstract void handleDo();

    protected abstract void handleUndo();

    protected abstract void handleRedo();


    // --- member variables ----------------


    private String label;
}
