/*
 * Loads and caches the game's images, sprites, bitmap fonts and text bundles in public static
 * arrays, each slot addressed by an integer constant declared here. Callers first set the
 * resolution folder with initGraphicsDirs and the language folder with initLangDirs, because every
 * load builds its path from those folders. The load methods then fill an array slot only when it
 * is still null, and the free methods set it back to null so the object can be collected. Loading
 * fails quietly: a missing or broken file leaves the slot null rather than throwing, so callers
 * must check slots before use.
 */
package sk.minotra.crossTheRoad;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.crossTheRoad.graphics.GFont;
import sk.minotra.crossTheRoad.text.ResourceBundle;

/**
 * Holds no instance state; every member is static, so the arrays below act as one shared cache for
 * the whole program.
 */
public class Resources {
	// GFonts
	public static final int _GFONT_MAIN = 0;
	public static final int _GFONT_INSTRUCTIONS = 1;
	public static final int _GFONT_NUMBERS = 2;

	/**
	 * Length of resGFonts; it must stay one past the highest _GFONT_ index, or loadGFont for that
	 * index will go out of bounds.
	 */
	public static final int TOTAL_GFONTS = 3;

	/**
	 * Stays "/" until initGraphicsDirs runs, so any load made before that looks for files at the
	 * root of the resources rather than in a resolution folder.
	 */
	private static String graphicsBaseDir = "/";
	private static String graphicsDisplayDir = "/";

	/**
	 * Both folders get the same value, built from the screen size; for example width 240 and
	 * height 320 give "/240x320/", so the logo image is then read from "/240x320/I.png".
	 */
	public static void initGraphicsDirs(int width, int height) {
		graphicsBaseDir = "/" + width + "x" + height + "/";
		graphicsDisplayDir = "/" + width + "x" + height + "/";
	}

	/**
	 * Prefix for text files; loadText appends the file name to it, so initLangDirs must run first
	 * to point at a language folder.
	 */
	private static String langDir = "/";

	// Resources arrays
	public static Image resImgs[] = new Image[17];
	/**
	 * Each slot is null until its load method succeeds. The literal array sizes 17, 46 and 82
	 * match TOTAL_IMGS, TOTAL_SPRS and TOTAL_TEXTS, and must be changed together with those
	 * constants when an index is added.
	 */
	public static Sprite resSprs[] = new Sprite[46];
	public static GFont resGFonts[] = new GFont[TOTAL_GFONTS];
	/**
	 * One slot per text index up to TOTAL_TEXTS; the gaps in the numbering leave some slots that
	 * no constant names.
	 */
	public static ResourceBundle resTexts[] = new ResourceBundle[82];
	
	// Methods to work with resources
	public static Image createImage(String imgName) {
		// Returns the decoded image, or null when reading or decoding fails; the caller sees no
		// exception in either case.
		Image image = null;
		try {
			// Logs the path through Common.trace before the read, so the trace shows which file
			// was being loaded if the read fails.
			Common.trace(imgName);
			image = Image.createImage(imgName);
		} catch (java.lang.Throwable ex) {
			// Throwable is caught, not just IOException, so errors such as OutOfMemoryError while
			// decoding a large image also end here and yield null.
			System.out.println("ERROR: " + imgName);
		}
		return image;
	}

	/**
	 * Cuts an image into a grid of equal frames: slicesX columns and slicesY rows. It returns null
	 * when image is null or any step fails, because every exception is caught.
	 */
	public static Sprite createSprite(Image image, int slicesX, int slicesY) {
		Sprite sprite = null;
		try {
			// Integer division: an image 160 wide cut into 5 columns gives frames 32 wide; for a
			// 100-wide image cut into 3, the result is 33 and the 1 pixel left over is dropped.
			int sprWidth = image.getWidth() / slicesX;
			int sprHeight = image.getHeight() / slicesY;
			// The MIDP Sprite constructor throws IllegalArgumentException when the image size is
			// not a whole multiple of the frame size, as in the 100 / 3 case above; the catch
			// turns that into a null result. A null image fails at getWidth and ends up null the
			// same way.
			sprite = new Sprite(image, sprWidth, sprHeight);
		} catch (Exception e) {
		}
		// Callers such as loadSprite store this value directly, so a failed cut leaves the sprite
		// slot null.
		return sprite;
	}

	/**
	 * Image indices 0 to 16: each is both a resImgs slot and a case in loadImage, so a new image
	 * needs a constant, a case and a larger TOTAL_IMGS.
	 */
	public static final int _IMG_INLOGIC_LOGO = 0;
	public static final int _IMG_MENU_LOGO = 1;
	public static final int _IMG_ICON_BACK = 2;
	public static final int _IMG_ICON_YES = 3;
	public static final int _IMG_ICON_NO = 4;
	public static final int _IMG_ICON_MUSIC = 5;
	public static final int _IMG_ICON_TROPHY = 6;
	public static final int _IMG_ICON_OPTIONS = 7;
	public static final int _IMG_ICON_PLAY = 8;
	public static final int _IMG_ICON_QUIT = 9;
	public static final int _IMG_ICON_CHARACTER_BIRD = 10;
	public static final int _IMG_ICON_CHARACTER_FROG = 11;
	public static final int _IMG_ICON_CHARACTER_PLATYPUS = 12;
	public static final int _IMG_ICON_CHARACTER_PIG = 13;
	public static final int _IMG_ICON_CHARACTER_MOLE = 14;
	public static final int _IMG_ICON_CHARACTER_TURTLE = 15;
	public static final int _IMG_RES_ROTATION = 16;
	/**
	 * Matches the length of resImgs; valid image indices run from 0 to TOTAL_IMGS - 1.
	 */
	public static final int TOTAL_IMGS = 17;

	// Methods for images
	public static void loadImage(int imgIdx) {
		// Stays null for an index that no case below matches, which makes loadImage do nothing for
		// it.
		String imgPath = null;
		// Every path is relative to graphicsBaseDir, so the same index resolves to a different
		// file per resolution folder.
		switch (imgIdx) {
		case _IMG_INLOGIC_LOGO:
			imgPath = graphicsBaseDir + "I.png";
			break;
		case _IMG_MENU_LOGO:
			imgPath = graphicsBaseDir + "nadpis_01.png";
			break;
		case _IMG_ICON_BACK:
			imgPath = graphicsBaseDir + "back_01.png";
			break;
		case _IMG_ICON_YES:
			imgPath = graphicsBaseDir + "fajka_01.png";
			break;
		case _IMG_ICON_NO:
			imgPath = graphicsBaseDir + "krizik_01.png";
			break;
		case _IMG_ICON_MUSIC:
			imgPath = graphicsBaseDir + "hudba_01.png";
			break;
		case _IMG_ICON_TROPHY:
			imgPath = graphicsBaseDir + "kalich_01.png";
			break;
		case _IMG_ICON_OPTIONS:
			imgPath = graphicsBaseDir + "nastavenia_01.png";
			break;
		case _IMG_ICON_PLAY:
			imgPath = graphicsBaseDir + "play_01.png";
			break;
		case _IMG_ICON_QUIT:
			imgPath = graphicsBaseDir + "vypnut_01.png";
			break;
		case _IMG_ICON_CHARACTER_BIRD:
			imgPath = graphicsBaseDir + "vtak_menu_01.png";
			break;
		case _IMG_ICON_CHARACTER_FROG:
			imgPath = graphicsBaseDir + "zaba_menu_01.png";
			break;
		case _IMG_ICON_CHARACTER_PLATYPUS:
			imgPath = graphicsBaseDir + "vtakopysk_menu_01.png";
			break;
		case _IMG_ICON_CHARACTER_PIG:
			imgPath = graphicsBaseDir + "prasa_menu_01.png";
			break;
		case _IMG_ICON_CHARACTER_MOLE:
			imgPath = graphicsBaseDir + "krtko_menu_01.png";
			break;
		case _IMG_ICON_CHARACTER_TURTLE:
			imgPath = graphicsBaseDir + "korytnacka_menu_01.png";
			break;
		case _IMG_RES_ROTATION:
			imgPath = graphicsBaseDir + "rot.png";
			break;
		}
		// An index outside 0 to 16 matches no case, leaves imgPath null, and so never touches the
		// array.
		if (imgPath != null) {
			// Loads only into an empty slot, so calling this twice for one index reads the file
			// once; to reload, call freeImage first.
			if (resImgs[imgIdx] == null) {
				// If createImage fails, the slot stays null, so a later call tries the file again.
				resImgs[imgIdx] = createImage(imgPath);
			}
		}
	}

	/**
	 * Drops this class's reference only; anyone still holding the Image keeps it alive. An index
	 * outside the array throws ArrayIndexOutOfBoundsException, unlike loadImage.
	 */
	public static void freeImage(int imgIdx) {
		resImgs[imgIdx] = null;
	}

	/**
	 * Loads the listed images in array order, each one with loadImage's skip-if-loaded rule.
	 */
	public static void loadImages(int imgsIdx[]) {
		for (int i = 0; i < imgsIdx.length; i++) {
			loadImage(imgsIdx[i]);
		}
	}

	/**
	 * Clears each listed slot directly; duplicate indices are harmless, but an out-of-range index
	 * throws partway through and leaves the earlier slots already cleared.
	 */
	public static void freeImages(int imgsIdx[]) {
		for (int i = 0; i < imgsIdx.length; i++) {
			resImgs[imgsIdx[i]] = null;
		}
	}

	// Sprites
	public static final int _SPR_CHAR_BIRD_V1 = 0;
	public static final int _SPR_CHAR_BIRD_V2 = 1;
	public static final int _SPR_CHAR_FROG_V1 = 2;
	public static final int _SPR_CHAR_FROG_V2 = 3;
	public static final int _SPR_CHAR_PLATYPUS_V1 = 4;
	public static final int _SPR_CHAR_PLATYPUS_V2 = 5;
	public static final int _SPR_CHAR_PIG_V1 = 6;
	public static final int _SPR_CHAR_PIG_V2 = 7;
	public static final int _SPR_CHAR_MOLE_V1 = 8;
	public static final int _SPR_CHAR_MOLE_V2 = 9;
	public static final int _SPR_CHAR_TURTLE_V1 = 10;
	public static final int _SPR_CHAR_TURTLE_V2 = 11;
	public static final int _SPR_WORLD_TILES = 12;
	public static final int _SPR_CAR_BLUE = 13;
	public static final int _SPR_CAR_GREEN = 14;
	public static final int _SPR_CAR_ORANGE = 15;
	public static final int _SPR_CAR_PURPLE = 16;
	public static final int _SPR_CAR_TRUCK = 17;
	public static final int _SPR_CAR_YELLOW = 18;
	public static final int _SPR_TRAIN = 19;
	public static final int _SPR_WATER_WOOD_LONG = 20;
	public static final int _SPR_WATER_WOOD_NORMAL = 21;
	public static final int _SPR_WATER_WOOD_SMALL = 22;
	public static final int _SPR_WATER_GRASS = 23;
	public static final int _SPR_GRASS_TREE_BIG = 24;
	public static final int _SPR_GRASS_TREE_SMALL = 25;
	public static final int _SPR_GRASS_STONE_BIG = 26;
	public static final int _SPR_GRASS_STONE_NORMALL = 27;
	public static final int _SPR_GRASS_STONE_SMALL = 28;
	public static final int _SPR_GRASS_WOOD = 29;
	public static final int _SPR_TRAIN_TRAFFIC_LIGHT_1 = 30;
	public static final int _SPR_TRAIN_TRAFFIC_LIGHT_2 = 31;
	public static final int _SPR_COIN_ROAD = 32;
	public static final int _SPR_COIN_GRASS = 33;
	public static final int _SPR_COIN_WATER = 34;
	public static final int _SPR_COIN_WOOD = 35;
	public static final int _SPR_SHADOW = 36;
	
	/**
	 * Index 37 has no constant and no case, so loadSprite ignores it and its slot always stays
	 * null.
	 */
	public static final int _SPR_LANGUAGE = 38;
	public static final int _SPR_SELECTOR = 39;
	public static final int _SPR_BUTTON = 40;
	public static final int _SPR_WINDOW = 41;
	public static final int _SPR_CHECK_BOX = 42;
	public static final int _SPR_ARROWS = 43;
	public static final int _SPR_CONDORE = 44;
	public static final int _SPR_CONDORE_SHADOW = 45;
	/**
	 * Matches the length of resSprs; it is one past the highest sprite index, 45.
	 */
	public static final int TOTAL_SPRS = 46;

	/**
	 * Maps a sprite index to a file and a frame grid, then builds and caches the Sprite. The image
	 * is read on its own with createImage and is not shared with resImgs.
	 */
	public static void loadSprite(int sprIdx) {
		String imgPath = null;
		// The default of 1 by 1 makes the whole image a single frame; cases that need more frames
		// override both values.
		int slicesX = 1, slicesY = 1;
		switch (sprIdx) {
		case _SPR_CHAR_BIRD_V1:
			imgPath = graphicsBaseDir + "vtak_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CHAR_BIRD_V2:
			imgPath = graphicsBaseDir + "vtak_02.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CHAR_FROG_V1:
			imgPath = graphicsBaseDir + "zaba_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CHAR_FROG_V2:
			imgPath = graphicsBaseDir + "zaba_02.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CHAR_PLATYPUS_V1:
			imgPath = graphicsBaseDir + "vtakopysk_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CHAR_PLATYPUS_V2:
			imgPath = graphicsBaseDir + "vtakopysk_02.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CHAR_PIG_V1:
			imgPath = graphicsBaseDir + "prasa_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CHAR_PIG_V2:
			imgPath = graphicsBaseDir + "prasa_02.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CHAR_MOLE_V1:
			imgPath = graphicsBaseDir + "krtko_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CHAR_MOLE_V2:
			imgPath = graphicsBaseDir + "krtko_02.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CHAR_TURTLE_V1:
			imgPath = graphicsBaseDir + "korytnacka_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CHAR_TURTLE_V2:
			imgPath = graphicsBaseDir + "korytnacka_02.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_WORLD_TILES:
			imgPath = graphicsBaseDir + "tiles_01.png";
			// Five columns and two rows give ten frames; a 160 by 64 image would give ten frames
			// of 32 by 32.
			slicesX = 5;
			slicesY = 2;
			break;
		case _SPR_CAR_BLUE:
			imgPath = graphicsBaseDir + "auto_02.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CAR_GREEN:
			imgPath = graphicsBaseDir + "auto_03.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CAR_ORANGE:
			imgPath = graphicsBaseDir + "auto_05.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CAR_PURPLE:
			imgPath = graphicsBaseDir + "auto_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CAR_TRUCK:
			imgPath = graphicsBaseDir + "kamion_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CAR_YELLOW:
			imgPath = graphicsBaseDir + "auto_04.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_TRAIN:
			imgPath = graphicsBaseDir + "vlak_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_WATER_WOOD_LONG:
			imgPath = graphicsBaseDir + "pen_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_WATER_WOOD_NORMAL:
			imgPath = graphicsBaseDir + "pen_02.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_WATER_WOOD_SMALL:
			imgPath = graphicsBaseDir + "pen_03.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_WATER_GRASS:
			imgPath = graphicsBaseDir + "lekno_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_GRASS_TREE_BIG:
			imgPath = graphicsBaseDir + "strom_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_GRASS_TREE_SMALL:
			imgPath = graphicsBaseDir + "strom_02.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_GRASS_STONE_BIG:
			imgPath = graphicsBaseDir + "kamen_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_GRASS_STONE_NORMALL:
			imgPath = graphicsBaseDir + "kamen_03.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_GRASS_STONE_SMALL:
			imgPath = graphicsBaseDir + "kamen_04.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_GRASS_WOOD:
			imgPath = graphicsBaseDir + "kamen_02.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_TRAIN_TRAFFIC_LIGHT_1:
			imgPath = graphicsBaseDir + "svetla_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_TRAIN_TRAFFIC_LIGHT_2:
			imgPath = graphicsBaseDir + "svetla_02.png";
			// Two columns in one row give two frames side by side, each half the image width.
			slicesX = 2;
			slicesY = 1;
			break;
		case _SPR_COIN_ROAD:
			imgPath = graphicsBaseDir + "minca_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_COIN_GRASS:
			imgPath = graphicsBaseDir + "minca_02.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_COIN_WATER:
			imgPath = graphicsBaseDir + "minca_03.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_COIN_WOOD:
			imgPath = graphicsBaseDir + "minca_04.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_SHADOW:
			imgPath = graphicsBaseDir + "tien_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_LANGUAGE:
			imgPath = graphicsBaseDir + "vlajky_01.png";
			// Two columns and four rows give eight frames, numbered by the MIDP Sprite row by row.
			slicesX = 2;
			slicesY = 4;
			break;
		case _SPR_SELECTOR:
			imgPath = graphicsBaseDir + "rucka_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_BUTTON:
			imgPath = graphicsBaseDir + "tlacidlo_01.png";
			// A three by three grid gives nine frames of equal size, so the image width and height
			// must each divide by three.
			slicesX = 3;
			slicesY = 3;
			break;
		case _SPR_WINDOW:
			imgPath = graphicsBaseDir + "popup_okno_01.png";
			slicesX = 3;
			slicesY = 3;
			break;
		case _SPR_CHECK_BOX:
			imgPath = graphicsBaseDir + "okienko_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_ARROWS:
			imgPath = graphicsBaseDir + "sipky_01.png";
			slicesX = 2;
			slicesY = 1;
			break;
		case _SPR_CONDORE:
			imgPath = graphicsBaseDir + "konkord_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case _SPR_CONDORE_SHADOW:
			imgPath = graphicsBaseDir + "konkord_tien_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		}
		// An unknown index, 37 included, leaves imgPath null and is ignored.
		if (imgPath != null) {
			// Loads only into an empty slot, so a sprite is built once until freeSprite clears it.
			if (resSprs[sprIdx] == null) {
				// A failed image read passes null into createSprite, which returns null, so the
				// slot stays empty and the next call retries.
				resSprs[sprIdx] = createSprite(createImage(imgPath), slicesX,
						slicesY);
			}
		}
	}

	/**
	 * Clears the slot so the next loadSprite for this index reads and cuts the file again.
	 */
	public static void freeSprite(int sprIdx) {
		resSprs[sprIdx] = null;
	}

	/**
	 * Calls loadSprite for each listed index in order; indices already loaded are skipped.
	 */
	public static void loadSprites(int sprsIdx[]) {
		for (int i = 0; i < sprsIdx.length; i++) {
			loadSprite(sprsIdx[i]);
		}
	}

	/**
	 * Clears each listed slot directly; an out-of-range index throws and stops the loop there.
	 */
	public static void freeSprites(int sprsIdx[]) {
		for (int i = 0; i < sprsIdx.length; i++) {
			resSprs[sprsIdx[i]] = null;
		}
	}

	// GFonts
	private static GFont createGFontMain(Image gFontImg) {
		// Builds the main bitmap font. The image height picks a table of glyph widths that match
		// fontChars position by position, and that table, the glyph list and a fixed spacing go
		// into the GFont constructor.
		short[] fontCharsWidth = null;
		// The default glyph order for every height; the cases for 39 and the default branch assign
		// a new array with the same order, so the order is the same whatever the height.
		char[] fontChars = { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H',
				'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
				'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã',
				'Ç', 'Č', 'Ď', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň',
				'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ',
				'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '&', '@', '\'', '%', '+', '=',
				'÷', '-', '.', ',', ':', '`', '“', '!', '?', '¡', '¿', '_', '0',
				'1', '2', '3', '4', '5', '6', '7', '8', '9', '|', '©', 'ę', '(',
				')', '/', 'Ğ', 'Ş', 'İ' };
		// Passed to GFont as the spacing value; it is the same for every image height.
		short spaceBetweenChars = 5;
		// Change width when changing 'gFontImg' !!!
		char[] fontChars_W70 = { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G',
				'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
				'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç',
				'Č', 'Ď', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ',
				'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
				'Ś', 'Š', 'Ť', 'Ž', 'ß', '&', '@', '\'', '%', '+', '=', '÷',
				'-', '.', ',', ':', '`', '“', '!', '?', '¡', '¿', '_', '0', '1',
				'2', '3', '4', '5', '6', '7', '8', '9', '|', '©', 'ę', '(', ')',
				'/', 'Ğ', 'Ş', 'İ' };
		// Heights must match exactly: an image 19 pixels tall falls to the default branch, not to
		// the 20 case.
		switch (gFontImg.getHeight()) {
		case 10:
			// Widths for a 10-pixel image: letters take 5 pixels and narrower punctuation takes 3
			// or 1; the 20 case repeats this table at double the values.
			fontCharsWidth = new short[] { 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
					5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
					5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 3, 3, 1, 1, 1, 1, 3, 1, 5, 1, 5, 5, 5, 2, 5, 5, 5,
					5, 5, 5, 5, 5, 1, 7, 5, 2, 2, 5, 5, 5, 1 };
			break;
		case 13:
			fontCharsWidth = new short[] { 5, 7, 5, 5, 5, 6, 5, 5, 5, 5, 2, 5, 5, 4, 7, 5, 5, 5, 5, 5, 5, 5, 6, 5, 5,
					7, 5, 6, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 2, 2, 3, 3, 2, 5, 5, 5, 5, 5, 5, 5, 5, 5,
					5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 4, 5, 5, 6, 5, 5, 5, 5, 5, 6, 5, 7, 4, 4, 4, 7, 7, 8, 2, 3, 3, 3,
					3, 2, 1, 7, 3, 3, 3, 5, 5, 5, 4, 5, 2, 1, 2, 1, 2, 4, 4, 2, 4, 1, 5, 1, 5, 6, 4, 4, 5, 5, 6, 5,
					5, 5, 5, 5, 5 };
			break;
		case 14:
			fontCharsWidth = new short[] { 9, 10, 9, 9, 10, 10, 9, 9, 3, 8, 10, 8, 13, 10, 9, 10, 9, 9, 10, 10, 9, 9,
					14, 9, 10, 9, 10, 9, 10, 9, 10, 9, 10, 9, 10, 10, 9, 10, 9, 9, 4, 4, 6, 3, 8, 9, 10, 9, 10, 9,
					10, 9, 10, 9, 10, 9, 10, 9, 10, 9, 9, 10, 9, 10, 9, 10, 10, 10, 13, 6, 7, 9, 4, 4, 9, 3, 5, 7,
					8, 8, 6, 2, 3, 3, 3, 4, 6, 3, 10, 3, 10, 8, 8, 9, 5, 10, 10, 10, 10, 9, 9, 10, 9, 9 };
			break;
		case 16:
			fontCharsWidth = new short[] { 9, 11, 7, 8, 8, 10, 6, 6, 9, 8, 3, 5, 8, 6, 10, 9, 10, 10, 7, 9, 7, 6, 7,
					7, 8, 13, 7, 8, 8, 8, 8, 9, 8, 9, 9, 8, 7, 9, 6, 6, 6, 6, 6, 3, 3, 5, 4, 3, 6, 8, 9, 9, 10, 9,
					10, 9, 8, 8, 8, 8, 7, 7, 7, 7, 6, 7, 8, 8, 9, 6, 8, 7, 6, 6, 8, 7, 9, 6, 10, 4, 4, 8, 9, 5, 8,
					3, 3, 3, 3, 3, 3, 2, 11, 5, 8, 7, 7, 7, 7, 7, 8, 3, 3, 3, 2, 3, 4, 5, 3, 5, 3, 5, 2, 5, 7, 4, 4,
					7, 6, 7, 7, 7, 7, 7, 7, 7 };
			break;
		case 20:
			// Each width here is twice the 10-pixel table: letters 10, then 6 and 2 where that
			// table has 3 and 1, and the one 7 becomes 14.
			fontCharsWidth = new short[] { 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
					10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
					10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
					10, 10, 10, 10, 10, 6, 6, 2, 2, 2, 2, 6, 2, 10, 2, 10, 10, 10, 4, 10, 10, 10, 10, 10, 10, 10,
					10, 2, 14, 10, 4, 4, 10, 10, 10, 2 };
			break;
		case 21:
			fontCharsWidth = new short[] { 11, 15, 9, 10, 11, 13, 8, 8, 11, 10, 3, 7, 10, 8, 13, 10, 12, 13, 9, 11, 8,
					9, 9, 10, 10, 16, 10, 10, 10, 11, 11, 11, 10, 11, 11, 10, 10, 11, 8, 8, 8, 8, 8, 4, 4, 6, 5, 3,
					8, 11, 10, 12, 12, 12, 12, 12, 10, 10, 10, 10, 10, 9, 9, 8, 8, 10, 9, 10, 11, 8, 10, 9, 8, 9, 8,
					8, 11, 6, 12, 5, 5, 9, 11, 7, 11, 4, 4, 5, 4, 4, 4, 2, 15, 5, 9, 9, 10, 9, 9, 10, 9, 3, 3, 3, 3,
					3, 5, 5, 3, 6, 3, 6, 3, 7, 9, 5, 5, 8, 8, 9, 8, 9, 8, 9, 8, 9 };
			break;
		case 26:
			fontCharsWidth = new short[] { 16, 16, 17, 15, 17, 17, 16, 16, 6, 13, 16, 13, 23, 17, 17, 16, 16, 17, 16,
					16, 16, 16, 23, 17, 16, 16, 17, 17, 17, 17, 16, 16, 16, 16, 17, 16, 16, 16, 17, 17, 6, 6, 10, 5,
					13, 17, 16, 16, 16, 17, 17, 17, 16, 16, 16, 17, 17, 16, 16, 16, 16, 17, 16, 16, 16, 16, 16, 17,
					22, 9, 11, 15, 7, 7, 15, 5, 10, 10, 13, 13, 10, 4, 4, 4, 4, 6, 9, 5, 16, 4, 16, 14, 12, 17, 7,
					16, 16, 17, 16, 17, 16, 17, 17 };
			break;
		case 29:
			fontCharsWidth = new short[] { 18, 19, 18, 18, 20, 18, 19, 19, 5, 15, 19, 14, 25, 19, 19, 19, 18, 19, 18,
					19, 18, 19, 25, 19, 18, 19, 19, 19, 19, 18, 19, 18, 18, 19, 19, 18, 19, 18, 19, 18, 7, 7, 12, 6,
					15, 19, 19, 19, 19, 19, 18, 18, 19, 18, 19, 19, 18, 19, 18, 19, 18, 19, 19, 18, 19, 18, 18, 19,
					25, 11, 11, 17, 8, 7, 17, 6, 12, 11, 14, 14, 11, 4, 5, 4, 5, 7, 10, 4, 18, 5, 18, 15, 15, 19, 7,
					19, 19, 18, 18, 18, 18, 18, 18 };
			break;
		case 32:
			fontCharsWidth = new short[] { 17, 22, 14, 14, 16, 19, 12, 11, 17, 16, 4, 10, 15, 12, 21, 16, 18, 18, 13,
					18, 14, 13, 15, 16, 17, 24, 16, 16, 15, 17, 16, 17, 17, 16, 17, 15, 15, 17, 12, 13, 12, 12, 12,
					7, 7, 9, 9, 5, 11, 15, 17, 18, 18, 19, 18, 19, 15, 15, 16, 15, 16, 14, 14, 13, 13, 15, 15, 15,
					17, 13, 16, 14, 12, 13, 15, 14, 17, 12, 19, 9, 9, 15, 18, 10, 17, 6, 6, 8, 7, 6, 6, 4, 22, 8,
					14, 14, 15, 15, 15, 15, 14, 6, 5, 5, 5, 6, 9, 11, 5, 10, 5, 10, 4, 10, 15, 7, 8, 13, 13, 15, 13,
					14, 13, 14, 13, 14 };
			break;
		case 39:
			// 20
			fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
					'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
					'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å',
					'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï',
					'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü',
					'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '&', '@',
					'\'', '%', '+', '=', '÷', '-', '.', ',', ':', '`', '“', '!',
					'?', '¡', '¿', '_', '0', '1', '2', '3', '4', '5', '6', '7',
					'8', '9', '|', '©', 'ę', '(', ')', '/', 'Ğ', 'Ş', 'İ' };
			// The values are the 20-pixel table doubled again: letters 20, punctuation 12 and 4,
			// and 28 where that table has 14.
			fontCharsWidth = new short[] { 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20,
					20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20,
					20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20,
					20, 20, 20, 20, 20, 20, 12, 12, 4, 4, 4, 4, 12, 4, 20, 4, 20, 20, 20, 8, 20, 20, 20, 20, 20, 20,
					20, 20, 4, 28, 20, 8, 8, 20, 20, 20, 4 };
			break;
		case 60:
			// The 20-pixel table tripled: letters 30, punctuation 18 and 6, and 42 where that
			// table has 14.
			fontCharsWidth = new short[] { 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30,
					30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30,
					30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30,
					30, 30, 30, 30, 30, 18, 18, 6, 6, 6, 6, 18, 6, 30, 6, 30, 30, 30, 12, 30, 30, 30, 30, 30, 30,
					30, 30, 6, 42, 30, 12, 12, 30, 30, 30, 6 };
			break;
		case 90:
			// fontChars holds 103 glyphs, one width each. The values are the 20-pixel table times
			// 4.5: 10 becomes 45, 6 becomes 27, 2 becomes 9 and 14 becomes 63.
			fontCharsWidth = new short[] { 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45,
					45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45,
					45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45,
					45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 27, 27, 9, 9, 9, 9, 27, 9, 45, 9, 45, 45, 45,
					18, 45, 45, 45, 45, 45, 45, 45, 45, 9, 63, 45, 18, 18, 45, 45, 45, 9 };
			break;
		default:
			// Any height without its own case, for example 50, ends here and gets the same glyphs
			// and widths as the 39-pixel case.
			fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G',
					'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S','T',
					'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç',
					'Č', 'Ď', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ',
					'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
					'Ś', 'Š', 'Ť', 'Ž', 'ß', '&', '@', '\'', '%', '+', '=', '÷',
					'-', '.', ',', ':', '`', '“', '!', '?', '¡', '¿', '_', '0', '1',
					'2', '3', '4', '5', '6', '7', '8', '9', '|', '©', 'ę', '(', ')',
					'/', 'Ğ', 'Ş', 'İ' };
			fontCharsWidth = new short[] { 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20,
					20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20,
					20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20,
					20, 20, 20, 20, 20, 12, 12, 4, 4, 4, 4, 12, 4, 20, 4, 20, 20, 20, 8, 20, 20, 20, 20, 20, 20, 20,
					20, 4, 28, 20, 8, 8, 20, 20, 20, 4 };
			break;
		}
		// The last argument is the first entry of the chosen width table, which is 5 for height 10
		// and 20 for the default branch.
		return new GFont(gFontImg, fontChars, fontCharsWidth,
				spaceBetweenChars, fontCharsWidth[0]);
	}

	/**
	 * Builds a font from a longer glyph list with 1 pixel of spacing, picking widths by image
	 * height. Only heights 10, 13, 16, 21 and 32 are handled; any other height leaves
	 * fontCharsWidth null, and reading fontCharsWidth[0] then throws NullPointerException.
	 */
	private static GFont createGFontInstruction(Image gFontImg) {
		short[] fontCharsWidth = null;
		char[] fontChars = { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H',
				'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T',
				'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç',
				'Č', 'Ď', 'É', 'È', 'Ë', 'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'İ', 'Ľ',
				'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ŕ',
				'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'Č', 'Ğ', 'Ş', 'Ý', 'ß', '$', '£', '¥',
				'#', '&', '*', '@', '\'', '\'', '€', '©', '®', '™', '[', '(', '{',
				'}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
				'’', '.', ',', ':', ';', '/', '/', '`', '“', '!', '?', '¡', '¿',
				'_', '-', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0' };
		// Fixed spacing passed to GFont, smaller than the 5 used by createGFontMain.
		short spaceBetweenChars = 1;
		// This switch has no default branch, so the image height must be one of the listed cases.
		switch (gFontImg.getHeight()) {
		case 10:
			fontCharsWidth = new short[] { 4, 5, 4, 4, 4, 5, 3, 3, 4, 4, 1, 4, 4, 3, 5, 4, 4, 5, 4, 4, 4, 4, 3, 4, 5,
					5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 3, 3, 3, 2, 2, 3, 3, 2, 3, 4, 4, 4, 4, 4, 4, 4, 4,
					4, 4, 4, 4, 4, 4, 4, 4, 5, 4, 4, 4, 4, 5, 4, 5, 5, 5, 5, 5, 3, 5, 4, 4, 5, 5, 5, 5, 2, 2, 3, 3,
					2, 2, 1, 5, 3, 3, 3, 5, 3, 5, 5, 3, 2, 1, 1, 1, 1, 4, 4, 2, 3, 1, 4, 1, 4, 2, 3, 2, 4, 4, 4, 4,
					4, 4, 4, 4, 4 };
			break;
		case 13:
			fontCharsWidth = new short[] { 5, 7, 5, 5, 5, 6, 5, 5, 5, 5, 2, 5, 5, 4, 7, 5, 5, 5, 5, 5, 5, 5, 6, 5, 5,
					7, 5, 6, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 2, 2, 3, 3, 2, 5, 5, 5, 5, 5, 5, 5, 5, 5,
					5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 4, 5, 5, 6, 5, 5, 5, 5, 5, 6, 5, 7, 4, 4, 4, 7, 7, 8, 2, 3, 3, 3,
					3, 2, 1, 7, 3, 3, 3, 5, 5, 5, 4, 5, 2, 1, 2, 1, 2, 4, 4, 2, 4, 1, 5, 1, 5, 6, 4, 4, 5, 5, 6, 5,
					5, 5, 5, 5, 5 };
			break;
		case 16:
			fontCharsWidth = new short[] { 9, 11, 7, 8, 8, 10, 6, 6, 9, 8, 3, 5, 8, 6, 10, 9, 10, 10, 7, 9, 7, 6, 7,
					7, 8, 13, 7, 8, 8, 8, 8, 9, 8, 9, 9, 8, 7, 9, 6, 6, 6, 6, 6, 3, 3, 5, 4, 3, 6, 8, 9, 9, 10, 9,
					10, 9, 8, 8, 8, 8, 7, 7, 7, 7, 6, 7, 8, 8, 9, 6, 8, 7, 6, 6, 8, 7, 9, 6, 10, 4, 4, 8, 9, 5, 8,
					3, 3, 3, 3, 3, 3, 2, 11, 5, 8, 7, 7, 7, 7, 7, 8, 3, 3, 3, 2, 3, 4, 5, 3, 5, 3, 5, 2, 5, 7, 4, 4,
					7, 6, 7, 7, 7, 7, 7, 7, 7 };
			break;
		case 21:
			fontCharsWidth = new short[] { 11, 15, 9, 10, 11, 13, 8, 8, 11, 10, 3, 7, 10, 8, 13, 10, 12, 13, 9, 11, 8,
					9, 9, 10, 10, 16, 10, 10, 10, 11, 11, 11, 10, 11, 11, 10, 10, 11, 8, 8, 8, 8, 8, 4, 4, 6, 5, 3,
					8, 11, 10, 12, 12, 12, 12, 12, 10, 10, 10, 10, 10, 9, 9, 8, 8, 10, 9, 10, 11, 8, 10, 9, 8, 9, 8,
					8, 11, 6, 12, 5, 5, 9, 11, 7, 11, 4, 4, 5, 4, 4, 4, 2, 15, 5, 9, 9, 10, 9, 9, 10, 9, 3, 3, 3, 3,
					3, 5, 5, 3, 6, 3, 6, 3, 7, 9, 5, 5, 8, 8, 9, 8, 9, 8, 9, 8, 9 };
			break;
		case 32:
			fontCharsWidth = new short[] { 17, 22, 14, 14, 16, 19, 12, 11, 17, 16, 4, 10, 15, 12, 21, 16, 18, 18, 13,
					18, 14, 13, 15, 16, 17, 24, 16, 16, 15, 17, 16, 17, 17, 16, 17, 15, 15, 17, 12, 13, 12, 12, 12,
					7, 7, 9, 9, 5, 11, 15, 17, 18, 18, 19, 18, 19, 15, 15, 16, 15, 16, 14, 14, 13, 13, 15, 15, 15,
					17, 13, 16, 14, 12, 13, 15, 14, 17, 12, 19, 9, 9, 15, 18, 10, 17, 6, 6, 8, 7, 6, 6, 4, 22, 8,
					14, 14, 15, 15, 15, 15, 14, 6, 5, 5, 5, 6, 9, 11, 5, 10, 5, 10, 4, 10, 15, 7, 8, 13, 13, 15, 13,
					14, 13, 14, 13, 14 };
			break;
		}
		// Same constructor form as the main font: image, glyphs, widths, spacing and the first
		// width, for example 4 at height 10.
		return new GFont(gFontImg, fontChars, fontCharsWidth,
				spaceBetweenChars, fontCharsWidth[0]);
	}

	/**
	 * Builds a font for the ten digits plus an underscore with no spacing; the image height picks
	 * one width used for nearly every glyph, and any other height falls to the default table.
	 */
	private static GFont createGFontGameScore(Image gFontImg) {
		// Eleven glyphs in this order; the position of each character is the index used for its
		// width.
		char[] fontChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'_' };
		// Zero spacing, so digit glyphs are drawn edge to edge at their table widths.
		short spaceBetweenChars = 0;
		short[] fontCharsWidth = null;
		// Change width when changing 'gFontImg' !!!
		switch (gFontImg.getHeight()) {
		case 10:
			fontCharsWidth = new short[] { 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8 };
			break;
		case 12:
			fontCharsWidth = new short[] { 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8 };
			break;
		case 13:
			fontCharsWidth = new short[] { 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8 };
			break;
		case 14:
			fontCharsWidth = new short[] { 11, 11, 11, 11, 11, 11, 11, 11, 11,
					11, 11, 11 };
			break;
		case 15:
			fontCharsWidth = new short[] { 10, 10, 10, 10, 10, 10, 10, 10, 10,
					10, 10, 10 };
			break;
		case 17:
			fontCharsWidth = new short[] { 12, 12, 12, 12, 12, 12, 12, 12, 12,
					12, 12, 12 };
			break;
		case 18:
			fontCharsWidth = new short[] { 16, 16, 16, 16, 16, 16, 16, 16, 16,
					16, 16, 16 };
			break;
		case 20:
			fontCharsWidth = new short[] { 14, 14, 14, 14, 14, 14, 14, 14, 14,
					14, 14, 14 };
			break;
		case 22:
			fontCharsWidth = new short[] { 15, 15, 15, 15, 15, 15, 15, 15, 15,
					15, 15, 15 };
			break;
		case 23:
			fontCharsWidth = new short[] { 23, 23, 23, 23, 23, 23, 23, 23, 23,
					23, 23, 23 };
			break;
		case 30:
			fontCharsWidth = new short[] { 30, 30, 30, 30, 30, 30, 30, 30, 30,
					30, 30, 30 };
			break;
		case 31:
			fontCharsWidth = new short[] { 21, 21, 21, 21, 21, 21, 21, 21, 21,
					21, 21, 21 };
			break;
		case 34:
			fontCharsWidth = new short[] { 21, 21, 21, 21, 21, 21, 21, 21, 21,
					21, 21, 21 };
			break;
		case 35:
			// The ninth entry, the width for '8', is 21 while the rest are 35.
			fontCharsWidth = new short[] { 35, 35, 35, 35, 35, 35, 35, 35, 21,
					35, 35, 35 };
			break;
		case 37:
			fontCharsWidth = new short[] { 25, 25, 25, 25, 25, 25, 25, 25, 25,
					25, 25, 25 };
			break;
		case 42:
			fontCharsWidth = new short[] { 28, 28, 28, 28, 28, 28, 28, 28, 28,
					28, 28, 28 };
			break;
		case 46:
			fontCharsWidth = new short[] { 46, 46, 46, 46, 46, 46, 46, 46, 46,
					46, 46, 46 };
			break;
		case 50:
			fontCharsWidth = new short[] { 33, 33, 33, 33, 33, 33, 33, 33, 33,
					33, 33, 33 };
			break;
		case 75:
			fontCharsWidth = new short[] { 50, 50, 50, 50, 50, 50, 50, 50, 50,
					50, 50, 50 };
			break;
		default:
			// Heights without a case use this table, which varies per glyph; its first entry, 7,
			// becomes the last constructor argument.
			fontCharsWidth = new short[] { 7, 8, 8, 12, 18, 14, 19, 19, 20, 19,
					18, 19, 18, 18 };
			break;
		}
		// The fifth argument is the first width: for a 14-pixel image that is 11.
		return new GFont(gFontImg, fontChars, fontCharsWidth,
				spaceBetweenChars, fontCharsWidth[0]);
	}

	/**
	 * Loads the bitmap font for one index at most once; an already filled slot returns at once.
	 */
	public static void loadGFont(int gFontIdx) {
		// This early return makes repeated calls cheap; freeGFont must run before a font can be
		// rebuilt.
		if (resGFonts[gFontIdx] != null) {
			return;
		}
		Image gFontImg = null;
		// Each of the three cases reads fontMain.png from graphicsBaseDir and builds it with
		// createGFontMain, so each slot gets its own GFont object from the same file.
		switch (gFontIdx) {
		case _GFONT_MAIN:
			gFontImg = createImage(graphicsBaseDir + "fontMain.png");
			// If the image read fails, nothing is stored, so the slot stays null and a later call
			// tries again.
			if (gFontImg != null) {
				resGFonts[gFontIdx] = createGFontMain(gFontImg);
			}
			break;
		case _GFONT_INSTRUCTIONS:
			gFontImg = createImage(graphicsBaseDir + "fontMain.png");
			if (gFontImg != null) {
				resGFonts[gFontIdx] = createGFontMain(gFontImg);
			}
			break;
		case _GFONT_NUMBERS:
			gFontImg = createImage(graphicsBaseDir + "fontMain.png");
			if (gFontImg != null) {
				resGFonts[gFontIdx] = createGFontMain(gFontImg);
			}
			break;
		}
	}

	/**
	 * Clears the slot so the next loadGFont for this index reads the font image again.
	 */
	public static void freeGFont(int gFontIdx) {
		resGFonts[gFontIdx] = null;
	}

	/**
	 * Loads each listed font in order; indices already loaded return early.
	 */
	public static void loadGFonts(int gFontsIdx[]) {
		for (int i = 0; i < gFontsIdx.length; i++) {
			loadGFont(gFontsIdx[i]);
		}
	}

	/**
	 * Clears each listed slot directly; an out-of-range index throws and stops the loop.
	 */
	public static void freeGFonts(int gFontsIdx[]) {
		for (int i = 0; i < gFontsIdx.length; i++) {
			resGFonts[gFontsIdx[i]] = null;
		}
	}

	// Texts
	public static void initLangDirs(String langCode) {
		// Points text loading at the language folder and sets the font flags. languageFR on
		// MainCanvas is only set to true here, never cleared, while sysFont is assigned on every
		// call.
		if (langCode == "fr")
			MainCanvas.languageFR = true;
		// For example "de" gives "/lang/de/", so loadText(TEXT_MAIN) then reads "/lang/de/m.csr".
		langDir = "/lang/" + langCode + "/";
		
		// Both branches assign sysFont, so it always reflects the most recent language code, not
		// any earlier one.
		if (langCode == "ru" || langCode == "cn") {
			sysFont = true;
		} else {
			sysFont = false;
		}	
	}
	
	/**
	 * Text indices are resTexts slots; the numbering skips 3, 4, 55 and 80, and only TEXT_MAIN has
	 * a file case in loadText.
	 */
	public static final int TEXT_MAIN = 0;
	public static final int TEXT_MAIN_INSTRUCTIONS = 1;
	public static final int TEXT_REALY_QUIT = 2;
	public static final int TEXT_MAIN_ENABLE_MUSIC = 5;
	public static final int TEXT_MAIN_YES = 6;
	public static final int TEXT_MAIN_NO = 7;
	public static final int TEXT_LEVEL = 8;
	public static final int TEXT_COMPLETED = 9;
	public static final int TEXT_SCORE = 10;
	public static final int TEXT_TIMEISUP = 11;
	public static final int TEXT_NOMOREMOVES = 12;
	public static final int TEXT_GAMEOVER = 13;
	public static final int TEXT_CONTINUE = 14;
	public static final int TEXT_NEWRECORD = 15;
	public static final int TEXT_CONTROLS_NOTOUCH = 16;
	public static final int TEXT_CONTROLS_TOUCH_1 = 17;
	public static final int TEXT_MENU_ITEMS = 18;
	public static final int TEXT_MENU = 19;
	public static final int TEXT_BACK = 20;
	public static final int TEXT_NEW_GAME = 21;
	public static final int TEXT_INSTRUCT = 22;
	public static final int TEXT_ABOUT = 23;
	public static final int TEXT_CONT = 24;
	public static final int TEXT_RESTART = 25;
	public static final int TEXT_ON = 26;
	public static final int TEXT_OFF = 27;
	public static final int TEXT_SOUNDS = 28;
	public static final int TEXT_TUTORIAL_KEYBOARD = 29;
	public static final int TEXT_TUTORIAL_TOUCH = 30;
	public static final int TEXT_TUTORIAL_MOVES = 31;
	public static final int TEXT_TUTORIAL_BLOCKS = 32;
	public static final int TEXT_TUTORIAL_ESCAPE = 33;
	public static final int TEXT_TUTORIAL_DOWNFALL = 34;
	public static final int TEXT_TUTORIAL_TIME_ATTACK = 35;
	public static final int TEXT_GOALS_SCORE_GET = 36;
	public static final int TEXT_GOALS_SCORE_POINTS = 37;
	public static final int TEXT_GOALS_BLOCKS = 38;
	public static final int TEXT_GOALS_ESCAPE_POP = 39;
	public static final int TEXT_GOALS_ESCAPE_DIAMONDS = 40;
	public static final int TEXT_GOALS_DOWNFALL_BRING = 41;
	public static final int TEXT_GOALS_DOWNFALL_DIAMONDS = 42;
	public static final int TEXT_GOALS_MOVES_MAKE = 43;
	public static final int TEXT_GOALS_MOVES_TURNS = 44;
	public static final int TEXT_GOALS_TIME_ADD_WITHIN = 45;
	public static final int TEXT_GOALS_TIME_ADD_SECONDS = 46;
	public static final int TEXT_GOALS_TURNS_ADD_WITHIN = 47;
	public static final int TEXT_GOALS_TURNS_ADD_TURNS = 48;
	public static final int TEXT_RESULT_WELL_DONE = 49;
	public static final int TEXT_RESULT_GLAMOROUS = 50;
	public static final int TEXT_RESULT_SHINY = 51;
	public static final int TEXT_RESULT_GAME_OVER = 52;
	public static final int TEXT_CONTROLS_TOUCH_2 = 53;
	public static final int TEXT_CONTROLS_KEYS = 54;
	public static final int TEXT_RESULT_TITLE = 56;
	public static final int TEXT_RESULT_BOMB_LEFT = 57;
	public static final int TEXT_RESULT_DIAMOND = 58;
	public static final int TEXT_RESULT_RING = 59;
	public static final int TEXT_RESULT_TITLE_LOSE = 60;
	public static final int TEXT_RESULT_LOSE_OUT_OF_OPTIONS = 61;
	public static final int TEXT_RESULT_LOSE_BUBBLE_ESCAPED = 62;
	public static final int TEXT_RESULT_LOSE_OUT_OF_MOVES = 63;
	public static final int TEXT_RESULT_LOSE_OUT_OF_TIMES = 64;
	public static final int TEXT_RESULT_FAIL_POINTS = 65;
	public static final int TEXT_RESULT_FAIL_BLOCKS = 66;
	public static final int TEXT_RESULT_FAIL_RING = 67;
	public static final int TEXT_RESULT_FAIL_DIAMOND = 68;
	public static final int TEXT_RESULT_FAIL_MOVES = 69;
	public static final int TEXT_CLASSIC_PACK = 70;
	public static final int TEXT_BONUS_PACK = 71;
	public static final int TEXT_LAST_MESSAGE_FAIL = 72;
	public static final int TEXT_LAST_MESSAGE_OK = 73;
	public static final int TEXT_LAST_MESSAGE_SURPRISE = 74;
	public static final int TEXT_LAST_MESSAGE_BONUS_FAIL = 75;
	public static final int TEXT_LAST_MESSAGE_BONUS_OK = 76;
	public static final int TEXT_INGAME_REALY_QUIT = 77;
	public static final int TEXT_RESTART_QUESTIONS = 78;
	public static final int TEXT_CONTR_TITLE = 79;
	public static final int TEXT_START_TOCH = 81;

	/**
	 * One past the highest named index, 81, and equal to the length of resTexts.
	 */
	public static final int TOTAL_TEXTS = 82;
	
	public static void loadText(int textIdx) {
		// Only TEXT_MAIN sets a path below; for any other index this stays null.
		String textPath = null;
		// The file name is appended to langDir, so initLangDirs must have run for the chosen
		// language before this call.
		switch (textIdx) {
		case TEXT_MAIN:
			textPath = langDir + "m.csr";
			break;
		}
		// There is no null check here, unlike the image, sprite and font loaders: each call builds
		// a new ResourceBundle and replaces whatever the slot held. X.singleton is passed through
		// unchanged.
		resTexts[textIdx] = new ResourceBundle(X.singleton, textPath);
	}

	/**
	 * Clears the slot so the bundle can be collected; the next loadText builds it again.
	 */
	public static void freeText(int textIdx) {
		resTexts[textIdx] = null;
	}
	
	/**
	 * Recomputed by initLangDirs from the language code on each call; it starts false.
	 */
	public static boolean sysFont = false;
	public static int widht = 0;
}
