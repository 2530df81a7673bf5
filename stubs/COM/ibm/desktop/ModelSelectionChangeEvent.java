/*
 * Stands in for the COM.ibm.desktop framework's ModelSelectionChangeEvent: what a selection sends
 * its owner, and the owner its view, when the selection becomes empty or not empty.
 */
package COM.ibm.desktop;

import java.util.EventObject;

/**
 * Tells that a selection changed.
 */
public class ModelSelectionChangeEvent extends EventObject {

    public ModelSelectionChangeEvent(ModelSelection selection) {
        super(selection);
    }
}
