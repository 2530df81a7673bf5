/*
 * Two objects kept together: TileSelection.pasteFrom returns the tiles it removed and the tiles it
 * pasted as one pair, and undoPaste reads them back.
 */
package tiles;

/**
 * A pair of objects.
 */
public class ObjectPair {

    public ObjectPair(Object object1, Object object2) {
        this.object1 = object1;
        this.object2 = object2;
    }

    public Object getObject1() {
        return object1;
    }

    public Object getObject2() {
        return object2;
    }


    // --- member variables ----------------


    private Object object1;

    private Object object2;
}
