/*
 * Stands in for the COM.ibm.desktop framework's ModelView: a Canvas that listens to one model and
 * is joined to a ComponentController.
 */
package COM.ibm.desktop;

import java.awt.Canvas;

/**
 * A view of a model; subclasses paint it and repaint on its changes.
 */
public class ModelView extends Canvas {


    // --- model ---------------


    public IModel getModel() {
        return model;
    }

    /** stops listening to the old model and listens to the new one */
    public void setModel(IModel newModel) {
        if (model != null) {
            model.removeModelView(this);
        }
        model = newModel;
        model.addModelView(this);
        repaint();
    }

    /** called once the view is joined to its controller and model */
    public void initialize() {
    }

    public ComponentController getComponentController() {
        return controller;
    }


    // --- events ---------------


    public void handleModelChange(ModelChangeEvent e) {
    }

    public void handleModelSelectionChange(ModelSelectionChangeEvent e) {
    }


    // --- member variables ----------------


    private transient IModel model;

    /** set by the controller that the view is joined to */
    transient ComponentController controller;
}
