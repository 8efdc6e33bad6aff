/*
 * Language picker that tracks a selection over eight language codes laid out as two columns and
 * four rows. keyReleased moves the selection with actions 1 to 4 and keeps it in the range 0 to 7.
 * Action 5 initialises the chosen language's resources and replaces the screen with ScreenSplash.
 * paint fills the background and, outside touch mode, frames rectSelector.
 */
package sk.minotra.crossTheRoad.screen;

import javax.microedition.lcdui.Graphics;

import sk.minotra.crossTheRoad.MainCanvas;
import sk.minotra.crossTheRoad.Resources;
import sk.minotra.crossTheRoad.util.Keys;
import sk.minotra.crossTheRoad.util.Rectangle;

public class ScreenLanguage implements IScreen
{



    private Rectangle rectSelector;

    private static final int selectorPadding = 0;

    /**
     * The order matters because selectedCompId indexes this array as row * 2 + column. For
     * example, index 5 is row 2, right column, giving "pt".
     */
    private static String[] langCodes = {
        "en", "de", "fr", "it", "es", "pt", "ru", "sk"
    };

    private MainCanvas mainCanvas;

    public ScreenLanguage(MainCanvas mainCanvas)
    {
        this.mainCanvas = mainCanvas;
    }

    public void beforeShow()
    {
        calculatePositions();
        // Each time the screen is shown, selection starts at index 0, "en".
        selectedCompId = 0;
        calculateSelectorPos();
    }

    public void afterHide()
    {
    }

    public void beforeInteruption()
    {
    }

    public void afterInteruption()
    {
    }

    private void calculatePositions()
    {
    }

    /**
     * Kept between 0 and 7 by the bounds checks in keyReleased.
     */
    private int selectedCompId;

    private void calculateSelectorPos()
    {
        if(MainCanvas.touchActivated)
        {
        }
    }

    public void update(long lastRunLenght)
    {
    }

    public void keyPressed(int keyCode)
    {
    }

    public void keyReleased(int keyCode)
    {
        // Action 3 moves only from the right column (odd index) to the left, for example 5 to 4.
        // From the left column it does nothing.
        if(Keys.isActionGeneratedByKey(3, keyCode))
        {
            if(selectedCompId % 2 == 1)
            {
                selectedCompId--;
                calculateSelectorPos();
            }
        }
        else if(Keys.isActionGeneratedByKey(4, keyCode))
        {
            // Action 4 moves only from the left column (even index) to the right, for example 4 to
            // 5.
            if(selectedCompId % 2 == 0)
            {
                selectedCompId++;
                calculateSelectorPos();
            }
        }
        else if(Keys.isActionGeneratedByKey(1, keyCode))
        {
            // Action 1 moves up one row unless already in row 0, for example 5 to 3. Indices 0 and
            // 1 stay put.
            if(selectedCompId / 2 > 0)
            {
                selectedCompId -= 2;
                calculateSelectorPos();
            }
        }
        else if(Keys.isActionGeneratedByKey(2, keyCode))
        {
            // Action 2 moves down one row unless already in row 3, for example 3 to 5. Indices 6
            // and 7 stay put, so the index never passes 7.
            if(selectedCompId / 2 < 3)
            {
                selectedCompId += 2;
                calculateSelectorPos();
            }
        }
        else if(Keys.isActionGeneratedByKey(5, keyCode))
        {
            // Language resources are initialised before ScreenSplash is built and handed to the
            // canvas.
            Resources.initLangDirs(langCodes[selectedCompId]);
            mainCanvas.changeLastActiveScreen(new ScreenSplash(mainCanvas));
        }

        // Repaints after every released key, including keys that matched no action.
        mainCanvas.repaint();
    }

    public void paint(Graphics g)
    {

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        g.setColor(0x000000);
        g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        g.setColor(0x5E1230);
        g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);


        // The selector is drawn only in key mode. The second rectangle is one pixel larger on each
        // side, so the frame is two pixels thick.
        if(!MainCanvas.touchActivated)
        {
            g.setColor(0xFFE700);
            g.drawRect(rectSelector.x, rectSelector.y, rectSelector.width, rectSelector.height);
            g.drawRect(rectSelector.x - 1, rectSelector.y - 1, rectSelector.width + 2, rectSelector.height + 2);
        }
    }

    public void pointerPressed(int x, int y)
    {
    }

    public void pointerDragged(int x, int y)
    {
    }

    public void pointerReleased(int x, int y)
    {
        // Forwards a release of key 12 to the canvas only while Keys still records that key as
        // pressed.
        if(Keys.isKeyPressed(12))
            mainCanvas.keyReleased(12);

    }

}
