/*
 * Owns the ordered list of tiles that the view paints and hit-tests. Every mutator changes the
 * list or the tiles, then calls setModelChanged(true) followed by notifyOfModelChange(null), which
 * is how views learn they must repaint. setColor and moveBy make neither call when given an empty
 * list.
 */
package tiles;

import COM.ibm.desktop.Model;

import java.awt.Color;
import java.awt.Point;
import java.util.Vector;

/**
 * A TileModel keeps a collection of Tile objects and manages
 * consistency of the collection to ensure Tiles' integrity.
 */
public class TileModel extends Model {


    // --- overrides ModelGeneric --------------


    public String getFileExtension() {
        return "tile";
    }


    // --- tile collection -----------------


    public Vector getTiles() {
        // Returns the live list, not a copy; changes made through it skip change notification.
        return tiles;
    }

    public void setTiles(Vector tiles) {
        this.tiles = tiles;
        setModelChanged(true);
        notifyOfModelChange(null);
    }

    public Tile getTile(int index) {
        return (Tile)tiles.elementAt(index);
    }

    public int getTileCount() {
        return tiles.size();
    }

    public void addTile(Tile tile) {
        // Appending puts the tile first in findTile's search order. The tile is flagged selected,
        // but no selection list is updated here.
        tiles.addElement(tile);
        tile.setSelected(true);
        setModelChanged(true);
        notifyOfModelChange(null);
    }

    public void addTiles(Vector ts) {
        for (int i = 0; i < ts.size(); i++) {
            Tile tile = (Tile)ts.elementAt(i);
            tiles.addElement(tile);
            tile.setSelected(true);
        }
        setModelChanged(true);
        notifyOfModelChange(null);
    }

    public void removeTile(Tile tile) {
        // removeElement drops only the first matching entry.
        tiles.removeElement(tile);
        setModelChanged(true);
        notifyOfModelChange(null);
    }

    public void removeTiles(Vector ts) {
        for (int i = 0; i < ts.size(); i++) {
            Tile tile = (Tile)ts.elementAt(i);
            tiles.removeElement(tile);
        }
        setModelChanged(true);
        notifyOfModelChange(null);
    }

    /** retrieve a tile at a given location */
    public Tile findTile(Point p) {
        // Searches from the last tile to the first, so the most recently added tile wins where
        // tiles overlap: with A then B both under p, B is returned. Returns null when no tile
        // contains p.
        for (int i = tiles.size(); i > 0; i--) {
            Tile tile = (Tile)tiles.elementAt(i - 1);
            if (tile.containsPoint(p)) {
                return tile;
            }
        }
        return null;
    }

    /** change a color of the specified tiles */
    public void setColor(Vector tiles, Color c) {
        if (tiles.isEmpty()) {
            return;
        }
        for (int i = 0; i < tiles.size(); i++) {
            ((Tile)tiles.elementAt(i)).setColor(c);
        }
        setModelChanged(true);
        notifyOfModelChange(null);
    }

    /** move the specified tiles */
    public void moveBy(Vector tiles, Point delta) {
        if (tiles.isEmpty()) {
            return;
        }
        for (int i = 0; i < tiles.size(); i++) {
            ((Tile)tiles.elementAt(i)).moveBy(delta);
        }
        setModelChanged(true);
        notifyOfModelChange(null);
    }


    // --- member variables ----------------


    /** Vector of Tiles */
    private Vector tiles = new Vector();
}
