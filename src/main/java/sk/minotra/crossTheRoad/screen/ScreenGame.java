/*
 * Runs one play session. It loads the session's graphics and fonts, lays out every rectangle from
 * sprite sizes, then drives RMSObjects.game through update and paint while the status field
 * switches among play, an in-game menu, instructions, a result dialog, and restart and quit
 * confirmations. Key releases are routed by status. A pointer tap on a rect presses a key code in
 * Keys, and the matching release replays that code through keyReleased, so touch and keys share
 * one path. When a finished game is left, the best score and coin total are written through
 * RMSObjects. beforeShow must run before any paint, and afterHide frees what it loaded.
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
import sk.minotra.crossTheRoad.Settings;
import sk.minotra.crossTheRoad.SoundSettings;
import sk.minotra.crossTheRoad.Sounds;
import sk.minotra.crossTheRoad.powV2.PowV2ScoreItem;
import sk.minotra.crossTheRoad.text.PreparedText;
import sk.minotra.crossTheRoad.util.Keys;
import sk.minotra.crossTheRoad.util.Rectangle;

public class ScreenGame implements IScreen {

    /**
     * Canvas that owns this screen; it supplies the size, takes repaint requests, reports
     * interruption state and switches to the menu screen.
     */
    private MainCanvas mainCanvas;
    /**
     * Screen size, read from the canvas in the constructor; being static, the most recently
     * constructed ScreenGame sets it for every instance.
     */
    private static int _WIDTH = 0;
    private static int _HEIGHT = 0;
    /**
     * Horizontal inset of the window panel from each screen edge, set by calculatePositions and
     * used again by calculateWindowTiles.
     */
    int _off;
    private Image _gameLogo, _imgGameLogo;
    private Sprite _sprCharacterUp, _sprCharacterRight;
    private Image _imgIconNo, _imgIconYes, _imgIconBack;
    private Sprite _sprWindow, _sprArrows, _sprButton, _sprSelector;
    private Sprite _sprCheckBox;
    /**
     * Static text holders created in initTxt; each is re-prepared with its current text just
     * before it is drawn.
     */
    private static PreparedText actualScore;
    private static PreparedText navigationKeysBB;
    /**
     * Panel height after it has been rounded down to whole window tiles.
     */
    int _finalHeight;
    /**
     * Tile counts shared by paintOptionsButtons and paintGameScoreTop; each overwrites them before
     * its loop, so no value carries from one to the other.
     */
    private int _totalRowTiles, _totalColTiles;
    // status
    private static final int STATUS_GAME = 0;
    private static final int STATUS_INGAMEMENU = 1;
    private static final int STATUS_RESULTDIALOG = 2;
    private static final int STATUS_INSTRUCTIONS = 3;
    private static final int STATUS_TUTORIAL = 4;
    private static final int STATUS_RESTARTSCREEN = 5;
    private static final int STATUS_REALY_QUIT = 6;
    private static final int STATUS_MAIN_MENU = 7;
    /**
     * Current STATUS_* value; it selects what update advances, what paint draws, and how each key
     * or pointer event is handled.
     */
    private int status;
    private static PreparedText instruction;
    private static PreparedText menuItem;
    // components for selection
    private static final int TOTAL_COMP_IDS = 9;
    private static final int TOTAL_COMP_IDS_TXT = 9;
    /**
     * Component ids index rectItems and _animationComponents; the _TXT ids reuse the same small
     * numbers for a separate table. COMP_ID_RESUME gets no rectangle, so rectItems[2] stays null.
     */
    private static final int COMP_ID_HINT = 0;
    private static final int COMP_ID_MENU = 1;
    private static final int COMP_ID_RESUME = 2;
    private static final int COMP_ID_MAINMENU_TXT = 2;
    private static final int COMP_ID_RESTART_TXT = 0;
    private static final int COMP_ID_INSTRUCTION_TXT = 3;
    private static final int COMP_ID_RESTART = 3;
    private static final int COMP_ID_SOUNDS_TXT = 1;
    private static final int COMP_ID_MAINMENU = 5;
    private static final int COMP_ID_SOUNDS = 4;
    private static final int COMP_ID_INSTRUCTION = 6;
    /**
     * Id of the highlighted menu item; during pointer handling it also names which simulated key
     * is waiting for its release.
     */
    private int selectedCompId;
    // arrays which carries animation information
    private int[][] _animationSequence = new int[7][11];
    private boolean needRepaint;
    /**
     * Only slots 0 to 8 are filled, by initAnimationComponents.
     */
    private AnimationComponent[] _animationComponents = new AnimationComponent[19];
    private Rectangle[] rectItems_TXT = new Rectangle[TOTAL_COMP_IDS_TXT];
    /**
     * Indexed by component id; calculatePositions fills slots 0, 1, 3, 4, 5 and 6, and the others
     * stay null.
     */
    private Rectangle[] rectItems = new Rectangle[TOTAL_COMP_IDS];
    // rectangles
    private int _iSelectedCharacter = 0;
    private Rectangle rectPanel;
    private Rectangle rectText;
    /**
     * Vertical scroll of the instruction text in pixels, kept between 0 and the wrapped text
     * height minus rectText.height.
     */
    private int textOffsetY;
    private Rectangle rectTitle;
    private Rectangle rectTopLittle, rectTopBig;
    private Rectangle rectTopLittleTXT;
    private Rectangle rectLeftFk, rectRightFk;
    private Rectangle rectScore;
    private Rectangle rectBestScore;
    private Rectangle rectGameArea;
    private Rectangle rectPlay;
    /**
     * Tell paintArrows which arrows to draw: scrollUP shows the upper arrow and scrollDOWN the
     * lower one; the text starts at the top, so at first only the lower one shows.
     */
    private boolean scrollUP = false;
    private boolean scrollDOWN = true;
    /**
     * Cached stored best score that saveBestScore compares against; it stays 0 until a stored
     * score is read.
     */
    int bestScoreSave = 0;
    private int scoresCount = 0;
    private int _iCoins = 0;
    private int _iCoinsCount = 0;
    private Rectangle rectBB_MENU, rectBB_BACK;
    boolean check = false;
    boolean inter = false;
    /**
     * Tile counts across and down the panel and the buttons, set by calculateWindowTiles and
     * passed to getWindowTileFrame to place border frames.
     */
    private int _iTotalColRectTile = 0,
            _iTotalRowRectTile = 0, _iTotalColWindowsTile = 0, _iTotalRowWindowsTile = 0, _iTotalColButtonTile = 0,
            _iTotalRowButtonTile = 0;
    /**
     * Set by beforeInteruption; while it is true, update sends a synthetic pointer release once
     * every 26 updates until music can resume.
     */
    boolean pres = false;
    /**
     * Countdown for that check. It runs from 25 down to 0, and the call that finds 0 resets it and
     * does the work, so the work happens once per 26 updates.
     */
    int cycle = 25;
    private int interuption = 0;
    int lvl = 0;
    int checkButton = 2;
    int checkButton2 = 2;
    private boolean checkTouch = false;
    int checkDragg = 0;
    /**
     * Pointer position at the last press; pointerDragged compares the current y with posY to
     * choose the scroll direction.
     */
    int posX = 0;
    int posY = 0;

    /**
     * Only reads the screen size and sets the start state; graphics are loaded later in
     * beforeShow. The initial selection is the restart button.
     */
    public ScreenGame(MainCanvas mainCanvas, int _iCharacter) {
        this.mainCanvas = mainCanvas;
        this._iSelectedCharacter = _iCharacter;
        initDimensions();
        status = STATUS_GAME;
        selectedCompId = COMP_ID_RESTART;
    }

    /**
     * The steps depend on this order. The init methods copy references out of Resources after
     * loading. calculatePositions needs sprite and image sizes. The animation components and
     * prepareTxt need the rectangles it builds. The game restart needs the character sprites.
     */
    public void beforeShow() {
        Resources.loadImages(new int[]{Resources._IMG_MENU_LOGO, Resources._IMG_ICON_BACK, Resources._IMG_ICON_NO, Resources._IMG_ICON_YES});
        Resources.loadSprites(new int[]{Resources._SPR_ARROWS, Resources._SPR_BUTTON, Resources._SPR_CAR_BLUE, Resources._SPR_CAR_GREEN,
            Resources._SPR_CAR_ORANGE, Resources._SPR_CAR_PURPLE, Resources._SPR_CAR_TRUCK, Resources._SPR_CAR_YELLOW,
            Resources._SPR_COIN_GRASS, Resources._SPR_COIN_ROAD, Resources._SPR_COIN_WATER, Resources._SPR_COIN_WOOD,
            Resources._SPR_CONDORE, Resources._SPR_CONDORE_SHADOW, Resources._SPR_GRASS_STONE_BIG, Resources._SPR_GRASS_STONE_NORMALL,
            Resources._SPR_GRASS_STONE_SMALL, Resources._SPR_GRASS_TREE_BIG, Resources._SPR_GRASS_TREE_SMALL, Resources._SPR_GRASS_WOOD,
            Resources._SPR_SELECTOR, Resources._SPR_SHADOW, Resources._SPR_TRAIN, Resources._SPR_TRAIN_TRAFFIC_LIGHT_1,
            Resources._SPR_TRAIN_TRAFFIC_LIGHT_2, Resources._SPR_WATER_GRASS, Resources._SPR_WATER_GRASS, Resources._SPR_WATER_WOOD_LONG,
            Resources._SPR_WATER_WOOD_NORMAL, Resources._SPR_WATER_WOOD_SMALL, Resources._SPR_WINDOW, Resources._SPR_WORLD_TILES,
            Resources._SPR_CHECK_BOX});
        Resources.loadGFonts(new int[]{Resources._GFONT_MAIN, Resources._GFONT_INSTRUCTIONS});

        // Fills the two character sprite fields that restartGame receives at the end of this
        // method.
        loadCharacterGraphics(_iSelectedCharacter);//prepare character movement

        initImages();
        initSprites();
        calculatePositions();
        initAnimationSequences();
        initAnimationComponents();

        prepareTxt();

        // Starts a fresh game sized to the screen, using the chosen character's up and right
        // sprites.
        RMSObjects.game.restartGame(_WIDTH, _HEIGHT, _sprCharacterUp, _sprCharacterRight);
    }

    /**
     * freeGraphics runs first, so the per-character sprites are released before the shared lists;
     * the lists freed here match the ones loaded in beforeShow.
     */
    public void afterHide() {
        freeGraphics();
        Resources.freeImages(new int[]{Resources._IMG_MENU_LOGO, Resources._IMG_ICON_BACK, Resources._IMG_ICON_NO, Resources._IMG_ICON_YES});
        Resources.freeSprites(new int[]{Resources._SPR_ARROWS, Resources._SPR_BUTTON, Resources._SPR_CAR_BLUE, Resources._SPR_CAR_GREEN,
            Resources._SPR_CAR_ORANGE, Resources._SPR_CAR_PURPLE, Resources._SPR_CAR_TRUCK, Resources._SPR_CAR_YELLOW,
            Resources._SPR_COIN_GRASS, Resources._SPR_COIN_ROAD, Resources._SPR_COIN_WATER, Resources._SPR_COIN_WOOD,
            Resources._SPR_CONDORE, Resources._SPR_CONDORE_SHADOW, Resources._SPR_GRASS_STONE_BIG, Resources._SPR_GRASS_STONE_NORMALL,
            Resources._SPR_GRASS_STONE_SMALL, Resources._SPR_GRASS_TREE_BIG, Resources._SPR_GRASS_TREE_SMALL, Resources._SPR_GRASS_WOOD,
            Resources._SPR_SELECTOR, Resources._SPR_SHADOW, Resources._SPR_TRAIN, Resources._SPR_TRAIN_TRAFFIC_LIGHT_1,
            Resources._SPR_TRAIN_TRAFFIC_LIGHT_2, Resources._SPR_WATER_GRASS, Resources._SPR_WATER_GRASS, Resources._SPR_WATER_WOOD_LONG,
            Resources._SPR_WATER_WOOD_NORMAL, Resources._SPR_WATER_WOOD_SMALL, Resources._SPR_WINDOW, Resources._SPR_WORLD_TILES,
            Resources._SPR_CHECK_BOX});
        Resources.freeGFonts(new int[]{Resources._GFONT_MAIN, Resources._GFONT_INSTRUCTIONS});
    }

    /**
     * Picks the sprite pair by the menu's character id. An id that matches none of the six leaves
     * both fields as they were, which is null on a new screen.
     */
    private void loadCharacterGraphics(int _iCharacter) {
        if (_iCharacter == ScreenMenu.COMP_ID_CHARACTER_BIRD) {
            Resources.loadSprites(new int[]{Resources._SPR_CHAR_BIRD_V1, Resources._SPR_CHAR_BIRD_V2});
            this._sprCharacterUp = Resources.resSprs[Resources._SPR_CHAR_BIRD_V1];
            this._sprCharacterRight = Resources.resSprs[Resources._SPR_CHAR_BIRD_V2];
        } else if (_iCharacter == ScreenMenu.COMP_ID_CHARACTER_FROG) {
            Resources.loadSprites(new int[]{Resources._SPR_CHAR_FROG_V1, Resources._SPR_CHAR_FROG_V2});
            this._sprCharacterUp = Resources.resSprs[Resources._SPR_CHAR_FROG_V1];
            this._sprCharacterRight = Resources.resSprs[Resources._SPR_CHAR_FROG_V2];
        } else if (_iCharacter == ScreenMenu.COMP_ID_CHARACTER_MOLE) {
            Resources.loadSprites(new int[]{Resources._SPR_CHAR_MOLE_V1, Resources._SPR_CHAR_MOLE_V2});
            this._sprCharacterUp = Resources.resSprs[Resources._SPR_CHAR_MOLE_V1];
            this._sprCharacterRight = Resources.resSprs[Resources._SPR_CHAR_MOLE_V2];
        } else if (_iCharacter == ScreenMenu.COMP_ID_CHARACTER_PIG) {
            Resources.loadSprites(new int[]{Resources._SPR_CHAR_PIG_V1, Resources._SPR_CHAR_PIG_V2});
            this._sprCharacterUp = Resources.resSprs[Resources._SPR_CHAR_PIG_V1];
            this._sprCharacterRight = Resources.resSprs[Resources._SPR_CHAR_PIG_V2];
        } else if (_iCharacter == ScreenMenu.COMP_ID_CHARACTER_PLATYPUS) {
            Resources.loadSprites(new int[]{Resources._SPR_CHAR_PLATYPUS_V1, Resources._SPR_CHAR_PLATYPUS_V2});
            this._sprCharacterUp = Resources.resSprs[Resources._SPR_CHAR_PLATYPUS_V1];
            this._sprCharacterRight = Resources.resSprs[Resources._SPR_CHAR_PLATYPUS_V2];
        } else if (_iCharacter == ScreenMenu.COMP_ID_CHARACTER_TURTLE) {
            Resources.loadSprites(new int[]{Resources._SPR_CHAR_TURTLE_V1, Resources._SPR_CHAR_TURTLE_V2});
            this._sprCharacterUp = Resources.resSprs[Resources._SPR_CHAR_TURTLE_V1];
            this._sprCharacterRight = Resources.resSprs[Resources._SPR_CHAR_TURTLE_V2];
        }
    }

    /**
     * Mirrors loadCharacterGraphics for the same id: it frees that pair and clears both fields.
     */
    private void freeCharacterGraphics(int _iCharacter) {
        if (_iCharacter == ScreenMenu.COMP_ID_CHARACTER_BIRD) {
            Resources.freeSprites(new int[]{Resources._SPR_CHAR_BIRD_V1, Resources._SPR_CHAR_BIRD_V2});
            _sprCharacterUp = null;
            _sprCharacterRight = null;
        } else if (_iCharacter == ScreenMenu.COMP_ID_CHARACTER_FROG) {
            Resources.freeSprites(new int[]{Resources._SPR_CHAR_FROG_V1, Resources._SPR_CHAR_FROG_V2});
            _sprCharacterUp = null;
            _sprCharacterRight = null;
        } else if (_iCharacter == ScreenMenu.COMP_ID_CHARACTER_MOLE) {
            Resources.freeSprites(new int[]{Resources._SPR_CHAR_MOLE_V1, Resources._SPR_CHAR_MOLE_V2});
            _sprCharacterUp = null;
            _sprCharacterRight = null;
        } else if (_iCharacter == ScreenMenu.COMP_ID_CHARACTER_PIG) {
            Resources.freeSprites(new int[]{Resources._SPR_CHAR_PIG_V1, Resources._SPR_CHAR_PIG_V2});
            _sprCharacterUp = null;
            _sprCharacterRight = null;
        } else if (_iCharacter == ScreenMenu.COMP_ID_CHARACTER_PLATYPUS) {
            Resources.freeSprites(new int[]{Resources._SPR_CHAR_PLATYPUS_V1, Resources._SPR_CHAR_PLATYPUS_V2});
            _sprCharacterUp = null;
            _sprCharacterRight = null;
        } else if (_iCharacter == ScreenMenu.COMP_ID_CHARACTER_TURTLE) {
            Resources.freeSprites(new int[]{Resources._SPR_CHAR_TURTLE_V1, Resources._SPR_CHAR_TURTLE_V2});
            _sprCharacterUp = null;
            _sprCharacterRight = null;
        }
    }

    /**
     * Every layout value in calculatePositions derives from these two numbers.
     */
    private void initDimensions() {
        _WIDTH = mainCanvas.getWidth();
        _HEIGHT = mainCanvas.getHeight();
    }

    /**
     * Keeps direct references to images loaded in beforeShow; they are meaningful only between
     * beforeShow and afterHide.
     */
    private void initImages() {
        _gameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO];
        _imgIconBack = Resources.resImgs[Resources._IMG_ICON_BACK];
        _imgIconYes = Resources.resImgs[Resources._IMG_ICON_YES];
        _imgIconNo = Resources.resImgs[Resources._IMG_ICON_NO];
    }

    /**
     * Same as initImages, for the sprites used to tile windows, buttons and arrows and to draw the
     * selector and soft-key check box.
     */
    private void initSprites() {
        _sprWindow = Resources.resSprs[Resources._SPR_WINDOW];
        _sprArrows = Resources.resSprs[Resources._SPR_ARROWS];
        _sprButton = Resources.resSprs[Resources._SPR_BUTTON];
        _sprSelector = Resources.resSprs[Resources._SPR_SELECTOR];
        _sprCheckBox = Resources.resSprs[Resources._SPR_CHECK_BOX];
    }

    /**
     * Loads the main text table and binds each text holder to a loaded font, so it must run after
     * the fonts are loaded; beforeShow loads them before prepareTxt calls this.
     */
    public void initTxt() {
        Resources.loadText(Resources.TEXT_MAIN);
        menuItem = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
        instruction = new PreparedText(Resources.resGFonts[Resources._GFONT_INSTRUCTIONS]);
        menuItem = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
        actualScore = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
        navigationKeysBB = new PreparedText(Resources.resGFonts[Resources._GFONT_INSTRUCTIONS]);
    }

    /**
     * Fills rows 0 to 6. The values 7 and 8 match the two extra _animationComponents slots built
     * in initAnimationComponents, and each row is padded with -1 up to eleven entries.
     */
    private void initAnimationSequences() {
        _animationSequence[COMP_ID_HINT][0] = COMP_ID_INSTRUCTION;
        _animationSequence[COMP_ID_HINT][1] = -1;
        _animationSequence[COMP_ID_HINT][2] = -1;
        _animationSequence[COMP_ID_HINT][3] = -1;
        _animationSequence[COMP_ID_HINT][4] = -1;
        _animationSequence[COMP_ID_HINT][5] = -1;
        _animationSequence[COMP_ID_HINT][6] = -1;
        _animationSequence[COMP_ID_HINT][7] = -1;
        _animationSequence[COMP_ID_HINT][8] = -1;
        _animationSequence[COMP_ID_HINT][9] = -1;
        _animationSequence[COMP_ID_HINT][10] = -1;

        // Row 1 is the only row that names all nine component slots, 0 through 8.
        _animationSequence[COMP_ID_MENU][0] = COMP_ID_HINT;
        _animationSequence[COMP_ID_MENU][1] = COMP_ID_MENU;
        _animationSequence[COMP_ID_MENU][2] = COMP_ID_RESUME;
        _animationSequence[COMP_ID_MENU][3] = COMP_ID_RESTART;
        _animationSequence[COMP_ID_MENU][4] = 7;
        _animationSequence[COMP_ID_MENU][5] = 8;
        _animationSequence[COMP_ID_MENU][6] = COMP_ID_INSTRUCTION;
        _animationSequence[COMP_ID_MENU][7] = -1;
        _animationSequence[COMP_ID_MENU][8] = -1;
        _animationSequence[COMP_ID_MENU][9] = -1;
        _animationSequence[COMP_ID_MENU][10] = -1;

        _animationSequence[COMP_ID_RESTART][0] = 7;
        _animationSequence[COMP_ID_RESTART][1] = COMP_ID_SOUNDS;
        _animationSequence[COMP_ID_RESTART][2] = COMP_ID_MAINMENU;
        _animationSequence[COMP_ID_RESTART][3] = COMP_ID_INSTRUCTION;
        _animationSequence[COMP_ID_RESTART][4] = -1;
        _animationSequence[COMP_ID_RESTART][5] = -1;
        _animationSequence[COMP_ID_RESTART][6] = -1;
        _animationSequence[COMP_ID_RESTART][7] = -1;
        _animationSequence[COMP_ID_RESTART][8] = -1;
        _animationSequence[COMP_ID_RESTART][9] = -1;
        _animationSequence[COMP_ID_RESTART][10] = -1;

        _animationSequence[COMP_ID_INSTRUCTION][0] = COMP_ID_INSTRUCTION;
        _animationSequence[COMP_ID_INSTRUCTION][1] = 7;
        _animationSequence[COMP_ID_INSTRUCTION][2] = COMP_ID_SOUNDS;
        _animationSequence[COMP_ID_INSTRUCTION][3] = COMP_ID_MAINMENU;
        _animationSequence[COMP_ID_INSTRUCTION][4] = -1;
        _animationSequence[COMP_ID_INSTRUCTION][5] = -1;
        _animationSequence[COMP_ID_INSTRUCTION][6] = -1;
        _animationSequence[COMP_ID_INSTRUCTION][7] = -1;
        _animationSequence[COMP_ID_INSTRUCTION][8] = -1;
        _animationSequence[COMP_ID_INSTRUCTION][9] = -1;
        _animationSequence[COMP_ID_INSTRUCTION][10] = -1;

        _animationSequence[COMP_ID_MAINMENU][0] = COMP_ID_INSTRUCTION;
        _animationSequence[COMP_ID_MAINMENU][1] = 7;
        _animationSequence[COMP_ID_MAINMENU][2] = COMP_ID_SOUNDS;
        _animationSequence[COMP_ID_MAINMENU][3] = COMP_ID_MAINMENU;
        _animationSequence[COMP_ID_MAINMENU][4] = -1;
        _animationSequence[COMP_ID_MAINMENU][5] = -1;
        _animationSequence[COMP_ID_MAINMENU][6] = -1;
        _animationSequence[COMP_ID_MAINMENU][7] = -1;
        _animationSequence[COMP_ID_MAINMENU][8] = -1;
        _animationSequence[COMP_ID_MAINMENU][9] = -1;
        _animationSequence[COMP_ID_MAINMENU][10] = -1;

        _animationSequence[COMP_ID_RESUME][0] = COMP_ID_INSTRUCTION;
        _animationSequence[COMP_ID_RESUME][1] = 7;
        _animationSequence[COMP_ID_RESUME][2] = COMP_ID_SOUNDS;
        _animationSequence[COMP_ID_RESUME][3] = COMP_ID_MAINMENU;
        _animationSequence[COMP_ID_RESUME][4] = -1;
        _animationSequence[COMP_ID_RESUME][5] = -1;
        _animationSequence[COMP_ID_RESUME][6] = -1;
        _animationSequence[COMP_ID_RESUME][7] = -1;
        _animationSequence[COMP_ID_RESUME][8] = -1;
        _animationSequence[COMP_ID_RESUME][9] = -1;
        _animationSequence[COMP_ID_RESUME][10] = -1;

        // The sounds row holds only -1 entries.
        _animationSequence[COMP_ID_SOUNDS][0] = -1;
        _animationSequence[COMP_ID_SOUNDS][1] = -1;
        _animationSequence[COMP_ID_SOUNDS][2] = -1;
        _animationSequence[COMP_ID_SOUNDS][3] = -1;
        _animationSequence[COMP_ID_SOUNDS][4] = -1;
        _animationSequence[COMP_ID_SOUNDS][5] = -1;
        _animationSequence[COMP_ID_SOUNDS][6] = -1;
        _animationSequence[COMP_ID_SOUNDS][7] = -1;
        _animationSequence[COMP_ID_SOUNDS][8] = -1;
        _animationSequence[COMP_ID_SOUNDS][9] = -1;
        _animationSequence[COMP_ID_SOUNDS][10] = -1;

    }

    /**
     * Needs the rectangles from calculatePositions, so it runs after it. Slots and rectangles do
     * not line up by name: slot 0 wraps the restart button rect, slot 1 the sounds button, slot 2
     * the instruction button, slot 3 the main-menu button, slots 4 and 5 the panel and the text
     * area, slots 6 and 7 the two soft-key rects, and slot 8 the logo rect. Each slot starts its
     * show animation at once.
     */
    private void initAnimationComponents() {
        _animationComponents[COMP_ID_HINT] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_RESTART], _WIDTH, _HEIGHT, 0, 0);
        _animationComponents[COMP_ID_HINT].startShowAnimation(AnimationComponent._LEFT);
        _animationComponents[COMP_ID_MENU] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_SOUNDS], _WIDTH, _HEIGHT, 0, 0);
        _animationComponents[COMP_ID_MENU].startShowAnimation(AnimationComponent._RIGHT);
        _animationComponents[COMP_ID_RESUME] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_INSTRUCTION], _WIDTH, _HEIGHT, 0, 0);
        _animationComponents[COMP_ID_RESUME].startShowAnimation(AnimationComponent._LEFT);
        _animationComponents[COMP_ID_RESTART] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_MAINMENU], _WIDTH, _HEIGHT, 0, 0);
        _animationComponents[COMP_ID_RESTART].startShowAnimation(AnimationComponent._RIGHT);
        _animationComponents[COMP_ID_SOUNDS] = new AnimationComponent(mainCanvas, rectPanel, _WIDTH, _HEIGHT, 0, 0);
        _animationComponents[COMP_ID_SOUNDS].startShowAnimation(AnimationComponent._TOP);
        _animationComponents[COMP_ID_MAINMENU] = new AnimationComponent(mainCanvas, rectText, _WIDTH, _HEIGHT, 0, 0);
        _animationComponents[COMP_ID_MAINMENU].startShowAnimation(AnimationComponent._TOP);
        _animationComponents[COMP_ID_INSTRUCTION] = new AnimationComponent(mainCanvas, rectLeftFk, _WIDTH, _HEIGHT, 0, 0);
        _animationComponents[COMP_ID_INSTRUCTION].startShowAnimation(AnimationComponent._RIGHT);
        _animationComponents[7] = new AnimationComponent(mainCanvas, rectRightFk, _WIDTH, _HEIGHT, 0, 0);
        _animationComponents[7].startShowAnimation(AnimationComponent._LEFT);
        _animationComponents[8] = new AnimationComponent(mainCanvas, rectTopBig, _WIDTH, _HEIGHT, 0, 0);
        _animationComponents[8].startShowAnimation(AnimationComponent._TOP);
    }

    /**
     * Restarts the show animation on all nine slots, using the same sides as at creation.
     */
    private void showAnimationComponent() {
        _animationComponents[COMP_ID_HINT].startShowAnimation(AnimationComponent._LEFT);
        _animationComponents[COMP_ID_MENU].startShowAnimation(AnimationComponent._RIGHT);
        _animationComponents[COMP_ID_RESUME].startShowAnimation(AnimationComponent._LEFT);
        _animationComponents[COMP_ID_RESTART].startShowAnimation(AnimationComponent._RIGHT);
        _animationComponents[COMP_ID_SOUNDS].startShowAnimation(AnimationComponent._TOP);
        _animationComponents[COMP_ID_MAINMENU].startShowAnimation(AnimationComponent._TOP);
        _animationComponents[COMP_ID_INSTRUCTION].startShowAnimation(AnimationComponent._RIGHT);
        _animationComponents[7].startShowAnimation(AnimationComponent._LEFT);
        _animationComponents[8].startShowAnimation(AnimationComponent._TOP);
    }

    /**
     * Starts hiding each of the nine slots toward the side it was shown from.
     */
    private void hideAnimationComponent() {
        _animationComponents[COMP_ID_HINT].startHideAnimation(AnimationComponent._LEFT);
        _animationComponents[COMP_ID_MENU].startHideAnimation(AnimationComponent._RIGHT);
        _animationComponents[COMP_ID_RESUME].startHideAnimation(AnimationComponent._LEFT);
        _animationComponents[COMP_ID_RESTART].startHideAnimation(AnimationComponent._RIGHT);
        _animationComponents[COMP_ID_SOUNDS].startHideAnimation(AnimationComponent._TOP);
        _animationComponents[COMP_ID_MAINMENU].startHideAnimation(AnimationComponent._TOP);
        _animationComponents[COMP_ID_INSTRUCTION].startHideAnimation(AnimationComponent._RIGHT);
        _animationComponents[7].startHideAnimation(AnimationComponent._LEFT);
        _animationComponents[8].startHideAnimation(AnimationComponent._TOP);
    }

    /**
     * Wraps the instruction text to rectText.width, so rectText must already exist. textMove and
     * the drag handlers compare the wrapped height with rectText.height to decide whether the text
     * scrolls.
     */
    private void prepareTxt() {
        initTxt();
        String touchControls = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_CONTROLS_TOUCH_1) + "\n\n\n\n";
        touchControls += "\n\n\n\n";
        String controls = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_CONTROLS_NOTOUCH);
        // The body is the main instructions, a blank line, then the key controls text.
        instruction.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MAIN_INSTRUCTIONS) + "\n\n" + controls, rectText.width);
        instruction.setLineHeightCorrection(-2);
        // Reads the stored best score so bestScoreSave is set before the first result dialog.
        loadBestScore();
    }

    /**
     * Drops the logo and check-box references and frees the chosen character's sprites; the other
     * image and sprite fields keep their references.
     */
    private void freeGraphics() {
        _gameLogo = null;
        _sprCheckBox = null;
        freeCharacterGraphics(_iSelectedCharacter);
    }

    /**
     * Opens the best-score store, creating it when load fails, then reads the list for game id 0.
     * The first entry's value becomes bestScoreSave; with an empty list, bestScoreSave keeps its
     * previous value.
     */
    private void loadBestScore() {
        RMSObjects.createRMSConnect(RMSObjects.RMS_BEST_SCORE);
        if (!RMSObjects.rmsConnects[RMSObjects.RMS_BEST_SCORE].load()) {
            RMSObjects.rmsConnects[RMSObjects.RMS_BEST_SCORE].create();
        }
        Vector scores = RMSObjects.bestScores.getScoresForGame(0);
        if (scores != null) {
            scoresCount = scores.size();
        }
        if (scoresCount > 0) {
            bestScoreSave = ((PowV2ScoreItem) scores.elementAt(0)).scoreValue;
        }
    }

    /**
     * Same steps as loadBestScore, for the coin store: _iCoinsCount gets the list size and _iCoins
     * the first entry's value. With an empty list, _iCoins keeps its previous value.
     */
    private void loadCoinsCount() {
        RMSObjects.createRMSConnect(RMSObjects.RMS_COINS_COUNT);
        if (!RMSObjects.rmsConnects[RMSObjects.RMS_COINS_COUNT].load()) {
            RMSObjects.rmsConnects[RMSObjects.RMS_COINS_COUNT].create();
        }
        Vector scores = RMSObjects.coinsCount.getScoresForGame(0);
        if (scores != null) {
            _iCoinsCount = scores.size();
        }
        if (_iCoinsCount > 0) {
            _iCoins = ((PowV2ScoreItem) scores.elementAt(0)).scoreValue;
        }
    }

    /**
     * Writes the current score as entry 0 only when it beats the cached best; a tie or a lower
     * score writes nothing. Example: with bestScoreSave at 50, a score of 70 is stored and a score
     * of 50 is not. The store is created if missing before saving.
     */
    private void saveBestScore() {
        PowV2ScoreItem scoreItem = new PowV2ScoreItem();
        scoreItem.powGameId = 0;
        scoreItem.scorePos = 0;
        scoreItem.userName = "0";
        if (RMSObjects.game.getScore() > bestScoreSave) {
            scoreItem.scoreValue = RMSObjects.game.getScore();
            RMSObjects.bestScores.userName = Integer.toString(0);
            RMSObjects.bestScores.insertScoreItem(scoreItem, 0);
            if (!RMSObjects.rmsConnects[RMSObjects.RMS_BEST_SCORE].isExist()) {
                RMSObjects.rmsConnects[RMSObjects.RMS_BEST_SCORE].create();
            }
            RMSObjects.rmsConnects[RMSObjects.RMS_BEST_SCORE].save();
        }
    }

    /**
     * Adds this game's coins to the stored total, reloading the total first so the sum starts from
     * the stored value. Example: 120 stored plus 15 earned saves 135. With no stored entry on a
     * new screen, _iCoins is 0 and the total is just the earned coins. Zero earned coins writes
     * nothing.
     */
    private void saveEarnedCoins() {
        if (RMSObjects.game.getEarnedCoins() > 0) {
            loadCoinsCount();
            PowV2ScoreItem scoreItem = new PowV2ScoreItem();
            scoreItem.powGameId = 0;
            scoreItem.scorePos = 0;
            scoreItem.userName = "0";
            scoreItem.scoreValue = _iCoins + RMSObjects.game.getEarnedCoins();
            RMSObjects.coinsCount.userName = Integer.toString(0);
            RMSObjects.coinsCount.insertCoins(scoreItem, 0);
            // Makes sure the store connection exists before the existence check and the save.
            RMSObjects.createRMSConnect(RMSObjects.RMS_COINS_COUNT);
            if (!RMSObjects.rmsConnects[RMSObjects.RMS_COINS_COUNT].isExist()) {
                RMSObjects.rmsConnects[RMSObjects.RMS_COINS_COUNT].create();
            }
            RMSObjects.rmsConnects[RMSObjects.RMS_COINS_COUNT].save();
        }
    }

    /**
     * Runs when the app is interrupted. A running game moves to the in-game menu so it does not
     * advance meanwhile, the sound state is remembered in check, and playback stops. The pres flag
     * then lets update resume the menu music later.
     */
    public void beforeInteruption() {
        if (status == STATUS_GAME) {
            setGameMenuStatus();
        }
        pres = true;
        inter = true;
        check = MainCanvas.soundManager.IsSoundOn();
        MainCanvas.soundManager.Stop();
    }

    public void afterInteruption() {
    }

    /**
     * Lays out all rectangles from the screen size and the tile sizes. Worked example with a
     * 240x320 screen and 16-pixel square window tiles: half the width is 120, leaving remainder 8
     * for offsetX; the top offset is 32, the bottom offset 16, and the panel height 272, already a
     * multiple of 16. This gives rectPanel (8, 32, 224, 272).
     */
    private void calculatePositions() {
        int _windowWidth = _WIDTH >> 1; // for centering win dimensions
        int _offsetX;
        // When half the width divides evenly by the tile width, the offset becomes one full tile
        // instead of 0, so the panel never touches the screen edge.
        if (_windowWidth % _sprWindow.getWidth() > 0) {
            _offsetX = _windowWidth % _sprWindow.getWidth();
        } else {
            _offsetX = _sprWindow.getWidth();
        }
        // The top gap is one tile height plus one tile width; the bottom gap is one tile width.
        int _offsetTopY = _sprWindow.getHeight() + _sprWindow.getWidth();
        int _offsetBottomY = _sprWindow.getWidth();
        int _panelHeight = _HEIGHT - _offsetTopY - _offsetBottomY;
        // Rounds the height down to whole tiles, so the loop in paintTiledWindow ends exactly on
        // the panel's bottom edge.
        if (_panelHeight % _sprWindow.getWidth() != 0) {
            _panelHeight -= _panelHeight % _sprWindow.getWidth();
        }
        this._finalHeight = _panelHeight;
        this._off = _offsetX;
        rectPanel = new Rectangle(_offsetX, _offsetTopY, _WIDTH - (_offsetX << 1), _finalHeight);
        // The text area sits one window tile inside the panel on each side and one arrow height
        // inside it at top and bottom, leaving room for the scroll arrows. In the 240-wide example
        // its x is 24 and its width 192.
        rectText = new Rectangle(_sprWindow.getWidth() + _offsetX, _sprArrows.getHeight() + _offsetTopY, _WIDTH - (_offsetX << 1) - (_sprWindow.getWidth() << 1), _finalHeight - (_sprArrows.getHeight() << 1));
        // Button x offset: the remainder of the panel width (less two button tiles) by the button
        // width, or panel.x plus one button width when it divides exactly. Every button rect is
        // _WIDTH - 2*_iButtonOffsetX wide, so it stays centred.
        int _iButtonWidth = rectPanel.width - (_sprButton.getWidth() << 1);
        int _iButtonOffsetX;
        // Example: the 224-wide panel minus two 16-pixel buttons is 192, which divides evenly, so
        // the offset is 8 + 16 = 24 and each button is 240 - 48 = 192 wide.
        if (_iButtonWidth % _sprButton.getWidth() > 0) {
            _iButtonOffsetX = _iButtonWidth % _sprButton.getWidth();
        } else {
            _iButtonOffsetX = rectPanel.x + _sprButton.getWidth();
        }

        // Starts five button heights above the screen middle. Each of the four buttons is three
        // heights tall, and the next one starts four heights lower, leaving one height between
        // them. Example: a 320-high screen with 16-pixel buttons gives tops at 80, 144, 208 and
        // 272.
        int _iButtonOffsetY = (_HEIGHT >> 1) - _sprButton.getHeight() * 5;

        // From top to bottom the buttons are restart, sounds, instruction and main menu; the up
        // and down moves in keyReleasedMenuGame follow this order and wrap around.
        rectItems[COMP_ID_RESTART] = new Rectangle(_iButtonOffsetX, _iButtonOffsetY, _WIDTH - (_iButtonOffsetX << 1), _sprButton.getHeight() * 3);
        _iButtonOffsetY = _iButtonOffsetY + (_sprButton.getHeight() << 2);
        rectItems[COMP_ID_SOUNDS] = new Rectangle(_iButtonOffsetX, _iButtonOffsetY, _WIDTH - (_iButtonOffsetX << 1), _sprButton.getHeight() * 3);
        _iButtonOffsetY = _iButtonOffsetY + (_sprButton.getHeight() << 2);

        rectItems[COMP_ID_INSTRUCTION] = new Rectangle(_iButtonOffsetX, _iButtonOffsetY, _WIDTH - (_iButtonOffsetX << 1), _sprButton.getHeight() * 3);
        _iButtonOffsetY = _iButtonOffsetY + (_sprButton.getHeight() << 2);
        rectItems[COMP_ID_MAINMENU] = new Rectangle(_iButtonOffsetX, _iButtonOffsetY, _WIDTH - (_iButtonOffsetX << 1), _sprButton.getHeight() * 3);

        // The logo is drawn horizontally centred on x, so x is the screen middle; y is one
        // sixteenth of the logo width.
        rectTopBig = new Rectangle(_WIDTH >> 1, _gameLogo.getWidth() >> 4, _gameLogo.getWidth(), _gameLogo.getHeight());
        rectItems[COMP_ID_MENU] = rectLeftFk = new Rectangle(_WIDTH - (_imgIconYes.getWidth() << 1), _HEIGHT - _imgIconYes.getHeight(), _imgIconYes.getWidth(), _imgIconYes.getHeight());

        rectItems[COMP_ID_HINT] = rectRightFk = new Rectangle((_imgIconYes.getWidth() + 0), _HEIGHT - _imgIconNo.getHeight(), _imgIconNo.getWidth(), _imgIconNo.getHeight());

        // This assignment and the next replace the icon-sized rects made just above, so both
        // soft-key rects end up sized from the check-box sprite. This one is also
        // rectItems[COMP_ID_MENU]. It sits at the bottom, starting two box widths in from the
        // right edge; with width 240 and a 24-pixel box, x is 192.
        rectItems[COMP_ID_MENU] = rectLeftFk = new Rectangle(_WIDTH - (_sprCheckBox.getWidth() << 1), _HEIGHT - _sprCheckBox.getHeight(), _sprCheckBox.getWidth(), _sprCheckBox.getHeight());

        // The other soft-key rect, also rectItems[COMP_ID_HINT], sits at the bottom, one box width
        // in from the left edge.
        rectItems[COMP_ID_HINT] = rectRightFk = new Rectangle((_sprCheckBox.getWidth() + 0), _HEIGHT - _sprCheckBox.getHeight(), _sprCheckBox.getWidth(), _sprCheckBox.getHeight());

        // Score box six window tiles wide and three tall, centred when tiles are square. With
        // 16-pixel tiles and width 240 it spans x 72 to 168 and starts 8 pixels down.
        rectScore = new Rectangle((_WIDTH >> 1) - _sprWindow.getHeight() * 3, (_sprWindow.getHeight() >> 1) + 0, _sprWindow.getWidth() * 6, _sprWindow.getHeight() * 3);

        // Everything above the bottom soft-key strip. During play, pointer events inside it go to
        // the game, and those below it reach the soft-key rects.
        rectGameArea = new Rectangle(0, 0, _WIDTH, _HEIGHT - rectItems[COMP_ID_HINT].height);

        calculateWindowTiles();
    }

    /**
     * These counts decide where getWindowTileFrame puts borders. Button rows are fixed at 3 to
     * match the 3-tile button height set in calculatePositions.
     */
    private void calculateWindowTiles() {
        // Panel columns and rows in window tiles; the rows divide by the tile width, matching the
        // rounding in calculatePositions. Example: 224 / 16 = 14 columns and 272 / 16 = 17 rows.
        this._iTotalColWindowsTile = (_WIDTH - (this._off << 1)) / _sprWindow.getWidth();
        this._iTotalRowWindowsTile = rectPanel.height / _sprWindow.getWidth();
        // Button columns come from the instruction button, whose width all four buttons share; in
        // the example this is 192 / 16 = 12.
        this._iTotalColButtonTile = rectItems[COMP_ID_INSTRUCTION].width / _sprButton.getWidth();
        this._iTotalRowButtonTile = 3;
        this._iTotalColRectTile = (_WIDTH - (this._off << 1)) / _sprWindow.getWidth();
        this._iTotalRowRectTile = rectPanel.height / _sprWindow.getWidth();
    }

    /**
     * Per-frame step. The countdown block handles resuming after an interruption; after that, the
     * status decides the work. In play the game advances, and a game over switches to the result
     * dialog within the same call. The result dialog repaints every frame. Instructions repaint
     * only when textMove has scrolled.
     */
    public void update(final long lastRunLenght) {
        if (cycle > 0) {
            cycle--;
        } else {
            cycle = 25;
            if (pres) {
                // A synthetic release at (1, 1) completes any pointer key still held from before
                // the interruption; in the menu state it can also reset the selection to
                // COMP_ID_MENU.
                pointerReleased(1, 1);
                // Music returns only once the canvas reports the interruption over and sound is
                // on; until then pres stays true, and this block repeats every 26 updates.
                if (!mainCanvas.interuptionIn) {
                    if (MainCanvas.soundManager.IsSoundOn()) {
                        MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                        pres = false;
                        inter = false;
                    }
                }
            }
        }

        if (status == STATUS_GAME) {
            RMSObjects.game.update(lastRunLenght);
            // The check follows the update, so a game that ended this frame shows its result
            // dialog on the next paint.
            if (RMSObjects.game.isGameOver()) {
                status = STATUS_RESULTDIALOG;
            }
            mainCanvas.repaint();
        }
        if (status == STATUS_RESULTDIALOG) {
            mainCanvas.repaint();
        }
        if (status == STATUS_INSTRUCTIONS) {
            needRepaint = false;
            textMove();
            if (needRepaint) {
                mainCanvas.repaint();
            }
        }
    }

    /**
     * Scrolls the instructions by half a line per update while action 1 or action 2 is held, and
     * only when the wrapped text is taller than rectText. Example: a line height of 14 gives a
     * step of 7. With text 400 high and an area 200 high, the offset tops out at 200, so 196 + 7
     * becomes 200 and scrollDOWN turns false, leaving only the upper arrow.
     */
    public void textMove() {
        int _step;
        int _maxOffsetY;
        needRepaint = false;
        // Text that fits needs no scrolling, so nothing changes and no repaint is asked for.
        if (!(rectText.height < instruction.getTextHeight())) {
        } else {
            if (Keys.isActionPressed(1)) {
                if (Resources.sysFont) {
                    // With the system font the step follows the device default font height;
                    // otherwise it follows the bitmap font's height.
                    _step = Font.getDefaultFont().getHeight() >> 1;
                    textOffsetY -= _step;
                    scrollUP = true;
                    scrollDOWN = true;
                } else {
                    _step = Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
                    textOffsetY -= _step;
                    scrollUP = true;
                    scrollDOWN = true;
                }
                // Clamps at the top, where the upper arrow is hidden.
                if (textOffsetY < 0) {
                    textOffsetY = 0;
                    scrollUP = false;
                    scrollDOWN = true;
                }
                needRepaint = true;
            } else if (Keys.isActionPressed(2)) {

                // Largest offset that still fills rectText; it is positive here because this
                // branch runs only when the text is taller than the area.
                _maxOffsetY = instruction.getTextHeight() - rectText.height;

                if (Resources.sysFont) {
                    _step = Font.getDefaultFont().getHeight() >> 1;
                    textOffsetY += _step;
                    scrollUP = true;
                    scrollDOWN = true;
                } else {
                    _step = Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
                    textOffsetY += _step;
                    scrollUP = true;
                    scrollDOWN = true;
                }
                if (textOffsetY > _maxOffsetY) {
                    textOffsetY = _maxOffsetY;
                    scrollUP = true;
                    scrollDOWN = false;
                }
                needRepaint = true;
            }
            if (needRepaint) {
                mainCanvas.repaint();
            }
        }
    }

    /**
     * Draws the layer for the current status, then the soft-key icons on top. The tutorial and
     * main-menu states have no case, so only the icons are drawn for them.
     */
    public void paint(final Graphics g) {
        switch (status) {
            case STATUS_GAME:
                // The score box is painted after the game so it stays on top of the playfield.
                RMSObjects.game.paint(g, status);
                paintGameScoreTop(g);
                break;
            case STATUS_INGAMEMENU:
                paintBackgroundColor(g);
                paintGameLogo(g);
                paintOptionsItems(g);
                break;
            case STATUS_RESULTDIALOG:
                paintBackgroundColor(g);
                paintTiledWindow(g);
                paintMessage(g);
                break;
            case STATUS_INSTRUCTIONS:
                paintBackgroundColor(g);
                paintTiledWindow(g);
                paintInstrusctionTxt(g);
                paintArrows(g);
                break;
            case STATUS_RESTARTSCREEN:
                paintBackgroundColor(g);
                paintTiledWindow(g);
                paintMessage(g);
                break;
            case STATUS_REALY_QUIT:
                paintBackgroundColor(g);
                paintTiledWindow(g);
                paintMessage(g);
                break;
        }
        paintFK(g);
    }

    private void paintBackgroundColor(final Graphics g) {
        // Fills the whole screen with one fixed RGB value before any panel is drawn over it.
        g.setColor(11856989);
        g.fillRect(0, 0, _WIDTH, _HEIGHT);
    }

    public void paintGameLogo(final Graphics g) {
        g.drawImage(_gameLogo, rectTopBig.x, rectTopBig.y, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Tiles each button, then wraps its label to the shared button width and draws it into that
     * button's rect. The sounds label appends the on or off text from the current sound state, so
     * it changes as soon as the toggle repaints.
     */
    private void paintOptionsItems(Graphics g) {
        paintOptionsButtons(g, COMP_ID_RESTART, false);
        menuItem.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_RESTART), rectItems[COMP_ID_INSTRUCTION].width);
        menuItem.drawText(g, rectItems[COMP_ID_RESTART], 0, Graphics.BASELINE | Graphics.BOTTOM);

        paintOptionsButtons(g, COMP_ID_INSTRUCTION, false);
        menuItem.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_INSTRUCT), rectItems[COMP_ID_INSTRUCTION].width);
        menuItem.drawText(g, rectItems[COMP_ID_INSTRUCTION], 0, Graphics.BASELINE | Graphics.BOTTOM);

        paintOptionsButtons(g, COMP_ID_SOUNDS, false);
        menuItem.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_SOUNDS) + " " + (MainCanvas.soundManager.IsSoundOn() ? Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_ON) : Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_OFF)), rectItems[COMP_ID_INSTRUCTION].width);
        menuItem.drawText(g, rectItems[COMP_ID_SOUNDS], 0, Graphics.BASELINE | Graphics.BOTTOM);

        paintOptionsButtons(g, COMP_ID_MAINMENU, true);
        menuItem.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MENU), rectItems[COMP_ID_INSTRUCTION].width);
        menuItem.drawText(g, rectItems[COMP_ID_MAINMENU], 0, Graphics.BASELINE | Graphics.BOTTOM);
    }

    /**
     * Tiles one button rect column by column with button sprite frames. _iTileX and _iTileY count
     * tiles from the rect's corner, so getWindowTileFrame picks corner, edge or centre frames. A
     * 192x48 rect with 16-pixel tiles is 12 columns of 3 rows.
     */
    private void paintOptionsButtons(Graphics g, int _item, boolean music) {
        int _iTileX = 0;
        int _iTileY = 0;
        _totalColTiles = this._iTotalColButtonTile;
        _totalRowTiles = this._iTotalRowButtonTile;
        for (int _x = rectItems[_item].x; _x < rectItems[_item].x + rectItems[_item].width; _x += _sprButton.getWidth()) {
            for (int _y = rectItems[_item].y; _y < rectItems[_item].y + rectItems[_item].height; _y += _sprButton.getHeight()) {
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
     * Places selector frame 0 at the centre of the selected item's rect; an id outside the range
     * of rectItems draws nothing.
     */
    private void paintOptionsSelector(final Graphics g) {
        _sprSelector.setFrame(0);
        for (int _iDx = 0; _iDx < rectItems.length; _iDx++) {
            if (_iDx == selectedCompId) {
                _sprSelector.setPosition(rectItems[_iDx].getCenterX(), rectItems[_iDx].getCenterY());
                _sprSelector.paint(g);
                break;
            }
        }
    }

    /**
     * Maps a tile's column and row to one of nine frames. Frames 0, 1 and 2 are the top-left
     * corner, top edge and top-right corner; 3, 4 and 5 are the left edge, interior and right
     * edge; 6, 7 and 8 are the bottom row. The top-left test comes first, so a one-tile box gets
     * frame 0. Example with 14 columns and 17 rows: (13, 0) gives 2, (0, 16) gives 6, and (5, 5)
     * gives 4. A column past totalCols - 1 matches no edge test and gets 4.
     */
    private int getWindowTileFrame(int _x, int _y, int totalCols, int totalRows) {
        return (_y == 0 && _x == 0) ? 0
                : (_y == 0 && _x < totalCols - 1 && _x > 0) ? 1
                : (_y == 0 && _x == totalCols - 1) ? 2
                : (_y == totalRows - 1 && _x == 0) ? 6
                : (_x == 0 && _y < totalRows - 1 && _y > 0) ? 3
                : (_x == totalCols - 1 && _y < totalRows - 1 && _y > 0) ? 5
                : (_y == totalRows - 1 && _x < totalCols - 1 && _x > 0) ? 7 : (_y == totalRows - 1 && _x == totalCols - 1) ? 8 : 4;

    }

    /**
     * Covers rectPanel with window tiles column by column, using the panel tile counts, so the
     * outer ring gets border frames and the rest gets interior frames.
     */
    private void paintTiledWindow(Graphics g) {
        int _actualTileX = 0;
        int _actualTileY = 0;
        for (int x = rectPanel.x; x < rectPanel.x + rectPanel.width; x += _sprWindow.getWidth()) {
            for (int y = rectPanel.y; y < rectPanel.y + rectPanel.height; y += _sprWindow.getHeight()) {
                _sprWindow.setFrame(getWindowTileFrame(_actualTileX, _actualTileY, _iTotalColRectTile, _iTotalRowRectTile));
                _sprWindow.setPosition(x, y);
                _sprWindow.paint(g);
                _actualTileY++;
            }
            _actualTileY = 0;
            _actualTileX++;
        }
    }

    /**
     * Draws from textOffsetY pixels into the wrapped text, so scrolling only changes this offset.
     */
    private void paintInstrusctionTxt(Graphics g) {
        instruction.drawText(g, rectText, textOffsetY, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Both arrows use x = (panel x + width) / 2 minus a quarter arrow width. Frame 0 goes two
     * arrow heights above the panel and frame 1 one arrow height below it. Example: panel x 8 and
     * width 224 put both arrows at 116 minus a quarter arrow. With both flags false, nothing is
     * drawn.
     */
    private void paintArrows(Graphics g) {
        if (scrollDOWN && scrollUP) {
            _sprArrows.setPosition(((rectPanel.x + rectPanel.width) >> 1) - (_sprArrows.getWidth() >> 2), (rectPanel.y) - (_sprArrows.getHeight() << 1));
            _sprArrows.setFrame(0);
            _sprArrows.paint(g);
            _sprArrows.setPosition(((rectPanel.x + rectPanel.width) >> 1) - (_sprArrows.getWidth() >> 2), (rectPanel.y + rectPanel.height) + (_sprArrows.getHeight()));
            _sprArrows.setFrame(1);
            _sprArrows.paint(g);
        } else if (scrollDOWN == false && scrollUP == true) {
            _sprArrows.setPosition(((rectPanel.x + rectPanel.width) >> 1) - (_sprArrows.getWidth() >> 2), (rectPanel.y) - (_sprArrows.getHeight() << 1));
            _sprArrows.setFrame(0);
            _sprArrows.paint(g);
        } else if (scrollDOWN == true && scrollUP == false) {

            _sprArrows.setPosition(((rectPanel.x + rectPanel.width) >> 1) - (_sprArrows.getWidth() >> 2), (rectPanel.y + rectPanel.height) + (_sprArrows.getHeight()));
            _sprArrows.setFrame(1);
            _sprArrows.paint(g);
        }
    }

    /**
     * Picks the dialog text by status, wraps it to rectText.width and draws it half its own height
     * down. The result text is three lines: the game-over title, the score label with the current
     * score, and the closing text.
     */
    private void paintMessage(Graphics g) {
        if (status == STATUS_REALY_QUIT) {
            menuItem.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_INGAME_REALY_QUIT), rectText.width);
            menuItem.drawText(g, rectText, menuItem.getTextHeight() >> 1, Graphics.BASELINE | Graphics.BOTTOM);
        } else if (status == STATUS_RESTARTSCREEN) {
            menuItem.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_RESTART_QUESTIONS), rectText.width);
            menuItem.drawText(g, rectText, menuItem.getTextHeight() >> 1, Graphics.BASELINE | Graphics.BOTTOM);
        } else if (status == STATUS_RESULTDIALOG) {
            String text = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_GAMEOVER) + "\n" + Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_SCORE) + " : " + RMSObjects.game.getScore() + "\n" + Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_RESULT_GAME_OVER);
            menuItem.prepareText(text, rectText.width);
            menuItem.drawText(g, rectText, menuItem.getTextHeight() >> 1, Graphics.BASELINE | Graphics.BOTTOM);
        } else if (status == STATUS_GAME && RMSObjects.game.isInitGame()) {
            menuItem.prepareText("PRESS 5 TO START THE GAME", rectText.width);
            menuItem.drawText(g, rectText, menuItem.getTextHeight() >> 1, Graphics.BASELINE | Graphics.BOTTOM);
        }
    }

    /**
     * Tiles a fixed six-by-three window box into rectScore, then draws the score padded to four
     * digits. Example: 7 shows as 0007, 42 as 0042, and a score of 1234 or longer shows without
     * padding.
     */
    private void paintGameScoreTop(final Graphics g) {
        // paint rectangle window top
        int _iTileX = 0;
        int _iTileY = 0;
        _totalColTiles = 6;
        _totalRowTiles = 3;
        for (int _x = rectScore.x; _x < rectScore.x + rectScore.width; _x += _sprWindow.getWidth()) {
            for (int _y = rectScore.y; _y < rectScore.y + rectScore.height; _y += _sprWindow.getHeight()) {
                _sprWindow.setFrame(getWindowTileFrame(_iTileX, _iTileY, _totalColTiles, _totalRowTiles));
                _sprWindow.setPosition(_x, _y);
                _sprWindow.paint(g);
                _iTileY++;
            }
            _iTileY = 0;
            _iTileX++;
        }
        final String score = "" + RMSObjects.game.getScore();
        String addscore = "";
        if (score.length() == 1) {
            addscore = "000";
        } else if (score.length() == 2) {
            addscore = "00";
        } else if (score.length() == 3) {
            addscore = "0";
        }
        actualScore.prepareText(addscore + RMSObjects.game.getScore(), rectScore.width);
        actualScore.drawText(g, rectScore, 0, Graphics.BASELINE | Graphics.BOTTOM);
    }

    /**
     * Pads the current score and the best score to four digits the same way as paintGameScoreTop,
     * drawing the first against the right of rectScore and the second into rectBestScore.
     */
    private void paintPanelTop(Graphics g) {
        String score = "" + RMSObjects.game.getScore();
        String addscore = "";
        if (score.length() == 1) {
            addscore = "000";
        } else if (score.length() == 2) {
            addscore = "00";
        } else if (score.length() == 3) {
            addscore = "0";
        }
        actualScore.prepareText(addscore + RMSObjects.game.getScore(), rectScore.width);
        actualScore.drawText(g, rectScore, 0, Graphics.BOTTOM | Graphics.RIGHT);
        score = "" + bestScoreSave;
        addscore = "";
        if (score.length() == 1) {
            addscore = "000";
        } else if (score.length() == 2) {
            addscore = "00";
        } else if (score.length() == 3) {
            addscore = "0";
        }
        actualScore.prepareText(addscore + bestScoreSave, rectScore.width);
        actualScore.drawText(g, rectBestScore, 0, Graphics.BOTTOM | Graphics.LEFT);
    }

    /**
     * Draws the soft-key icons for the status. The confirmation and result states show the yes
     * icon on rectRightFk near the left edge and the no icon on the right-hand rect. Every other
     * state shows only the back icon on the right-hand rect. Each icon is anchored at its bottom
     * centre and nudged by a quarter of the yes icon's width.
     */
    private void paintFK(Graphics g) {
        if (status == STATUS_REALY_QUIT) {
            g.drawImage(_imgIconYes, rectRightFk.getCenterX() - (_imgIconYes.getWidth() >> 2), rectRightFk.getCenterY() - (_imgIconYes.getWidth() >> 2), Graphics.HCENTER | Graphics.BOTTOM);
            g.drawImage(_imgIconNo, rectLeftFk.getCenterX() + (_imgIconYes.getWidth() >> 2), rectLeftFk.getCenterY() - (_imgIconYes.getWidth() >> 2), Graphics.HCENTER | Graphics.BOTTOM);
        } else if (status == STATUS_RESTARTSCREEN) {
            g.drawImage(_imgIconYes, rectRightFk.getCenterX() - (_imgIconYes.getWidth() >> 2), rectRightFk.getCenterY() - (_imgIconYes.getWidth() >> 2), Graphics.HCENTER | Graphics.BOTTOM);
            g.drawImage(_imgIconNo, rectLeftFk.getCenterX() + (_imgIconYes.getWidth() >> 2), rectLeftFk.getCenterY() - (_imgIconYes.getWidth() >> 2), Graphics.HCENTER | Graphics.BOTTOM);
        } else if (status == STATUS_RESULTDIALOG) {
            g.drawImage(_imgIconYes, rectRightFk.getCenterX() - (_imgIconYes.getWidth() >> 2), rectRightFk.getCenterY() - (_imgIconYes.getWidth() >> 2), Graphics.HCENTER | Graphics.BOTTOM);
            g.drawImage(_imgIconNo, rectItems[COMP_ID_MENU].getCenterX() + (_imgIconYes.getWidth() >> 2), rectItems[COMP_ID_MENU].getCenterY() - (_imgIconYes.getWidth() >> 2), Graphics.HCENTER | Graphics.BOTTOM);
        } else {
            g.drawImage(_imgIconBack, rectItems[COMP_ID_MENU].getCenterX() + (_imgIconYes.getWidth() >> 2), rectItems[COMP_ID_MENU].getCenterY() - (_imgIconYes.getWidth() >> 2), Graphics.HCENTER | Graphics.BOTTOM);
        }
    }

    /**
     * Key input acts only on release; presses are ignored here.
     */
    public void keyPressed(final int keyCode) {
    }

    /**
     * Routes a released key by status and asks for a repaint afterwards in every case. Codes 8,
     * 10, 14 and 16 are skipped before movement in play, before menu handling, and in
     * instructions.
     */
    public void keyReleased(final int keyCode) {
        switch (this.status) {
            case STATUS_GAME:
                // In play, the right soft key opens the in-game menu with restart selected;
                // otherwise actions 3, 4, 1 and 2 move the character left, right, up and down.
                if (Keys.isFKRightCode(keyCode)) {
                    setGameMenuStatus();
                } else if (keyCode == 8 || keyCode == 10 || keyCode == 16 || keyCode == 14) {
                    // these key codes are ignored
                } else if (Keys.isActionGeneratedByKey(3, keyCode)) {
                    RMSObjects.game.moveLeft();
                } else if (Keys.isActionGeneratedByKey(4, keyCode)) {
                    RMSObjects.game.moveRight();
                } else if (Keys.isActionGeneratedByKey(1, keyCode)) {
                    RMSObjects.game.moveUp();
                } else if (Keys.isActionGeneratedByKey(2, keyCode)) {
                    RMSObjects.game.moveDown();
                }
                break;
            case STATUS_INGAMEMENU:
                if (keyCode == 8 || keyCode == 10 || keyCode == 16 || keyCode == 14) {
                    // these key codes are ignored
                } else {
                    keyReleasedMenuGame(keyCode);
                }
                break;
            case STATUS_RESULTDIALOG:
                keyReleasedResult(keyCode);
                break;
            case STATUS_INSTRUCTIONS:
                if (keyCode == 8 || keyCode == 10 || keyCode == 16 || keyCode == 14) {

                } else {
                    // Leaving the instructions resets the scroll, so they reopen at the top with
                    // only the lower arrow, and the menu selection returns to the instruction
                    // button.
                    if (Keys.isFKRightCode(keyCode)) {
                        this.status = STATUS_INGAMEMENU;
                        textOffsetY = 0;
                        scrollUP = false;
                        scrollDOWN = true;
                        this.selectedCompId = COMP_ID_INSTRUCTION;
                    }
                }
                break;
            case STATUS_TUTORIAL:
                if (Keys.isFKRightCode(keyCode)) {
                    this.status = STATUS_GAME;
                }
                break;
            case STATUS_RESTARTSCREEN:
                // The left soft key starts a new game with the same character sprites and returns
                // to play; the right one goes back to the in-game menu.
                if (Keys.isFKLeftCode(keyCode)) {
                    RMSObjects.game.restartGame(_WIDTH, _HEIGHT, _sprCharacterUp, _sprCharacterRight);
                    this.status = STATUS_GAME;
                } else if (Keys.isFKRightCode(keyCode)) {
                    this.status = STATUS_INGAMEMENU;
                }
                break;
            case STATUS_REALY_QUIT:
                // The left soft key leaves for the menu screen, restarting the menu music when
                // sound is on; the right one returns to the in-game menu.
                if (Keys.isFKLeftCode(keyCode)) {
                    mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, ScreenMenu.COMP_ID_PLAY));
                    if (MainCanvas.soundManager.IsSoundOn()) {
                        MainCanvas.soundManager.Stop();
                        MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                    }
                } else if (Keys.isFKRightCode(keyCode)) {
                    this.status = STATUS_INGAMEMENU;
                }
                break;
            default:
                break;
        }
        mainCanvas.repaint();
    }

    /**
     * Shared by the right soft key during play and by beforeInteruption; both land on the menu
     * with restart selected.
     */
    private void setGameMenuStatus() {
        this.status = STATUS_INGAMEMENU;
        selectedCompId = COMP_ID_RESTART;
    }

    /**
     * Moves the selection with actions 1 and 2 in the vertical order of the buttons, wrapping at
     * both ends, and acts on action 5. Example: with restart selected, action 1 selects main menu;
     * with main menu selected, action 2 selects restart.
     */
    private void keyReleasedMenuGame(final int keyCode) {
        switch (selectedCompId) {
            case COMP_ID_RESTART:
                if (Keys.isActionGeneratedByKey(1, keyCode)) {
                    selectedCompId = COMP_ID_MAINMENU;
                }//UP
                else if (Keys.isActionGeneratedByKey(2, keyCode)) {
                    selectedCompId = COMP_ID_SOUNDS;
                }//DOWN
                else if (Keys.isActionGeneratedByKey(5, keyCode)) {
                    this.status = STATUS_RESTARTSCREEN;
                    mainCanvas.repaint();
                }//ENTER
                break;
            case COMP_ID_INSTRUCTION:
                if (Keys.isActionGeneratedByKey(1, keyCode)) {
                    selectedCompId = COMP_ID_SOUNDS;
                }//UP
                else if (Keys.isActionGeneratedByKey(2, keyCode)) {
                    selectedCompId = COMP_ID_MAINMENU;
                }//DOWN
                else if (Keys.isActionGeneratedByKey(5, keyCode)) {
                    this.status = STATUS_INSTRUCTIONS;
                }//ENTER
                break;
            case COMP_ID_SOUNDS:
                if (Keys.isActionGeneratedByKey(1, keyCode)) {
                    selectedCompId = COMP_ID_RESTART;
                }//UP
                else if (Keys.isActionGeneratedByKey(2, keyCode)) {
                    selectedCompId = COMP_ID_INSTRUCTION;
                }//DOWN
                else if (Keys.isActionGeneratedByKey(5, keyCode)) {
                    // Toggles sound, mirrors the choice in Settings.musicOn and persists 1 for on
                    // or 0 for off; turning sound on starts the game music.
                    int sound;
                    if (MainCanvas.soundManager.IsSoundOn()) {
                        sound = 0;
                        MainCanvas.soundManager.SetSoundOn(false);
                        Settings.musicOn = false;
                        MainCanvas.soundManager.Stop();
                    } else {
                        sound = 1;
                        MainCanvas.soundManager.SetSoundOn(true);
                        Settings.musicOn = true;
                        MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
                    }
                    SoundSettings.save(sound);
                }//ENTER

                break;
            case COMP_ID_MAINMENU:
                if (Keys.isActionGeneratedByKey(1, keyCode)) {
                    selectedCompId = COMP_ID_INSTRUCTION;
                }//UP
                else if (Keys.isActionGeneratedByKey(2, keyCode)) {
                    selectedCompId = COMP_ID_RESTART;
                }//DOWN
                else if (Keys.isActionGeneratedByKey(5, keyCode)) {
                    this.status = STATUS_REALY_QUIT;
                }//ENTER
                break;
            default:
                break;
        }
        // Checked after the switch, so the right soft key resumes play whatever item is selected.
        if (Keys.isFKRightCode(keyCode)) {
            this.status = STATUS_GAME;
        }
    }

    /**
     * Handles the result dialog. After a game over, both soft keys save the best score, reload it
     * so bestScoreSave matches what is stored, and add the earned coins; the right key then goes
     * to the menu screen and the left one restarts play. Example: with best 50 and score 70, 70 is
     * saved and becomes the new threshold, so a later 60 is not saved. When the level is done,
     * only the left key acts, going to the menu.
     */
    private void keyReleasedResult(final int keyCode) {
        if (RMSObjects.game.isGameOver()) {
            if (Keys.isFKRightCode(keyCode)) {
                saveBestScore();
                loadBestScore();
                saveEarnedCoins();
                mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, ScreenMenu.COMP_ID_PLAY));
                if (MainCanvas.soundManager.IsSoundOn()) {
                    MainCanvas.soundManager.Stop();
                    MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                }
            } else if (Keys.isFKLeftCode(keyCode)) {
                saveBestScore();
                loadBestScore();
                saveEarnedCoins();
                RMSObjects.game.restartGame(_WIDTH, _HEIGHT, _sprCharacterUp, _sprCharacterRight);
                this.status = STATUS_GAME;
                // Music is stopped before the check, so it stays silent with sound off and the
                // game music starts again with sound on.
                MainCanvas.soundManager.Stop();
                if (MainCanvas.soundManager.IsSoundOn()) {
                    MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
                }
            }
        } else if (RMSObjects.game.isLevelDone()) {
            if (Keys.isFKLeftCode(keyCode)) {
                saveBestScore();
                loadBestScore();
                saveEarnedCoins();
                mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, ScreenMenu.COMP_ID_PLAY));
                if (MainCanvas.soundManager.IsSoundOn()) {
                    MainCanvas.soundManager.Stop();
                    MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                }
            } else {
                Keys.isActionGeneratedByKey(5, keyCode);
            }
        }
    }

    /**
     * Remembers the press point for drags. In play, a press inside rectGameArea goes to the game.
     * Elsewhere, every rect that is valid for the status and contains the point becomes selected
     * and presses a code in Keys: -6 for the hint slot, -7 for the menu slot and 12 for the rest.
     * pointerReleased later replays that code through keyReleased.
     */
    public void pointerPressed(int x, int y) {
        posX = x;
        posY = y;
        if (status == STATUS_GAME && rectGameArea.contains(x, y)) {
            RMSObjects.game.pointerPressed(x, y);
        } else {
            for (int i = 0; i < rectItems.length; i++) {
                // The null test skips ids such as COMP_ID_RESUME that existComponentInState allows
                // but that have no rect.
                if (existComponentInState(i, this.status) && rectItems[i] != null && rectItems[i].contains(x, y)) {
                    selectedCompId = i;
                    switch (selectedCompId) {
                        case COMP_ID_HINT:
                            if (status == STATUS_INGAMEMENU) {
                                // Both branches press -6; the later release delivers it to
                                // keyReleased for whatever status is current then.
                                Keys.keyPressed(-6);
                            } else {
                                Keys.keyPressed(-6);
                            }
                            break;
                        case COMP_ID_MENU:
                            // In the instructions, the menu rect returns to the in-game menu at
                            // once and resets the scroll the same way the key path does.
                            if (status == STATUS_INSTRUCTIONS) {
                                this.status = STATUS_INGAMEMENU;
                                textOffsetY = 0;
                                scrollUP = false;
                                scrollDOWN = true;
                                mainCanvas.repaint();
                            } else {
                                Keys.keyPressed(-7);
                            }
                            break;
                        // Toggles playback directly, and keeps the choice as the keys do; the
                        // game music starts when sound is turned on.
                        case COMP_ID_SOUNDS:
                            if (MainCanvas.soundManager.IsSoundOn()) {
                                MainCanvas.soundManager.SetSoundOn(false);
                                Settings.musicOn = false;
                                MainCanvas.soundManager.Stop();
                            } else {
                                MainCanvas.soundManager.SetSoundOn(true);
                                Settings.musicOn = true;
                                MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
                            }
                            // Saves 1 or 0 from the state after the toggle.
                            SoundSettings.save(MainCanvas.soundManager.IsSoundOn() ? 1 : 0);
                            mainCanvas.repaint();
                            break;
                        default:
                            // Code 12 stands in for the tapped button. keyReleasedMenuGame later
                            // reads it with selectedCompId already set to that button, so the
                            // button acts when Keys maps code 12 to action 5.
                            Keys.keyPressed(12);
                            mainCanvas.repaint();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Lists which component ids accept taps in each status. Play, quit, result, restart and
     * tutorial accept only the two soft-key slots, and the instructions accept only the menu slot.
     * The in-game menu accepts the soft keys, the four buttons and the resume id. Any other
     * status, such as STATUS_MAIN_MENU, accepts none.
     */
    private boolean existComponentInState(int i, int status) {
        return status == STATUS_GAME ? i == COMP_ID_HINT || i == COMP_ID_MENU
                : (status == STATUS_REALY_QUIT) ? i == COMP_ID_HINT || i == COMP_ID_MENU
                : (status == STATUS_INGAMEMENU) ? i == COMP_ID_RESTART || i == COMP_ID_MENU || i == COMP_ID_RESUME || i == COMP_ID_HINT || i == COMP_ID_SOUNDS || i == COMP_ID_INSTRUCTION || i == COMP_ID_MAINMENU
                : status == STATUS_INSTRUCTIONS ? i == COMP_ID_MENU
                : status == STATUS_RESULTDIALOG ? i == COMP_ID_MENU || i == COMP_ID_HINT
                : status == STATUS_RESTARTSCREEN ? i == COMP_ID_MENU || i == COMP_ID_HINT
                : status == STATUS_INSTRUCTIONS ? i == COMP_ID_MENU
                : status == STATUS_TUTORIAL ? i == COMP_ID_HINT || i == COMP_ID_MENU : false;
    }

    /**
     * Acts only outside the play area. In the instructions, a drag above the press point scrolls
     * forward and a drag below it scrolls back, half a line per event; posY keeps the press point,
     * so scrolling continues on each event while the pointer stays on one side. Moving off the
     * selected rect then releases the pending key in Keys without delivering it, which cancels the
     * tap.
     */
    public void pointerDragged(int x, int y) {
        if (status != STATUS_GAME || !rectGameArea.contains(x, y)) {
            if (status == STATUS_INSTRUCTIONS) {
                // Text that fits returns early, skipping the cancel step as well.
                if (rectText.height > instruction.getTextHeight()) {
                    return;
                } else if (posY > y) {
                    dragDown();
                } else if (posY < y) {
                    dragUp();
                }
            }
            // While the pointer stays inside the selected rect, the tap stays pending.
            if (rectItems[selectedCompId].contains(x, y)) {
            } else {
                switch (selectedCompId) {
                    case COMP_ID_HINT:
                        Keys.keyReleased(-6);
                        break;
                    case COMP_ID_MENU:
                        if (status == STATUS_INSTRUCTIONS) {
                            this.status = STATUS_INGAMEMENU;
                            textOffsetY = 0;
                            scrollUP = false;
                            scrollDOWN = true;
                        } else if (status == STATUS_TUTORIAL) {
                            this.status = STATUS_GAME;
                        } else {
                            Keys.keyReleased(-7);
                        }
                        break;
                    default:
                        Keys.keyReleased(12);
                        // In the menu, the selection falls back to the menu slot after a cancel.
                        if (status == STATUS_INGAMEMENU) {
                            this.selectedCompId = COMP_ID_MENU;
                            mainCanvas.repaint();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Completes a tap. If the code pressed in pointerPressed is still held in Keys, it is
     * delivered through keyReleased and then cleared, so a tap acts like a key release; a
     * cancelled drag has already cleared it, so nothing is delivered. During play, a release
     * inside rectGameArea goes to the game instead.
     */
    public void pointerReleased(int x, int y) {
        if (status == STATUS_GAME && rectGameArea.contains(x, y)) {
            RMSObjects.game.pointerReleased(x, y);
        } else {
            switch (selectedCompId) {
                case COMP_ID_HINT:
                    if (Keys.isKeyPressed(-6)) {
                        keyReleased(-6);
                        Keys.keyReleased(-6);
                    }
                    break;
                case COMP_ID_MENU:
                    // In the instructions and the tutorial, the menu rect changes status directly
                    // instead of going through a key release.
                    if (status == STATUS_INSTRUCTIONS) {
                        this.status = STATUS_INGAMEMENU;
                        textOffsetY = 0;
                        scrollUP = false;
                        scrollDOWN = true;
                    } else if (status == STATUS_TUTORIAL) {
                        this.status = STATUS_GAME;
                    } else if (Keys.isKeyPressed(-7)) {
                        keyReleased(-7);
                        Keys.keyReleased(-7);
                    }
                    break;
                default:
                    if (Keys.isKeyPressed(12)) {
                        keyReleased(12);
                        Keys.keyReleased(12);
                    }
                    // After a tap in the menu, the selection returns to the menu slot.
                    if (status == STATUS_INGAMEMENU) {
                        this.selectedCompId = COMP_ID_MENU;
                        mainCanvas.repaint();
                    }
                    break;
            }
        }
    }

    /**
     * Scrolls back half a line and clamps at 0, where the upper arrow is hidden. Example: an
     * offset of 5 with a step of 7 becomes 0.
     */
    public void dragUp() {
        if (Resources.sysFont) {
            textOffsetY -= Font.getDefaultFont().getHeight() >> 1;
            scrollUP = true;
            scrollDOWN = true;
        } else {
            textOffsetY -= Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
            scrollUP = true;
            scrollDOWN = true;
        }
        if (textOffsetY < 0) {
            textOffsetY = 0;
            scrollUP = false;
            scrollDOWN = true;
        }
        // Sets needRepaint as textMove does, and also asks the canvas for a repaint directly,
        // since drags arrive outside update.
        needRepaint = true;
        mainCanvas.repaint();
    }

    /**
     * Scrolls forward half a line, clamped to the text height minus rectText.height.
     */
    public void dragDown() {
        int _step;
        final int _maxOffsetY = instruction.getTextHeight() - rectText.height;
        if (Resources.sysFont) {
            textOffsetY += Font.getDefaultFont().getHeight() >> 1;
            scrollUP = true;
            scrollDOWN = true;
        } else {
            _step = Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
            textOffsetY += _step;
            scrollUP = true;
            scrollDOWN = true;
        }
        // At the limit only the upper arrow stays. The caller returns early when the text is
        // shorter than rectText, so the limit is not negative here.
        if (textOffsetY > _maxOffsetY) {
            textOffsetY = _maxOffsetY;
            scrollUP = true;
            scrollDOWN = false;
        }
        needRepaint = true;
        mainCanvas.repaint();
    }
}
