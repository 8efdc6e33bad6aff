/*
 * A decorative obstacle that sits on one grass tile of the World grid and has a randomly chosen
 * sprite. activateStone checks the tile type, copies the tile's rectangle and marks the tile
 * occupied. update then keeps the stone's y in step with the tile each frame. It releases the
 * stone and frees the tile once the tile stops being grass or the stone nears the bottom of the
 * world. paint draws only active stones.
 */
package sk.minotra.crossTheRoad;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.crossTheRoad.util.RandomNum;
import sk.minotra.crossTheRoad.util.Rectangle;

public class Stone {

	private int _iX = 0;
	private int _iY = 0;
	private int _iType = 0;

	private int _iTYPE_STONE_SMALL = 0;
	private int _iTYPE_STONE_MIDDLE = 1;	
	private int _iTYPE_STONE_BIG = 2;
	private int _iTYPE_WOOD = 3;
	
	private Sprite _sprStone;
	
	private int RANDOM_RANGE = 120;
	private int RANDOM_RATIO = 30;
	
	private boolean _bIsActive = false;

	private World _world;

	private Rectangle _rectStone;
	
	public Stone(World world) {
		_world = world;
		setStoneType();

		_rectStone = new Rectangle();
	}
	
	public void activateStone(int x, int y){
		setX(x);
		setY(y);
		
		// Stones only sit on grass tiles. Any other type leaves the stone inactive.
		if(_world._tTiles[getX()][getY()].getType() != World._iTILE_TYPE_GRASS){
			setActive(false);
		}else {
			setStoneType();
			// Only the tile's rectangle at this moment is copied; afterwards update refreshes y,
			// but x stays fixed.
			_rectStone = new Rectangle(
					_world._tTiles[getX()][getY()].get_rectTile().x, 
					_world._tTiles[getX()][getY()].get_rectTile().y,
					_world._tTiles[getX()][getY()].get_rectTile().width, 
					_world._tTiles[getX()][getY()].get_rectTile().height);
			_world._tTiles[getX()][getY()].setEmpty(false);
			setActive(true);
		}
	}

	
	/**
	 * Takes the absolute value of the random draw and splits it into bands of RANDOM_RATIO: below
	 * 30 gives big, below 60 middle, below 90 small, and anything else wood. For example, a draw
	 * of -70 becomes 70 and gives a small stone.
	 */
	private void setStoneType() {
		//set stone type depends on random
		
		int _iTmpType = RandomNum.getRandomInt(RANDOM_RANGE, 0); 
		if( _iTmpType < 0 ){ _iTmpType *= -1;}
		
		if( _iTmpType < RANDOM_RATIO ){
			_iType = _iTYPE_STONE_BIG; //big stone
			_sprStone = Resources.resSprs[Resources._SPR_GRASS_STONE_BIG];
			
		}else if( _iTmpType < RANDOM_RATIO * 2 ){
			_iType = _iTYPE_STONE_MIDDLE;
			_sprStone = Resources.resSprs[Resources._SPR_GRASS_STONE_NORMALL];

		}else if( _iTmpType < RANDOM_RATIO * 3 ){
			_iType = _iTYPE_STONE_SMALL;
			_sprStone = Resources.resSprs[Resources._SPR_GRASS_STONE_SMALL];

		}else {
			_iType = _iTYPE_WOOD;
			_sprStone = Resources.resSprs[Resources._SPR_GRASS_WOOD];

		}

	}
	
	public void update() {
		// The tile under the stone was given a type other than grass, so the stone cannot stay there.
		if(_world._tTiles[getX()][getY()].getType() != World._iTILE_TYPE_GRASS){
			deactivate();
		}
		
		if(isActive() && _rectStone != null ){
		//follow the vertical position of the tile the stone lies on
		_rectStone.y = _world._tTiles[getX()][getY()].get_rectTile().y;
		
		//check if STONE go out of the screen
		if (_rectStone.y > _world.getHeight()) {
			deactivate(); 
		}

		// The margin is an eighth of the sprite height: with a world height of 800 and a 32-pixel
		// sprite, the stone is released once y reaches 796.
		if ( _rectStone.y + (_sprStone.getHeight() >> 3 ) >= _world.getHeight()) {
			deactivate(); 
		}	
		
		if (_rectStone.y >= _world.getHeight()) {
			deactivate(); 
		}	
		
		if (_rectStone.y + _rectStone.height >= _world.getHeight()) {
			deactivate(); 
		}	
		
		if(_rectStone.y >= _world.getHeight() ){
			deactivate(); 
		}
		}
 		
		// setRect can store null, and a stone without a rectangle is released so its tile is
		// marked empty again.
		if(_rectStone == null){
			deactivate(); 
		}
	}
	
	public void paint(Graphics g) {
		
		if(isActive() && _rectStone != null ){
		//paint the stone
			_sprStone.setPosition(_rectStone.x, (_rectStone.y));
			_sprStone.paint(g);
	
		}
	}

	/**
	 * Marks the tile at the stone's grid cell empty before dropping the active flag, so isEmpty on
	 * that cell reports true again.
	 */
	private void deactivate() {
		_world._tTiles[getX()][getY()].setEmpty(true);
		setActive(false);
	}
	
	public void setX(int _iX) {
		this._iX = _iX;
	}

	public int getX() {
		return _iX;
	}

	public void setY(int _iY) {
		this._iY = _iY;
	}

	public int getY() {
		return _iY;
	}

	public void set_iType(int _iType) {
		this._iType = _iType;
	}

	public int get_iType() {
		return _iType;
	}

	public void setActive(boolean _bIsActive) {
		this._bIsActive = _bIsActive;
	}

	public boolean isActive() {
		return _bIsActive;
	}

	public void setRect(Rectangle _rectTree) {
		this._rectStone = _rectTree;
	}

	public Rectangle getRect() {
		return _rectStone;
	}
}
