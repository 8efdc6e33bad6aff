/*
 * Drops a rotated sprite and its offset shadow from just above the top of the screen straight down
 * in fixed steps. While the world's character has its centre at or above the bird's centre, it is
 * dragged down with the bird. startBirdAnimation centres the bird on a given x and switches to
 * play, and each update() then moves it one step. Once the shadow's bottom passes the screen
 * height, the bird is reset above the screen and the state becomes finish, which isFinish reports.
 * Painting happens only during play.
 */
package sk.minotra.crossTheRoad;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.crossTheRoad.util.Rectangle;

public class Bird {

	private int _iPositionX;
	private int _iPositionY;
	private int _iShiftY;

	private Rectangle _rectBird;
	private Sprite _sprBird;
	private Sprite _sprShadow;
	
	private int STATE_READY = 0;
	private int STATE_PLAY = 1;
	private int STATE_FINISH = 2;
	
	private int _iActualState = -1;
	
	private int _iSteps = 10;
	
	private boolean _isInited = false;	
	private World _world;
	
	private int _WIDTH;
	private int _HEIGHT;
	
	public Bird(World world, int _iWidth, int _iHeight){
		_iActualState = STATE_READY;
		_world = world;	
		_WIDTH = _iWidth;
		_HEIGHT = _iHeight;
		init();
	}
	
	private void init(){		
		// The condor and its shadow are used as the bird and shadow sprites.
		_sprBird = Resources.resSprs[Resources._SPR_CONDORE];
		_sprShadow = Resources.resSprs[Resources._SPR_CONDORE_SHADOW];		
		_sprBird.setTransform(Sprite.TRANS_ROT270);	
		_sprShadow.setTransform(Sprite.TRANS_ROT270);	
		// The step size is a tenth of the screen height, so a 320-pixel screen gives 32 pixels per
		// update.
		_iShiftY = _HEIGHT / _iSteps;
		// Starting above y = 0 by the shadow's height keeps the bird out of view until it starts
		// falling.
		_iPositionY = - _sprShadow.getHeight();
		_rectBird = new Rectangle(_iPositionX, _iPositionY, _sprBird.getWidth(), _sprBird.getHeight());
	}
	
	private void setBirdToPosition(){
		if(!_isInited){
			_isInited = true;
		}
	}
	
	public void reset(){	
		_iActualState = STATE_READY;	
		init();
	}
	
	public void update(){
		if(_iActualState == STATE_PLAY){
			// UPDATE BIRD POS
			_rectBird.y += _iShiftY;
			
			// UPDATE CHARACTER
			if(_world.getCharacter().get_rectChar().getCenterY() <= _rectBird.getCenterY()){			
				// Moves the character by the same step so it keeps pace with the bird.
				_world.getCharacter().get_rectChar().y += _iShiftY;
			}			
			
			if((_rectBird.y + _sprShadow.getHeight()) > _HEIGHT){
				// reset() sets the ready state and re-runs init(). The next line overrides that
				// with finish, so isFinish stays true until the next reset or start.
				stopBirdAnimation();
				_iActualState = STATE_FINISH;
			}
		}
	}
	
	public void paint(Graphics g){
		if(_iActualState == STATE_PLAY){	
			paintShadow(g);			
			paintBird(g);
		}
	}
	
	private void paintShadow(Graphics g){
		// The shadow is offset down and to the right by a quarter of its own width and height.
		_sprShadow.setPosition(_rectBird.x + (_sprShadow.getWidth()>>2),
				_rectBird.y + (_sprShadow.getHeight()>>2));
		_sprShadow.paint(g);
	}
	
	private void paintBird(Graphics g){
		_sprBird.setPosition(_rectBird.x, _rectBird.y);
		_sprBird.paint(g);
	}
	
	public void startBirdAnimation(int _iPosX){
		// Shifting right by one halves the shadow width, which centres the sprite on the given x.
		_rectBird.x = _iPosX - (_sprShadow.getWidth() >>1);
		_iActualState = STATE_PLAY;
	}
	
	private void stopBirdAnimation(){
		reset();
	}
	
	public boolean isFinish(){	
		return (_iActualState == STATE_FINISH) ? true : false;
	}
}
