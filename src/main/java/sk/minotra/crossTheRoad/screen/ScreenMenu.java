/*
 * Runs the game's menu: a main page with play, options and quit buttons, six characters to buy or
 * pick, the best score and the coin balance, plus options, instructions, about and quit-confirm
 * pages, all drawn from tiled sprites on one canvas. beforeShow loads resources, lays out every
 * rectangle in calculatePositions, reads coins, best score and unlocked flags from record stores,
 * and builds the animation components; afterHide frees them again. actualSceen decides what paint
 * draws and how keyReleased reads input, and startAnimation switches it. Pointer events are turned
 * into Keys presses and keyReleased calls, so touch and keys share one handler. Buying a character
 * spends coins, then saves and reloads the stores.
 */
package sk.minotra.crossTheRoad.screen;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.crossTheRoad.AnimationComponent;
import sk.minotra.crossTheRoad.MainCanvas;
import sk.minotra.crossTheRoad.RMSObjects;
import sk.minotra.crossTheRoad.Resources;
import sk.minotra.crossTheRoad.SoundSettings;
import sk.minotra.crossTheRoad.Sounds;
import sk.minotra.crossTheRoad.X;
import sk.minotra.crossTheRoad.powV2.PowV2ScoreItem;
import sk.minotra.crossTheRoad.text.PreparedText;
import sk.minotra.crossTheRoad.util.Keys;
import sk.minotra.crossTheRoad.util.Rectangle;

public class ScreenMenu implements IScreen
{

	// main menu actions
	public static final int		COMP_ID_NONE					= 16;
	/**
	 * These ids, with _BUTTON_NO, _BUTTON_YES and _BUTTON_BACK (13 to 15), index rectItems and are
	 * the values selectedCompId holds; COMP_ID_NONE (16) is the last slot, never given a
	 * rectangle, and means nothing is selected.
	 */
	public static final int		COMP_ID_PLAY					= 0;
	public static final int		COMP_ID_INSTRUCTIONS			= 1;
	public static final int		COMP_ID_SCORE					= 2;
	public static final int		COMP_ID_ABOUT					= 3;

	/**
	 * Slot 4 never receives a rectangle in calculatePositions, so the null check in pointerPressed
	 * always skips it.
	 */
	private static final int	COMP_ID_SETTINGS				= 4;
	private static final int	COMP_ID_QUIT					= 5;
	public static final int		COMP_ID_OPTIONS					= 6;

	/**
	 * Character ids 7 to 12 also index rectItems; subtracting COMP_ID_CHARACTER_BIRD turns them
	 * into indexes 0 to 5 of _iUnlockedCharacters and _iCharactersCost, so their order must match
	 * those arrays.
	 */
	public static final int		COMP_ID_CHARACTER_BIRD			= 7;
	public static final int		COMP_ID_CHARACTER_FROG			= 8;
	public static final int		COMP_ID_CHARACTER_MOLE			= 9;
	public static final int		COMP_ID_CHARACTER_PIG			= 10;
	public static final int		COMP_ID_CHARACTER_PLATYPUS		= 11;
	public static final int		COMP_ID_CHARACTER_TURTLE		= 12;

	/**
	 * Canvas size, static and so shared by every ScreenMenu; each constructor overwrites it
	 * through initDimensions before any layout runs.
	 */
	private static int			_WIDTH							= 0;
	private static int			_HEIGHT							= 0;

	/**
	 * Scratch tile counts that paintMainMenuControlButtons and paintOptionsButtons set just before
	 * tiling a button.
	 */
	private static int			_totalRowTiles					= 0;

	private static int			_totalColTiles					= 0;
	public static final int		COMP_ID_INSTRUCTIONS_TXT		= 1;
	public static final int		COMP_ID_ABOUT_TXT				= 3;
	public static final int		COMP_ID_PLAY_TXT				= 0;
	public static final int		COMP_ID_SCORE_TXT				= 2;
	public static final int		COMP_ID_NONE_TXT				= 6;

	/**
	 * Scene ids pick a row of _animationSequence and a branch in paint and keyReleased;
	 * SCREEN_TOTAL is the number of rows.
	 */
	private static final int	SCREEN_MAIN_MENU				= 0;
	private static final int	SCREEN_INSTRUCTIONS				= 1;
	private static final int	SCREEN_ABOUT					= 2;
	private static final int	SCREEN_START_GAME				= 3;
	private static final int	SCREEN_QUIT_GAME				= 4;
	private static final int	SCREEN_OPTION_GAME				= 5;

	private static final int	SCREEN_TOTAL					= 6;

	/**
	 * Current scene; besides the constructor, only startAnimation and animationComponentsUpdate
	 * write it.
	 */
	private int					actualSceen						= SCREEN_MAIN_MENU;

	private MainCanvas			mainCanvas						= null;

	/**
	 * Scene that animationComponentsUpdate switches to when a hide phase has finished.
	 */
	private int					_iNextScreen;

	private int					_TOTAL_BUTTONS					= 3;

	private PreparedText		title;

	private PreparedText		instruction;

	// position of items on menu page
	private Rectangle[]			rectItems						= new Rectangle[TOTAL_COMP_IDS];
	/**
	 * Static, so its value is set before instance field initializers such as rectItems run, even
	 * though it is declared after them.
	 */
	private static final int	TOTAL_COMP_IDS					= 17;
	private Rectangle[]			rectNavigationButtons			= new Rectangle[_TOTAL_BUTTONS];
	private Rectangle[]			rectItems_TXT					= new Rectangle[TOTAL_COMP_IDS_TXT];
	private static final int	TOTAL_COMP_IDS_TXT				= 7;
	private PreparedText		menuItem;
	private PreparedText		versionOfGame;
	private PreparedText		_ptTopScore;
	private PreparedText		_ptTopCoins;
	private PreparedText		_ptCost;

	// resources
	private Image				_imgCharacterBird;
	private Image				_imgCharacterFrog;
	private Image				_imgCharacterMole;
	private Image				_imgCharacterPig;
	private Image				_imgCharacterPlatypus;
	private Image				_imgCharacterTurtle;

	private Image				_imgGameLogo;
	private Image				_imgCorpLogo;
	private Image				_imgIconBack;
	private Image				_imgIconYes;
	private Image				_imgIconNo;
	private Image				_imgIconOptions;
	private Image				_imgIconPlay;
	private Image				_imgIconQuit;

	private Sprite				_sprSelector;
	private Sprite				_sprWindow;
	private Sprite				_sprWorldTile;
	private Sprite				_sprButton;
	private Sprite				_sprArrows;
	private Sprite				_sprCoin;
	private Sprite				_sprCheckBox;

	/**
	 * One row per scene listing up to 13 indexes into _animationComponents; -1 fills the unused
	 * slots of shorter rows.
	 */
	private int[][]				_animationSequence				= new int[SCREEN_TOTAL][13];
	/**
	 * 22 components, one per animated rectangle; initAnimationComponents fills every index from 0
	 * to 21.
	 */
	private AnimationComponent[] _animationComponents			= new AnimationComponent[22];
	/**
	 * Rectangle slots for the bottom corner buttons, continuing the id range after the character
	 * ids.
	 */
	private static final int	_BUTTON_NO						= 13;
	private static final int	_BUTTON_YES						= 14;
	private static final int	_BUTTON_BACK					= 15;
	/**
	 * A 1 marks an unlocked character, indexed by character id minus 7; only the bird starts
	 * unlocked, and loadUnlockedCharacters replaces the values with stored ones.
	 */
	private int[]				_iUnlockedCharacters			= new int[] { 1, 0, 0, 0, 0, 0 };
	/**
	 * Price in coins for the character at the same index, e.g. index 2 (mole) costs 50.
	 */
	private int[]				_iCharactersCost				= new int[] { 0, 25, 50, 75, 100, 150 };

	private int					interuption						= 0;

	// menu components
	private Rectangle			rectPanel;
	private Rectangle			rectLeftFk;
	private Rectangle			rectRightFk;
	private Rectangle			rectText;
	private Rectangle			rectTitle;
	private Rectangle			rectBB_BACK;
	private Rectangle			rectBB_MENU;
	private Rectangle			rectWindow;
	private Rectangle			rectTopBig;
	private Rectangle			rectTopScore;
	private Rectangle			rectTopCoins;
	private Rectangle			rectMenuTopDecor;
	private Rectangle			rectTopLittle;
	private Rectangle			rectTopLittleTXT;

	// menu items
	private int					_iTotalColRectTile				= 0;

	private int					_iTotalRowRectTile				= 0;
	private int					_iTotalColWindowsTile			= 0;

	private int					_iTotalRowWindowsTile			= 0;
	private int					_iTotalColButtonTile			= 0;

	private int					_iTotalRowButtonTile			= 0;

	// text move
	private boolean				scrollUP						= false;

	/**
	 * Which scroll arrows paintArrows shows; the starting pair shows only the down arrow, matching
	 * a text scrolled to the top.
	 */
	private boolean				scrollDOWN						= true;
	int							_off;

	//classic vars
	private boolean				needRepaint						= false;

	private boolean				activeButton					= true;

	private int					_iSequenceStop					= 0;

	private int					_iSequenceShow					= 1;

	private int					_iSequenceHide					= 2;

	private int					_iSequence						= 0;

	boolean						_bChangeSequence				= false;
	/**
	 * Pixels the instructions text is scrolled; textMove and pointerDragged keep it between 0 and
	 * the text height minus rectText height.
	 */
	private int					_iTextOffsetY;

	boolean						soundWasOn						= false;

	boolean						interrupted						= false;

	/**
	 * Counts down in update; when it passes 0 the post-interruption check runs and it restarts at
	 * 25, so the check runs once every 26 updates.
	 */
	int							cycleCounter					= 25;

	/**
	 * Set by beforeInteruption; while true, update releases the pointer every cycle and tries to
	 * restart the music.
	 */
	boolean						pointerHeld						= false;

	private int					musicControler					= 0;

	/**
	 * Repaint request raised by input and animations, consumed at the start of the next update.
	 */
	private boolean				_bRpnt							= false;

	/**
	 * Phase values for _sequence: stop, show and hide.
	 */
	private int					_sequenceStop					= 0;

	private int					_sequenceShow					= 1;

	private int					_sequenceHide					= 2;

	/**
	 * Current animation phase; it starts at stop, and animationComponentsUpdate only moves it away
	 * from show or hide.
	 */
	private int					_sequence						= 0;

	/**
	 * Tells animationController to restart the show or hide animation on every component on its
	 * next run.
	 */
	boolean						changeSequence					= false;

	/**
	 * Best score and number of stored score entries, read by loadBestScore; paintMenuScore shows
	 * the score.
	 */
	private int					_iBestScoreSave					= 0;
	private int					_iScoresCount					= 0;

	/**
	 * Coin balance shown on the main menu and spent by buyOrSelectCharacter; _iCoinsCount is the
	 * number of stored coin entries.
	 */
	private int					_iCoins							= 0;
	private int					_iCoinsCount					= 0;

	private int					_iChar							= 0;
	private int					_iCharCount						= 0;

	private boolean				releasedTouch					= false;

	
	// selector 
	
	private int 				selIndex						= this.selectedCompId; 
	/**
	 * These initializers run while selectedCompId still holds its default 0, so selIndex,
	 * lastPointed and forcedCompId all start at COMP_ID_PLAY, not at the constructor's
	 * selectedItem.
	 */
	private int 				lastPointed						= this.selectedCompId;
	private int 				forcedCompId					= this.selectedCompId;
	
	/**
	 * Point of the last press; pointerDragged compares each drag point with it, not with the
	 * previous drag point.
	 */
	int							posX							= 0;
	int							posY							= 0;

	int							_finalHeight;

	int							_finalRectHeight;

	/**
	 * selectedCompId is the focused or touched item id, selectorCompId the id the selector is
	 * drawn on, and selectedCharacterId the character id (7 to 12) handed to the game.
	 */
	private int	selectedCompId, selectorCompId, selectedCharacterId;

	int					lastKeyCode;
	/**
	 * @param selectedItem
	 */
	public ScreenMenu(MainCanvas mainCanvas, int selectedItem)
	{
		// Menu music starts here only if sound is on, before beforeShow has loaded anything.
		if (MainCanvas.soundManager.IsSoundOn())
			MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
		MainCanvas.counterX = 0;
		MainCanvas.counterY = 0;
		MainCanvas.slcPack = 0;

		selectedCharacterId = COMP_ID_CHARACTER_BIRD;

		actualSceen = SCREEN_MAIN_MENU;
		this.mainCanvas = mainCanvas;

		// Must run before beforeShow, because calculatePositions reads _WIDTH and _HEIGHT.
		initDimensions();
		// selectedItem seeds both the focus and the drawn selector.
		selectedCompId = selectedItem;
		selectorCompId = selectedItem;
	}

	public void beforeShow()
	{
		// The order matters: initImages and initSprites read the Resources arrays filled by
		// loadResources, calculatePositions needs their sizes, prepareTxt needs rectText from the
		// layout, and initAnimationComponents wraps the rectangles just built.
		loadResources();
		initImages();
		initSprites();
		initTxt();
		calculatePositions();
		loadData();
		// A loaded balance of 0, which includes a first run with empty stores, rewrites the coins
		// and all six unlocked flags to the stores.
		if (_iCoins == 0) {
			save();
		}
		prepareTxt();
		initAnimationSequences();
		initAnimationComponents();
		startAnimation(true, SCREEN_MAIN_MENU);

	}

	public void afterHide()
	{
		// Frees the same id lists loadResources loaded, then drops the local references;
		// beforeShow must run again before the next paint.
		freeResources();
		freeGraphics();
	}

	private void loadResources()
	{
		// These id lists must match those in freeResources, or resources stay loaded or are freed
		// while in use.
		Resources.loadImages(new int[] { Resources._IMG_MENU_LOGO, Resources._IMG_INLOGIC_LOGO,
				Resources._IMG_ICON_PLAY, Resources._IMG_ICON_OPTIONS, Resources._IMG_ICON_QUIT,
				Resources._IMG_ICON_BACK, Resources._IMG_ICON_NO, Resources._IMG_ICON_YES,
				Resources._IMG_ICON_CHARACTER_BIRD, Resources._IMG_ICON_CHARACTER_FROG,
				Resources._IMG_ICON_CHARACTER_MOLE, Resources._IMG_ICON_CHARACTER_PIG,
				Resources._IMG_ICON_CHARACTER_PLATYPUS, Resources._IMG_ICON_CHARACTER_TURTLE });

		Resources.loadSprites(new int[] { Resources._SPR_ARROWS, Resources._SPR_BUTTON, Resources._SPR_WINDOW,
				Resources._SPR_CHECK_BOX, Resources._SPR_COIN_GRASS, Resources._SPR_SELECTOR,
				Resources._SPR_WORLD_TILES });

		Resources.loadGFonts(new int[] { Resources._GFONT_INSTRUCTIONS, Resources._GFONT_MAIN });

		Resources.loadText(Resources.TEXT_MAIN);
	}

	private void freeResources()
	{
		Resources.freeImages(new int[] { Resources._IMG_MENU_LOGO, Resources._IMG_INLOGIC_LOGO,
				Resources._IMG_ICON_PLAY, Resources._IMG_ICON_OPTIONS, Resources._IMG_ICON_QUIT,
				Resources._IMG_ICON_BACK, Resources._IMG_ICON_NO, Resources._IMG_ICON_YES,
				Resources._IMG_ICON_CHARACTER_BIRD, Resources._IMG_ICON_CHARACTER_FROG,
				Resources._IMG_ICON_CHARACTER_MOLE, Resources._IMG_ICON_CHARACTER_PIG,
				Resources._IMG_ICON_CHARACTER_PLATYPUS, Resources._IMG_ICON_CHARACTER_TURTLE });

		Resources.freeSprites(new int[] { Resources._SPR_ARROWS, Resources._SPR_BUTTON, Resources._SPR_WINDOW,
				Resources._SPR_CHECK_BOX, Resources._SPR_COIN_GRASS, Resources._SPR_SELECTOR,
				Resources._SPR_WORLD_TILES });

		Resources.freeGFonts(new int[] { Resources._GFONT_INSTRUCTIONS, Resources._GFONT_MAIN });

		Resources.freeText(Resources.TEXT_MAIN);
	}

	private void initDimensions()
	{
		// Size is read once here; a later canvas size change does not move the layout.
		_WIDTH = mainCanvas.getWidth();
		_HEIGHT = mainCanvas.getHeight();
	}

	private void initImages()
	{
		_imgGameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO];
		_imgCorpLogo = Resources.resImgs[Resources._IMG_INLOGIC_LOGO];

		_imgIconBack = Resources.resImgs[Resources._IMG_ICON_BACK];
		_imgIconNo = Resources.resImgs[Resources._IMG_ICON_NO];
		_imgIconOptions = Resources.resImgs[Resources._IMG_ICON_OPTIONS];
		_imgIconPlay = Resources.resImgs[Resources._IMG_ICON_PLAY];
		_imgIconQuit = Resources.resImgs[Resources._IMG_ICON_QUIT];
		_imgIconYes = Resources.resImgs[Resources._IMG_ICON_YES];
		_imgCharacterBird = Resources.resImgs[Resources._IMG_ICON_CHARACTER_BIRD];
		_imgCharacterFrog = Resources.resImgs[Resources._IMG_ICON_CHARACTER_FROG];
		_imgCharacterMole = Resources.resImgs[Resources._IMG_ICON_CHARACTER_MOLE];
		_imgCharacterPlatypus = Resources.resImgs[Resources._IMG_ICON_CHARACTER_PLATYPUS];
		_imgCharacterPig = Resources.resImgs[Resources._IMG_ICON_CHARACTER_PIG];
		_imgCharacterTurtle = Resources.resImgs[Resources._IMG_ICON_CHARACTER_TURTLE];
	}

	private void initSprites()
	{
		_sprArrows = Resources.resSprs[Resources._SPR_ARROWS];
		_sprButton = Resources.resSprs[Resources._SPR_BUTTON];
		_sprCheckBox = Resources.resSprs[Resources._SPR_CHECK_BOX];
		_sprCoin = Resources.resSprs[Resources._SPR_COIN_GRASS];
		_sprSelector = Resources.resSprs[Resources._SPR_SELECTOR];
		_sprWindow = Resources.resSprs[Resources._SPR_WINDOW];
		_sprWorldTile = Resources.resSprs[Resources._SPR_WORLD_TILES];
	}

	public void initTxt()
	{
		// Each PreparedText is bound to one bitmap font: instruction uses the instructions font,
		// the others the main font.
		menuItem = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
		versionOfGame = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
		instruction = new PreparedText(Resources.resGFonts[Resources._GFONT_INSTRUCTIONS]);
		_ptTopScore = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
		_ptTopCoins = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
		_ptCost = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
	}

	private void initAnimationSequences()
	{
		// each row lists the animation component ids of one screen, -1 ends the list

		// sequencia MENU_MAIN
		_animationSequence[SCREEN_MAIN_MENU][0] = 0;
		_animationSequence[SCREEN_MAIN_MENU][1] = 1;
		_animationSequence[SCREEN_MAIN_MENU][2] = 2;
		_animationSequence[SCREEN_MAIN_MENU][3] = 3;
		_animationSequence[SCREEN_MAIN_MENU][4] = 4;
		_animationSequence[SCREEN_MAIN_MENU][5] = 5;
		_animationSequence[SCREEN_MAIN_MENU][6] = 6;
		_animationSequence[SCREEN_MAIN_MENU][7] = 7;
		_animationSequence[SCREEN_MAIN_MENU][8] = 8;
		_animationSequence[SCREEN_MAIN_MENU][9] = 9;
		_animationSequence[SCREEN_MAIN_MENU][10] = 10;
		// The main menu fills all 13 slots: buttons 0 to 2, characters 3 to 8, logo 9, top decor
		// 10, then the coin and score components 20 and 21.
		_animationSequence[SCREEN_MAIN_MENU][11] = 20;
		_animationSequence[SCREEN_MAIN_MENU][12] = 21;

		// sequencia INSTRUCTIONS
		_animationSequence[SCREEN_INSTRUCTIONS][0] = 12;
		// Instructions animate the panel (12), the text (13) and the back button (17).
		_animationSequence[SCREEN_INSTRUCTIONS][1] = 13;
		_animationSequence[SCREEN_INSTRUCTIONS][2] = 17;
		_animationSequence[SCREEN_INSTRUCTIONS][3] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][4] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][5] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][6] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][7] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][8] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][9] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][10] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][11] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][12] = -1;

		// sequencia ABOUT
		_animationSequence[SCREEN_ABOUT][0] = 12;
		// About animates only the panel and the back button.
		_animationSequence[SCREEN_ABOUT][1] = 17;
		_animationSequence[SCREEN_ABOUT][2] = -1;
		_animationSequence[SCREEN_ABOUT][3] = -1;
		_animationSequence[SCREEN_ABOUT][4] = -1;
		_animationSequence[SCREEN_ABOUT][5] = -1;
		_animationSequence[SCREEN_ABOUT][6] = -1;
		_animationSequence[SCREEN_ABOUT][7] = -1;
		_animationSequence[SCREEN_ABOUT][8] = -1;
		_animationSequence[SCREEN_ABOUT][9] = -1;
		_animationSequence[SCREEN_ABOUT][10] = -1;
		_animationSequence[SCREEN_ABOUT][11] = -1;
		_animationSequence[SCREEN_ABOUT][12] = -1;

		// sequencia QUIT
		_animationSequence[SCREEN_QUIT_GAME][0] = 12;
		// The quit prompt animates the panel, the yes button (18) and the no button (19).
		_animationSequence[SCREEN_QUIT_GAME][1] = 18;
		_animationSequence[SCREEN_QUIT_GAME][2] = 19;
		_animationSequence[SCREEN_QUIT_GAME][3] = -1;
		_animationSequence[SCREEN_QUIT_GAME][4] = -1;
		_animationSequence[SCREEN_QUIT_GAME][5] = -1;
		_animationSequence[SCREEN_QUIT_GAME][6] = -1;
		_animationSequence[SCREEN_QUIT_GAME][7] = -1;
		_animationSequence[SCREEN_QUIT_GAME][8] = -1;
		_animationSequence[SCREEN_QUIT_GAME][9] = -1;
		_animationSequence[SCREEN_QUIT_GAME][10] = -1;
		_animationSequence[SCREEN_QUIT_GAME][11] = -1;
		_animationSequence[SCREEN_QUIT_GAME][12] = -1;

		// sequencia OPTIONS
		_animationSequence[SCREEN_OPTION_GAME][0] = 11;
		// Options animate the window (11), the three option buttons (14 to 16) and the back
		// button; no row is filled for SCREEN_START_GAME, so its 13 slots keep their default 0.
		_animationSequence[SCREEN_OPTION_GAME][1] = 14;
		_animationSequence[SCREEN_OPTION_GAME][2] = 15;
		_animationSequence[SCREEN_OPTION_GAME][3] = 16;
		_animationSequence[SCREEN_OPTION_GAME][4] = 17;
		_animationSequence[SCREEN_OPTION_GAME][5] = -1;
		_animationSequence[SCREEN_OPTION_GAME][6] = -1;
		_animationSequence[SCREEN_OPTION_GAME][7] = -1;
		_animationSequence[SCREEN_OPTION_GAME][8] = -1;
		_animationSequence[SCREEN_OPTION_GAME][9] = -1;
		_animationSequence[SCREEN_OPTION_GAME][10] = -1;
		_animationSequence[SCREEN_OPTION_GAME][11] = -1;
		_animationSequence[SCREEN_OPTION_GAME][12] = -1;

	}

	private void initAnimationComponents()
	{
		// main menu

		_animationComponents[0] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_PLAY], _WIDTH, _HEIGHT, 0, 0); // b PLAY
		// Each component wraps a rectangle built by calculatePositions, so this must run after it;
		// showAnimationComponent and hideAnimationComponent reuse the same direction constant for
		// each index.
		_animationComponents[0].startShowAnimation(AnimationComponent._BOTTOM);
		_animationComponents[1] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_OPTIONS], _WIDTH, _HEIGHT, 0, 0); // b OPTIONS
		_animationComponents[1].startShowAnimation(AnimationComponent._LEFT);
		_animationComponents[2] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_QUIT], _WIDTH, _HEIGHT, 0, 0); // b QUIT
		_animationComponents[2].startShowAnimation(AnimationComponent._RIGHT);

		_animationComponents[3] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_CHARACTER_BIRD], _WIDTH, _HEIGHT, 0, 0); // t BIRD 
		_animationComponents[3].startShowAnimation(AnimationComponent._LEFT);
		_animationComponents[4] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_CHARACTER_FROG], _WIDTH, _HEIGHT, 0, 0); // t FROG
		_animationComponents[4].startShowAnimation(AnimationComponent._RIGHT);
		_animationComponents[5] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_CHARACTER_MOLE], _WIDTH, _HEIGHT, 0, 0); // t MOLE
		_animationComponents[5].startShowAnimation(AnimationComponent._LEFT);
		_animationComponents[6] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_CHARACTER_PIG], _WIDTH, _HEIGHT, 0, 0); // t PIG
		_animationComponents[6].startShowAnimation(AnimationComponent._RIGHT);
		_animationComponents[7] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_CHARACTER_PLATYPUS], _WIDTH, _HEIGHT, 0, 0); // t PLAT
		_animationComponents[7].startShowAnimation(AnimationComponent._LEFT);
		_animationComponents[8] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_CHARACTER_TURTLE], _WIDTH, _HEIGHT, 0, 0); // t TURTLE
		_animationComponents[8].startShowAnimation(AnimationComponent._RIGHT);

		_animationComponents[9] = new AnimationComponent(mainCanvas, rectTopBig, _WIDTH, _HEIGHT, 0, 0); // game logo
		_animationComponents[9].startShowAnimation(AnimationComponent._TOP);

		_animationComponents[10] = new AnimationComponent(mainCanvas, rectMenuTopDecor, _WIDTH, _HEIGHT, 0, 0); // rectTOPDecor 
		_animationComponents[10].startShowAnimation(AnimationComponent._TOP);

		// instruction & about
		_animationComponents[11] = new AnimationComponent(mainCanvas, rectWindow, _WIDTH, _HEIGHT, 0, 0); // rectWindow
		_animationComponents[11].startShowAnimation(AnimationComponent._TOP);
		_animationComponents[12] = new AnimationComponent(mainCanvas, rectPanel, _WIDTH, _HEIGHT, 0, 0); // panel
		_animationComponents[12].startShowAnimation(AnimationComponent._TOP);
		_animationComponents[13] = new AnimationComponent(mainCanvas, rectText, _WIDTH, _HEIGHT, 0, 0); // text
		_animationComponents[13].startShowAnimation(AnimationComponent._TOP);

		// options
		_animationComponents[14] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_INSTRUCTIONS], _WIDTH, _HEIGHT, 0, 0);
		// Components 14 to 16 wrap the options rectangles stored in the INSTRUCTIONS, ABOUT and
		// SCORE slots; the SCORE slot holds the sound switch.
		_animationComponents[14].startShowAnimation(AnimationComponent._TOP);
		_animationComponents[15] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_ABOUT], _WIDTH, _HEIGHT, 0, 0);
		_animationComponents[15].startShowAnimation(AnimationComponent._TOP);
		_animationComponents[16] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_SCORE], _WIDTH, _HEIGHT, 0, 0);
		_animationComponents[16].startShowAnimation(AnimationComponent._TOP);

		// quit
		_animationComponents[17] = new AnimationComponent(mainCanvas, rectItems[_BUTTON_BACK], _WIDTH, _HEIGHT, 0, 0);
		// Back (17) and yes (18) wrap equal rectangles at the bottom right, no (19) the bottom
		// left one.
		_animationComponents[17].startShowAnimation(AnimationComponent._RIGHT);
		_animationComponents[18] = new AnimationComponent(mainCanvas, rectItems[_BUTTON_YES], _WIDTH, _HEIGHT, 0, 0);
		_animationComponents[18].startShowAnimation(AnimationComponent._RIGHT);
		_animationComponents[19] = new AnimationComponent(mainCanvas, rectItems[_BUTTON_NO], _WIDTH, _HEIGHT, 0, 0);
		_animationComponents[19].startShowAnimation(AnimationComponent._LEFT);

		// top Coin
		_animationComponents[20] = new AnimationComponent(mainCanvas, rectTopCoins, _WIDTH, _HEIGHT, 0, 0);
		_animationComponents[20].startShowAnimation(AnimationComponent._LEFT);
		// top SCore
		_animationComponents[21] = new AnimationComponent(mainCanvas, rectTopScore, _WIDTH, _HEIGHT, 0, 0);
		_animationComponents[21].startShowAnimation(AnimationComponent._RIGHT);

	}

	private void showAnimationComponent()
	{
		// main menu

		_animationComponents[0].startShowAnimation(AnimationComponent._BOTTOM);
		// Restarts the show animation on all 22 components regardless of scene; the directions
		// must stay in step with initAnimationComponents.
		_animationComponents[1].startShowAnimation(AnimationComponent._LEFT);
		_animationComponents[2].startShowAnimation(AnimationComponent._RIGHT);
		_animationComponents[3].startShowAnimation(AnimationComponent._LEFT);
		_animationComponents[4].startShowAnimation(AnimationComponent._RIGHT);
		_animationComponents[5].startShowAnimation(AnimationComponent._LEFT);
		_animationComponents[6].startShowAnimation(AnimationComponent._RIGHT);
		_animationComponents[7].startShowAnimation(AnimationComponent._LEFT);
		_animationComponents[8].startShowAnimation(AnimationComponent._RIGHT);
		_animationComponents[9].startShowAnimation(AnimationComponent._TOP);
		_animationComponents[10].startShowAnimation(AnimationComponent._TOP);
		_animationComponents[11].startShowAnimation(AnimationComponent._TOP);
		_animationComponents[12].startShowAnimation(AnimationComponent._TOP);
		_animationComponents[13].startShowAnimation(AnimationComponent._TOP);
		_animationComponents[14].startShowAnimation(AnimationComponent._TOP);
		_animationComponents[15].startShowAnimation(AnimationComponent._TOP);
		_animationComponents[16].startShowAnimation(AnimationComponent._TOP);
		_animationComponents[17].startShowAnimation(AnimationComponent._RIGHT);
		_animationComponents[18].startShowAnimation(AnimationComponent._RIGHT);
		_animationComponents[19].startShowAnimation(AnimationComponent._LEFT);
		_animationComponents[20].startShowAnimation(AnimationComponent._LEFT);
		_animationComponents[21].startShowAnimation(AnimationComponent._RIGHT);

	}

	private void hideAnimationComponent()
	{
		// main menu

		_animationComponents[0].startHideAnimation(AnimationComponent._BOTTOM);
		// Restarts the hide animation on all 22 components, each with the same direction it shows
		// from.
		_animationComponents[1].startHideAnimation(AnimationComponent._LEFT);
		_animationComponents[2].startHideAnimation(AnimationComponent._RIGHT);
		_animationComponents[3].startHideAnimation(AnimationComponent._LEFT);
		_animationComponents[4].startHideAnimation(AnimationComponent._RIGHT);
		_animationComponents[5].startHideAnimation(AnimationComponent._LEFT);
		_animationComponents[6].startHideAnimation(AnimationComponent._RIGHT);
		_animationComponents[7].startHideAnimation(AnimationComponent._LEFT);
		_animationComponents[8].startHideAnimation(AnimationComponent._RIGHT);
		_animationComponents[9].startHideAnimation(AnimationComponent._TOP);
		_animationComponents[10].startHideAnimation(AnimationComponent._TOP);
		_animationComponents[11].startHideAnimation(AnimationComponent._TOP);
		_animationComponents[12].startHideAnimation(AnimationComponent._TOP);
		_animationComponents[13].startHideAnimation(AnimationComponent._TOP);
		_animationComponents[14].startHideAnimation(AnimationComponent._TOP);
		_animationComponents[15].startHideAnimation(AnimationComponent._TOP);
		_animationComponents[16].startHideAnimation(AnimationComponent._TOP);
		_animationComponents[17].startHideAnimation(AnimationComponent._RIGHT);
		_animationComponents[18].startHideAnimation(AnimationComponent._RIGHT);
		_animationComponents[19].startHideAnimation(AnimationComponent._LEFT);
		_animationComponents[20].startHideAnimation(AnimationComponent._LEFT);
		_animationComponents[21].startHideAnimation(AnimationComponent._RIGHT);
	}

	private void freeGraphics()
	{
		// Only the local references are dropped; the shared Resources arrays are released by
		// freeResources.
		_imgGameLogo = null;
		_imgCorpLogo = null;
		_imgIconBack = null;
		_imgIconNo = null;
		_imgIconOptions = null;
		_imgIconPlay = null;
		_imgIconQuit = null;
		_imgIconYes = null;
		_imgCharacterBird = null;
		_imgCharacterFrog = null;
		_imgCharacterMole = null;
		_imgCharacterPlatypus = null;
		_imgCharacterPig = null;
		_imgCharacterTurtle = null;

		_sprArrows = null;
		_sprButton = null;
		_sprCheckBox = null;
		_sprCoin = null;
		_sprSelector = null;
		_sprWindow = null;
		_sprWorldTile = null;
	}

	/*
	 * txt
	 */

	public void prepareTxt()
	{
		// Every prepare scrolls the instructions back to the top.
		_iTextOffsetY = 0;

		String controls = Resources.resTexts[Resources.TEXT_MAIN]
				.getHashedString(Resources.TEXT_CONTROLS_TOUCH_1);
		// The version line joins the MIDlet-Name and MIDlet-Version application properties, e.g. a
		// name "Game" and version "1.0" give "GAME, 1.0", wrapped to rectText.width, so the layout
		// must exist first.
		versionOfGame.prepareText(
				X.singleton.getAppProperty("MIDlet-Name").toUpperCase()+ ", " + X.singleton.getAppProperty("MIDlet-Version"),
				rectText.width);
		// The touch controls text follows the instructions after a blank line, and two more line
		// breaks end the text.
		instruction.prepareText(
				Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MAIN_INSTRUCTIONS)
						+ "\n\n" + controls + "\n\n",
				rectText.width);
		
		// The -2 line height correction applies only to the instructions text.
		instruction.setLineHeightCorrection(-2);
	}

	public void beforeInteruption()
	{
		// pointerHeld makes update drop any pressed item and retry the music once the interruption
		// ends; the sound state is recorded before stopping playback.
		pointerHeld = true;
		interrupted = true;
		soundWasOn = MainCanvas.soundManager.IsSoundOn();
		MainCanvas.soundManager.Stop();
	}

	public void afterInteruption()
	{
		try {
			// Waits 700 ms on the calling thread; an interrupt only ends the wait early, since the
			// exception is swallowed.
			Thread.sleep(700);
		} catch (Exception e) {
		}
	}

	private void calculatePositions()
	{
		// With 240x320 and 8x8 button tiles PLAY is (100, 264, 40, 40): x is the center minus 2.5
		// tiles, so the 5-tile button is centered.
		rectItems[COMP_ID_PLAY] = new Rectangle((_WIDTH >> 1) - (_sprButton.getWidth() << 1)
				- (_sprButton.getWidth() >> 1), _HEIGHT - (_sprButton.getHeight() * 7), _sprButton.getWidth() * 5,
				_sprButton.getHeight() * 5);

		// OPTIONS ends 2 tiles left of PLAY; in the same example it is (52, 272, 32, 32), and its
		// bottom, 304, matches PLAY's at _HEIGHT minus 2 tiles.
		rectItems[COMP_ID_OPTIONS] = new Rectangle(rectItems[COMP_ID_PLAY].x - (_sprButton.getWidth() << 1)
				- (_sprButton.getWidth() * 4), _HEIGHT - (_sprButton.getHeight() * 6), _sprButton.getWidth() * 4,
				_sprButton.getHeight() * 4);

		// QUIT starts 2 tiles right of PLAY's right edge: 100 + 40 + 16 = 156, with the same
		// 4-tile size and bottom as OPTIONS.
		rectItems[COMP_ID_QUIT] = new Rectangle(rectItems[COMP_ID_PLAY].x + rectItems[COMP_ID_PLAY].width
				+ (_sprButton.getWidth() << 1), _HEIGHT - (_sprButton.getHeight() * 6), _sprButton.getWidth() * 4,
				_sprButton.getHeight() * 4);

		//borders

		int _windowWidth = _WIDTH >> 1;

		int _offsetX;
		// Side margin is half the width modulo the window tile width, or a full tile if that
		// remainder is 0; e.g. 120 % 16 = 8.
		if (_windowWidth % _sprWindow.getWidth() > 0) {
			_offsetX = _windowWidth % _sprWindow.getWidth();
		} else {
			_offsetX = _sprWindow.getWidth();
		}

		// Top margin is one tile height plus one tile width, bottom margin one tile width; with
		// 16x16 tiles that is 32 and 16.
		int _offsetTopY = _sprWindow.getHeight() + _sprWindow.getWidth();
		int _offsetBottomY = _sprWindow.getWidth();

		int _panelHeight = _HEIGHT - _offsetTopY - _offsetBottomY;

		// Panel height is rounded down to whole tile widths so the tiled border closes; e.g. 320 -
		// 32 - 16 = 272, already a multiple of 16.
		if (_panelHeight % (_sprWindow.getWidth()) != 0) {
			_panelHeight = _panelHeight - (_panelHeight % (_sprWindow.getWidth()));
		}
		_finalHeight = _panelHeight;

		_off = _offsetX;

		_finalRectHeight = _finalHeight;

		// In the example rectPanel is (8, 32, 224, 272).
		rectPanel = new Rectangle(_offsetX, _offsetTopY, _WIDTH - (_offsetX << 1), _finalHeight);

		// Text area is inset one tile on each side and one arrow height at top and bottom, leaving
		// room for paintArrows; here its width is 224 - 32 = 192.
		rectText = new Rectangle(_sprWindow.getWidth() + _offsetX, _sprArrows.getHeight() + _offsetTopY,
				_WIDTH - (_offsetX << 1) - (_sprWindow.getWidth() << 1),
				_finalHeight - (_sprArrows.getHeight() << 1));

		_finalHeight = _finalHeight - ((_sprWindow.getWidth() << 2) * 2);

		// Options window is 17 button tile heights minus one window tile height, rounded down to
		// whole window tiles; with 8 and 16 that is 136 - 16 = 120, whose remainder 8 gives 112.
		int _optionsHeight = _sprButton.getHeight() * 9 + ((_sprButton.getHeight() << 2) << 1) - _sprWindow.getHeight();

		if (_optionsHeight % _sprWindow.getHeight() > 0 && _optionsHeight % _sprWindow.getHeight() < _sprWindow.getHeight()) {
			_optionsHeight = _optionsHeight - (_optionsHeight % _sprWindow.getHeight());
		}

		_finalHeight = _optionsHeight;

		// The options window is centered vertically: 160 - 56 = 104, so rectWindow is (8, 104,
		// 224, 112).
		_offsetTopY = (_HEIGHT >> 1) - (_finalHeight >> 1);

		rectWindow = new Rectangle(_offsetX, _offsetTopY, _WIDTH - (_offsetX << 1), _finalHeight);

		//// ITEMS ON WINDOW
		int _iButtonWidth = rectWindow.width - (_sprButton.getWidth() << 1);

		int buttonX, _iButtonOffsetY;

		// If the inner width divides into whole button tiles, buttons start one tile inside the
		// window, e.g. 208 % 8 = 0 gives x = 8 + 8 = 16; otherwise x is the remainder itself.
		// Width is the screen width minus that margin twice.
		if (_iButtonWidth % _sprButton.getWidth() > 0) {
			buttonX = _iButtonWidth % _sprButton.getWidth();
		} else {
			buttonX = rectWindow.x + _sprButton.getWidth();
		}

		// The three option buttons are 3 tiles tall and 4 tiles apart, starting 5 tiles above the
		// center: y = 120, 152 and 184 in the example.
		_iButtonOffsetY = (_HEIGHT >> 1) - (_sprButton.getHeight() * 5);

		rectItems[COMP_ID_INSTRUCTIONS] = new Rectangle(buttonX, _iButtonOffsetY, _WIDTH - (buttonX << 1),
				_sprButton.getHeight() * 3);
		_iButtonOffsetY += (_sprButton.getHeight() << 2);

		rectItems[COMP_ID_ABOUT] = new Rectangle(buttonX, _iButtonOffsetY, _WIDTH - (buttonX << 1),
				_sprButton.getHeight() * 3);
		_iButtonOffsetY += (_sprButton.getHeight() << 2);

		rectItems[COMP_ID_SCORE] = new Rectangle(buttonX, _iButtonOffsetY, _WIDTH - (buttonX << 1),
				_sprButton.getHeight() * 3);

		/////////////////////////////////////////////////////////////////
		// MENU            
		rectMenuTopDecor = new Rectangle(0, 0, _WIDTH, (_sprWorldTile.getHeight() * 4));

		// x is the screen center, matched by the HCENTER anchor in paintGameLogo; y is one
		// sixteenth of the logo width.
		rectTopBig = new Rectangle((_WIDTH >> 1), (_imgGameLogo.getWidth() >> 4), _imgGameLogo.getWidth(),
				_imgGameLogo.getHeight());

		/////////////////////////////////////

		int _iCharPositionX = _sprCheckBox.getWidth();
		// Character cells start just below the top decor; every cell is half the screen wide and
		// one bird icon tall, and each row starts half an icon below the previous one.
		int _iCharPositionY = rectMenuTopDecor.height;

		// prvy riadok
		rectItems[COMP_ID_CHARACTER_BIRD] = new Rectangle(0 - (_iCharPositionX), _iCharPositionY, _WIDTH >> 1,
				_imgCharacterBird.getHeight());
		// Both columns are shifted left by one checkbox width, making room for the checkbox drawn
		// right of each icon's center.
		rectItems[COMP_ID_CHARACTER_FROG] = new Rectangle((_WIDTH >> 1) - (_iCharPositionX), _iCharPositionY,
				_WIDTH >> 1, _imgCharacterBird.getHeight());
		//druhy riadok
		_iCharPositionY = rectItems[COMP_ID_CHARACTER_FROG].y + rectItems[COMP_ID_CHARACTER_FROG].height
				+ (_imgCharacterBird.getHeight() >> 1);

		// With a 30-pixel bird icon the rows start at D, D + 45 and D + 90, where D is the decor
		// height.
		rectItems[COMP_ID_CHARACTER_MOLE] = new Rectangle(0 - (_iCharPositionX), _iCharPositionY, _WIDTH >> 1,
				_imgCharacterBird.getHeight());
		rectItems[COMP_ID_CHARACTER_PIG] = new Rectangle((_WIDTH >> 1) - _iCharPositionX, _iCharPositionY,
				_WIDTH >> 1, _imgCharacterBird.getHeight());
		//treti riadok
		_iCharPositionY = rectItems[COMP_ID_CHARACTER_PIG].y + rectItems[COMP_ID_CHARACTER_PIG].height
				+ (_imgCharacterBird.getHeight() >> 1);

		rectItems[COMP_ID_CHARACTER_PLATYPUS] = new Rectangle(0 - (_iCharPositionX), _iCharPositionY, _WIDTH >> 1,
				_imgCharacterBird.getHeight());
		rectItems[COMP_ID_CHARACTER_TURTLE] = new Rectangle((_WIDTH >> 1) - _iCharPositionX, _iCharPositionY,
				_WIDTH >> 1, _imgCharacterBird.getHeight());

		//checkbox buttony

		rectItems[_BUTTON_NO] = new Rectangle(0, _HEIGHT - (_sprCheckBox.getHeight() << 1),
				_sprCheckBox.getWidth() << 1, _sprCheckBox.getHeight() << 1);

		// YES and BACK get identical rectangles in the bottom right corner, NO the mirror one in
		// the bottom left; each is twice the checkbox size.
		rectItems[_BUTTON_YES] = new Rectangle(_WIDTH - (_sprCheckBox.getWidth() << 1),
				_HEIGHT - (_sprCheckBox.getHeight() << 1), _sprCheckBox.getWidth() << 1, _sprCheckBox.getHeight() << 1);

		rectItems[_BUTTON_BACK] = new Rectangle(_WIDTH - (_sprCheckBox.getWidth() << 1),
				_HEIGHT - (_sprCheckBox.getHeight() << 1), _sprCheckBox.getWidth() << 1, _sprCheckBox.getHeight() << 1);

		//rectangle top SCore
		rectTopScore = new Rectangle( (_WIDTH >> 1) ,
				(rectMenuTopDecor.y + rectMenuTopDecor.height ) - (_sprWorldTile.getHeight() ) , _WIDTH >> 1,
				_sprWorldTile.getHeight() );
		// Score and coins share the last world-tile row of the decor, score in the right half and
		// coins in the left.
		rectTopCoins = new Rectangle(0, (rectMenuTopDecor.y + rectMenuTopDecor.height ) - (_sprWorldTile.getHeight() ) , _WIDTH >> 1,
				_sprWorldTile.getHeight() );

		// Needs rectWindow, rectPanel and the INSTRUCTIONS rectangle from above, so it must stay
		// last.
		calculateWindowTiles();
	}

	private void calculateWindowTiles()
	{
		// These counts let getWindowTileFrame find the last column and row. Rows are counted with
		// the tile width, so they match the painted rows only for square window tiles. Button
		// columns come from the instructions button, whose width all three option buttons share.
		_iTotalColWindowsTile = (_WIDTH - (_off << 1)) / _sprWindow.getWidth();
		_iTotalRowWindowsTile = rectWindow.height / _sprWindow.getWidth();
		// E.g. a 208-pixel button with 8-pixel tiles gives 26 columns; rows are fixed at 3 to
		// match the 3-tile button height.
		_iTotalColButtonTile = rectItems[COMP_ID_INSTRUCTIONS].width / _sprButton.getWidth();
		_iTotalRowButtonTile = 3;
		_iTotalColRectTile = (_WIDTH - (_off << 1)) / _sprWindow.getWidth();
		_iTotalRowRectTile = rectPanel.height / _sprWindow.getWidth();
	}

	/**
	 * @param lastRunLenght
	 */
	public void update(long lastRunLenght)
	{
		// A repaint asked for by input or the previous update is issued first, then animations
		// advance.
		if (_bRpnt) {
			_bRpnt = false;
			mainCanvas.repaint();
		}

		animationController();
		animationComponentsUpdate();

		if (cycleCounter > 0) {
			cycleCounter--;
		} else {
			cycleCounter = 25;

			// After an interruption the held item is released with the point (1, 1), which only
			// clears the selection through pointerReleased.
			if (pointerHeld) {
				pointerReleased(1, 1);

				// Music restarts only when the canvas reports the interruption over and sound is
				// on; otherwise pointerHeld stays set and this repeats on the next cycle.
				if (!mainCanvas.interuptionIn) {
					if (MainCanvas.soundManager.IsSoundOn()) {
						System.out.println("23");
						MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
						pointerHeld = false;
						interrupted = false;
					}
				}
			}
		}

		// Key scrolling is polled every update on the instructions page; once any scroll has set
		// needRepaint, it stays true, so every later update here repaints.
		if (actualSceen == SCREEN_INSTRUCTIONS) {
			textMove();
			if (needRepaint) {
				mainCanvas.repaint();
			}
		}
	}

	private boolean animationController()
	{
		// Runs only once per changeSequence request: show or hide restarts all 22 components, stop
		// leaves them as they are; the result is always false.
		if (changeSequence) {

			// ak je sequencia SHOW
			if (_sequence == _sequenceShow) {
				showAnimationComponent();
				changeSequence = false;
			} else if (_sequence == _sequenceHide) {
				hideAnimationComponent();

				changeSequence = false;
			} else if (_sequence == _sequenceStop) {

				// ak je sequencia stop => nechaj komponenty tak ako su
				changeSequence = false;
			}
		}
		return false;
	}

	private void animationComponentsUpdate()
	{
		boolean _return = false;
		// Walks the current scene's row; a component is advanced while isComponentAnimated returns
		// false, and each advance requests a repaint.
		for (int i = 0; i < _animationSequence[actualSceen].length; i++) {

			if (_animationSequence[actualSceen][i] != -1)
				// -1 marks unused slots of shorter sequences
				if (_animationComponents[_animationSequence[actualSceen][i]] != null) {
					// ak komponent neskoncil animaciu =>
					if (!_animationComponents[_animationSequence[actualSceen][i]].isComponentAnimated()) {
						// tak sa mu zavola UPDATE
						_animationComponents[_animationSequence[actualSceen][i]].update();
						_bRpnt = true;
						_return = true;
					}
				}
		}
		// no component of the sequence was updated
		if (!_return) {
			// When a full pass advanced nothing, the phase ends. After hide, the scene becomes
			// _iNextScreen and changeSequence starts the next phase (show if the next screen is
			// SCREEN_START_GAME, hide again otherwise); after show, the phase becomes stop.
			if (_sequence == _sequenceHide) {
				if (_iNextScreen == SCREEN_START_GAME) {
					_sequence = _sequenceShow;
				}
				actualSceen = _iNextScreen;
				changeSequence = true;
			} else if (_sequence == _sequenceShow) {
				_sequence = _sequenceStop;
			}
		}
	}

	private void startGameScreen()
	{
		// start game 

		ScreenGame gameScreen = new ScreenGame(mainCanvas, selectedCharacterId);
		// selectedCharacterId, besides the bird set by the constructor, changes only in
		// buyOrSelectCharacter, and there only to a character whose flag is 1.
		mainCanvas.changeLastActiveScreen(gameScreen);

		// Menu music is replaced by game music only if sound is on.
		if (MainCanvas.soundManager.IsSoundOn()) {
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
		}

	}

	private void startAnimation(boolean changeSeq, int screen)
	{
		// The switch is immediate: paint, update and the key handlers all branch on actualSceen.
		actualSceen = screen;
	}

	/*
	 * SAVE / LOAD
	 */

	private void loadData()
	{
		// Refreshes the three values that paint shows and buyOrSelectCharacter checks; also run
		// right after a purchase to read back what was saved.
		loadBestScore();
		loadCoinsCount();
		loadUnlockedCharacters();
	}

	private void loadBestScore()
	{
		// A store that cannot be loaded is created, so later saves have one to write to.
		RMSObjects.createRMSConnect(RMSObjects.RMS_BEST_SCORE);

		if (!RMSObjects.rmsConnects[RMSObjects.RMS_BEST_SCORE].load()) {
			RMSObjects.rmsConnects[RMSObjects.RMS_BEST_SCORE].create();
		}

		// The first entry for game 0 is taken as the best score; with no entries _iBestScoreSave
		// keeps its previous value, 0 on a new screen.
		Vector scores = RMSObjects.bestScores.getScoresForGame(0);

		if (scores != null) {
			_iScoresCount = scores.size();
		}

		if (_iScoresCount > 0) {
			PowV2ScoreItem scoreItem = (PowV2ScoreItem) scores.elementAt(0);
			_iBestScoreSave = scoreItem.scoreValue;
		}
	}

	private void loadCoinsCount()
	{
		// Same load-or-create step as the best score, on the coins store.
		RMSObjects.createRMSConnect(RMSObjects.RMS_COINS_COUNT);

		if (!RMSObjects.rmsConnects[RMSObjects.RMS_COINS_COUNT].load()) {
			RMSObjects.rmsConnects[RMSObjects.RMS_COINS_COUNT].create();
		}

		Vector scores = RMSObjects.coinsCount.getScoresForGame(0);

		if (scores != null) {
			_iCoinsCount = scores.size();
		}

		// The balance is the value of entry 0, the slot saveCoins writes.
		if (_iCoinsCount > 0) {
			PowV2ScoreItem scoreItem = (PowV2ScoreItem) scores.elementAt(0);
			_iCoins = scoreItem.scoreValue;
		}
		System.out.println("load coins: " + _iCoins);
	}

	private void loadUnlockedCharacters()
	{
		RMSObjects.createRMSConnect(RMSObjects.RMS_UNLOCKED_CHARACTERS);

		// A store that cannot be loaded is created and save writes the current in-memory flags and
		// coins, so the defaults become the stored state.
		if (!RMSObjects.rmsConnects[RMSObjects.RMS_UNLOCKED_CHARACTERS].load()) {
			RMSObjects.rmsConnects[RMSObjects.RMS_UNLOCKED_CHARACTERS].create();
			save();
		} else {
			Vector scores = RMSObjects.unlockedChar.getScoresForGame(0);
			if (scores != null) {
				_iCharCount = scores.size();
			}
			System.out.println("scores: " + scores.size());
			// Reads one entry per character in index order, the positions saveUnlockedCharacters
			// writes; the stored list must hold at least six entries.
			for (int i = 0; i < _iUnlockedCharacters.length; i++) {
				PowV2ScoreItem scoreItem = (PowV2ScoreItem) scores.elementAt(i);
				_iChar = scoreItem.scoreValue;

				System.out.println("load : i : " + i + " , _iUnlockedCharacters[" + i + "]: "
						+ _iUnlockedCharacters[i] + " , values: " + scoreItem.scoreValue);
				_iUnlockedCharacters[i] = _iChar;
				System.out.println("load : i : " + i + " , _iUnlockedCharacters[" + i + "]: "
						+ _iUnlockedCharacters[i] + " , values: " + scoreItem.scoreValue);
			}
		}
	}

	private void save()
	{
		// Coins first, then each of the six flags; every saveUnlockedCharacters call saves the
		// store, so one save writes it six times.
		saveCoins();
		for (int i = 0; i < _iUnlockedCharacters.length; i++) {
			saveUnlockedCharacters(_iUnlockedCharacters[i], i);
		}
	}

	private void saveUnlockedCharacters(int _iActualCharacter, int _iDx)
	{
		// The stored value comes from _iUnlockedCharacters at _iDx; position and user name both
		// carry the index, e.g. the pig is written at position 3 under the name "3".
		PowV2ScoreItem scoreItem = new PowV2ScoreItem();
		scoreItem.powGameId = 0;
		scoreItem.scorePos = _iDx;
		scoreItem.userName = Integer.toString(_iDx);
		scoreItem.scoreValue = _iUnlockedCharacters[_iDx];
		RMSObjects.unlockedChar.userName = Integer.toString(_iDx);
		RMSObjects.unlockedChar.insertCoins(scoreItem, _iDx);

		System.out.println("save : " + scoreItem.scoreValue + " , id: " + _iDx);

		// The connection is created on every call; the store is created only if isExist reports it
		// missing, and then saved.
		RMSObjects.createRMSConnect(RMSObjects.RMS_UNLOCKED_CHARACTERS); // vzdy create

		if (!RMSObjects.rmsConnects[RMSObjects.RMS_UNLOCKED_CHARACTERS].isExist()) {
			RMSObjects.rmsConnects[RMSObjects.RMS_UNLOCKED_CHARACTERS].create();
		}
		RMSObjects.rmsConnects[RMSObjects.RMS_UNLOCKED_CHARACTERS].save();
	}

	private void saveCoins()
	{
		//nastav coin udaje
		PowV2ScoreItem scoreItem = new PowV2ScoreItem();
		// Coins are kept as a single entry at position 0 of game 0, the entry loadCoinsCount
		// reads.
		scoreItem.powGameId = 0;
		scoreItem.scorePos = 0;
		scoreItem.userName = Integer.toString(0);
		scoreItem.scoreValue = _iCoins;

		RMSObjects.coinsCount.userName = Integer.toString(0);
		RMSObjects.coinsCount.insertCoins(scoreItem, 0);

		RMSObjects.createRMSConnect(RMSObjects.RMS_COINS_COUNT); // vzdy create
		// uloz data do RMS pamati alebo vytvor novu pamat

		if (!RMSObjects.rmsConnects[RMSObjects.RMS_COINS_COUNT].isExist()) {
			RMSObjects.rmsConnects[RMSObjects.RMS_COINS_COUNT].create();
		}

		RMSObjects.rmsConnects[RMSObjects.RMS_COINS_COUNT].save();
	}

	/**
	 * _iCharacterId must be a character id from 7 to 12. An unlocked character is selected, and a
	 * locked one is bought if the balance covers its price. For example, 60 coins buy the mole (50) and
	 * leave 10. Buying does not select; a second activation does. The new state is saved and read
	 * back at once.
	 */
	private void buyOrSelectCharacter(int _iCharacterId)
	{
		// Ids 7 to 12 map to indexes 0 to 5, e.g. the turtle (12) to index 5 and a price of 150.
		int _iCharacterIdx = _iCharacterId - COMP_ID_CHARACTER_BIRD;

		// ak uz je char odblokovany
		if (_iUnlockedCharacters[_iCharacterIdx] == 1) { //tak ho selectni
			// Selection changes only which character gets the yes mark and which one
			// startGameScreen passes; the focus in selectedCompId stays on the cell.
			selectedCharacterId = _iCharacterId;
		} else {// ak nie je odblokovany 

			// skontroluj kolko mam coinov
			if (this._iCoins >= _iCharactersCost[_iCharacterIdx]) {
				// odblokuj ho
				_iUnlockedCharacters[_iCharacterIdx] = 1;

				// The balance is reduced in memory before save, so the stored balance reflects the
				// purchase; with too few coins nothing changes.
				_iCoins -= _iCharactersCost[_iCharacterIdx];
				// uloz pouzivatelove udaje a loadni
				save();
				// Reloading replaces the in-memory coins, best score and flags with the values
				// just written.
				loadData();

			}
		}
	}

	/**
	 * @param g
	 */
	public void paint(Graphics g)
	{
		//BG
		paintBackgroundColor(g);
		// zavisi od sceenu ktory sa ma kreslit
		switch (actualSceen) {
		// Main menu layers are drawn in order, later ones over earlier: decor, logo, characters,
		// their boxes, buttons, score and coins.
		case SCREEN_MAIN_MENU:
			paintMenuTopDecor(g);
			paintGameLogo(g);
			paintMenuCharacter(g);
			paintMenuCharacterCheckBoxes(g);
			paintMainMenuControlButtons(g);
			paintMenuScore(g);
			paintMenuCoins(g);
			break;
		case SCREEN_INSTRUCTIONS:
			paintTiledWindow(g);
			paintInstrusctionTxt(g);
			paintArrows(g);
			break;
		case SCREEN_ABOUT:
			paintTiledWindow(g);
			paintAboutLogo(g);
			break;
		case SCREEN_QUIT_GAME:
			paintTiledWindow(g);
			paintQuit(g);
			break;
		// The options page draws its own window; the other pages share the panel drawn by
		// paintTiledWindow.
		case SCREEN_OPTION_GAME:
			paintOptionsWindow(g);
			break;

		default:

			break;
		}
		// Drawn last so the corner buttons lie over every page; paintFK draws nothing on the main
		// menu.
		paintFK(g);
	}

	private void paintBackgroundColor(Graphics g)
	{
		g.setColor(0xB4EC5D); // main screen background
		// Covers the whole canvas each frame so nothing of the previous frame remains.
		g.fillRect(0, 0, _WIDTH, _HEIGHT);
	}

	private void paintMenuTopDecor(Graphics g)
	{
		int _iPositionY = rectMenuTopDecor.y;

		// The coin's x is half of the decor x plus one tile width, e.g. (0 + 16) >> 1 = 8.
		int _iPositionX = (rectMenuTopDecor.x + _sprWorldTile.getWidth()) >> 1;

		for (int _x = 0; _x < rectMenuTopDecor.x + rectMenuTopDecor.width; _x += +_sprWorldTile.getWidth()) {
			for (int _y = 0; _y < rectMenuTopDecor.y + rectMenuTopDecor.height; _y += _sprWorldTile.getHeight()) {
				// Rows are compared with multiples of the tile width, so the third row gets frame
				// 7 and the fourth frame 3 only for square tiles; every other row gets frame 6.
				if (_y == _sprWorldTile.getWidth() * 2) {
					_sprWorldTile.setFrame(7);
				} else if (_y == _sprWorldTile.getWidth() * 3) {
					_sprWorldTile.setFrame(3);
					_iPositionY = _y;
				} else {
					_sprWorldTile.setFrame(6);
				}
				_sprWorldTile.setPosition(_x, _y);
				_sprWorldTile.paint(g);
			}
		}

		// Centers the coin vertically in the row drawn with frame 3, e.g. row 48, 16-pixel tile,
		// 12-pixel coin: 48 + 8 - 6 = 50.
		_iPositionY = ((_sprWorldTile.getHeight() >> 1) + _iPositionY) - (_sprCoin.getHeight() >> 1);
		_sprCoin.setPosition(_iPositionX, _iPositionY);

		_sprCoin.paint(g);

	}

	/**
	 * @param g
	 */
	public void paintGameLogo(Graphics g)
	{
		// x is already the screen center, so the HCENTER anchor centers the logo.
		g.drawImage(_imgGameLogo, rectTopBig.x, rectTopBig.y, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * @param g
	 */
	public void paintMainMenuControlButtons(Graphics g)
	{
		// Counts must equal the rectangle sizes in tiles, 5 for PLAY and 4 for OPTIONS and QUIT,
		// so the corner frames land on the edges.
		_totalColTiles = 5;
		_totalRowTiles = 5;
		paintControlsButton(g, COMP_ID_PLAY, _totalColTiles, _totalRowTiles, _imgIconPlay);

		_totalColTiles--;
		_totalRowTiles--;
		paintControlsButton(g, COMP_ID_OPTIONS, _totalColTiles, _totalRowTiles, _imgIconOptions);
		paintControlsButton(g, COMP_ID_QUIT, _totalColTiles, _totalRowTiles, _imgIconQuit);
	}

	private void paintControlsButton(Graphics g, int _idx, int _cols, int _rows, Image _imgIcon)
	{
		int _iTileX = 0;
		int _iTileY = 0;

		// Tiles are painted column by column; the row index restarts for each column, giving
		// getWindowTileFrame each tile's grid position.
		for (int _x = rectItems[_idx].x; _x < rectItems[_idx].x + rectItems[_idx].width; _x += _sprButton.getWidth()) {
			for (int _y = rectItems[_idx].y; _y < rectItems[_idx].y + rectItems[_idx].height; _y += _sprButton
					.getHeight()) {

				_sprButton.setFrame(getWindowTileFrame(_iTileX, _iTileY, _cols, _rows));
				_sprButton.setPosition(_x, _y);
				_sprButton.paint(g);

				_iTileY++;
			}
			_iTileY = 0;
			_iTileX++;
		}
		// The icon's bottom sits on the button's center, so it is drawn in the upper half.
		g.drawImage(_imgIcon, rectItems[_idx].getCenterX(), rectItems[_idx].getCenterY(), Graphics.HCENTER
				| Graphics.BOTTOM);
	}

	/**
	 * @param g
	 */
	private void paintMenuCharacter(Graphics g)
	{
		// Each icon is centered horizontally in its cell with its bottom on the cell's vertical
		// center.
		g.drawImage(_imgCharacterBird, rectItems[COMP_ID_CHARACTER_BIRD].getCenterX(),
				rectItems[COMP_ID_CHARACTER_BIRD].getCenterY(), Graphics.HCENTER | Graphics.BOTTOM);

		g.drawImage(_imgCharacterFrog, rectItems[COMP_ID_CHARACTER_FROG].getCenterX(),
				rectItems[COMP_ID_CHARACTER_FROG].getCenterY(), Graphics.HCENTER | Graphics.BOTTOM);

		g.drawImage(_imgCharacterMole, rectItems[COMP_ID_CHARACTER_MOLE].getCenterX(),
				rectItems[COMP_ID_CHARACTER_MOLE].getCenterY(), Graphics.HCENTER | Graphics.BOTTOM);

		g.drawImage(_imgCharacterPig, rectItems[COMP_ID_CHARACTER_PIG].getCenterX(),
				rectItems[COMP_ID_CHARACTER_PIG].getCenterY(), Graphics.HCENTER | Graphics.BOTTOM);

		g.drawImage(_imgCharacterPlatypus, rectItems[COMP_ID_CHARACTER_PLATYPUS].getCenterX(),
				rectItems[COMP_ID_CHARACTER_PLATYPUS].getCenterY(), Graphics.HCENTER | Graphics.BOTTOM);

		g.drawImage(_imgCharacterTurtle, rectItems[COMP_ID_CHARACTER_TURTLE].getCenterX(),
				rectItems[COMP_ID_CHARACTER_TURTLE].getCenterY(), Graphics.HCENTER | Graphics.BOTTOM);
	}

	/**
	 * @param g
	 */
	private void paintMenuCharacterCheckBoxes(Graphics g)
	{
		paintCheckBox(g, ScreenMenu.COMP_ID_CHARACTER_BIRD);
		paintCheckBox(g, ScreenMenu.COMP_ID_CHARACTER_FROG);
		paintCheckBox(g, ScreenMenu.COMP_ID_CHARACTER_MOLE);
		paintCheckBox(g, ScreenMenu.COMP_ID_CHARACTER_PIG);
		paintCheckBox(g, ScreenMenu.COMP_ID_CHARACTER_PLATYPUS);
		paintCheckBox(g, ScreenMenu.COMP_ID_CHARACTER_TURTLE);

		// Half a checkbox in each direction, used to place the yes mark over the selected
		// character's box.
		int _iOffsetX = _sprCheckBox.getWidth() >> 1;
		int _iOffsetY = _sprCheckBox.getHeight() >> 1;

		// The mark is drawn only while the selected character's flag is 1; with a 16-pixel box its
		// center is at centerX + 24, the middle of the box.
		if (_iUnlockedCharacters[selectedCharacterId - COMP_ID_CHARACTER_BIRD] == 1) {
			g.drawImage(
					_imgIconYes,
					rectItems[selectedCharacterId].getCenterX() + _sprCheckBox.getWidth() + _iOffsetX,
					rectItems[selectedCharacterId].getCenterY() - ((_sprCheckBox.getWidth() >> 1)) + _iOffsetY,
					Graphics.HCENTER | Graphics.BOTTOM);
		}
	}

	private void paintCheckBox(Graphics g, int _idx)
	{
		int _iCharacterIdx = _idx - ScreenMenu.COMP_ID_CHARACTER_BIRD;
		// A locked character shows a 5x3 price plate instead of a box, at the same position.
		if (_iUnlockedCharacters[_iCharacterIdx] != 1) {

			Rectangle _rect = new Rectangle(rectItems[_idx].getCenterX() + _sprCheckBox.getWidth(),
					rectItems[_idx].getCenterY() - ((_sprCheckBox.getWidth() >> 1)), _sprButton.getWidth() * 5,
					_sprButton.getHeight() * 3);

			int _iTileX = 0;
			int _iTileY = 0;

			for (int _x = _rect.x; _x < _rect.x + _rect.width; _x += _sprButton.getWidth()) {
				for (int _y = _rect.y; _y < _rect.y + _rect.height; _y += _sprButton.getHeight()) {

					_sprButton.setFrame(getWindowTileFrame(_iTileX, _iTileY, 5, 3));
					_sprButton.setPosition(_x, _y);
					_sprButton.paint(g);

					_iTileY++;
				}
				_iTileY = 0;
				_iTileX++;
			}

			// The price is re-prepared on every paint, e.g. "75" for the pig.
			_ptCost.prepareText(_iCharactersCost[_iCharacterIdx] + "", _rect.width);
			_ptCost.drawText(g, _rect, 0, Graphics.BASELINE | Graphics.BOTTOM);

			return;
		}

		// An unlocked character gets frame 0 of the checkbox, left of the yes mark position.
		_sprCheckBox.setFrame(0);
		_sprCheckBox.setPosition(rectItems[_idx].getCenterX() + _sprCheckBox.getWidth(), rectItems[_idx].getCenterY()
				- ((_sprCheckBox.getWidth() >> 1)));
		_sprCheckBox.paint(g);
	}

	/**
	 * @param g
	 */
	private void paintMainMenuSelector(Graphics g)
	{
		// Scans rectItems for selectorCompId and draws the selector centered on that item,
		// stopping at the first match.
		_sprSelector.setFrame(0);
		for (int _iDx = 0; _iDx < rectItems.length; _iDx++) {
			if (_iDx == selectorCompId) {
				_sprSelector.setPosition(rectItems[_iDx].getCenterX(), rectItems[_iDx].getCenterY());
				_sprSelector.paint(g);
				break;
			}
		}

	}

	private void paintMenuScore(Graphics g)
	{
		// E.g. a best score of 120 reads "TOP: 120".
		_ptTopScore.prepareText("TOP: " + _iBestScoreSave, rectTopScore.width);
		_ptTopScore.drawText(g, rectTopScore, 0, Graphics.BASELINE | Graphics.BOTTOM);
	}

	private void paintMenuCoins(Graphics g)
	{
		// The coin sits half a coin width in from the left edge and is centered vertically in
		// rectTopCoins; the text, e.g. ": 35", is drawn in the same rectangle.
		_sprCoin.setPosition(rectTopCoins.x + (_sprCoin.getWidth() >> 1 ), rectTopCoins.getCenterY() - (_sprCoin.getHeight() >> 1   ));
		_sprCoin.paint(g);
		_ptTopCoins.prepareText(": " + _iCoins, rectTopCoins.width);
		_ptTopCoins.drawText(g, rectTopCoins, 0, Graphics.BASELINE | Graphics.BOTTOM);
	}

	/**
	 * @param g
	 */
	private void paintOptionsWindow(Graphics g)
	{
		int _actualTileX = 0;
		int _actualTileY = 0;

		// Uses the window tile counts from calculateWindowTiles, so the border frames follow
		// rectWindow.
		for (int x = rectWindow.x; x < rectWindow.x + rectWindow.width; x = x + _sprWindow.getWidth()) {
			for (int y = rectWindow.y; y < rectWindow.y + rectWindow.height; y = y + _sprWindow.getHeight()) {
				_sprWindow.setFrame(getWindowTileFrame(_actualTileX, _actualTileY, _iTotalColWindowsTile,
						_iTotalRowWindowsTile));
				_sprWindow.setPosition(x, y);
				_sprWindow.paint(g);

				_actualTileY++;
			}
			_actualTileY = 0;
			_actualTileX++;
		}
		paintOptionsItems(g);
	}

	private void paintOptionsItems(Graphics g)
	{
		// instructions

		paintOptionsButtons(g, COMP_ID_INSTRUCTIONS, false);
		// Each button is tiled first and its label drawn over it in the same rectangle.
		menuItem.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_INSTRUCT),
				rectItems[COMP_ID_INSTRUCTIONS].width);
		menuItem.drawText(g, rectItems[COMP_ID_INSTRUCTIONS], 0, Graphics.BASELINE | Graphics.BOTTOM);

		// about
		paintOptionsButtons(g, COMP_ID_ABOUT, false);
		menuItem.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_ABOUT),
				rectItems[COMP_ID_INSTRUCTIONS].width);
		menuItem.drawText(g, rectItems[COMP_ID_ABOUT], 0, Graphics.BASELINE | Graphics.BOTTOM);

		// sound on / off
		paintOptionsButtons(g, COMP_ID_SCORE, true);
		// The SCORE slot shows the sounds label with on or off text taken from the current sound
		// state.
		menuItem.prepareText(
				Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_SOUNDS)
						+ " "
						+ (MainCanvas.soundManager.IsSoundOn() ? Resources.resTexts[Resources.TEXT_MAIN]
								.getHashedString(Resources.TEXT_ON) : Resources.resTexts[Resources.TEXT_MAIN]
								.getHashedString(Resources.TEXT_OFF)), rectItems[COMP_ID_SCORE].width);
		menuItem.drawText(g, rectItems[COMP_ID_SCORE], 0, Graphics.BASELINE | Graphics.BOTTOM);

	}

	private void paintOptionsButtons(Graphics g, int _item, boolean music)
	{
		int _iTileX = 0;
		int _iTileY = 0;

		// All three option buttons share the counts from calculateWindowTiles, which hold because
		// they have one width.
		_totalColTiles = _iTotalColButtonTile;
		_totalRowTiles = _iTotalRowButtonTile;

		for (int _x = rectItems[_item].x; _x < rectItems[_item].x + rectItems[_item].width; _x += _sprButton.getWidth()) {
			for (int _y = rectItems[_item].y; _y < rectItems[_item].y + rectItems[_item].height; _y += _sprButton
					.getHeight()) {

				_sprButton.setFrame(getWindowTileFrame(_iTileX, _iTileY, _totalColTiles, _totalRowTiles));
				_sprButton.setPosition(_x, _y);
				_sprButton.paint(g);

				_iTileY++;
			}
			_iTileY = 0;
			_iTileX++;
		}
	}

	/**
	 * @param g
	 */
	private void paintOptionsSelector(Graphics g)
	{
		// Same scan as paintMainMenuSelector: the selector is centered on the item whose id equals
		// selectorCompId.
		_sprSelector.setFrame(0);
		for (int _iDx = 0; _iDx < rectItems.length; _iDx++) {
			if (_iDx == selectorCompId) {
				_sprSelector.setPosition(rectItems[_iDx].getCenterX(), rectItems[_iDx].getCenterY());
				_sprSelector.paint(g);
				break;
			}
		}
	}

	/**
	 * @param g
	 */
	private void paintInstrusctionTxt(Graphics g)
	{
		// The offset shifts the prepared text inside rectText.
		instruction.drawText(g, rectText, _iTextOffsetY, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * @param g
	 */
	private void paintArrows(Graphics g)
	{
		// Since >> binds looser than +, x is (panel x + width) halved minus a quarter arrow width,
		// e.g. (8 + 224) >> 1 = 116, minus 4 for a 16-pixel arrow, giving 112. Frame 0 goes two
		// arrow heights above the panel, frame 1 one arrow height below it.
		if (scrollDOWN && scrollUP) {
			_sprArrows.setPosition((rectPanel.x + rectPanel.width >> 1) - (_sprArrows.getWidth() >> 2), rectPanel.y
					- (_sprArrows.getHeight() << 1));
			_sprArrows.setFrame(0);
			_sprArrows.paint(g);

			_sprArrows.setPosition((rectPanel.x + rectPanel.width >> 1) - (_sprArrows.getWidth() >> 2), rectPanel.y
					+ rectPanel.height + (_sprArrows.getHeight()));
			_sprArrows.setFrame(1);
			_sprArrows.paint(g);
		} else if (!scrollDOWN && scrollUP) {
			_sprArrows.setPosition((rectPanel.x + rectPanel.width >> 1) - (_sprArrows.getWidth() >> 2), rectPanel.y
					- (_sprArrows.getHeight() << 1));
			_sprArrows.setFrame(0);
			_sprArrows.paint(g);
		} else if (scrollDOWN && !scrollUP) {
			_sprArrows.setPosition((rectPanel.x + rectPanel.width >> 1) - (_sprArrows.getWidth() >> 2), rectPanel.y
					+ rectPanel.height + (_sprArrows.getHeight()));
			_sprArrows.setFrame(1);
			_sprArrows.paint(g);
		}
	}

	private void paintAboutLogo(Graphics g)
	{
		// The logo's bottom sits on the panel center; the version line is drawn 2.5 button tile
		// heights down from the top of the panel.
		g.drawImage(_imgCorpLogo, rectPanel.getCenterX(), rectPanel.getCenterY(), Graphics.HCENTER
				| Graphics.BOTTOM);
		versionOfGame.drawText(g, rectPanel, (_sprButton.getHeight() >> 1) + (_sprButton.getHeight() << 1),
				Graphics.BASELINE | Graphics.VCENTER);

	}

	/**
	 * @param g
	 */
	private void paintQuit(Graphics g)
	{
		// The prompt is wrapped to the panel width and drawn inside the panel.
		menuItem.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_REALY_QUIT),
				rectPanel.width);
		menuItem.drawText(g, rectPanel, 0, Graphics.BASELINE | Graphics.BOTTOM);
	}

	/**
	 * @param g
	 */
	private void paintFK(Graphics g)
	{
		// The quit prompt shows two boxes: the bottom-right rectangle carries the no icon, the
		// bottom-left one the yes icon, and pointerPressed exits when the bottom-left one
		// (_BUTTON_NO) is tapped here.
		if (actualSceen == SCREEN_QUIT_GAME) {

			// The box is offset one box size into its double-size rectangle, filling its lower
			// right quarter, e.g. x = W - 32 + 16 for a 16-pixel box.
			_sprCheckBox.setPosition(rectItems[_BUTTON_YES].x + _sprCheckBox.getWidth(), rectItems[_BUTTON_YES].y
					+ _sprCheckBox.getHeight());
			_sprCheckBox.paint(g);

			g.drawImage(_imgIconNo, _sprCheckBox.getX() + (_sprCheckBox.getWidth() >> 1) - (_imgIconNo.getWidth() >> 1),
					_sprCheckBox.getY() + (_sprCheckBox.getWidth() >> 1) - (_imgIconNo.getWidth() >> 1), Graphics.TOP
							| Graphics.LEFT);

			// The left box sits in the lower left quarter of the NO rectangle.
			_sprCheckBox.setPosition(rectItems[_BUTTON_NO].x, rectItems[_BUTTON_NO].y + _sprCheckBox.getHeight());
			_sprCheckBox.paint(g);

			g.drawImage(_imgIconYes, _sprCheckBox.getX() + _sprCheckBox.getWidth() - (_imgIconNo.getWidth() >> 1),
					_sprCheckBox.getY() + (_sprCheckBox.getWidth() >> 1) - (_imgIconNo.getWidth() >> 1), Graphics.TOP
							| Graphics.RIGHT);

		} else if (actualSceen != SCREEN_MAIN_MENU) {

			// Every other page except the main menu shows only the back box at the bottom right.
			_sprCheckBox.setPosition(rectItems[_BUTTON_YES].x + _sprCheckBox.getWidth(), rectItems[_BUTTON_YES].y
					+ _sprCheckBox.getHeight());
			_sprCheckBox.paint(g);

			g.drawImage(_imgIconBack, _sprCheckBox.getX() + (_imgIconNo.getWidth() >> 1),
					_sprCheckBox.getY() + (_imgIconNo.getWidth() >> 1), Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * @param g
	 */
	private void paintTiledWindow(Graphics g)
	{
		int _actualTileX = 0;
		int _actualTileY = 0;

		// Uses the panel tile counts from calculateWindowTiles, so the border frames follow
		// rectPanel.
		for (int x = rectPanel.x; x < rectPanel.x + rectPanel.width; x = x + _sprWindow.getWidth()) {
			for (int y = rectPanel.y; y < rectPanel.y + rectPanel.height; y = y + _sprWindow.getHeight()) {
				_sprWindow.setFrame(getWindowTileFrame(_actualTileX, _actualTileY, _iTotalColRectTile,
						_iTotalRowRectTile));
				_sprWindow.setPosition(x, y);

				_sprWindow.paint(g);
				_actualTileY++;
			}
			_actualTileY = 0;
			_actualTileX++;
		}
	}

	/**
	 * Zabezpecuje vyber spravneho Tilu v okne podla jeho polohy na Okne.
	 * @param _x
	 * @param _y
	 * @param totalCols
	 * @param totalRows
	 * @return cislo Tilu ktory chceme paintit
	 */
	private int getWindowTileFrame(int _x, int _y, int totalCols, int totalRows)
	{

		//top left
		if (_y == 0 && _x == 0) {
			// Frames form a 3x3 grid numbered row by row: 0 1 2 top, 3 4 5 middle, 6 7 8 bottom.
			// For a 5x3 plate, (0,0) gives 0, (2,0) 1, (4,1) 5, (4,2) 8. Checks run in order, so
			// with a single column tile (0,0) gets 0, and tiles past the last counted row or
			// column fall through to the fill frame 4.
			return 0;
		}
		//top middle
		else if (_y == 0 && (_x < totalCols - 1 && _x > 0)) {
			return 1;
		}
		//top right
		else if (_y == 0 && _x == totalCols - 1) {
			return 2;
		}
		// botom left
		else if (_y == totalRows - 1 && _x == 0) {
			return 6;
		}
		// left middle
		else if (_x == 0 && (_y < totalRows - 1 && _y > 0)) {
			return 3;
		}
		/// right middle
		else if (_x == totalCols - 1 && (_y < totalRows - 1 && _y > 0)) {
			return 5;
		}
		/// botom middle
		else if (_y == totalRows - 1 && (_x < totalCols - 1 && _x > 0)) {
			return 7;
		}
		//botom right
		else if (_y == totalRows - 1 && _x == totalCols - 1) {
			return 8;
		}
		// FILLERS
		else {
			return 4;
		}
	}

	/**
	 * Key presses do nothing; all key handling happens on release.
	 */
	public void keyPressed(int keyCode)
	{
	}

	/**
	 * Handles both real keys and the codes the pointer methods replay; it acts only while
	 * activeButton is true, and every call while it is true requests a repaint.
	 */
	public void keyReleased(int keyCode)
	{
		lastKeyCode = keyCode;
		if (activeButton) {
			// FK-right goes back one level: main menu to the quit prompt, instructions and about
			// to options, quit prompt and options to the main menu; leaving options resets focus
			// to PLAY.
			if (Keys.isFKRightCode(keyCode)) {
				switch (actualSceen) {
				case SCREEN_MAIN_MENU:
					startAnimation(true, SCREEN_QUIT_GAME);
					break;
				case SCREEN_INSTRUCTIONS:
					startAnimation(true, SCREEN_OPTION_GAME);
					break;
				case SCREEN_ABOUT:
					startAnimation(true, SCREEN_OPTION_GAME);
					break;
				case SCREEN_QUIT_GAME:
					startAnimation(true, SCREEN_MAIN_MENU);
					break;
				case SCREEN_OPTION_GAME:
					selectorCompId = COMP_ID_PLAY;
					selectedCompId = COMP_ID_PLAY;
					startAnimation(true, SCREEN_MAIN_MENU);
					break;

				default:

					break;
				}
			} else if (Keys.isFKLeftCode(keyCode)) {
				// FK-left acts only on the quit prompt, where it exits.
				if (actualSceen == SCREEN_QUIT_GAME) {
					X.quitApp();
				}
			} else {

				// Codes 8, 10, 16 and 14 skip navigation but still copy the focus into the
				// selector below.
				if (keyCode != 8 && keyCode != 10 && keyCode != 16
						&& keyCode != 14) {
					switch (actualSceen) {
					case SCREEN_MAIN_MENU:

						// Actions 1 to 4 move between PLAY, OPTIONS, QUIT and the six character
						// cells, and action 5 activates the selected item. With nothing selected,
						// keys act from PLAY.
						switch (selectedCompId) {
						// With no focus, which every pointer release leaves behind, keys act as if
						// PLAY were focused.
						case COMP_ID_NONE:
						case COMP_ID_PLAY:
							// From the buttons, 1 and 2 go to the grid's bottom and top rows, and
							// 3 and 4 step through OPTIONS, PLAY, QUIT in their x order, wrapping
							// at both ends.
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_PLATYPUS;
							} else if (Keys.isActionGeneratedByKey(2, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_BIRD;
							} else if (Keys.isActionGeneratedByKey(3, keyCode)) {
								selectedCompId = COMP_ID_OPTIONS;
							} else if (Keys.isActionGeneratedByKey(4, keyCode)) {
								selectedCompId = COMP_ID_QUIT;
							} else if (Keys.isActionGeneratedByKey(5, keyCode)) {
								startGameScreen();
							}
							break;
						case COMP_ID_QUIT:
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_PLATYPUS;
							} else if (Keys.isActionGeneratedByKey(2, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_BIRD;
							} else if (Keys.isActionGeneratedByKey(3, keyCode)) {
								selectedCompId = COMP_ID_PLAY;
							} else if (Keys.isActionGeneratedByKey(4, keyCode)) {
								selectedCompId = COMP_ID_OPTIONS;
							} else if (Keys.isActionGeneratedByKey(5, keyCode)) {
								startAnimation(true, SCREEN_QUIT_GAME);
							}
							break;
						// Opening options puts focus on INSTRUCTIONS, because the options switch
						// ignores ids other than its three buttons.
						case COMP_ID_OPTIONS:
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_PLATYPUS;
							} else if (Keys.isActionGeneratedByKey(2, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_BIRD;
							} else if (Keys.isActionGeneratedByKey(3, keyCode)) {
								selectedCompId = COMP_ID_QUIT;
							} else if (Keys.isActionGeneratedByKey(4, keyCode)) {
								selectedCompId = COMP_ID_PLAY;
							} else if (Keys.isActionGeneratedByKey(5, keyCode)) {
								startAnimation(true, SCREEN_OPTION_GAME);
								selectedCompId = COMP_ID_INSTRUCTIONS;
							}
							break;

						/// CHARACTER bIRD 
						case COMP_ID_CHARACTER_BIRD:
							// In the grid, 1 moves up a row and 2 down a row, with PLAY between
							// the bottom row and the top one; 3 and 4 both jump to the other cell
							// of the same row, e.g. bird to frog.
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_PLAY;
							} else if (Keys.isActionGeneratedByKey(2, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_MOLE;
							} else if (Keys.isActionGeneratedByKey(3, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_FROG;
							} else if (Keys.isActionGeneratedByKey(4, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_FROG;
							}

							else if (Keys.isActionGeneratedByKey(5, keyCode)) {

								// Buys or selects the focused character; the focus stays on the
								// cell.
								buyOrSelectCharacter(COMP_ID_CHARACTER_BIRD);
							}
							break;
						// CHARACTER FROG 
						case COMP_ID_CHARACTER_FROG:
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_PLAY;
							} else if (Keys.isActionGeneratedByKey(2, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_PIG;
							} else if (Keys.isActionGeneratedByKey(3, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_BIRD;
							} else if (Keys.isActionGeneratedByKey(4, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_BIRD;
							}

							else if (Keys.isActionGeneratedByKey(5, keyCode)) {

								buyOrSelectCharacter(COMP_ID_CHARACTER_FROG);
							}
							break;

						//CHARACTER MOLE
						case COMP_ID_CHARACTER_MOLE:
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_BIRD;
							} else if (Keys.isActionGeneratedByKey(2, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_PLATYPUS;
							} else if (Keys.isActionGeneratedByKey(3, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_PIG;
							} else if (Keys.isActionGeneratedByKey(4, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_PIG;
							}

							else if (Keys.isActionGeneratedByKey(5, keyCode)) {

								buyOrSelectCharacter(COMP_ID_CHARACTER_MOLE);
							}
							break;

						//CHARACTER PIG
						case COMP_ID_CHARACTER_PIG:
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_FROG;
							} else if (Keys.isActionGeneratedByKey(2, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_TURTLE;
							} else if (Keys.isActionGeneratedByKey(3, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_MOLE;
							} else if (Keys.isActionGeneratedByKey(4, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_MOLE;
							}

							else if (Keys.isActionGeneratedByKey(5, keyCode)) {

								buyOrSelectCharacter(COMP_ID_CHARACTER_PIG);
							}
							break;
						//CHARACTER PLATYPUS
						case COMP_ID_CHARACTER_PLATYPUS:
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_MOLE;
							} else if (Keys.isActionGeneratedByKey(2, keyCode)) {
								selectedCompId = COMP_ID_PLAY;
							} else if (Keys.isActionGeneratedByKey(3, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_TURTLE;
							} else if (Keys.isActionGeneratedByKey(4, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_TURTLE;
							}

							else if (Keys.isActionGeneratedByKey(5, keyCode)) {

								buyOrSelectCharacter(COMP_ID_CHARACTER_PLATYPUS);
							}
							break;

						//CHARACTER TURTLE
						case COMP_ID_CHARACTER_TURTLE:
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_PIG;
							} else if (Keys.isActionGeneratedByKey(2, keyCode)) {
								selectedCompId = COMP_ID_PLAY;
							} else if (Keys.isActionGeneratedByKey(3, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_PLATYPUS;
							} else if (Keys.isActionGeneratedByKey(4, keyCode)) {
								selectedCompId = COMP_ID_CHARACTER_PLATYPUS;
							}

							else if (Keys.isActionGeneratedByKey(5, keyCode)) {

								buyOrSelectCharacter(COMP_ID_CHARACTER_TURTLE);
							}
							break;

						}
						break;
					// OPTIONS
					case SCREEN_OPTION_GAME:

						// Options are ordered INSTRUCTIONS, ABOUT, SCORE from top to bottom; 1
						// moves up and 2 down, wrapping at the ends.
						switch (selectedCompId) {
						case COMP_ID_INSTRUCTIONS:
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_SCORE;
							} else if (Keys.isActionGeneratedByKey(2, keyCode)) {
								selectedCompId = COMP_ID_ABOUT;
							} else if (Keys.isActionGeneratedByKey(5, keyCode)) {
								startAnimation(true, SCREEN_INSTRUCTIONS);
							}
							break;
						case COMP_ID_SCORE:

							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_ABOUT;
							} else if (Keys.isActionGeneratedByKey(2, keyCode)) {
								selectedCompId = COMP_ID_INSTRUCTIONS;
							} else if (Keys.isActionGeneratedByKey(5, keyCode)) {

								// The SCORE slot is the sound switch: it flips the sound manager,
								// stops or restarts the menu music, and saves 1 for on or 0 for
								// off.
								int sound;

								if (MainCanvas.soundManager.IsSoundOn()) {
									sound = 0;
									MainCanvas.soundManager.SetSoundOn(false);
									MainCanvas.soundManager.Stop();

								} else {

									sound = 1;
									MainCanvas.soundManager.SetSoundOn(true);
									MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
								}
								SoundSettings.save(sound);
							}
							break;

						case COMP_ID_ABOUT:
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_INSTRUCTIONS;
							} else if (Keys.isActionGeneratedByKey(2, keyCode)) {
								selectedCompId = COMP_ID_SCORE;
							} else if (Keys.isActionGeneratedByKey(5, keyCode)) {
								startAnimation(true, SCREEN_ABOUT);
							}
							break;

						// Any other focus, such as COMP_ID_NONE, ignores keys on the options page.
						default:

							break;
						}

						break;
					default:
						break;
					}
				}
				// Selector, lastKeyCode and forcedCompId follow the focus after every key that is
				// not FK-right or FK-left; lastKeyCode ends up holding an item id here, not a key
				// code.
				selectorCompId = selectedCompId;
				lastKeyCode = selectedCompId;
				forcedCompId = selectedCompId;
			}
			_bRpnt = true;
		}
	}

	/**
	 * Finds the first item rectangle under the point, focuses it and records a code as pressed in
	 * Keys; pointerReleased then runs the action, and pointerDragged cancels it if the finger
	 * leaves.
	 */
	public void pointerPressed(int x, int y)
	{
		posX = x;
		posY = y;

		for (int i = 0; i < rectItems.length; i++) {

			// Reaching slot 16 means no earlier rectangle held the point, so the focus is cleared
			// and the scan stops.
			if (i == COMP_ID_NONE) {

				selectedCompId = COMP_ID_NONE;
				selectorCompId = selectedCompId;
				_bRpnt = true;
				break;
			}
			if (i != COMP_ID_NONE) {
				System.out.println("Ho preeeeeeeeeeeeeees: " + i + " rectItems.length: " + rectItems.length);
				// The options' buttons (1 to 3) lie over the characters, so they count only on the
				// options screen.
				if (rectItems[i] != null && (i == COMP_ID_PLAY || i > 3 || actualSceen == SCREEN_OPTION_GAME)) {

					// The first rectangle that contains the point wins; BACK shares YES's
					// rectangle and comes later, so a tap there always selects YES.
					if (rectItems[i].contains(x, y)) {

						System.out.println("preeeeeeeeeeeeeees: " + i + " rectItems.length: " + rectItems.length);

						// selIndex is only updated for ids 0 to 4.
						selIndex = i <= 4 ? i : selIndex;

						selectedCompId = i;
						lastPointed = i;

						switch (selectedCompId) {
						case COMP_ID_SETTINGS:
							if (actualSceen == SCREEN_QUIT_GAME) {
								X.quitApp();
							}
							Keys.keyPressed(5);
							break;
						// QUIT records code 12 as pressed, like the default items; pointerReleased
						// handles it.
						case COMP_ID_QUIT:
							selectorCompId = COMP_ID_QUIT;
							selectedCompId = COMP_ID_QUIT;
							lastKeyCode = selectedCompId;

							Keys.keyPressed(12);
							_bRpnt = true;
							break;
						// On the quit prompt the bottom-left button exits at once; elsewhere it
						// records code 5 as pressed.
						case _BUTTON_NO:
							if (actualSceen == SCREEN_QUIT_GAME) {
								X.quitApp();
							}
							Keys.keyPressed(5);
							break;
						// YES and BACK record code -7 as pressed.
						case _BUTTON_YES:
							Keys.keyPressed(-7);
							break;
						case _BUTTON_BACK:
							Keys.keyPressed(-7);
							break;
						// Every other item, including the characters and option buttons, records
						// code 12 and keeps its focus for pointerReleased.
						default:
							selectorCompId = i;
							selectedCompId = i;
							lastKeyCode = selectedCompId;

							Keys.keyPressed(12);
							_bRpnt = true;
							break;
						}

						break;
					}
				}
			}
		}
	}

	public void pointerDragged(int x, int y)
	{
		// pusti klavesy ktore boli stlacene
		if (actualSceen == SCREEN_INSTRUCTIONS) {
			// Texts shorter than the text area minus two window tile heights cannot scroll, e.g.
			// 150 against 200 - 32 = 168.
			if ((instruction.getTextHeight() < (rectText.height - (_sprWindow.getHeight() << 1)))) return;
			System.out.println("SCROL");
			// posY is the press point, so each drag event above it scrolls back by half a font
			// height and each one below it scrolls forward; the amount depends on the number of
			// events, not on the drag distance.
			if (posY > y) {
				if (Resources.sysFont) {
					_iTextOffsetY -= (Font.getDefaultFont().getHeight() >> 1);
					scrollUP = true;
					scrollDOWN = true;
				} else {
					_iTextOffsetY -= (Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1);
					scrollUP = true;
					scrollDOWN = true;
				}
				if (_iTextOffsetY < 0) {
					_iTextOffsetY = 0;
					scrollUP = false;
					scrollDOWN = true;
				}
				needRepaint = true;
			} else if (posY < y) {
				// The limit is the text height minus rectText height, e.g. 400 - 200 = 200;
				// reaching it hides the down arrow.
				int maxOffsetY = instruction.getTextHeight() - rectText.height;

				if (Resources.sysFont) {
					_iTextOffsetY += (Font.getDefaultFont().getHeight() >> 1);
					scrollUP = true;
					scrollDOWN = true;
				} else {
					_iTextOffsetY += (Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1);
					scrollUP = true;
					scrollDOWN = true;
				}
				if (_iTextOffsetY > maxOffsetY) {
					_iTextOffsetY = maxOffsetY;
					scrollUP = true;
					scrollDOWN = false;
				}
				needRepaint = true;
			}
		}

		// Leaving the pressed item's rectangle releases a code in Keys without calling
		// keyReleased; for default items this clears code 12, so pointerReleased, which checks
		// Keys.isKeyPressed(12), then skips the action.
		if(selectedCompId != COMP_ID_NONE){
			if (!rectItems[selectedCompId].contains(x, y)) {
				switch (selectedCompId) {
				case COMP_ID_SETTINGS:
					Keys.keyReleased(5);
					if (actualSceen == SCREEN_QUIT_GAME) {
						X.quitApp();
					}
					break;
				case COMP_ID_QUIT:
					Keys.keyReleased(-7);
					break;
				case _BUTTON_NO:
					Keys.keyReleased(-7);
					break;
				case _BUTTON_YES:
					Keys.keyReleased(5);
					break;
				case _BUTTON_BACK:
					Keys.keyReleased(-7);
					break;
				default:
					Keys.keyReleased(12);
					break;
				}
			}
		}else{
			selectedCompId = COMP_ID_NONE;
			selectorCompId = selectedCompId;
			_bRpnt = true;
		}
	}

	/**
	 * Runs the action of the focused item and then clears the focus in every case; update also
	 * calls it after an interruption, with the point (1, 1).
	 */
	public void pointerReleased(int x, int y)
	{
		if (selectedCompId != COMP_ID_NONE) {
			switch (selectedCompId) {
			case COMP_ID_SETTINGS:
				if (Keys.isKeyPressed(5)) {
					
					selectedCompId = forcedCompId;	
					keyReleased(-5);
					Keys.keyReleased(-5);
				}
				if (actualSceen == SCREEN_QUIT_GAME) {
					X.quitApp();
				}
				break;
			// QUIT acts unconditionally: focus is forced to QUIT and keyReleased gets -5 and then
			// 12, each also released in Keys.
			case COMP_ID_QUIT:
				activeButton = true;
				selectedCompId = COMP_ID_QUIT;
				keyReleased(-5);
				Keys.keyReleased(-5);

				keyReleased(12);
				Keys.keyReleased(12);
				
				break;
			// The bottom-left button replays -6 through keyReleased and Keys.
			case _BUTTON_NO:
				keyReleased(-6);
				Keys.keyReleased(-6);
				break;
			// On the main menu only Keys sees -7; on other pages keyReleased also gets it.
			case _BUTTON_YES:
				if (actualSceen != SCREEN_MAIN_MENU) {
					keyReleased(-7);
				}
				Keys.keyReleased(-7);
				break;
			case _BUTTON_BACK:
				if (actualSceen != SCREEN_MAIN_MENU) {
					if (Keys.isKeyPressed(-7)) {
						keyReleased(-7);
						Keys.keyReleased(-7);
					}
				}
				break;
			// Acts only if code 12 is still pressed in Keys, that is, the finger did not drag off
			// the item.
			default:
				activeButton = true;
				if (Keys.isKeyPressed(12)) {
					keyReleased(12);
					Keys.keyReleased(12);
				}
				break;
			}
		}
		// After every release on the main menu keys act from PLAY again, and on the options page
		// they do nothing until a press sets a focus.
		selectedCompId = COMP_ID_NONE;
		selectorCompId = selectedCompId;
		_bRpnt = true;

	}

	/**
	 * Ovlada posuvanie textu na obrazovke NAVOD
	 */
	private void textMove()
	{
		// Scrolls by half a font height per update while action 1 or 2 is held, using the system
		// font height when Resources.sysFont is set and the main bitmap font otherwise; e.g. with
		// height 14 the step is 7, and an offset of 5 goes to -2, is clamped to 0 and hides the up
		// arrow.
		if (Keys.isActionPressed(1)) {
			// posuvaj text HORE
			if (Resources.sysFont) {
				_iTextOffsetY -= (Font.getDefaultFont().getHeight() >> 1);
				scrollUP = true;
				scrollDOWN = true;
			} else {
				_iTextOffsetY -= (Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1);
				scrollUP = true;
				scrollDOWN = true;
			}
			if (_iTextOffsetY < 0) {
				_iTextOffsetY = 0;
				scrollUP = false;
				scrollDOWN = true;
			}
			needRepaint = true;
		} else if (Keys.isActionPressed(2)) {
			//posuvaj text DOLE
			int maxOffsetY = instruction.getTextHeight() - rectText.height;

			// The forward limit matches pointerDragged: text height minus rectText height, where
			// the offset is clamped and the down arrow hidden.
			if (Resources.sysFont) {
				_iTextOffsetY += (Font.getDefaultFont().getHeight() >> 1);
				scrollUP = true;
				scrollDOWN = true;
			} else {
				_iTextOffsetY += (Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1);
				scrollUP = true;
				scrollDOWN = true;
			}
			if (_iTextOffsetY > maxOffsetY) {
				_iTextOffsetY = maxOffsetY;
				scrollUP = true;
				scrollDOWN = false;
			}
			needRepaint = true;
		}
	}

}
