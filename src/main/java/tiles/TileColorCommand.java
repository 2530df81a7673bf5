/*
 * Undoable command that recolors the tiles of a given selection. handleDo first saves each tile's
 * current color in a Tile-to-Color table and then applies the new color. Because colors are saved
 * per tile, undo can restore them even when they differed from each other. Redo simply applies the
 * one new color again.
 */
package tiles;

import COM.ibm.desktop.Command;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

/** change color of selected tiles */
public class TileColorCommand extends Command {

    // --- constructor ---------------


    /** create a Command for changing color of selected tiles.
     @param sel The tile selection stores which tiles to change color.
     @param newCol the new color for the selected tiles
     */
    TileColorCommand(TileSelection sel, Color newCol) {
        // set the Command's name
        setLabel(ResourceBundle.getBundle("tiles.TilesResources").getString("Color Tile"));
        selection = sel;
        newColor = newCol;
    }


    // --- other methods ---------------


    /** can change colors only if there are selected tiles */
    public boolean handleCanDo() {
        return selection.isNotEmpty();
    }

    /** set all selected tiles to the new color */
    protected void handleDo() {
        // The snapshot must be taken before handleRedo recolors the tiles, or undo would restore
        // the new color.
        oldColors = selection.getColors();
        handleRedo();
    }

    /** set all selected tiles to their old colors */
    protected void handleUndo() {
        Enumeration tiles = oldColors.keys();
        while (tiles.hasMoreElements()) {
            Tile tile = (Tile)tiles.nextElement();
            // Tile does not override equals or hashCode, so the table is keyed by tile identity.
            tile.setColor((Color)oldColors.get(tile));
        }
        // indicate the model has changed; subcribers will be notified
        selection.getModel().setModelChanged(true);
        selection.getModel().notifyOfModelChange(null);
    }

    /** set all selected tiles to the new color */
    protected void handleRedo() {
        selection.setColor(newColor);
    }


    // --- member variables ---------------


    /** stores saved selection, from which to retrieve tiles to be colored */
    private TileSelection selection;

    /** tiles' new color */
    private Color newColor;

    /** tiles' old colors, stored as a Hashtable that maps Tiles to Colors */
    private Hashtable oldColors;
}
