/*
 * Hosts the game loop and a stack of active screens on a full-screen canvas. The constructor picks
 * a language, sets up sound and starts a thread. Once the first paint has read the real screen
 * size, that thread calls update on every stacked screen, at most once every 40 ms, with the
 * elapsed time. Painting draws every stacked screen from bottom to top over black, while key and
 * pointer events go only to the top screen. Before they hide and remove the top screen, screen
 * changes pause painting and wait for any paint in progress, using the paintIn and paintPaused
 * flags.
 */
package sk.minotra.crossTheRoad;

import inlogic.android.app.InlogicMidletActivity;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

import sk.minotra.crossTheRoad.fx.SoundManager;
import sk.minotra.crossTheRoad.screen.IScreen;
import sk.minotra.crossTheRoad.screen.ScreenSplash;
import sk.minotra.crossTheRoad.util.Keys;

public class MainCanvas extends GameCanvas implements Runnable {

	/**
	 * Used as the minimum gap in milliseconds between updates, not as a frame count.
	 */
	public static final int FPS = 40;
	public static boolean languageFR = false;
	public static SoundManager soundManager, soundsManager;

	//CounterControlsID
	public static int  counterX = 0;
	public static int counterY = 0;
	
	public static int slcPack = 0;
	public static int moveCounter = 0;
	public static boolean  moveCheck = false;
	//control
	public static int controlsTut = 0;
	public static int ctrl = 0;

	
	//webControl
	public static boolean webControl = false;
	
	public static int totalStars = 0;
	public static int totalBonusStars = 0;
	
	//repaint time
	public static boolean _repaintTime = true;
	

	/** Aktualni velikost obrazovky */
    public static int WIDTH = 0;
    public static int HEIGHT = 0;
    
    public static int WIDTH_FROM_DC = 0;
    public static int HEIGHT_FROM_DC = 0;
	
	/** Posledni zmacknute souradnice */
	public static int lastPointerPressedX = 0;
	public static int lastPointerPressedY = 0;
	
	public  static boolean touchActivated = false;

	public static int kindle = 0;
	public static int playMusic = 25;

	// Vychodzia velkost platna vo formate "sirka x vyska"
	static {
		// Parsed into both the current size and the design size. The orientation of the design
		// size later decides whether the rotation notice is shown.
		String fullCanvasSize = "240x320";
		try {
			WIDTH = WIDTH_FROM_DC = Integer.valueOf(fullCanvasSize.substring(0, fullCanvasSize.indexOf("x")));
			HEIGHT = HEIGHT_FROM_DC = Integer.valueOf(fullCanvasSize.substring(fullCanvasSize.indexOf("x") + 1));
		} catch (Exception e) {
		}
	}
	
	private boolean bScreenSizeAdjusted;	
	private static Thread mainThread;
	public boolean interuptionIn;
	public long lLastRun;

	private volatile boolean paintIn;
	
	private volatile boolean paintPaused;

	private Vector activeScreens;

	public MainCanvas() {
		super(false);
		
			// Zmena jazyka podla DefaultLocale
			String strDefaultLanguage = MIDlet.DEFAULT_MIDLET.getAppProperty("locale");
			// Only the six listed prefixes are accepted, and any other locale falls back to
			// English. The full locale string, not just its prefix, is passed on.
			boolean bSupported = false;
			bSupported |= strDefaultLanguage.startsWith("de");
			bSupported |= strDefaultLanguage.startsWith("en");
			bSupported |= strDefaultLanguage.startsWith("es");
			bSupported |= strDefaultLanguage.startsWith("fr");
			bSupported |= strDefaultLanguage.startsWith("pt");
			bSupported |= strDefaultLanguage.startsWith("sk");
			System.out.println("Jazyk: " + strDefaultLanguage);
			if (bSupported)
				Resources.initLangDirs(strDefaultLanguage);
			else
				Resources.initLangDirs("en");
		activeScreens = new Vector();
		
		initCanvas();
		
		Keys.canvas = this;

		//Sound Manager Intialization
		soundManager = new SoundManager();
		soundManager.LoadPlayList(Sounds.GAME_MUSIC_FILES);
		
		soundsManager = new SoundManager();
		SoundManager.LoadSfxList(Sounds.GAME_SOUND_FILES);
	
	
	}
	
	/**
	 * Replaces mainThread with a new thread. The loop checks that it is still mainThread, so any
	 * earlier loop thread exits on its next pass.
	 */
	public void startGame() {
		mainThread = new Thread(this);
		mainThread.start();
	}

	private void initCanvas() {
		super.setFullScreenMode(true);
		interuptionIn = false;
		paintIn = false;
		paintPaused = false;

		bScreenSizeAdjusted = false;
		lLastRun = 0;
		// The loop starts during construction. Until the first paint sets bScreenSizeAdjusted, it
		// only requests repaints.
		mainThread = new Thread(this);
		mainThread.start();
	}

	public void changeLastActiveScreen(IScreen newScreen) {
		// Does nothing when newScreen is null or the stack is empty. The old top screen's
		// afterHide runs before the new screen's beforeShow.
		if (newScreen != null && activeScreens.size() != 0) {
		
			Keys.resetAllPressedKeysAndActions();			
			paintPaused = true;
			// Busy-waits until a paint in progress finishes, so the vector is not changed while
			// paint is walking it.
			while (paintIn){ System.out.println("wait"); }
				
			((IScreen) activeScreens.lastElement()).afterHide(); 
			activeScreens.removeElement(activeScreens.lastElement());			
			newScreen.beforeShow();			
			activeScreens.addElement(newScreen);			
			paintPaused = false;
		}
	}

	public void addActiveScreen(IScreen screen) {
		if (screen != null) {
			Keys.resetAllPressedKeysAndActions();
			screen.beforeShow();
			// Unlike the other stack changes, pushing a screen does not pause painting.
			activeScreens.addElement(screen);
		}
	}

	public void removeLastActiveScreen() {
		if (activeScreens.size() != 0) {
		
			Keys.resetAllPressedKeysAndActions();			
			paintPaused = true;
			while (paintIn){ System.out.println("wait"); }
				((IScreen) activeScreens.lastElement()).afterHide();				
				activeScreens.removeElement(activeScreens.lastElement());
				System.gc();	
			paintPaused = false;
		}
	}

	/**
	 * interuptionIn makes beforeInteruption run once per interruption until showNotify clears it.
	 * Before the first screen is pushed, only the sound is stopped.
	 */
	public void hideNotify() {
		soundManager.Stop();
		if (interuptionIn == false && activeScreens.size() != 0) {
			interuptionIn = true;
			soundManager.Stop();
			((IScreen) activeScreens.lastElement()).beforeInteruption();
			Keys.resetAllPressedKeysAndActions();
		}
	}

	public void showNotify() {
		// While the screen is locked nothing resumes, so interuptionIn stays set until a later
		// showNotify.
		if (InlogicMidletActivity.DEFAULT_ACTIVITY.bScreenLocked) {

		} else {
			if (interuptionIn) {
				
				playMusic = 25;

				interuptionIn = false;
				kindle = 1;
				Keys.resetAllPressedKeysAndActions();
				((IScreen) activeScreens.lastElement()).afterInteruption();
				repaint();
			}
		}
	}

	public boolean isInterrupted() {
		return interuptionIn;
	}

	public void run() {
		try {
			lLastRun = System.currentTimeMillis();

			// herni cyklus
			while (Thread.currentThread() == mainThread) {
				Thread.yield();

				long lCurrentTime = System.currentTimeMillis();
				// Elapsed time is measured from lLastRun, which only advances when screens are
				// updated. Before the size is known, every pass after the first 40 ms requests a
				// repaint.
				if (lCurrentTime - lLastRun >= FPS) {
					if (!bScreenSizeAdjusted) {
						repaint();
					} else {
						int iCount = activeScreens.size();
						// Every stacked screen is updated, not only the top one.
						for (int i = 0; i < iCount; i++) {
							((IScreen) activeScreens.elementAt(i)).update(lCurrentTime - lLastRun);
						}
						lLastRun = lCurrentTime;
					}

				}
			}
		} catch (Exception e) {			
			e.printStackTrace();
		}
	}

	public void paint(Graphics g) {
		
		// paintIn is raised before paintPaused is read, so a screen change either sees it and
		// waits, or has already paused painting.
		paintIn = true;
	    if (paintPaused) {
	    	paintIn = false;
	    	return;
	    }
	    
		// The first paint reads the real size from the clip, sets up the graphics folders and
		// pushes the splash screen.
		if (!bScreenSizeAdjusted) {
			touchActivated = true;
			HEIGHT = g.getClipHeight();			
			WIDTH = g.getClipWidth();
			
			Resources.initGraphicsDirs(WIDTH, HEIGHT);
			
			
			bScreenSizeAdjusted = true;
			
			addActiveScreen(new ScreenSplash(this));

		}
		
		// A portrait design size with a landscape current size, or the reverse, shows only the
		// rotation notice. Square sizes never trigger it.
		if ((MainCanvas.WIDTH_FROM_DC < MainCanvas.HEIGHT_FROM_DC && MainCanvas.WIDTH > MainCanvas.HEIGHT)
		    || (MainCanvas.WIDTH_FROM_DC > MainCanvas.HEIGHT_FROM_DC && MainCanvas.WIDTH < MainCanvas.HEIGHT))
		{
		    paintResRotation(g);
	    } else {
		if (activeScreens.size() > 0) {
			paintIn = true;
			g.setColor(0X000000);
			g.fillRect(0, 0, WIDTH, HEIGHT);
			g.setColor(0xffffff);
		
			int iCount = activeScreens.size();
			for (int i= 0; i < iCount; i++){
				((IScreen)activeScreens.elementAt(i)).paint(g);
            }
		
		}
	}
		paintIn = false;
	}

    private void paintResRotation(Graphics g)
    {
		
	    g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

	    g.setColor(0xFF0000FF);

	  
	    g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
      
      // The rotation image is loaded lazily, so the frame that loads it shows only the background.
      if (Resources.resImgs[Resources._IMG_RES_ROTATION] == null) {
        Resources.loadImage(Resources._IMG_RES_ROTATION);
      } else {
        g.drawImage(Resources.resImgs[Resources._IMG_RES_ROTATION], MainCanvas.WIDTH / 2, MainCanvas.HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
      }
    }

	public void keyPressed(int keyCode) {
		Keys.keyPressed(keyCode);
		if (activeScreens.size() > 0) {// aktualny prvok
			((IScreen) activeScreens.lastElement()).keyPressed(keyCode);
		}
	
	}

	/**
	 * The top screen sees the release before Keys records it.
	 */
	private void onKeyReleased(int keyCode)
	{
		if (activeScreens.size() > 0) {
			((IScreen) activeScreens.lastElement()).keyReleased(keyCode);
		}
		
		Keys.keyReleased(keyCode);
	}

	public void keyReleased(int keyCode)
	{
		onKeyReleased(keyCode);
	}

//**************************************************************************************************
//****************T O U C H   C O N T R O L S *****************************************************	
//**************************************************************************************************	

	public void pointerPressed(int x, int y) {
		// Records the press point for other code before passing it to the top screen.
		touchActivated = true;
		lastPointerPressedX = x;
		lastPointerPressedY = y;
		
		if (activeScreens.size() > 0) {
			((IScreen)activeScreens.lastElement()).pointerPressed(x, y);
		}
	}
	
	
	public void pointerDragged(int x, int y) {
		if (activeScreens.size() > 0) {
			((IScreen)activeScreens.lastElement()).pointerDragged(x, y);
		}
	}
	
	public void pointerReleased(int x, int y) {
		if (activeScreens.size() > 0) {
			((IScreen)activeScreens.lastElement()).pointerReleased(x, y);
		}
	}

}
