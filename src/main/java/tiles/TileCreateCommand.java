/*
 * Undoable command that adds one new tile to the model reachable through a selection and makes it
 * the only selected tile. The Tile is built once in handleDo and then reused, so undo and redo
 * remove and re-add the same instance rather than creating copies.
 */
package tiles;

import COM.ibm.desktop.Command;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ResourceBundle;

/** a Command for creating a new tile */
public class TileCreateCommand extends Command {

    // --- constructor -----------


    /** create a command to create a new tile with given type, color,
     bounds, and add it to the selection */
    public TileCreateCommand(TileSelection selection, int type, Color color,
                             Point location, Dimension bounds) {
        // set the Command's name
        setLabel(ResourceBundle.getBundle("tiles.TilesResources").getString("Create Tile"));
        this.selection = selection;
        this.type = type;
        this.position = location;
        this.size = bounds;
        this.color = color;
    }


    // --- other methods -----------


    /** create a new tile */
    public void handleDo() {
        newTile = new Tile(type, color, position, size);
        handleRedo();
    }

    /** remove the new tile from the model */
    protected void handleUndo() {
        ((TileModel)selection.getModel()).removeTile(newTile);
        // Clears the selection so the removed tile is no longer flagged or held in the selection
        // list.
        selection.deselectAll();
    }

    /** re-add the new tile to the model, and select it */
    protected void handleRedo() {
        ((TileModel)selection.getModel()).addTile(newTile);
        // Clearing first makes the new tile the sole selection. addTile has already set its
        // selected flag, and selectTile also records it in the selection list.
        selection.deselectAll();
        selection.selectTile(newTile);
    }


    // --- member variables ---------------


    /** a selection in which to add newTile; the model also can be
     accessed through this selection
     */
    private TileSelection selection;

    /** the new tile's type */
    private int type;

    /** the new tile's color */
    private Color color;

    /** the new tile's position */
    private Point position;

    /** the new tile's size/width */
    private Dimension size;

    /** the newly created tile */
    private Tile newTile;
}
