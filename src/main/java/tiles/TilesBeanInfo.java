/*
 * Supplies a bean icon: an image for the 16x16 color kind, null for every other kind.
 */
package tiles;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class TilesBeanInfo extends SimpleBeanInfo {

    // only a 16x16 color icon is provided

    public Image getIcon(int iconKind) {
        if (iconKind == BeanInfo.ICON_COLOR_16x16) return loadImage("images/tiles.gif");
        return null;
    }
}
