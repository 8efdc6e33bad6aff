/*
 * Drives one vehicle along a road row of the world's tile grid. activeCar picks a random type and
 * sprite, places a rectangle at a tile and switches the car on. After that, update() advances the
 * x position in fixed point and re-reads the row's y from the tile, and paint() draws the sprite
 * and then tests whether the character's centre lies inside the car. A car that leaves the screen
 * sideways is restarted at column 0 through reset(), which re-enters activeCar, while one that
 * leaves through the bottom is switched off.
 */
package sk.minotra.crossTheRoad;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.crossTheRoad.text.PreparedText;
import sk.minotra.crossTheRoad.util.RandomNum;
import sk.minotra.crossTheRoad.util.Rectangle;

public class Car {

	public static final int _iTYPE_CAR_BLUE = 0;
	public static final int _iTYPE_CAR_GREEN = 1;
	public static final int _iTYPE_CAR_ORANGE = 2;
	public static final int _iTYPE_CAR_PURPLE = 3;
	public static final int _iTYPE_CAR_TRUCK = 4;
	public static final int _iTYPE_CAR_YELLOW = 5;
	
	/**
	 * Column and row of the car's tile; both index _world._tTiles, so they must stay inside its
	 * bounds.
	 */
	private int _iX;
	private int _iY;
	private int _iShiftX = 0;
	private int _iOffsetX = 0;
	/**
	 * Amount added to _iTmpPositionX per step, in eighths of a pixel; activeCar replaces the
	 * initial 50 with a random value.
	 */
	private int _iTmpShift = 50;
	/**
	 * Horizontal position in fixed point with three fractional bits; move() writes _iTmpPositionX
	 * >> 3 into the rectangle's x, so 80 here is pixel 10.
	 */
	private int _iTmpPositionX = 0;
	private int _iTmpDefaultPositionX = 0;
	private int _iType = -1;
	private int _iDir = -1;				// no direction yet
	/**
	 * Direction codes compared with _iDir in move(); for any other value move() skips both
	 * branches and applies only the final shift.
	 */
	private int DIR_LEFT = 1;
	private int DIR_RIGHT = 0;
	private int _iDelay = 0;
	private int DELAY = 1;
	
	private final int RANDOM_RANGE = 140;
	private final int RANDOM_RATIO = 20;
	
	private boolean _bIsMoveable = false;
	private boolean _bIsActive = false;
	private boolean _bDraw = true;
	boolean drawCoordinate = false;
	private boolean _bGameOver = false;
	private boolean paintCar = false;
	
	private Rectangle _rectCar;
	private Sprite _sprCar;
	private Sprite _sprCar2;
	private World _world;
	private int color = 0xff0000;
	private PreparedText _ptNum;
	
	public Car(World _wWorld) {				
		_world = _wWorld;
		_ptNum = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
	}
	
	
	public void activeCar(int _x, int _y, int _iDirection, int _iOffset, int _iTileType) {
		
		// Only road tiles take cars; for any other type the call prints a message and leaves every
		// field as it was.
		if(_iTileType != World._iTILE_TYPE_ROAD) {
			System.out.println("$type is not road");
			return;
		}
		
		_iDir = _iDirection;
		setGameOver(false);
		// The sprite must be chosen before the offset and rectangle below, which read its width
		// and height.
		prepareSprite();
		setX(_x);
		setY(_y);
		// Whatever _iDirection holds, the car is set to move right here, so move() takes its
		// DIR_RIGHT branch.
		_iDir = DIR_RIGHT;
		// The offset is a multiple of a quarter sprite width, and zero counts as one: with width
		// 40, offset 3 gives 30 and offset 0 gives 10. The rectangle below then starts that far
		// left of the tile's centre, with its bottom on the tile's top edge.
		if(_iOffset != 0) {
			_iOffsetX = (_sprCar.getWidth()>>2)*_iOffset;
		}
		else {
			_iOffsetX =(_iOffset+1)*(_sprCar.getWidth()>>2);
		}
		
		//set position
		_rectCar = new Rectangle(	_world._tTiles[getX()][getY()].get_rectTile().getCenterX() - _iOffsetX,	// position X		
									_world._tTiles[getX()][getY()].get_rectTile().y -  _sprCar.getHeight(),					// position Y
									_sprCar.getWidth(),															// WIDTH
									_sprCar.getHeight()															//HEIGHT
								);
		// Stored scaled up by 8, as move() reads it back: rect.x 100 with offset 10 stores 720.
		_iTmpDefaultPositionX = _iTmpPositionX = (_rectCar.x - _iOffsetX)<<3;
		_iTmpShift = 10;
		// Math.abs keeps the per-step shift non-negative whatever RandomNum returns, so the
		// DIR_RIGHT branch of move() never lowers the position.
		_iTmpShift = Math.abs(RandomNum.getRandomInt(10,5));
		
		//activate
		this.setActive(true);
		this.setMoveable(true);
		// Drawing is re-enabled as well, because paint() and checkGameOver() both require _bDraw.
		_bDraw = true;
	}
	
	
	/**
	 * Maps a random draw to a type in bands of twenty: 0–19 blue, 20–39 green, 40–59 orange, 60–79
	 * purple, 80–99 truck, and any other value yellow. A draw of 57 gives orange and 120 gives
	 * yellow. Negative draws are flipped first so they land in the same bands.
	 */
	private void prepareSprite() {
		int _tmpTyp = RandomNum.getRandomInt(RANDOM_RANGE, 0);
		if(_tmpTyp < 0) _tmpTyp *= -1;
		
		switch(_tmpTyp) {
			case 0:		case 1:		case 2:		case 3:		
			case 4:		case 5:		case 6:		case 7:
			case 8:		case 9:		case 10:	case 11:
			case 12:	case 13:	case 14:	case 15:	
			case 16:	case 17:	case 18:	case 19:{
				//blue
				_iType = _iTYPE_CAR_BLUE;
			}
			break;
			case 20:	case 21:	case 22:	case 23:		
			case 24:	case 25:	case 26:	case 27:
			case 28:	case 29:	case 30:	case 31:
			case 32:	case 33:	case 34:	case 35:	
			case 36:	case 37:	case 38:	case 39:{
				//GREEN
				_iType = _iTYPE_CAR_GREEN;
			}
			break;			
			case 40:	case 41:	case 42:	case 43:		
			case 44:	case 45:	case 46:	case 47:
			case 48:	case 49:	case 50:	case 51:
			case 52:	case 53:	case 54:	case 55:	
			case 56:	case 57:	case 58:	case 59:{
				//ORANGE
				_iType = _iTYPE_CAR_ORANGE;
			}
			break;			
			case 60:	case 61:	case 62:	case 63:		
			case 64:	case 65:	case 66:	case 67:
			case 68:	case 69:	case 70:	case 71:
			case 72:	case 73:	case 74:	case 75:	
			case 76:	case 77:	case 78:	case 79:{
				//PURPLE
				_iType = _iTYPE_CAR_PURPLE;
			}
			break;				
			case 80:	case 81:	case 82:	case 83:		
			case 84:	case 85:	case 86:	case 87:
			case 88:	case 89:	case 90:	case 91:
			case 92:	case 93:	case 94:	case 95:	
			case 96:	case 97:	case 98:	case 99:{
				//TRUCK
				_iType = _iTYPE_CAR_TRUCK;
			}
			break;
			default:{
				_iType = _iTYPE_CAR_YELLOW;
			}
			
		}
		// Loads the chosen type's sprite into _sprCar, the slot that activeCar, update() and
		// paint() read.
		this.setSprite(true);	
	}

	/**
	 * Each active frame moves the car, then takes y from the tile's current position so the car
	 * follows its row; a truck is raised by an extra quarter of the tile height. With tile y 200,
	 * sprite height 40 and tile height 48, a car sits at 190 and a truck at 178.
	 */
	public void update() {
		if(this.isActive()) {
			if(this.isActive() && _rectCar != null) {
				move();
				if(_iType != _iTYPE_CAR_TRUCK) {
					_rectCar.y = _world._tTiles[getX()][getY()].getPositionY() - (_sprCar.getHeight()>>2);
				}
				else {
					_rectCar.y = _world._tTiles[getX()][getY()].getPositionY() - (_sprCar.getHeight()>>2)-(_world._tTiles[getX()][getY()].get_rectTile().height >> 2) ;
				}
			}
			// Reaching or passing the world's height, or having no rectangle, switches the car
			// off.
			if(_rectCar != null && _rectCar.y >= _world.getHeight()) {
				deactivate();
			}
			if(this._rectCar == null) {
				deactivate();
			}
		}
	}
	
	/**
	 * Draws only an active, placed, visible car, but runs the collision test on every call, so a
	 * car's game-over check happens at paint time rather than in update().
	 */
	public void paint(Graphics _g) {
		if(this.isActive() && _rectCar != null && _sprCar != null && _bDraw) {
			_sprCar.setPosition(_rectCar.x, _rectCar.y);
			_sprCar.paint(_g);
		}
		checkGameOver();
	}
	
	
	/**
	 * first selects _sprCar, otherwise _sprCar2. The transform is reset to none because the Sprite
	 * objects come from the shared Resources table and keep whatever transform was last set on
	 * them.
	 */
	private void setSprite(boolean first) {
		switch(_iType) {
			case _iTYPE_CAR_BLUE:{
				if(first) _sprCar = Resources.resSprs[Resources._SPR_CAR_BLUE];				
				else _sprCar2 = Resources.resSprs[Resources._SPR_CAR_BLUE];
			}
			break;		
			case _iTYPE_CAR_GREEN:{
				if(first) _sprCar = Resources.resSprs[Resources._SPR_CAR_GREEN];
				else _sprCar2 = Resources.resSprs[Resources._SPR_CAR_GREEN];
			}
			break;		
			case _iTYPE_CAR_ORANGE:{
				if(first) _sprCar = Resources.resSprs[Resources._SPR_CAR_ORANGE];
				else _sprCar2 = Resources.resSprs[Resources._SPR_CAR_ORANGE];
			}
			break;			
			case _iTYPE_CAR_PURPLE:{
				if(first) _sprCar = Resources.resSprs[Resources._SPR_CAR_PURPLE];
				else _sprCar2 = Resources.resSprs[Resources._SPR_CAR_PURPLE];
			}
			break;		
			case _iTYPE_CAR_TRUCK:{
				if(first) _sprCar = Resources.resSprs[Resources._SPR_CAR_TRUCK];
				else _sprCar2 = Resources.resSprs[Resources._SPR_CAR_TRUCK];
			}
			break;				
			case _iTYPE_CAR_YELLOW:{
				if(first) _sprCar = Resources.resSprs[Resources._SPR_CAR_YELLOW];
				else _sprCar2 = Resources.resSprs[Resources._SPR_CAR_YELLOW];
			}
			break;			
		}
		if(first) _sprCar.setTransform(Sprite.TRANS_NONE);
		else 	_sprCar2.setTransform(Sprite.TRANS_NONE);
	}
	
	/**
	 * Advances the fixed-point x and moves the grid column once the rectangle passes a tile by
	 * twice the sprite width. Each call adds _iTmpShift once in the chosen branch and once more
	 * below, so a shift of 8 moves 16 units, which is 2 pixels. At the last column on the right,
	 * or at column 1 or less on the left, the car keeps moving and is restarted through reset()
	 * once it is fully off screen.
	 */
	private void move() {
		
		if(_iDir==DIR_LEFT) {
			if(this.getX() - 1 > 0) {
				// The left branch measures against column getX()+1, the tile to the right, and
				// lowers the column only when x has reached that tile's x plus twice the sprite
				// width.
				if(this._rectCar.x < (_world._tTiles[getX()+1][getY()].getPositionX()+(_sprCar.getWidth()<<1))) {
					_iTmpPositionX -= _iTmpShift;				}
				else {
					//2 times
					this.setX(this.getX()-1);
					_iTmpPositionX -= _iTmpShift;
				}
			}
			else {
				_iTmpPositionX -= _iTmpShift;
				if(_rectCar != null) {
					if(_rectCar.x + _rectCar.width < 0) {
						_bIsActive = false;
						reset(_iDir);
					}
				}
			}
		}
		else if(_iDir == DIR_RIGHT) {
			if(this.getX()+1 < _world.getTOTAL_COLS() && _rectCar != null) {
				// With a next-tile x of 100 and a sprite width of 30, the column advances once the
				// rectangle's x reaches 160.
				if(this._rectCar.x >= (_world._tTiles[getX()+1][getY()].getPositionX()+(_sprCar.getWidth()<<1)) ) {
					
					//2 times
					this.setX(this.getX()+1);
					_iTmpPositionX += _iTmpShift;
				}
				else {
					_iTmpPositionX += _iTmpShift;
				}
			}
			else {
				_iTmpPositionX += _iTmpShift;
				if(_rectCar != null) {
					if(_rectCar.x > _world.getWidth()) {
						_bIsActive = false;
						reset(_iDir);
					}
				}
			}
		}
		// Second addition per call, applied whichever branch ran; the pixel x is then taken by
		// dropping the three fractional bits.
		_iTmpPositionX += _iTmpShift;
		if(_rectCar != null)_rectCar.x = _iTmpPositionX >> 3;
		else System.out.println("is NULL");
	}
	
	/**
	 * Both directions restart the car at column 0 of its row. Passing that column as the offset
	 * makes activeCar use a quarter sprite width.
	 */
	private void reset(int _dir) {		
		_iTmpDefaultPositionX = _iTmpPositionX = (_rectCar.x - _iOffsetX)<<3;
		if(_dir == DIR_LEFT) {
			this.setX(0);
					_rectCar.x=0-_iOffsetX;
		}
		else {
			this.setX(0);
			_rectCar.x=0-_iOffsetX;
		}	
		
		_iTmpDefaultPositionX = _iTmpPositionX = (_rectCar.x);
		// The road type passes activeCar's road check. activeCar then rebuilds the rectangle from
		// column 0's tile and draws a new type and speed.
		this.activeCar(this.getX(), this.getY(), this._iDir,this.getX(), World._iTILE_TYPE_ROAD);
		_bDraw = true;
		
	}
	
	/**
	 *  Game over methods
	 */
	private void setGameOver(boolean gameOver) {
		_bGameOver = gameOver;
	}
	
	public boolean isGameOver() {
		return _bGameOver;
	}
	
	/**
	 * Sets game over only when the car is active and drawable, its rectangle overlaps the visible
	 * world, it contains the character's centre, and both are on the same grid row. It never
	 * clears the flag; activeCar and deactivate() do that.
	 */
	public void checkGameOver() {		
		if(_rectCar != null && _world != null && _bDraw) {

			if(	_rectCar.x + _rectCar.width >= 0 && _rectCar.x <= _world.getWidth() && 
					_rectCar.y <= _world.getHeight() && _rectCar.y + _rectCar.height >= 0 &&
					isActive() &&
					_rectCar.contains(_world.getCharacter().get_rectChar().getCenterX(), _world.getCharacter().get_rectChar().getCenterY()) &&
					getY() == _world.getCharacter().get_iY()
			)
			{
				setGameOver(true);
			}
		}
	}
	
	/**
	 * Also clears game over, so a car that has left the screen stops reporting a collision.
	 */
	private void deactivate() {
		this.setActive(false);
		this.setMoveable(false);
		setGameOver(false);
	}

	public void setActive(boolean _bIsActive) {
		this._bIsActive = _bIsActive;

	}

	public boolean isActive() {
		return _bIsActive;
	}

	public void setMoveable(boolean _bIsMoveable) {
		this._bIsMoveable = _bIsMoveable;
	}
	
	public boolean isMoveable() {
		return _bIsMoveable;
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
}
