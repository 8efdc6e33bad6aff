/*
 * Startup screen that shows a centred logo for a countdown and then replaces itself with
 * ScreenMenu. The constructor reads the canvas size and starts modeDelay at MODE_TIME. beforeShow
 * loads the images, font and text, sets the logo mode, applies the stored sound setting, and then
 * fills in images, text and layout in that order. update counts modeDelay down. When it expires,
 * the screen frees the logo, applies the stored sound setting, starts menu music unless the canvas
 * is interrupted, and switches to the menu. Key and pointer input can leave earlier through
 * nextMode, which makes the same switch.
 */
package sk.minotra.crossTheRoad.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.crossTheRoad.AnimationComponent;
import sk.minotra.crossTheRoad.MainCanvas;
import sk.minotra.crossTheRoad.Resources;
import sk.minotra.crossTheRoad.Settings;
import sk.minotra.crossTheRoad.SoundSettings;
import sk.minotra.crossTheRoad.Sounds;
import sk.minotra.crossTheRoad.text.PreparedText;
import sk.minotra.crossTheRoad.util.Keys;
import sk.minotra.crossTheRoad.util.Rectangle;

public class ScreenSplash implements IScreen {

	private static final int MODE_COMPANY_LOGO = 1;
	private static final int MODE_ENABLE_MUSIC_QUESTION = 0;
	private static final int MODE_SPLASH = 2;
	/**
	 * Static, so every instance shares the size that initDimensions last read from the canvas.
	 */
	private static int _WIDTH = 0;
	private static int _HEIGHT = 0;

	private int _ANIM_LOGO = 0;
	private int _ANIM_QUEST = 1;
	private int _ANIM_TOTAL = 2;
	/**
	 * Sized by _ANIM_TOTAL and indexed by _ANIM_LOGO and _ANIM_QUEST.
	 */
	private AnimationComponent[] _animationComponent = new AnimationComponent[_ANIM_TOTAL];

	/**
	 * Starts in the question mode, but beforeShow overwrites it with MODE_COMPANY_LOGO.
	 */
	private int mode = MODE_ENABLE_MUSIC_QUESTION;

	private Image _imgCorpLogo;
	private Image _imgIconYes;
	private Image _imgIconNo;

	private Rectangle rectLogo;

	private PreparedText _ptSoundQuestions;

	private Rectangle _rectLogo;
	private Rectangle _rectQuestion;
	private int _BUTTON_NO = 0;
	private int _BUTTON_YES = 1;
	private int _TOTAL_BUTTONS = 2;
	private Rectangle[] rectButton = new Rectangle[_TOTAL_BUTTONS];

	private Rectangle _rectBB_MENU;
	private Rectangle _rectBB_BACK;
	private Rectangle _rectLeftFk;
	private Rectangle _rectRightFk;

	/**
	 * Remaining time before the menu. update lowers it by each lastRunLenght.
	 */
	private long modeDelay;
	private static final int MODE_TIME = 2000;

	private Sprite _icons;

	private boolean hideLogo = false;
	private MainCanvas mainCanvas;

	public ScreenSplash(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
		SoundSettings.load();

        modeDelay = MODE_TIME;
		initDimensions();

	}

	public void beforeShow() {
		Resources.loadImage(Resources._IMG_INLOGIC_LOGO);

        modeDelay = MODE_TIME;

		mode = MODE_COMPANY_LOGO;

		// A stored value of 1 turns sound on. Any other value turns it off.
		if(SoundSettings.load() == 1)
		{
			MainCanvas.soundManager.SetSoundOn(true);

		}else{
			MainCanvas.soundManager.SetSoundOn(false);
		}

		Resources.loadText(Resources.TEXT_MAIN);

		mode = MODE_COMPANY_LOGO;

		// These images must be loaded before initImages copies them out of Resources.resImgs.
		Resources.loadImages(new int[]{Resources._IMG_INLOGIC_LOGO, Resources._IMG_ICON_YES, Resources._IMG_ICON_NO});
		Resources.loadSprites(new int[]{});

		Resources.loadGFont(Resources._GFONT_MAIN);
		Resources.loadText(Resources.TEXT_MAIN);

		// The order is required. calculatePosition reads the icon and logo sizes that initImages
		// sets, and prepareTxt needs the font and text loaded above.
		initImages();
		prepareTxt();
		calculatePosition();
	}

	public void afterHide() {
		// Frees the same image ids and font that beforeShow loaded, then drops the local
		// references.
		Resources.freeImages(new int[]{Resources._IMG_INLOGIC_LOGO, Resources._IMG_ICON_YES, Resources._IMG_ICON_NO});
		Resources.freeSprites(new int[]{});
		Resources.freeGFont(Resources._GFONT_MAIN);

		freeGraphics();

	}

	public void calculatePosition() {

		int _iItemHeight = _imgIconYes.getHeight();
		int _iItemWidth = _imgIconYes.getWidth();

		// Stores the screen centre, not a corner. paintCorpLogo draws with HCENTER|VCENTER, so on
		// a 240x320 screen the logo centres on (120, 160).
		_rectLogo = new Rectangle((_WIDTH >> 1), (_HEIGHT>>1),
				_imgCorpLogo.getWidth(), _imgCorpLogo.getHeight());

		_rectQuestion = new Rectangle(0, 0, _WIDTH, _HEIGHT);

		// The No button sits at the bottom-left and Yes at the bottom-right, each the size of the
		// Yes icon. For a 240x320 screen and a 40x30 icon, Yes is at (200, 290).
		rectButton[_BUTTON_NO] = new Rectangle(0, _HEIGHT - _iItemHeight,
				_iItemWidth, _iItemHeight);
		rectButton[_BUTTON_YES] = new Rectangle(_WIDTH - _iItemWidth, _HEIGHT
				- _iItemHeight, _iItemWidth, _iItemHeight);

		_rectBB_BACK = new Rectangle(0, _HEIGHT - _iItemHeight, _WIDTH
				- _iItemWidth, _iItemHeight);
		_rectBB_MENU = new Rectangle(_iItemWidth, _HEIGHT - _iItemHeight,
				_WIDTH, _iItemHeight);

	}

	private void initSprites() {
	}

	private void initAnimationControllers() {

		_animationComponent[this._ANIM_LOGO] = new AnimationComponent(mainCanvas, rectLogo, this._WIDTH, this._HEIGHT, 0, 0);
		_animationComponent[this._ANIM_LOGO].startShowAnimation(AnimationComponent._TOP);

	}

	private void initDimensions() {
		_WIDTH = mainCanvas.getWidth();
		_HEIGHT = mainCanvas.getHeight();
	}

	private void initImages() {

		_imgCorpLogo = Resources.resImgs[Resources._IMG_INLOGIC_LOGO];
		_imgIconYes = Resources.resImgs[Resources._IMG_ICON_YES];
		_imgIconNo = Resources.resImgs[Resources._IMG_ICON_NO];

	}

	private void freeGraphics() {
		_imgCorpLogo = null;
		_imgIconYes = null;
		_imgIconNo = null;

	}


	private void prepareTxt() {

			_ptSoundQuestions = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
			// Wraps the music question to the full MainCanvas.WIDTH.
			_ptSoundQuestions.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MAIN_ENABLE_MUSIC),MainCanvas.WIDTH);
		
	}

	public void beforeInteruption() {
		// afterInteruption restores this value, so the countdown resumes from where the
		// interruption found it.
		savedModeDelay = modeDelay;

		Keys.resetAllPressedKeysAndActions();
	}

	public void afterInteruption() {
		modeDelay = savedModeDelay;
		Keys.resetAllPressedKeysAndActions();
	}
	long savedModeDelay = 0;
	public void update(long lastRunLenght) {

		modeDelay -= lastRunLenght;

		// The test is strictly below zero. With MODE_TIME 2000 and steps of 50, the 40th update
		// reaches exactly 0, and the switch happens on the 41st.
		if (modeDelay < 0){
			Resources.freeImage(Resources._IMG_INLOGIC_LOGO);
			
			if(SoundSettings.load() == 1)
			{
				MainCanvas.soundManager.SetSoundOn(true);

			}else{
				MainCanvas.soundManager.SetSoundOn(false);
			}

			
			// While the canvas is interrupted, sound is stopped instead of starting menu music.
			if(mainCanvas.interuptionIn)
			{
				MainCanvas.soundManager.Stop();

			}else{
				if(MainCanvas.soundManager.IsSoundOn()){
					MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
				}
			}

			
			// serviceRepaints blocks until the pending repaint has finished, so the new screen
			// paints at once.
			mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, ScreenMenu.COMP_ID_NONE));

            mainCanvas.repaint();
			mainCanvas.serviceRepaints();

		}
		
	}


	/**
	 * Makes the same switch as the countdown expiry in update, without serviceRepaints. Key input
	 * calls it to skip ahead.
	 */
	private void nextMode() {
		
		Resources.freeImage(Resources._IMG_INLOGIC_LOGO);



		if(SoundSettings.load() == 1)
		{
			MainCanvas.soundManager.SetSoundOn(true);

		}else{
			MainCanvas.soundManager.SetSoundOn(false);
		}


		if(mainCanvas.interuptionIn)
		{
			MainCanvas.soundManager.Stop();

		}else{
			if(MainCanvas.soundManager.IsSoundOn()){
				MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
			}
		}


		mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, ScreenMenu.COMP_ID_NONE));
        mainCanvas.repaint();

	}


	public void paint(Graphics g) {

		paintBackgroundColor(g);

		// Only the question mode shows the text and the Yes/No icons. Every other mode shows the
		// logo.
		if(mode == MODE_ENABLE_MUSIC_QUESTION) {
			paintMusicQuestion(g);
			paintFK(g);
		} else {
			paintCorpLogo(g);
		}

	}

	private void paintBackgroundColor(Graphics g) {
		g.setColor(0xB4EC5D);
		g.fillRect(0, 0, _WIDTH, _HEIGHT);
	}

	private void paintCorpLogo(Graphics g) {

		g.drawImage(	_imgCorpLogo, 
				_rectLogo.x, 
				_rectLogo.y, 
				Graphics.HCENTER | Graphics.VCENTER);


		
	}

	private void paintMusicQuestion(Graphics g) {

		_ptSoundQuestions.drawText(g, _rectQuestion, 0, Graphics.BASELINE | Graphics.BOTTOM);

	}

	public void paintFK(Graphics g) {

		// Each icon is anchored bottom-centre and moved a quarter of the Yes icon's width toward
		// the screen middle. With width 40, Yes moves 10 left and up, and No moves 10 right and
		// up.
		g.drawImage(	_imgIconYes, 
				rectButton[_BUTTON_YES].getCenterX() - (_imgIconYes.getWidth()>>2), 
				rectButton[_BUTTON_YES].getCenterY() - (_imgIconYes.getWidth()>>2),
				Graphics.HCENTER | Graphics.BOTTOM);

	
		g.drawImage(	_imgIconNo,
				rectButton[_BUTTON_NO].getCenterX() + (_imgIconYes.getWidth()>>2), 
				rectButton[_BUTTON_NO].getCenterY() - (_imgIconYes.getWidth()>>2),
				Graphics.HCENTER | Graphics.BOTTOM);



	}

	public void keyPressed(int keyCode) {

	}

	public void keyReleased(int keyCode) {
		switch ( mode )
		{
		case MODE_ENABLE_MUSIC_QUESTION:
			// The left soft key turns music on and the right one turns it off. Both then leave
			// through nextMode.
			if( Keys.isFKLeftCode( keyCode ))
			{
				Settings.musicOn = true;
				MainCanvas.soundManager.SetSoundOn(true);
				nextMode();
			}
			else if( Keys.isFKRightCode( keyCode ))
			{
				Settings.musicOn = false;
				MainCanvas.soundManager.SetSoundOn(false);
				nextMode();
			}
			break;

		case MODE_COMPANY_LOGO:
			// Action 5 skips the rest of the countdown.
			if( Keys.isActionGeneratedByKey(5, keyCode)) {
				nextMode();
			}
			break;

		case MODE_SPLASH:
			if( Keys.isActionGeneratedByKey(5, keyCode)){
				nextMode();
			}
			break;
		}
	}

	public void pointerPressed(int x, int y) {
		switch (mode) {
		case MODE_ENABLE_MUSIC_QUESTION:
			// Integer halving decides the side. With WIDTH 240, x below 120 sends -6, x above
			// sends -7, and exactly 120 sends 11.
			if(x<MainCanvas.WIDTH/2) mainCanvas.keyPressed(-6);
			else if(x>MainCanvas.WIDTH/2) mainCanvas.keyPressed(-7);
			else
				mainCanvas.keyPressed(11);
			break;
		case MODE_COMPANY_LOGO:
			// In logo mode, any tap is forwarded as a press of key 12.
			mainCanvas.keyPressed(12);
			break;
		case MODE_SPLASH:
			mainCanvas.keyPressed(12);
			break;
		default:
			mainCanvas.keyPressed(11);
		}
	}

	public void pointerDragged(int x, int y) {

	}

	public void pointerReleased(int x, int y) {
		switch (mode) {
		case MODE_ENABLE_MUSIC_QUESTION:
			if(x<MainCanvas.WIDTH/2) mainCanvas.keyReleased(-6);
			else if(x>MainCanvas.WIDTH/2) mainCanvas.keyReleased(-7);
			else
				mainCanvas.keyReleased(11);

			break;

		case MODE_COMPANY_LOGO:
			// Forwards the release as key 12 only while Keys still records 12 as pressed.
			// Otherwise it sends 11.
			if (Keys.isKeyPressed(12))
				mainCanvas.keyReleased(12);
			else
				mainCanvas.keyReleased(11);
			break;

		case MODE_SPLASH:
			if (Keys.isKeyPressed(12))
				mainCanvas.keyReleased(12);
			else
				mainCanvas.keyReleased(11);
			break;
		default:
			mainCanvas.keyReleased(11);
			break;
		}
	}


}
