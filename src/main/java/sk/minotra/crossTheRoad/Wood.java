package sk.minotra.crossTheRoad;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.crossTheRoad.util.RandomNum;
import sk.minotra.crossTheRoad.util.Rectangle;

/**
 * Basic definition of floating wood
 * 
 * */
public class Wood {

	/** Wood rectangle */
	private Rectangle _rectWood;
	
	/** Wood sprite */
	private Sprite _sprWood;
	
	/** If wood is active */
	private boolean _bIsActive = false;
	
	/** If wood should be drawed */
	private boolean _bDraw = true;
	
	/** If wood is moveable */
	private boolean _bIsMoveable = false;
	
	/** Position */
	private int _iX = 0;
	/** Position */
	private int _iY = 0;
	
	/** Position move shift */
	private int _iShiftX = 1;
	
	/** Position offset */
	private int _iOffsetX = 0;
	
	/** Type of Wood */
	private int _iType = -1;
	
	/** Temporary shift */
	private int _iTmpShift = 50;
	
	/** Temporary position */
	private int _iTmpPositionX = 0;
	
	/** Long of the wood */
	private int TYPE_WOOD_LONG		= 0;
	/** Medium type of the wood */
	private int TYPE_WOOD_MEDIUM 	= 1;
	/** Short type of the wood */
	private int TYPE_WOOD_SMALL		= 2;
	/** Water lily type */
	private int TYPE_WOOD_WATERLITY		= 3;
	
	/** Direction */
	private int _iDir = -1;
	
	/** Left */
	private int DIR_LEFT = 1;
	/** Right */
	private int DIR_RIGHT = 0;
	
	/** Delay counter */
	private int _iDelay = 0;
	/** Delay value */
	private int DELAY = 1;
	
	/** Range of ranfom numbers */
	private final int RANDOM_RANGE 	= 100;
	/** Ratio */
	private final int RANDOM_RATIO 	= 20;
	
	/**
	 * Tile grid and character used for placement, row tracking and the on-wood test.
	 */
	private World _world;

	/**
	 * Constructor for wood
	 * 
	 * @param world Pointer to World class
	 */
	public Wood(World world) {
		_world = world;
		init ();
	}

	private void init () {
		
	}
	
	/**
	 * Activate wood object, set as active and moveable.
	 * @param _x		wood is in field X position 
	 * @param _y		set Y position on field
	 * @param move		direction of moving wood (not used)
	 * @param position	position of wood on x axis (not used)
	 * 
	 * */
	public void activeWood (int _x, int _y, int move, int position) {
		setX (_x);
		setY (_y);
		_iDir = DIR_RIGHT;
		// setWoodType never yields the water lily type, so its sprite is not chosen here.
		setWoodSprite (setWoodType());
		
		// This is the number of quarter-widths the log starts left of its tile, at least one. For
		// example, a 64 px wide log with i = 3 gets an offset of 48 px.
		int i = Math.abs (RandomNum.getRandomInt (400-160, 0))/15;
		if (i != 0) {
			_iOffsetX = (_sprWood.getWidth()>>2)*i;
		} else {
			_iOffsetX = (i+1)*(_sprWood.getWidth()>>2);
		}
		
		_iShiftX = _sprWood.getWidth()>>2;
		_rectWood = new Rectangle (	_world._tTiles[getX ()][getY ()].getPositionX () - _iOffsetX,
				_world._tTiles[getX()][getY()].getPositionY (),
				_sprWood.getWidth (),
				_sprWood.getHeight()
		);
		
		DELAY = RandomNum.getRandomInt (20, 10);
		if (DELAY < 0) DELAY = DELAY*-1;
		DELAY = 0;
		
		// The start position is kept scaled up by 4, and move() reads it back divided by 4.
		_iTmpPositionX = (_rectWood.x-_iOffsetX)<<2;
		// Each update adds 8 to the scaled position, which is 2 px on screen after the divide by
		// 4.
		_iTmpShift = 8;
		
		setActive (true);
		setMoveable (true);
	}
	
	/**
	 * Choose random type for wood
	 * 
	 * @return	Return random choosen type
	 * */
	private int setWoodType () {
		// i starts as the long type, so any roll of 60 or more also gives a long log.
		int i = 0;
		int _iTmpType = Math.abs (RandomNum.getRandomInt (100, 0));
		
		setMoveable (true);
		if (_iTmpType < 20) {
			i = TYPE_WOOD_LONG;
		} else if (_iTmpType < 40) {
			i = TYPE_WOOD_MEDIUM;
		} else if (_iTmpType < 60) {
			i = TYPE_WOOD_SMALL;
		}
		
		return i;
	}
	
	/**
	 * Set type and sprite of wood
	 * 
	 * @param _type	Type of wood 
	 * */
	private void setWoodSprite (int _type) {
		/** If type is long */
		if (_type == TYPE_WOOD_LONG) {
			_iType = _type;
			_sprWood = Resources.resSprs[Resources._SPR_WATER_WOOD_LONG];
			
		}  /** If type is medium size */
		else if (_type == TYPE_WOOD_MEDIUM) {
			_iType = _type;
			_sprWood = Resources.resSprs[Resources._SPR_WATER_WOOD_NORMAL];
			
		}  /** If type is small size */
		else if (_type == TYPE_WOOD_SMALL) {
			_iType = _type;
			_sprWood = Resources.resSprs[Resources._SPR_WATER_WOOD_SMALL];
			
		}  /** If type is water lily */
		else if (_type == TYPE_WOOD_WATERLITY) {
			_iType = _type;
			_sprWood = Resources.resSprs[Resources._SPR_WATER_GRASS];
			
		}
	}
	
	/**
	 * Update method for updating wood position
	 */
	public void update () {
		// The character is checked before and after moving, so contact is caught at either
		// position. This only ever sets onWood to true and never clears it.
		chcekCharacterOnTop ();
		move();
		/** Check if wood is out of screen, if is deactivate it */
		if (_rectWood.y >= _world.getHeight()) deactivate ();
		_rectWood.y = _world._tTiles[getX ()][getY()].getPositionY ();
		chcekCharacterOnTop ();
	}

	/**
	 * Paint method for drawing wood to screen on it's position
	 * 
	 * @param g Graphics 
	 */
	public void paint(Graphics g) {
		if (isActive () && _bDraw) {
			
			_sprWood.setPosition (_rectWood.x, _rectWood.getCenterY ());
			
			_sprWood.paint (g);
		}
	}

	/**
	 * Method for wood movement
	 */
	private void move () {
		/** moving to left */
		if (_iDir == DIR_LEFT ) {
			if (getX ()-1>0) {
				/** if is wood on the border of tile */
				if (_rectWood.x >= _world._tTiles[getX()+1][getY ()].getPositionX ()) {
					setX (getX()-1);
					_iTmpPositionX -= _iTmpShift;
				} else {
					_iTmpPositionX -= _iTmpShift;
				}
			} else {
				_iTmpPositionX -= _iTmpShift;
				if (_rectWood.x+_rectWood.width < 0) reset (DIR_LEFT);
			}
		} else if (_iDir == DIR_RIGHT) {
			// The bound check keeps getX()+1 inside the grid. At the last column the log keeps
			// moving without column tracking until it passes the world width.
			if (getX ()+1 < _world.getTOTAL_COLS()) {
				/** if is wood on the border of tile */
				if (_rectWood.x >= _world._tTiles[getX()+1][getY ()].getPositionX ()) {
					setX (getX()+1);
					_iTmpPositionX += _iTmpShift;
				} else {
					_iTmpPositionX += _iTmpShift;
				}
			} else {
				_iTmpPositionX += _iTmpShift;
				if (_rectWood.x > _world.getWidth()) reset (DIR_RIGHT);
			}
		}
		
		// Example: a scaled position of 800 gives x 200.
		if (_rectWood != null) _rectWood.x	= _iTmpPositionX>>2;
		else System.out.println ("is NULL");
	}
	
	/**
	 * Marks the character as on wood when it touches this wood
	 */
	private void chcekCharacterOnTop () {
		// This rectangle uses the shared sprite's last painted position, which may differ from
		// _rectWood.
		Rectangle _rTmp = new Rectangle (_sprWood.getX(), _sprWood.getY(), _sprWood.getWidth(), _sprWood.getHeight());
		// Three probes are tested: centre, top-left and bottom-right corner. Any hit counts as
		// standing on the wood.
		if (_rectWood.contains (
				_world.getCharacter().get_rectChar().getCenterX(),
				_world.getCharacter().get_rectChar().getCenterY()
				)
		) { _world.getCharacter().setOnWood (true); System.out.println ("wood true"); }
		else if (_rectWood.contains (
				_world.getCharacter().get_rectChar().x,
				_world.getCharacter().get_rectChar().y
				)
		) { _world.getCharacter().setOnWood (true); System.out.println ("wood true"); }
		else if (_rectWood.contains (
				_world.getCharacter().get_rectChar().x + _world.getCharacter().get_rectChar().width,
				_world.getCharacter().get_rectChar().y + _world.getCharacter().get_rectChar().height
				)
		) { _world.getCharacter().setOnWood (true);
		    System.out.println ("wood true"); }
		
		if (_rTmp.contains (
				_world.getCharacter().get_rectChar().getCenterX(),
				_world.getCharacter().get_rectChar().getCenterY()
				)
		) { _world.getCharacter().setOnWood (true); System.out.println ("wood true"); }
		else if (_rTmp.contains (
				_world.getCharacter().get_rectChar().x,
				_world.getCharacter().get_rectChar().y
				)
		) { _world.getCharacter().setOnWood (true); System.out.println ("wood true"); }
		else if (_rTmp.contains (
				_world.getCharacter().get_rectChar().x + _world.getCharacter().get_rectChar().width,
				_world.getCharacter().get_rectChar().y + _world.getCharacter().get_rectChar().height
				)
		) { _world.getCharacter().setOnWood (true);
		    System.out.println ("wood true"); }
	}
	
	/**
	 * Method for reactivating wood at the start of its row
	 */
	private void reset (int _dir) {
		
		if (_dir == DIR_LEFT) {
			// A log moving right restarts at column 0, and one moving left restarts at column
			// TOTAL_COLS-2.
			setX (_world.getTOTAL_COLS()-2);
		} else setX (0);
		
		_iTmpPositionX = (_rectWood.x-_iOffsetX)<<2;
		_bDraw = false;
		_rectWood.x = _world._tTiles[getX ()][getY()].getPositionX()+_iOffsetX;
		_rectWood.x = 0-_iOffsetX;
		// Reactivating rolls a new type, sprite and offset and rebuilds the rectangle from the
		// restart column.
		activeWood (getX(), getY(), _iDir, getX());
		_bDraw = true;
	} 
	
	/**
	 * Method for more easy deactivating.
	 * */
	private void deactivate() {
		// Unlike Tree, this leaves the tile state untouched.
		setActive (false);
		setMoveable (false);
	}
	
	/**
	 * Set position of wood
	 * @param _iX Position of wood
	 */
	public void setX (int _iX) {this._iX = _iX;}
	
	/**
	 * Get wood position
	 * @return Position of wood
	 */
	public int getX () {return _iX;}
	
	/**
	 * Set position of wood
	 * @param _iY Position of wood
	 */
	public void setY (int _iY) {this._iY = _iY;}
	
	/**
	 * Get wood position
	 * @return Position of wood
	 */
	public int getY () {return _iY;}
	
	/**
	 * Set is wood active
	 * @param _bIsActive Set's if wood is active to use 
	 */
	public void setActive (boolean _bIsActive) {this._bIsActive = _bIsActive;}
	
	/**
	 * Get is wood active
	 * @return If wood is active to use
	 */
	public boolean isActive () {return this._bIsActive;}
	
	/**
	 * Set is wood moveable
	 * @param _bIsMove Set's if wood is moveable
	 */
	public void setMoveable (boolean _bIsMove) {this._bIsMoveable = _bIsMove;}
	
	/**
	 * Get is wood moveable
	 * @return If wood is moveable
	 */
	public boolean isMoveable () {return _bIsMoveable;}
}
