/*
 * Runs one round of the crossing game as a small state machine over the world and the bird
 * animation. restartGame must be called first, because it builds the world, bird and text objects
 * the other methods use. Each update advances the world according to the status. It moves to a
 * game-over state when the world or its character reports one. The first move or swipe starts the
 * round by switching from the init status to ready. The score is the world's move count, read
 * again on every getScore call.
 */
package sk.minotra.crossTheRoad;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.crossTheRoad.rms.RMSHandler;
import sk.minotra.crossTheRoad.text.PreparedText;
import sk.minotra.crossTheRoad.util.Rectangle;

public class Game implements RMSHandler
{
	private Bird _bird;
	private static final int  _STATUS_INITLEVEL= 0, _STATUS_READY = 1,_STATUS_LEVELDONE = 2, _STATUS_GAMEOVER= 3,_STATUS_GAMEOVER_ANIMATION= 4;
	public static Rectangle rectGameArea;
	private Rectangle _rectTxt;
	
	private PreparedText _tapToStart;
	
	private World _world;
	private int _HEIGHT,_WIDTH;
	private int _iStatus;
	private int _iScore;

	public void restartGame(int _iWidth,int _iHeight,Sprite _sprCharacterUP,Sprite _sprCharacterRIGHT)
	{
		_iStatus = _STATUS_INITLEVEL;
		_tapToStart  = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);		
		_rectTxt = new Rectangle(0,0,MainCanvas.WIDTH,MainCanvas.HEIGHT);
			
			_world = new World(_iWidth,_iHeight,_sprCharacterUP,_sprCharacterRIGHT);
			_bird = new Bird(_world,_iWidth,_iHeight);

		_iScore = 0;
	}

	public void update(long lastRunLenght)
	{
		// Before the first move the world is advanced with the flag set to true only.
		if (_iStatus == _STATUS_INITLEVEL)
		{
			//Mechanics
			_world.updateWorld(lastRunLenght,true);	
		} 
		else if(_iStatus == _STATUS_GAMEOVER_ANIMATION){
			if (_bird.isFinish())
			{
				_iStatus = _STATUS_GAMEOVER;
			}else{
				_bird.update();
			}
		}else if(_iStatus == _STATUS_GAMEOVER){
			_iStatus = _STATUS_GAMEOVER;
		}
		else
		{
			//Mechanics
			_world.updateWorld(lastRunLenght,false);
			// A game over with the bird animation plays that animation first, starting at the
			// character's centre X, and the status becomes game over only when the bird finishes.
			// The other game-over causes switch the status at once.
			if ((_world.isGameOver()) && (_world.isBirdAnim()))
			{
				_iStatus = _STATUS_GAMEOVER_ANIMATION;
				_bird.startBirdAnimation((_world.getCharacter()).get_rectChar().getCenterX());
			}else if ((_world.getCharacter()).checkGameOver())
			{
				_iStatus = _STATUS_GAMEOVER;
			}else if (_world.isGameOver())
			{
				_iStatus = _STATUS_GAMEOVER;
			}
		}
		// This line runs after every status branch. In the ready status the world is therefore
		// advanced twice per frame, first with false and then with true.
		_world.updateWorld(lastRunLenght,true);
		updateTouch();
	}

	public void paint(Graphics g,int status)
	{
		paintWorld(g);
		if (_iStatus != _STATUS_GAMEOVER)
		{
		}
		if (_iStatus == _STATUS_GAMEOVER_ANIMATION)
		{
			paintGameOverAnimation(g);
		}
	}

	private void paintWorld(Graphics g)
	{
		_world.paint(g);
	}
	
	private void paintGameOverAnimation(Graphics g)
	{
		_bird.paint(g);
	}
	
	private void checkScore()
	{
	}

	/**
	 * Only the init status changes, so calling this on every move has no further effect once the
	 * round has started.
	 */
	public void startUpdate(){
		if (_iStatus == _STATUS_INITLEVEL)
		{
			_iStatus = _STATUS_READY;
		}
	}
	public void DragOrDrop() {}

	/**
	 * Overwrites _iScore with the world's move count on each call.
	 */
	public int getScore(){
		_iScore = _world.getMoves();		
		return _iScore;
	}
	
	public int getEarnedCoins(){
		return _world.getEarnedCoins();
	}
	
	public boolean isGameOver(){
		return (_iStatus == _STATUS_GAMEOVER);
	}
	
	public boolean isLevelDone(){
		return (_iStatus == _STATUS_LEVELDONE);
	}

	public boolean isInitGame(){
		return (_iStatus == _STATUS_INITLEVEL);
	}
	
	public void moveUp(){
		startUpdate();
		_world.characterMoveUp();
		_world.nieco(true);
	}
	
	public void moveDown(){
		startUpdate();
		_world.characterMoveDown();
		System.out.println("$move: DOWN");
	}

	public void moveLeft(){
		startUpdate();
		_world.characterMoveLeft();
		System.out.println("$move: LEFT");
	}

	public void moveRight(){
		startUpdate();
		_world.characterMoveRight();
		System.out.println("$move: RIGHT");
	}
	int PosX=0,PosY=0;
	private boolean _pressed = false;
	public void pointerPressed(int x,int y) {
		_pressed = true;
		PosX = x;
		PosY = y;
	}
	/**
	 * The larger of the horizontal and vertical distance picks the axis, and a tie counts as
	 * vertical. Zero movement does nothing. Example: press (10,50) and release (40,45) give dx 30
	 * and dy 5, so moveRight is called.
	 */
	public void pointerReleased(int x,int y) {
		if (_pressed)
		{
			_pressed = false;
			if (Math.abs(x-PosX)>Math.abs(y-PosY))
			{
				if (PosX> x)moveLeft(); 
				else if (PosX< x) moveRight(); 
			}else if (PosY> y)moveUp();  
				else if (PosY< y) moveDown(); 
		}
	}
	
	void updateTouch() {
	}
	

	public void pointerDrraged(int x,int y) 
	{
		// Acts once per press. Clearing _pressed on the first drag means the later release does
		// nothing. resetpos stores -9999 as the marker for no position.
		if (PosX!=-9999 && PosY!=-9999 && _pressed){
			_pressed = false;
			System.out.println("Math.abs(x-PosX): "+Math.abs(x-PosX));
			System.out.println("Math.abs(y-PosY: "+Math.abs(y-PosY));
			System.out.println(Math.abs(x-PosX)>Math.abs(y-PosY));
			
			
			// Here a tie goes to the horizontal branch, which is the opposite of pointerReleased.
			if (Math.abs(x-PosX)<Math.abs(y-PosY))
			{	
				if 	(PosY> y) {
					moveUp();
					resetpos();
					return;
				}else if 	(PosY< y){
					moveDown();
					resetpos();
					return;
				}
			}else{
				if (PosX> x){
					moveLeft();
					resetpos();
					return;
				}else if (PosX< x)
				{
					moveRight();
					resetpos();
					return;
				}
			}
			resetpos();
		}
	}
	
	void resetpos(){
		PosX = PosY = -9999;
	}

	public void save(DataOutputStream dos, String rmsName) throws IOException
	{
	}

	public void load(DataInputStream dis, String rmsName) throws IOException
	{
	}

	public void setDefault(DataOutputStream dos, String rmsName) throws IOException
	{
	}
	
}
