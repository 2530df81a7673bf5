/*
 * Tracks which tiles are selected and keeps each tile's selected flag in step with its membership
 * in selectedTiles. After each change it sets the inherited empty or not-empty state. Edits to
 * tiles go through the TileModel so views are notified. It also serves as clipboard data, offering
 * the selected Tile list under one custom data flavor. delete and pasteFrom return the data that
 * undoDelete and undoPaste need to reverse them.
 */
package tiles;

import COM.ibm.desktop.IModel;
import COM.ibm.desktop.ModelSelection;
import COM.ibm.desktop.ModelSelectionOwner;

import java.awt.Color;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A TileSelection keeps a collection of currently selected tiles
 * and manages their consistency.
 *
 * Tile Selection implements basic transfer and delete operations
 * of DesktopSelection.
 */
public class TileSelection extends ModelSelection {


    // --- constructors -------------


    public TileSelection(ModelSelectionOwner owner, TileModel model) {
        super(owner, model);
        this.model = model;
        setEmpty();
    }

    /** a clone constructor */
    public TileSelection(TileSelection selection) {
        super(selection);
        this.model = selection.model;
        // The list is copied, but the clone shares the same Tile objects, so it keeps naming the
        // same tiles after this selection changes.
        this.selectedTiles = (Vector)selection.selectedTiles.clone();
    }


    // --- overrides Selection --------------------


    public Object clone() {
        return new TileSelection(this);
    }

    /** we know that the model is a TileModel, so the model
     can be typecast without checking
     */
    public void setModel(IModel newModel) {
        super.setModel(newModel);
        model = (TileModel)newModel;
    }


    // --- overrides Transferable methods -------------


    public static DataFlavor tilesFlavor =
            new DataFlavor(TileSelection.class, "TilesFlavor");

    /**
     * Offers only tilesFlavor, built from this class and the name "TilesFlavor".
     */
    public synchronized DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[]{tilesFlavor};
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return flavor.equals(tilesFlavor);
    }

    public synchronized Object getTransferData(DataFlavor flavor)
            throws IOException, UnsupportedFlavorException {
        if (flavor.equals(tilesFlavor)) {
            // Hands out the live selectedTiles list, not a copy.
            return selectedTiles;
        } else {
            throw new UnsupportedFlavorException(flavor);
        }
    }


    // --- TileSelection as DesktopSelection -----------------


    public boolean canDelete() {
        return isNotEmpty();
    }


    public Object delete() {
        // The copy is needed because deselectAll below empties selectedTiles; it is both the
        // return value and undoDelete's input.
        Vector oldTiles = (Vector)selectedTiles.clone();
        model.removeTiles(selectedTiles);
        deselectAll();
        return oldTiles;
    }

    public void undoDelete(Object oldTiles) {
        Vector deletedTiles = (Vector)oldTiles;
        deselectAll();
        // addTiles appends the tiles to the end of the model list and flags them selected, so
        // restored tiles come first in findTile's order. selectTiles then records them in this
        // selection.
        model.addTiles(deletedTiles);
        selectTiles(deletedTiles);
    }

    public boolean canPasteFrom(Transferable source) {
        if (source != null) {
            DataFlavor flavors[] =
                    source.getTransferDataFlavors();
            if (flavors != null) {
                for (int i = 0; i < flavors.length; i++) {
                    // Accepts any source whose flavor list includes tilesFlavor; a null source or
                    // null flavor array gives false.
                    if (flavors[i].equals(tilesFlavor)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public Object pasteFrom(Transferable source) {
        if (source == null) {
            return null;
        }
        try {
            // Pasting replaces the current selection: the selected tiles are removed first, and
            // both the removed and the pasted lists go into the returned ObjectPair for undoPaste.
            Vector oldTiles = (Vector)delete();
            Vector newTiles = (Vector)source.getTransferData(tilesFlavor);
            model.addTiles(newTiles);
            selectTiles(newTiles);
            return new ObjectPair(oldTiles, newTiles);
        } catch (Exception e) {
            // Any failure is printed and null is returned; undoPaste ignores null because it is
            // not an ObjectPair.
            System.err.println(e);
            return null;
        }
    }

    public void undoPaste(Object oldAndNewTiles) {
        if (oldAndNewTiles instanceof ObjectPair) {
            ObjectPair oldAndNew =
                    (ObjectPair)oldAndNewTiles;
            Vector oldTiles = (Vector)oldAndNew.getObject1();
            Vector newTiles = (Vector)oldAndNew.getObject2();
            model.removeTiles(newTiles);
            model.addTiles(oldTiles);
            // addTiles flagged the restored tiles without listing them. deselectAll unflags the
            // pasted tiles still in the list, then selectTiles lists the restored ones.
            deselectAll();
            selectTiles(oldTiles);
        }
    }

    public void selectAll() {
        // Takes a copy of the model's list, so tiles added to the model later are not selected by
        // this call.
        selectedTiles = (Vector)model.getTiles().clone();
        if (!selectedTiles.isEmpty()) {
            for (int i = 0; i < selectedTiles.size(); i++) {
                ((Tile)selectedTiles.elementAt(i)).setSelected(true);
            }
            setNotEmpty();
        }
    }

    /** deselect all
     */
    public void deselectAll() {
        // Each tile's flag is cleared before the list is emptied, because TileView.paint reads the
        // flag, not the list.
        if (!selectedTiles.isEmpty()) {
            for (int i = 0; i < selectedTiles.size(); i++) {
                ((Tile)selectedTiles.elementAt(i)).setSelected(false);
            }
            selectedTiles.removeAllElements();
            setEmpty();
        }
    }

    /** add a tile to selection
     */
    public void selectTile(Tile tile) {
        tile.setSelected(true);
        // There is no duplicate check: selecting a listed tile again adds a second entry, and
        // deselectTile removes only one entry.
        selectedTiles.addElement(tile);
        setNotEmpty();
    }

    /** add a set of Tiles to Selection.
     */
    public void selectTiles(Vector tiles) {
        // A null or empty list leaves the selection and its empty state untouched.
        if (tiles == null || tiles.isEmpty()) {
            return;
        }
        for (int i = 0; i < tiles.size(); i++) {
            Tile tile = (Tile)tiles.elementAt(i);
            tile.setSelected(true);
            selectedTiles.addElement(tile);
        }
        setNotEmpty();
    }

    /** remove the tile from selection
     */
    public void deselectTile(Tile tile) {
        tile.setSelected(false);
        selectedTiles.removeElement(tile);
        if (selectedTiles.isEmpty()) {
            setEmpty();
        } else {
            setNotEmpty();
        }
    }

    /** change a color of selected objects */
    public void setColor(Color c) {
        // Routing through the model lets it notify views; with nothing selected the model returns
        // without notifying.
        model.setColor(selectedTiles, c);
    }

    /** move all selected tiles.
     * used by TileMoveCommand
     */
    public void moveBy(Point delta) {
        model.moveBy(selectedTiles, delta);
    }

    /** get selected Tiles' colors */
    public Hashtable getColors() {
        // Keys are the Tile objects themselves; these tables become the undo state of
        // TileColorCommand and TileMoveCommand.
        Hashtable colors = new Hashtable();
        for (int i = 0; i < selectedTiles.size(); i++) {
            Tile t = (Tile)selectedTiles.elementAt(i);
            colors.put(t, t.getColor());
        }
        return colors;
    }

    /** get selected Tiles' positions */
    public Hashtable getPositions() {
        Hashtable positions = new Hashtable();
        for (int i = 0; i < selectedTiles.size(); i++) {
            Tile t = (Tile)selectedTiles.elementAt(i);
            positions.put(t, t.getPosition());
        }
        return positions;
    }


    // --- member variables ----------------


    /** currently selected tiles */
    private Vector selectedTiles = new Vector();

    /** pointer to the model used to keep tiles up to date */
    private TileModel model;
}
