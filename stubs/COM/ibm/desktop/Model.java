/*
 * Stands in for the COM.ibm.desktop framework's Model: keeps the changed flag and the listening
 * views, and sends each view a ModelChangeEvent. The views are transient, so a model read back
 * from a file starts with none.
 */
package COM.ibm.desktop;

import java.io.Serializable;
import java.util.Vector;

/**
 * A serializable model that notifies its views of changes.
 */
public abstract class Model implements IModel, Serializable {


    // --- IModel -------------


    public void setModelChanged(boolean changed) {
        modelChanged = changed;
    }

    public void notifyOfModelChange(Object argument) {
        ModelChangeEvent event = new ModelChangeEvent(this);
        for (int i = 0; i < getViews().size(); i++) {
            ((ModelView)getViews().elementAt(i)).handleModelChange(event);
        }
    }

    public void addModelView(ModelView view) {
        getViews().addElement(view);
    }

    public void removeModelView(ModelView view) {
        getViews().removeElement(view);
    }


    // --- helpers ---------------


    private Vector getViews() {
        if (views == null) {
            views = new Vector();
        }
        return views;
    }


    // --- member variables ----------------


    /** true when the model has changed since it was created or last saved */
    private boolean modelChanged;

    /** the listening ModelViews */
    private transient Vector views;
}
