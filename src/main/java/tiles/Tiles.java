/*
 * Application controller that installs the resource bundle, a TileModel, a TilesGUIHandler, a
 * TileSelection and a TileView, and forwards menu actions to the GUI handler. The selection is
 * created after the model because its constructor takes the model read back from the controller.
 */
package tiles;

import COM.ibm.desktop.ComponentController;
import COM.ibm.desktop.ExceptionDialog;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A ComponentController for the Tiles application; it wires up
 * the tile model, GUI handler, selection and view.
 */
public class Tiles extends ComponentController {


    // --- constructor ---------------


    public Tiles() {
        try {
            this.setResourceBundle(ResourceBundle.getBundle("tiles.TilesResources"));
        } catch (MissingResourceException e) {
            // A missing bundle is reported in a dialog, and construction continues without it.
            new ExceptionDialog(null, "Can't find resource file", e);
        }
        // set a default model, GUIHandler, and ModelSelection
        this.setModel(new TileModel());
        this.setGUIHandler(new TilesGUIHandler(this));
        this.setModelSelection(new TileSelection(this, (TileModel)this.getModel()));
        // create a view connected to the model
        this.setView(new TileView());
    }


    // --- other methods -------------


    /** To run as application, we must call the Controller's main */
    public static void main(String[] args) {
        // Must run before the controller is constructed so the flag is set while it is built.
        ComponentController.setApplicationMain(true);
        new Tiles();
    }


    // --- GUI methods ------------------


    // from the Tile application the user can create three different tiles

    /** Create Rock must create and place a new rock tile */
    public void createRock() {
        // this method delegates to a GUIHandler method
        ((TilesGUIHandler)getGUIHandler()).createTile(Tile.kRock);
    }

    /**
     * Each create method passes one Tile type code to TilesGUIHandler.createTile.
     */
    public void createPaper() {
        ((TilesGUIHandler)getGUIHandler()).createTile(Tile.kPaper);
    }

    public void createScissor() {
        ((TilesGUIHandler)getGUIHandler()).createTile(Tile.kScissor);
    }

    public void undo() {
        ((TilesGUIHandler)getGUIHandler()).undo();
    }

    public void redo() {
        ((TilesGUIHandler)getGUIHandler()).redo();
    }
}
