/*
 * Holds one drawable rock, paper or scissor shape: a type code, a fill color, a bounding Rectangle
 * and a transient selection flag. The tile paints itself into a Graphics. setPosition (absolute)
 * and moveBy (relative) both edit the one bounds Rectangle in place, and containsPoint tests that
 * same rectangle. Because the selection flag is transient, a deserialized tile always starts
 * unselected.
 */
package tiles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * A tile (a rock, paper or scissor).
 * Tiles draw themselves on a Graphics object.
 */
public class Tile implements Serializable {
    /** possible tile type: rock */
    public static final int kRock = 0;
    /** possible tile type: paper */
    public static final int kPaper = 1;
    /** possible tile type: scissor */
    public static final int kScissor = 2;


    /** create a tile of a given type and size at a given location */
    Tile(int type, Color color, Point p, Dimension d) {
        this.type = type;
        this.color = color;
        // p and d are copied into a new Rectangle, so later changes to the caller's Point or
        // Dimension do not move or resize the tile.
        this.bounds = new Rectangle(p.x, p.y, d.width, d.height);
    }


    public Color getColor() {
        return color;
    }

    public void setColor(Color c) {
        this.color = c;
    }

    public Point getPosition() {
        // Returns a fresh Point, so callers that store it, such as saved undo positions, keep a
        // snapshot that later moves do not change.
        return new Point(bounds.x, bounds.y);
    }

    public void setPosition(Point p) {
        this.bounds.setLocation(p.x, p.y);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean flag) {
        selected = flag;
    }

    public boolean containsPoint(Point p) {
        return bounds.contains(p.x, p.y);
    }

    public void moveBy(Point p) {
        bounds.translate(p.x, p.y);
    }

    /** draw a representation of the Tile into the given Graphics object */
    public void draw(Graphics g) {
        Rectangle r = bounds;
        Polygon poly = null;
        g.setColor(this.getColor());
        switch (type) {
            case kRock:
                g.fillOval(r.x, r.y, r.width, r.height);
                break;
            case kPaper:
                g.fillRect(r.x, r.y, r.width, r.height);
                break;
            case kScissor:
                // The four points trace a downward triangle and close at the first corner; for
                // bounds (10,20,40,30) they are (10,20), (50,20), (30,50), (10,20).
                int xpoints[] = { r.x,
                    r.x + r.width,
                    r.x + r.width / 2,
                    r.x };
                int ypoints[] = { r.y,
                    r.y,
                    r.y + r.height,
                    r.y };
                poly = new Polygon(xpoints, ypoints, 4);
                g.fillPolygon(poly);
                break;
        }
        if (selected) {
            g.setColor(Color.black);
            switch (type) {
                case kRock:
                    g.drawOval(r.x, r.y, r.width, r.height);
                    // The second oval is inset one pixel on each side, giving a two-pixel black
                    // outline inside the filled area.
                    g.drawOval(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
                    break;
                case kPaper:
                    g.drawRect(r.x, r.y, r.width, r.height);
                    // The second rectangle lies one pixel outside the first, so this outline grows
                    // outward.
                    g.drawRect(r.x - 1, r.y - 1, r.width + 2, r.height + 2);
                    break;
                case kScissor:
                    // Reuses the triangle built in the fill pass above.
                    g.drawPolygon(poly);
                    break;
            }
        }
    }


    // --- member variables ---

    /** stores the Tile type, one of kRock, kPaper or kScissor */
    private int type;

    /** Tile's color.  This is used to fill the Tile */
    private Color color;

    /** stores the Tile's position as a Rectangle */
    private Rectangle bounds;

    /** Tile's selected property */
    private transient boolean selected;
}
