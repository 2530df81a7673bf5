/*
 * Stands in for the COM.ibm.desktop framework's ComponentController: a Panel that joins a model,
 * a GUI handler, a selection and a view. Run as the application, it opens a Frame with the GUI
 * handler's menu bar, itself and a status line; closing that window ends the program.
 */
package COM.ibm.desktop;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

/**
 * The controller of one model, its GUI handler, selection and view.
 */
public class ComponentController extends Panel implements ModelSelectionOwner {

    public ComponentController() {
        super(new BorderLayout());
    }

    /** set before the controller is built when it runs as the application */
    public static void setApplicationMain(boolean flag) {
        applicationMain = flag;
    }

    /** the resources that give the window its title ("Application") */
    public void setResourceBundle(ResourceBundle bundle) {
        resources = bundle;
    }


    // --- parts ---------------


    public IModel getModel() {
        return model;
    }

    /** hands the new model to the selection, cleared first, and to the view */
    public void setModel(IModel newModel) {
        model = newModel;
        if (selection != null) {
            selection.deselectAll();
            selection.setModel(newModel);
        }
        if (view != null) {
            view.setModel(newModel);
        }
    }

    public GUIHandler getGUIHandler() {
        return guiHandler;
    }

    /** builds the handler's menus and tool bar and puts the tool bar at the top */
    public void setGUIHandler(GUIHandler handler) {
        guiHandler = handler;
        handler.createBars();
        add(handler.toolBar, BorderLayout.NORTH);
    }

    public ModelSelection getModelSelection() {
        return selection;
    }

    public void setModelSelection(ModelSelection newSelection) {
        selection = newSelection;
    }

    public ModelView getView() {
        return view;
    }

    /** joins the view to this controller and the model, and opens the window of the application */
    public void setView(ModelView newView) {
        view = newView;
        view.controller = this;
        view.setModel(model);
        view.initialize();
        add(view, BorderLayout.CENTER);
        if (applicationMain) {
            frame = new Frame(resources.getString("Application"));
            frame.setMenuBar(guiHandler.menuBar);
            frame.add(this, BorderLayout.CENTER);
            frame.add(statusLine, BorderLayout.SOUTH);
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.pack();
            frame.setVisible(true);
        }
    }


    // --- ModelSelectionOwner ---------------


    public void handleModelSelectionChange(ModelSelectionChangeEvent e) {
        // The selection reports its first state before the view is set.
        if (view != null) {
            view.handleModelSelectionChange(e);
        }
    }


    // --- member variables ----------------


    private static boolean applicationMain;

    private transient ResourceBundle resources;

    private IModel model;

    private GUIHandler guiHandler;

    private ModelSelection selection;

    private ModelView view;

    /** the application's window, while it runs as the application */
    transient Frame frame;

    /** shows the help text of the tool button under the pointer */
    final Label statusLine = new Label();
}
