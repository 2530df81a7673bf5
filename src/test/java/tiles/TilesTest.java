/*
 * The jobs of Tiles, run through new Tiles() as main joins it: menu items, tool buttons and the
 * view get the events a user's clicks would send them. Needs a display (Xvfb in CI).
 */
package tiles;

import COM.ibm.desktop.ComponentController;
import COM.ibm.desktop.ExceptionDialog;
import COM.ibm.desktop.TToolButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

/**
 * Drives a whole Tiles controller through the paths a user takes. Each test starts a fresh Tiles
 * in start and finds its frame, menu bar, tool bar and status line through the helpers. It then
 * sends events to menu items, tool buttons or the view rather than calling command code directly.
 * Menu actions reach GUIHandler.actionPerformed, which records undoable commands, so the Undo and
 * Redo labels are read back to see what was recorded. runAsApplication must run before any Tiles
 * is built, because the controller opens its Frame only when that static flag is set.
 */
public class TilesTest {


    // --- start ---------------


    @Test
    public void startOpensTheWindowWithMenusToolBarViewAndStatusLine() {
        assertEquals("Tiles", frame().getTitle());
        assertEquals("File", menuBar().getMenu(0).getLabel());
        assertEquals("Edit", menuBar().getMenu(1).getLabel());
        assertEquals("Tiles", menuBar().getMenu(2).getLabel());
        assertEquals("Help", menuBar().getHelpMenu().getLabel());
        // The tool bar holds three buttons; the first creates a rock, as the help-text test shows.
        assertEquals(3, toolBar().getComponentCount());
        assertEquals(new Dimension(400, 300), view.getSize());
        assertEquals(Color.white, view.getBackground());
        // The status line stays empty until the pointer enters a tool button.
        assertEquals("", statusLine().getText());
    }


    // --- create ---------------


    @Test
    public void createLaysTilesOutSevenToARowColoredByTypeWithTheNewOneAloneSelected() {
        // Seven scissors fill indices 0 to 6, so Create Paper makes index 7 and the first tool
        // button makes index 8.
        for (int i = 0; i < 7; i++) {
            tiles.createScissor();
        }
        choose("Tiles", "Create Paper");
        click((TToolButton)toolBar().getComponent(0));
        assertEquals(9, model.getTileCount());
        assertEquals(Color.green, model.getTile(6).getColor());
        // The first two tiles sit at (10,10) and (75,10), a 65-pixel step. Index 8 is row 1,
        // column 1, giving 10 + 65 = 75 on both axes.
        assertEquals(new Point(75, 75), model.getTile(8).getPosition());
        assertEquals(Color.blue, model.getTile(7).getColor());
        assertEquals(Color.red, model.getTile(8).getColor());
        assertFalse(model.getTile(7).isSelected());
        assertTrue(model.getTile(8).isSelected());
    }


    // --- color ---------------


    @Test
    public void colorRecolorsTheSelectedTilesAndNothingWhenNoneIsSelected() {
        tiles.createRock();
        tiles.createPaper();
        // The paper is already selected from its creation, so a Ctrl press on the rock adds the
        // rock and Green recolors both.
        press(20, 20, InputEvent.CTRL_DOWN_MASK);
        choose("Tiles", "Green");
        assertEquals(Color.green, model.getTile(0).getColor());
        assertEquals(Color.green, model.getTile(1).getColor());
        assertEquals("Undo Color Tile", item("Edit", 0).getLabel());

        // Once a press on empty space clears the selection, Blue records nothing, so the Undo
        // label still names the Green command.
        press(300, 250, 0);
        choose("Tiles", "Blue");
        assertEquals(Color.green, model.getTile(0).getColor());
        assertEquals("Undo Color Tile", item("Edit", 0).getLabel());
        tiles.undo();
        assertEquals(Color.red, model.getTile(0).getColor());
    }


    // --- select ---------------


    @Test
    public void pressSelectsAloneCtrlTogglesEmptySpaceClearsAndTheRightButtonIsIgnored() {
        tiles.createRock();
        tiles.createPaper();
        Tile rock = model.getTile(0), paper = model.getTile(1);
        press(20, 20, 0);
        assertTrue(rock.isSelected());
        assertFalse(paper.isSelected());
        press(80, 20, InputEvent.CTRL_DOWN_MASK);
        assertTrue(rock.isSelected() && paper.isSelected());
        press(20, 20, InputEvent.CTRL_DOWN_MASK);
        assertFalse(rock.isSelected());
        assertTrue(paper.isSelected());
        // A right-button press on empty space would clear the selection if it were handled, so the
        // paper staying selected shows it is ignored.
        view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 300, 250, 1, false, MouseEvent.BUTTON3));
        assertTrue(paper.isSelected());
        press(300, 250, 0);
        assertFalse(paper.isSelected());
        assertFalse(((TileSelection)tiles.getModelSelection()).isNotEmpty());
    }


    // --- drag ---------------


    @Test
    public void dragMovesTheSelectedTilesAsOneUndoStep() {
        tiles.createRock();
        tiles.createPaper();
        press(20, 20, InputEvent.CTRL_DOWN_MASK);
        // Both drags are measured from the press at (20,20). The total offset of (20,30) takes the
        // rock from (10,10) to (30,40) and the paper from (75,10) to (95,40).
        drag(23, 24);
        drag(40, 50);
        view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_RELEASED, 0, 0, 40, 50, 1, false, MouseEvent.BUTTON1));
        assertEquals(new Point(30, 40), model.getTile(0).getPosition());
        assertEquals(new Point(95, 40), model.getTile(1).getPosition());
        tiles.undo();
        assertEquals(new Point(10, 10), model.getTile(0).getPosition());
        assertEquals(new Point(75, 10), model.getTile(1).getPosition());
        tiles.redo();
        assertEquals(new Point(30, 40), model.getTile(0).getPosition());

        // Dragging with nothing selected moves nothing and records no command, so the previous
        // move is still on top of the undo stack.
        press(300, 250, 0);
        drag(310, 260);
        assertEquals(new Point(30, 40), model.getTile(0).getPosition());
        assertEquals("Undo Move Tile", item("Edit", 0).getLabel());
    }


    // --- undo and redo ---------------


    @Test
    public void undoAndRedoStepThroughManyCommandsAndNameThem() {
        MenuItem undo = item("Edit", 0), redo = item("Edit", 1);
        assertFalse(undo.isEnabled());
        assertFalse(redo.isEnabled());
        tiles.createRock();
        tiles.createPaper();
        choose("Tiles", "Red");
        // Selecting the paper alone and dragging by (10,0) gives four commands: create, create,
        // color and move.
        press(80, 20, 0);
        drag(90, 20);
        assertEquals("Undo Move Tile", undo.getLabel());
        for (int i = 0; i < 4; i++) {
            // The label changes after each undo, so it is read fresh on every pass.
            choose("Edit", undo.getLabel());
        }
        assertEquals(0, model.getTileCount());
        assertFalse(undo.isEnabled());
        // The first command recorded is now the only one left to redo, so Redo names it.
        assertEquals("Redo Create Tile", redo.getLabel());
        for (int i = 0; i < 4; i++) {
            choose("Edit", redo.getLabel());
        }
        assertEquals(Color.red, model.getTile(1).getColor());
        assertEquals(new Point(85, 10), model.getTile(1).getPosition());
        assertFalse(redo.isEnabled());
        tiles.undo();
        // addAndDo empties the redo stack, and updateItem then gives the bare "Redo" label and
        // disables the item.
        tiles.createScissor();
        assertEquals("Redo", redo.getLabel());
        assertFalse(redo.isEnabled());
    }


    // --- delete ---------------


    @Test
    public void deleteRemovesTheSelectedTilesUndoablyAndNothingWhenNoneIsSelected() {
        tiles.createRock();
        tiles.createPaper();
        Tile paper = model.getTile(1);
        // Only the newly created paper is selected, so Delete removes just it.
        choose("Edit", "Delete");
        assertEquals(1, model.getTileCount());
        tiles.undo();
        // Undo puts back the same Tile object, still selected, rather than a copy.
        assertSame(paper, model.getTile(1));
        assertTrue(paper.isSelected());
        tiles.redo();
        assertEquals(1, model.getTileCount());

        press(300, 250, 0);
        // With nothing selected, EditCommand.handleCanDo returns false, so addAndDo skips the
        // command and the Undo label still names the first Delete.
        choose("Edit", "Delete");
        assertEquals(1, model.getTileCount());
        assertEquals("Undo Delete", item("Edit", 0).getLabel());
    }


    // --- cut, copy and paste ---------------


    @Test
    public void pasteAddsNewCopiesOfWhatCopyOrCutLeftOnTheClipboard() {
        choose("Edit", "Paste");
        // The clipboard holds nothing yet, so no Paste command is recorded and Undo stays
        // disabled.
        assertFalse(item("Edit", 0).isEnabled());

        tiles.createRock();
        Tile rock = model.getTile(0);
        choose("Edit", "Copy");
        // Deselecting the rock first keeps the paste from removing it.
        press(300, 250, 0);
        choose("Edit", "Paste");
        assertEquals(2, model.getTileCount());
        Tile copy = model.getTile(1);
        assertNotSame(rock, copy);
        assertEquals(rock.getPosition(), copy.getPosition());
        assertTrue(copy.isSelected());
        assertFalse(rock.isSelected());
        drag(100, 100);
        // The rock stays where it was, which shows the copy is a separate tile and not a second
        // reference to the rock.
        assertEquals(new Point(10, 10), rock.getPosition());

        choose("Edit", "Cut");
        assertEquals(1, model.getTileCount());
        assertEquals("Undo Cut", item("Edit", 0).getLabel());
        choose("Edit", "Paste");
        // pasteFrom also removes the selected tiles, so the second Paste replaces the tile the
        // first one added and the count stays at 2.
        choose("Edit", "Paste");
        assertEquals(2, model.getTileCount());
        assertNotSame(copy, model.getTile(1));
        assertEquals(copy.getPosition(), model.getTile(1).getPosition());
        tiles.undo();
        tiles.undo();
        tiles.undo();
        // Three undos reverse both pastes and then the Cut, bringing back the very tile that was
        // cut.
        assertSame(copy, model.getTile(1));
        tiles.redo();
        assertEquals(1, model.getTileCount());
    }


    // --- select all ---------------


    @Test
    public void selectAllSelectsEveryTile() {
        tiles.createRock();
        tiles.createPaper();
        choose("Edit", "Select All");
        assertTrue(model.getTile(0).isSelected() && model.getTile(1).isSelected());
        choose("Tiles", "Blue");
        assertEquals(Color.blue, model.getTile(0).getColor());
    }


    // --- save and open ---------------


    @Test
    public void openBringsBackTheSavedDrawingUnselectedAndABadFileLeavesItAsItWas() throws Exception {
        tiles.createRock();
        tiles.createPaper();
        choose("Tiles", "Green");
        // The paper is at (75,10). A press at (80,20) selects it alone, and a drag to (100,100)
        // moves it by (20,80) to (95,90).
        press(80, 20, 0);
        drag(100, 100);
        File saved = new File(folder.getRoot(), "drawing");
        // saveFile appends the model's file extension when the name lacks it, which is why the
        // file is reopened as "drawing.tile".
        tiles.getGUIHandler().saveFile(saved);
        // Disposing the window does not end the program, since System.exit runs only on
        // windowClosing.
        close();

        start();
        tiles.createScissor();
        // The scissor added just before is dropped: openFile replaces the whole model, clears the
        // undo history and leaves the selection empty through setModel.
        tiles.getGUIHandler().openFile(new File(folder.getRoot(), "drawing.tile"));
        // The field still points to the model from before the open, so it is refreshed here.
        model = (TileModel)tiles.getModel();
        assertSame(model, view.getModel());
        assertEquals(2, model.getTileCount());
        assertEquals(Color.red, model.getTile(0).getColor());
        assertEquals(Color.green, model.getTile(1).getColor());
        assertEquals(new Point(95, 90), model.getTile(1).getPosition());
        assertFalse(model.getTile(1).isSelected());
        assertFalse(item("Edit", 0).isEnabled());
        assertFalse(tiles.getModelSelection().isNotEmpty());
        // A press on the paper's saved spot shows the selection now works on the opened model.
        press(100, 100, 0);
        assertTrue(model.getTile(1).isSelected());

        File bad = folder.newFile("bad.tile");
        Files.write(bad.toPath(), "not a drawing".getBytes());
        // Reading a text file as an object stream throws, so setModel is never reached and an
        // ExceptionDialog is shown instead.
        tiles.getGUIHandler().openFile(bad);
        assertSame(model, tiles.getModel());
        assertSame(model, view.getModel());
        assertTrue(shownDialog() instanceof ExceptionDialog);
    }


    // --- about ---------------


    @Test
    public void aboutShowsNameVersionAndCopyright() {
        choose("Help", "About...");
        Dialog about = shownDialog();
        assertEquals("Tiles", ((Label)about.getComponent(0)).getText());
        assertEquals("Version 1.1", ((Label)about.getComponent(1)).getText());
        assertEquals("Copyright (C) 1997 Sample Works", ((Label)about.getComponent(2)).getText());
        about.dispose();
    }


    // --- help text ---------------


    @Test
    public void pointingAtAToolButtonShowsItsHelpText() {
        Component rock = toolBar().getComponent(0);
        rock.dispatchEvent(new MouseEvent(rock, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
        assertEquals("Create a rock tile", statusLine().getText());
        rock.dispatchEvent(new MouseEvent(rock, MouseEvent.MOUSE_EXITED, 0, 0, 5, 5, 0, false));
        assertEquals("", statusLine().getText());
    }


    // --- bean icon ---------------


    @Test
    public void aBeanBuilderGetsTheColor16x16IconOnly() throws Exception {
        BeanInfo info = Introspector.getBeanInfo(Tiles.class);
        assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_16x16));
        assertNull(info.getIcon(BeanInfo.ICON_COLOR_32x32));
        assertNull(info.getIcon(BeanInfo.ICON_MONO_16x16));
    }


    // --- helpers ---------------


    @BeforeClass
    public static void runAsApplication() {
        // The flag is static and stays set for every test, so each new Tiles opens its own Frame.
        ComponentController.setApplicationMain(true);
    }

    @Before
    public void start() {
        tiles = new Tiles();
        model = (TileModel)tiles.getModel();
        view = (TileView)tiles.getView();
    }

    @After
    public void close() {
        // This also disposes any dialog a test left showing, so shownDialog in later tests does
        // not find a stale one.
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    Dialog shownDialog() {
        for (Window window : Window.getWindows()) {
            if (window instanceof Dialog && window.isShowing()) {
                return (Dialog)window;
            }
        }
        // Failing here makes a test that expected a dialog report that none was showing.
        throw new AssertionError("no dialog shown");
    }

    Frame frame() {
        // The controller's parent is a Frame only because runAsApplication set the application
        // flag.
        return (Frame)tiles.getParent();
    }

    MenuBar menuBar() {
        return frame().getMenuBar();
    }

    Container toolBar() {
        // The tool bar is the controller's first child; the view comes after it.
        return (Container)tiles.getComponent(0);
    }

    Label statusLine() {
        // The frame adds the controller first and the status line second, so the status line is
        // child 1.
        return (Label)frame().getComponent(1);
    }

    MenuItem item(String menuLabel, int index) {
        for (int i = 0; i < menuBar().getMenuCount(); i++) {
            Menu menu = menuBar().getMenu(i);
            if (menu.getLabel().equals(menuLabel)) {
                // Indices count the Edit menu's separator as an item, so Cut is index 3 and Undo
                // and Redo are 0 and 1.
                return menu.getItem(index);
            }
        }
        throw new AssertionError("no menu " + menuLabel);
    }

    /** sends the action of the menu item with this label, as a user's choice does */
    void choose(String menuLabel, String itemLabel) {
        // There is no upper bound: a label that matches no item runs past the last one and fails
        // in getItem.
        for (int i = 0; ; i++) {
            MenuItem item = item(menuLabel, i);
            if (item.getLabel().equals(itemLabel)) {
                // Dispatching an ActionEvent to the item reaches its listener, the GUIHandler,
                // just as a real menu choice does.
                item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, itemLabel));
                return;
            }
        }
    }

    void click(Component button) {
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
    }

    void press(int x, int y, int modifiers) {
        // The left-button mask is always ORed in, so callers pass only extra modifiers such as
        // Ctrl, or 0.
        view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, modifiers | InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    void drag(int x, int y) {
        // A drag carries the left-button mask and a click count of 0, like motion while the button
        // is held.
        view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 0, false, MouseEvent.BUTTON1));
    }


    // --- member variables ----------------


    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Tiles tiles;

    /**
     * Rebuilt by start and refreshed after a file is opened, since opening replaces the model.
     */
    private TileModel model;

    private TileView view;
}
