/*
 * Stands in for the COM.ibm.desktop framework's ModelSelection: the selected part of a model,
 * offered as a Transferable. Each setEmpty and setNotEmpty tells the owner, which passes it on to
 * the view.
 */
package COM.ibm.desktop;

import java.awt.datatransfer.Transferable;

/**
 * A selection in a model.
 */
public abstract class ModelSelection implements Transferable {


    // --- constructors -------------


    public ModelSelection(ModelSelectionOwner owner, IModel model) {
        this.owner = owner;
        this.model = model;
    }

    /** a copy with the same owner, model and state */
    public ModelSelection(ModelSelection selection) {
        this(selection.owner, selection.model);
        notEmpty = selection.notEmpty;
    }

    public abstract Object clone();


    // --- model ---------------


    public IModel getModel() {
        return model;
    }

    public void setModel(IModel newModel) {
        model = newModel;
    }


    // --- state ---------------


    protected void setEmpty() {
        setState(false);
    }

    protected void setNotEmpty() {
        setState(true);
    }

    public boolean isNotEmpty() {
        return notEmpty;
    }


    // --- edit operations ---------------


    public abstract boolean canDelete();

    /** deletes the selected part and returns what undoDelete needs to bring it back */
    public abstract Object delete();

    public abstract void undoDelete(Object deleted);

    public abstract boolean canPasteFrom(Transferable source);

    /** pastes the source's data and returns what undoPaste needs to take it out again */
    public abstract Object pasteFrom(Transferable source);

    public abstract void undoPaste(Object pasted);

    public abstract void selectAll();

    public abstract void deselectAll();


    // --- helpers ---------------


    private void setState(boolean notEmpty) {
        this.notEmpty = notEmpty;
        owner.handleModelSelectionChange(new ModelSelectionChangeEvent(this));
    }


    // --- member variables ----------------


    private ModelSelectionOwner owner;

    private IModel model;

    private boolean notEmpty;
}
