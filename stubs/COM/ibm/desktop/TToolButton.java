/*
 * Stands in for the COM.ibm.desktop framework's TToolButton: shows an image found beside a class
 * and a label; a click sends an ActionEvent whose source is the button.
 */
package COM.ibm.desktop;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * A tool bar button with a 16x16 image, a label and a help text.
 */
public class TToolButton extends Canvas {

    public TToolButton(Class owner, String imageName, String label, String helpText) {
        image = Toolkit.getDefaultToolkit().getImage(owner.getResource(imageName));
        this.label = label;
        this.helpText = helpText;
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void addActionListener(ActionListener listener) {
        actionListener = AWTEventMulticaster.add(actionListener, listener);
    }

    /** the text that the status line shows while the pointer is on the button */
    String getHelpText() {
        return helpText;
    }


    // --- overrides Component -------------


    public Dimension getPreferredSize() {
        FontMetrics metrics = getFontMetrics(getFont());
        return new Dimension(metrics.stringWidth(label) + 28, Math.max(16, metrics.getHeight()) + 8);
    }

    public void paint(Graphics g) {
        Dimension size = getSize();
        g.draw3DRect(0, 0, size.width - 1, size.height - 1, true);
        g.drawImage(image, 4, (size.height - 16) / 2, this);
        FontMetrics metrics = g.getFontMetrics();
        g.drawString(label, 24, (size.height + metrics.getAscent() - metrics.getDescent()) / 2);
    }

    protected void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_CLICKED && actionListener != null) {
            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, label));
        }
        super.processMouseEvent(e);
    }


    // --- member variables ----------------


    private transient Image image;

    private String label;

    private String helpText;

    private transient ActionListener actionListener;
}
