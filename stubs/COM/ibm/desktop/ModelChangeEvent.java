/*
 * Stands in for the COM.ibm.desktop framework's ModelChangeEvent: what a Model sends its views.
 */
package COM.ibm.desktop;

import java.util.EventObject;

/**
 * Tells a view that its model changed.
 */
public class ModelChangeEvent extends EventObject {

    public ModelChangeEvent(IModel model) {
        super(model);
    }
}
