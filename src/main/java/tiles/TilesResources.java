/*
 * Supplies the display strings that the Tiles handler fetches with
 * ResourceBundle.getBundle("tiles.TilesResources") to label its menu, tool bar and About box.
 */
package tiles;

import java.util.ListResourceBundle;

public class TilesResources extends ListResourceBundle {

	public Object [][] getContents() {  return contents;  }

	/**
	 * Each row pairs a lookup key with its text, and getString throws MissingResourceException for
	 * any key missing here; the Rock, Paper and Scissor entries label both menu items and tool
	 * buttons.
	 */
	static final Object[][]  contents = {

			{"Application",         "Tiles"},
			{"Version",             "Version 1.1"},
			{"Copyright",           "Copyright (C) 1997 Sample Works"},
			{"Create Tile",         "Create Tile"},
			{"Color Tile",          "Color Tile"},
			{"Move Tile",           "Move Tile"},

			{"Tiles",               "Tiles"},
			{"Red",                 "Red"},
			{"Green",               "Green"},
			{"Blue",                "Blue"},
			{"Rock",                "Create Rock"},
			{"Paper",               "Create Paper"},
			{"Scissor",             "Create Scissor"},
			{"RockText",            "Create a rock tile"},
			{"PaperText",           "Create a paper tile"},
			{"ScissorText",         "Create a scissor tile"}
	};
}
