package tiles;

import COM.ibm.desktop.ComponentController;
import COM.ibm.desktop.GUIHandler;
import COM.ibm.desktop.TToolBar;
import COM.ibm.desktop.TToolButton;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

/**
 * Menu and tool bar events for the Tiles application, turned into undoable commands through
 * addAndDo.
 */
public class TilesGUIHandler extends GUIHandler {

	/**  Menu Items  */
	private MenuItem redMenuItem;
	private MenuItem greenMenuItem;
	private MenuItem blueMenuItem;
	private MenuItem rockMenuItem;
	private MenuItem paperMenuItem;
	private MenuItem scissorMenuItem;

	/**  Tool Bar Buttons  */
	private TToolButton rockToolButton;
	private TToolButton paperToolButton;
	private TToolButton scissorToolButton;

	/**  About dialog box */
	private transient Dialog aboutBox;

	/**
     Constructs a new handler of this application
	 */
	public TilesGUIHandler(ComponentController controller) {
		super(controller);
	}

	/**
     Creates the Tiles menu and adds it to the menu bar.
	 *
	 * @param menuBar the menu bar to add the menu to
     */
	protected void handleCreateMenus(MenuBar menuBar) {

		// Create into the MenuItems
		ResourceBundle localizedResources = ResourceBundle.getBundle("tiles.TilesResources");
		// Each key must be present in TilesResources, or getString throws
		// MissingResourceException.
		redMenuItem = new MenuItem(localizedResources.getString("Red"));
		greenMenuItem = new MenuItem(localizedResources.getString("Green"));
		blueMenuItem = new MenuItem(localizedResources.getString("Blue"));
		rockMenuItem = new MenuItem(localizedResources.getString("Rock"));
		paperMenuItem = new MenuItem(localizedResources.getString("Paper"));
		scissorMenuItem = new MenuItem(localizedResources.getString("Scissor"));

		// Add the 'this' as an action listener for each menu item
		redMenuItem.addActionListener(this);
		greenMenuItem.addActionListener(this);
		blueMenuItem.addActionListener(this);
		rockMenuItem.addActionListener(this);
		paperMenuItem.addActionListener(this);
		scissorMenuItem.addActionListener(this);

		//  Application menu

		Menu appMenu = new Menu(localizedResources.getString("Tiles"), true);

		appMenu.add(redMenuItem);
		appMenu.add(greenMenuItem);
		appMenu.add(blueMenuItem);
		appMenu.add(rockMenuItem);
		appMenu.add(paperMenuItem);
		appMenu.add(scissorMenuItem);
		menuBar.add(appMenu);
	}

	/**
     Creates the rock, paper and scissor buttons and adds them to the tool bar.
	 *
	 * @param toolBar the tool bar to add the buttons to
     */
	protected void handleCreateToolButtons(TToolBar toolBar) {
		ResourceBundle localizedResources = ResourceBundle.getBundle("tiles.TilesResources");
		rockToolButton = new TToolButton(getClass(), "rock.gif", localizedResources.getString("Rock"), localizedResources.getString("RockText"));
		paperToolButton = new TToolButton(getClass(), "paper.gif", localizedResources.getString("Paper"), localizedResources.getString("PaperText"));
		scissorToolButton = new TToolButton(getClass(), "scissor.gif", localizedResources.getString("Scissor"), localizedResources.getString("ScissorText"));

		toolBar.add(rockToolButton);
		toolBar.add(paperToolButton);
		toolBar.add(scissorToolButton);

		// Add the 'this' as an action listener for each button
		rockToolButton.addActionListener(this);
		paperToolButton.addActionListener(this);
		scissorToolButton.addActionListener(this);

		// Add the 'this' as a mouse listener for each button
		rockToolButton.addMouseListener(this);
		paperToolButton.addMouseListener(this);
		scissorToolButton.addMouseListener(this);
	}

	/**
     Handles the Tiles menu items and the tool bar buttons.
	 *
	 * @param e the action event
     */
	public void actionPerformed(ActionEvent e) {

		// Menu items and tool buttons are told apart by source type, then matched by identity
		// against the fields set when they were created.
		if (e.getSource() instanceof MenuItem) {
			MenuItem menuItem = (MenuItem) e.getSource ();

			// Check the Tiles menu
			if (menuItem == redMenuItem) {

				setTileColor(Color.red);

			} else if (menuItem == greenMenuItem) {

				setTileColor(Color.green);

			} else if (menuItem == blueMenuItem) {

				setTileColor(Color.blue);

			} else if (menuItem == rockMenuItem) {

				createTile (Tile.kRock);

			} else if (menuItem == paperMenuItem) {

				createTile (Tile.kPaper);

			} else if (menuItem == scissorMenuItem) {

				createTile (Tile.kScissor);

			} else
					super.actionPerformed(e); // Pass this down the handler chain

		} else if (e.getSource() instanceof TToolButton) {
			TToolButton toolButton = (TToolButton)e.getSource();

			// Check the tool bar buttons
			if (toolButton == rockToolButton) {

				createTile (Tile.kRock);

			} else if (toolButton == paperToolButton) {

				createTile (Tile.kPaper);

			} else if (toolButton == scissorToolButton) {

				createTile (Tile.kScissor);

			} else
				super.actionPerformed(e);     // Pass this down the handler chain

		} else
				super.actionPerformed(e);     // Pass this down the handler chain
	}

	/**
     Creates the About dialog box once and shows it.
     */
	protected void handleAbout() {
		if (aboutBox == null) {
			ResourceBundle localizedResources = ResourceBundle.getBundle("tiles.TilesResources");
			aboutBox = new Dialog((Frame) null, localizedResources.getString("Application"));
			aboutBox.setLayout(new GridLayout(4, 1));
			aboutBox.add(new Label(localizedResources.getString("Application"), Label.CENTER));
			aboutBox.add(new Label(localizedResources.getString("Version"), Label.CENTER));
			aboutBox.add(new Label(localizedResources.getString("Copyright"), Label.CENTER));
			Button okButton = new Button("OK");
			okButton.addActionListener(e -> aboutBox.setVisible(false));
			aboutBox.add(okButton);
			aboutBox.pack();
		}
		aboutBox.setVisible(true);
	}

	/**
     Undoes the last command.
     */
	void undo() {
		handleUndo();
	}

	/**
     Redoes the last undone command.
     */
	void redo() {
		handleRedo();
	}

	/**
     Sets the color of all the selected tile objects.
	 *
	 * @param color the new tile color
     */
	void setTileColor(Color color) {
		// The command gets a clone of the selection, so later selection changes do not alter which
		// tiles it recolors.
		TileSelection selection = (TileSelection)getModelSelection().clone();

		// addAndDo runs the command now and records it, which is what undo and redo act on.
		addAndDo(new TileColorCommand(selection, color));
	}

	/**
     Creates a Tile
	 *
	 * @param type Tile.kRock, Tile.kPaper or Tile.kScissor
     */
	 void createTile(int type) {
		// Get the tile count off the model

		int count = ((TileModel)getModel()).getTileCount();
		// New tiles are laid out seven to a row by creation order, e.g. count 9 gives row 1,
		// column 2.
		int rows = count / 7;
		int columns = count % 7;

		// Set the color of the new tile
		Color color = null;

		// The tile color follows its type: rock red, paper blue, scissor green. Any other type
		// leaves color null.
		switch (type) {

		case Tile.kRock:
			color = Color.red;
		break;

		case Tile.kPaper:
			color = Color.blue;
		break;

		case Tile.kScissor:
			color = Color.green;
		break;
		}

		// Add a creation command
		addAndDo(
			new TileCreateCommand (
				(TileSelection) getModelSelection(),
				type,
				color,
				new Point((columns * 65) + 10, (rows * 65) + 10),
				new Dimension(50, 50)));
	 }

}
