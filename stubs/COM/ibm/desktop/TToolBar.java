/*
 * Stands in for the COM.ibm.desktop framework's TToolBar: a left-aligned row of tool buttons.
 */
package COM.ibm.desktop;

import java.awt.FlowLayout;
import java.awt.Panel;

/**
 * A tool bar.
 */
public class TToolBar extends Panel {

    public TToolBar() {
        super(new FlowLayout(FlowLayout.LEFT));
    }
}
