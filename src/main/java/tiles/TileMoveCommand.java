/*
 * Undoable command for a mouse drag of the selected tiles. handleDo records the start positions.
 * moveBy is then called repeatedly during the drag and moves the tiles live. The end positions are
 * captured only at the first undo, so redo must follow an undo. Undo and redo set absolute
 * positions from Tile-to-Point tables rather than replaying deltas.
 */
package tiles;

import COM.ibm.desktop.Command;

import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

/** move all selected tiles */
public class TileMoveCommand extends Command {

    // --- constructor ---------------


    /** initialize with given selection */
    TileMoveCommand(TileSelection sel) {
        // set the Command's name
        setLabel(ResourceBundle.getBundle("tiles.TilesResources").getString("Move Tile"));
        selection = sel;
    }


    // --- new methods --------------


    /** move all selected tiles by moveBy */
    public void moveBy(Point moveBy) {
        selection.moveBy(moveBy);
    }


    // --- other methods -------------


    /** can move only if there are selected tiles */
    public boolean handleCanDo() {
        return selection.isNotEmpty();
    }

    /** record initial tile positions */
    protected void handleDo() {
        oldPositions = selection.getPositions();
    }

    protected void handleUndo() {
        if (newPositions == null) {
            // Captured on the first undo, while the tiles are still at their dragged positions;
            // later undos keep this first snapshot.
            newPositions = selection.getPositions();
        }
        moveTo(oldPositions);
    }

    protected void handleRedo() {
        moveTo(newPositions);
    }


    // --- helpers --------------


    void moveTo(Hashtable positions) {
        Enumeration tiles = positions.keys();
        while (tiles.hasMoreElements()) {
            Tile tile = (Tile)tiles.nextElement();
            // Positions are set directly, so the result does not depend on how many moveBy steps
            // the drag made.
            tile.setPosition((Point)positions.get(tile));
        }
        // indicate that the model has changed; subscribers will be notified
        selection.getModel().setModelChanged(true);
        selection.getModel().notifyOfModelChange(null);
    }


    // --- member variables ---------------


    /** stores saved selection, which is used to keep track of moved tiles */
    TileSelection selection;

    /** stores tile positions, to undo this move; positions are stored as a
     Hashtable that maps Tiles to Points */
    Hashtable oldPositions;

    /** stores tile positions, to redo this move; positions are stored as a
     Hashtable that maps Tiles to Points */
    Hashtable newPositions;
}
