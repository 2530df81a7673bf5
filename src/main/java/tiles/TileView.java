/*
 * Paints a TileModel and turns mouse input into selection changes and undoable moves. A press
 * picks or toggles the tile under the pointer in the controller's selection. The first drag event
 * with a non-empty selection creates one TileMoveCommand and registers it with the GUI handler.
 * Later drag events feed that command pixel deltas, and release ends it. Model and selection
 * change events trigger a repaint.
 */
package tiles;

import COM.ibm.desktop.IModel;
import COM.ibm.desktop.ModelChangeEvent;
import COM.ibm.desktop.ModelSelectionChangeEvent;
import COM.ibm.desktop.ModelView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A view of a TileModel model.
 */
public class TileView extends ModelView implements MouseListener, MouseMotionListener {


    // --- constructor ---------------


    public TileView() {
        setBackground(Color.white);
        addMouseListener(this);
        addMouseMotionListener(this);
    }


    // --- overrides ModelView ---------------


    public void initialize() {
        super.initialize();
        // Caches the model as a TileModel; paint and mouse handling use this field, so initialize
        // or setModel must run first.
        model = (TileModel)this.getModel();
    }

    public void setModel(IModel newModel) {
        super.setModel(newModel);
        model = (TileModel)newModel;
    }


    // --- mouse events ----------------------


    public void mousePressed(MouseEvent e) {
        // we don't handle right-button press
        if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
            return;
        }
        int x = e.getX(),
                y = e.getY();
        // Starting point for the first drag delta.
        lastX = x;
        lastY = y;
        // Fetched on every press and kept for mouseDragged.
        selection = (TileSelection)getComponentController().getModelSelection();

        // is ctrl key being held down?
        if (!e.isControlDown()) {
            // no, deselect all
            selection.deselectAll();
        }
        // find the tile that was clicked on
        Tile tile = model.findTile(new Point(x, y));
        // Without Ctrl, the press has already cleared the selection and the hit tile becomes the
        // only one, so pressing empty space just clears it. With Ctrl, the hit tile is toggled and
        // the rest are kept.
        if (tile != null) {
            // should change selection?
            if (!e.isControlDown()) {
                selection.selectTile(tile);
            } else if (tile.isSelected()) {
                selection.deselectTile(tile);
            } else {
                selection.selectTile(tile);
            }
        }
    }

    public void mouseDragged(MouseEvent e) {
        // Dragging with nothing selected does nothing. The command gets a clone of the selection
        // so later clicks do not change which tiles it tracks.
        if (selection == null || !selection.isNotEmpty()) {
            return;
        }
        // create a new command
        if (command == null) {
            // create a desktop command
            command = new TileMoveCommand((TileSelection)selection.clone());
            // add it to the GUIHandler and execute it
            getComponentController().getGUIHandler().addAndDo(command);
        }
        int x = e.getX(),
                y = e.getY();
        // make sure the tile is actually being moved
        if (x != lastX || y != lastY) {
            // call the command
            if (command != null) {
                // The delta is measured from the previous event, not from the press. Pressing at
                // (100,50) and dragging to (104,47) moves the tiles by (4,-3) and stores 104,47
                // for the next step.
                command.moveBy(new Point(x - lastX, y - lastY));
            }
            lastX = x;
            lastY = y;
        }
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
    }

    /**
     * Dropping the command means the next drag creates a new, separately undoable move.
     */
    public void mouseReleased(MouseEvent e) {
        // drag is done; forget the drag command
        command = null;
    }


    // --- other methods -------------------------


    public void paint(Graphics g) {
        // draw a border
        g.drawRect(0, 0, this.getSize().width - 1,
                this.getSize().height - 1);
        // first draw all unselected objects
        for (int i = 0; i < model.getTileCount(); i++) {
            Tile tile = model.getTile(i);
            if (tile.isSelected() == false) {
                tile.draw(g);
            }
        }
        // then draw selected objects; this ensures that
        // selected objects are not partially obscured
        for (int i = 0; i < model.getTileCount(); i++) {
            Tile tile = model.getTile(i);
            if (tile.isSelected()) {
                tile.draw(g);
            }
        }
    }

    // repaint whenever the model changes
    public void handleModelChange(ModelChangeEvent e) {
        super.handleModelChange(e);
        this.repaint();
    }

    // repaint whenever the selection changes
    public void handleModelSelectionChange(ModelSelectionChangeEvent e) {
        this.repaint();
    }

    public Dimension getPreferredSize() {
        // A fixed 400 by 300 pixels, whatever the model holds.
        return new Dimension(400, 300);
    }


    // --- member variables --------------------


    /** saved pointer to model to keep things consistent */
    private transient TileModel model;

    /** saved pointer to selection */
    private transient TileSelection selection;

    /** track the current move command
     * in case of dragging the mouse */
    private transient TileMoveCommand command;

    // last/original X,Y position of the tile in the process
    // of being moved - used during dragging.
    private transient int lastX;
    private transient int lastY;
}
