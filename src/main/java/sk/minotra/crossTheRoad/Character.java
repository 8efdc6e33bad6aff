/*
 * Holds the player's grid position and facing, and turns move requests into column and row changes
 * on World._tTiles. Each move first swaps the facing sprite. Then, if checkNewPosition allows, it
 * tries one tile step onto an empty tile and counts the attempt against the three-move wood timer;
 * in every case it resets the sideways offset. update() rebuilds the pixel rectangle from the
 * tile's position plus the offset every frame, and paint() draws shadow and sprite before running
 * the game-over checks, which report to the World. Moving up increases the row index and wraps
 * from the last row to row 0; moving down wraps the other way.
 */
package sk.minotra.crossTheRoad;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.crossTheRoad.util.Particles;
import sk.minotra.crossTheRoad.util.Rectangle;

public class Character {
	
	//TYPES
	public static final int _iTYPE_FROG = 0;
	public static final int _iTYPE_PLATYPUS = 1;
	public static final int _iTYPE_BIRD = 2;
	public static final int _iTYPE_PIG = 3;
	public static final int _iTYPE_MOLE = 4;
	public static final int _iTYPE_TURTLE = 6;
	
	// DIRECTIONS
	public static final int _iDIR_UP = 0;
	public static final int _iDIR_DOWN = 1;
	public static final int _iDIR_LEFT = 2;
	public static final int _iDIR_RIGHT = 3;
	
	//Direction
	private int _iDirection = -1;
	private int _iX = 0;
	private int _iY = 0;
	private int _iPositionX = 0;
	private int _iPositionY = 0;
	private int _iOffsetX = 0;
	/**
	 * Step sizes used only to form the candidate position passed to checkNewPosition; actual
	 * movement is one whole tile.
	 */
	private int _iShiftX = 10;
	private int _iShiftY = 10;
	private int _iWorldWidth;
	private int _iWorldHeight;
	/**
	 * Set through setOnWood; while true, a water tile is not game over, and _changeWood() clears
	 * it on the third counted move.
	 */
	private boolean _bOnWood = false;

	private boolean _bMoveAfterSetWood = false;
	
	private Sprite _sprCharacterUp;
	private Sprite _sprCharacterRight;
	private Sprite _sprCharacter;
	private Sprite _sprActualSprite;
	private Sprite _sprShadow;
	private Rectangle _rectChar;
	private Particles _particles;
	
	private boolean enableIncScore = false;
	
	/**
	 * Moves counted while on wood; reset to 0 when it reaches 3.
	 */
	int _tmpCheck = 0;
	private World _world;
	
	/**
	 * setDefaultSprite must run before the rectangle is built, because the rectangle's size comes
	 * from the current sprite; (_x, _y) must be a valid tile index.
	 */
	public Character(World _wWorld, Sprite _sprUp, Sprite _sprRight, int _x, int _y) {
		_world = _wWorld;
		
		this.setX(_x);
		this.set_iY(_y);
		_iDirection = _iDIR_UP;
		_sprCharacterUp = _sprUp;
		_sprCharacterRight = _sprRight;
		_sprShadow = Resources.resSprs[Resources._SPR_SHADOW];
		
		setDefaultSprite();
		
		this.set_rectChar(new Rectangle(_world._tTiles[getX()][get_iY()].getPositionX(),
										_world._tTiles[getX()][get_iY()].getPositionY(),
										_sprActualSprite.getWidth(),
										_sprActualSprite.getHeight()));
	}
    
	
    public void update() {

    	// The pixel position is recomputed from the tile every frame, so any change to the tile's
    	// position carries the character with it, and a direct change to the rectangle lasts only
    	// until the next update.
    	get_rectChar().x = _world._tTiles[getX()][get_iY()].getPositionX() + getOffsetX();
        get_rectChar().y = _world._tTiles[getX()][get_iY()].getPositionY();
        Particles.update();
 
    }
    
    /**
     * Method paints character with its shadow
     */
    public void paint(Graphics _g) {
    	
    	// Shadow first, so the character is drawn over it.
    	paintCharacterShadow(_g);
    	// Positioning the sprite here also feeds checkStopGameOver, which reads the sprite's y
    	// rather than the rectangle's.
    	_sprActualSprite.setPosition(get_rectChar().x, get_rectChar().y);
    	_sprActualSprite.paint(_g);    
		checkGameOver();
    }
    
	/**
	 * paint Character shadow
	 * @param _g
	 */
	private void paintCharacterShadow(Graphics _g) {
		
		// The shadow is offset by a quarter of the character sprite's size: a 32 by 32 sprite at
		// (64, 96) puts it at (72, 104).
		_sprShadow.setPosition((get_rectChar().x + (this._sprActualSprite.getWidth()>>2)),
								(get_rectChar().y + (this._sprActualSprite.getHeight()>>2)));
		_sprShadow.paint(_g);
	}
    
    /** 
     * Sets the sprite facing up as the current one
     */
    private void setDefaultSprite(){			//  direction UP
    	_iDirection = _iDIR_UP;
		_sprCharacterUp.setTransform(Sprite.TRANS_NONE);
		_sprActualSprite = _sprCharacterUp;		
	}
    
	private void setSpriteUp() {			//  direction UP
		_iDirection = _iDIR_UP;
		_sprCharacterUp.setTransform(Sprite.TRANS_NONE);
		_sprActualSprite = _sprCharacterUp;		
	}
	/**
	 * Down reuses the up sprite rotated 180 degrees, and left reuses the right sprite mirrored.
	 * Each shared sprite's transform must therefore be reset when facing up or right again, as
	 * setSpriteUp and setSpriteRight do.
	 */
	private void setSpriteDown() {			//  direction DOWN
		_iDirection = _iDIR_DOWN;
		_sprCharacterUp.setTransform(Sprite.TRANS_ROT180);
		_sprActualSprite = _sprCharacterUp;
	}
	private void setSpriteRight() {			//  direction RIGHT
		_iDirection = _iDIR_RIGHT;
		_sprCharacterRight.setTransform(Sprite.TRANS_NONE);
		_sprActualSprite = _sprCharacterRight;
	}
	private void setSpriteLeft() {			//  direction LEFT
		_iDirection = _iDIR_LEFT;
		_sprCharacterRight.setTransform(Sprite.TRANS_MIRROR);
		_sprActualSprite = _sprCharacterRight;
	}

    public void moveUp() {
    	// _bMoveAfterSetWood flips from false to true, or from true to false while on wood;
    	// moveUp, moveLeft and moveRight set it to true again at the end, but moveDown does not.
    	if(_bMoveAfterSetWood) {
    		if(isOnWood()) {
    			_bMoveAfterSetWood = false;
    		}
    	}
    	else {
    		_bMoveAfterSetWood = true;
    	}
    	
        if (this._iDirection != _iDIR_UP) {
            setSpriteUp();
        }      

        // Only the candidate's y decides; moving up passes y minus _iShiftY.
        if (checkNewPosition(	get_rectChar().x, 
								get_rectChar().y - _iShiftY)) {
                incMove(true);
        }
        _bMoveAfterSetWood = true;  
        setOffsetX(0);
    }
    public void moveDown() {
    	if(_bMoveAfterSetWood) {
    		if(isOnWood()) {
    			_bMoveAfterSetWood = false;
    		}
    	}
    	else {
    		_bMoveAfterSetWood = true;
    	}
    	if (this._iDirection != _iDIR_DOWN) {
            setSpriteDown();
        }
        if (checkNewPosition(	get_rectChar().x, 
								get_rectChar().y + _iShiftY)) {
        incMove(false);
        }
        setOffsetX(0);
        
   
    }
    
    public void moveLeft() {
    	if(_bMoveAfterSetWood) {
    		if(isOnWood()) {
    			_bMoveAfterSetWood = false;
    		}
    	}
    	else {
    		_bMoveAfterSetWood = true;
    	}
    	
        if (this._iDirection != _iDIR_LEFT) {
            setSpriteLeft();
        }
        if (checkNewPosition(	get_rectChar().x - _iShiftX, 
        						get_rectChar().y)) {
            incSide(false);
        }
        
        _bMoveAfterSetWood = true;  
        setOffsetX(0);
        
    }
    
    public void moveRight() {
    	if(_bMoveAfterSetWood) {
    		if(isOnWood()) {
    			_bMoveAfterSetWood = false;
    		}
    	}
    	else {
    		_bMoveAfterSetWood = true;
    	}
    	
        if (this._iDirection != _iDIR_RIGHT) {
            setSpriteRight();
        }
        if (checkNewPosition(	get_rectChar().x + _iShiftX, 
        						get_rectChar().y)) {
            incSide(true);
        }
        
        _bMoveAfterSetWood = true;  
        setOffsetX(0);
        
    }

    private void incSide(boolean _bSideRight) {
    	if(_bSideRight) {
    		// Sideways steps stop at columns 0 and TOTAL_COLS - 1 and need an empty target tile;
    		// there is no wrap here.
    		if (this.getX() < _world.getTOTAL_COLS() - 1) {
    			if (_world._tTiles[this.getX()+1][_iY].isEmpty()) {
    				this.setX(this.getX() + 1);
    			}
    		}	
    	}else {
    		if (this.getX() > 0) {
    			if (_world._tTiles[this.getX()-1][_iY].isEmpty()) {
    				this.setX(this.getX() - 1);
    			}
    		}	
    	}	
    	// Counted against the wood timer even when no step was taken.
    	_changeWood();
    }
    public boolean isEnableIncScore(){
    	return enableIncScore;
    }
    private void setEnableIncSocre(boolean enable) {
    	enableIncScore = enable;
    }
    /**
     * Up raises the row index and enables scoring only when the target tile is empty; at the last
     * row it wraps to row 0 under the same rule. Down lowers the row index, wrapping from row 0 to
     * the last row, and always clears the score flag.
     */
    private void incMove(boolean _bMoveUp) {
    	if(_bMoveUp) {
    		if (this.get_iY() < _world.getTOTAL_ROWS()- 1) {
				if (_world._tTiles[this.getX()][_iY +1].isEmpty()) {
					setEnableIncSocre(true);	// increase player's score
					//  set up  next row
					this.set_iY(this.get_iY() + 1);
				}
				else {
					setEnableIncSocre(false);
				}
										
			}
    		else {
    			if (_world._tTiles[this.getX()][0].isEmpty()) {
    				setEnableIncSocre(true);
					//set up to the start
    				this.set_iY(0);
				}
    			else {
    				setEnableIncSocre(false);
    			}
    		}
    	}else {
    		if (this.get_iY() > 0) {
				if (_world._tTiles[this.getX()][_iY-1].isEmpty()) {
					// set down to the prev row
					this.set_iY(this.get_iY() - 1);
				}
			}
    	 else {
			if (_world._tTiles[this.getX()][_world.getTOTAL_ROWS() -1].isEmpty()) {
				// set up to the end
				this.set_iY(_world.getTOTAL_ROWS()-1);
			}
		}	
    		setEnableIncSocre(false);
    }
    	_changeWood();
    }

    /*
     * Method check all gameOver actions.., all otherMethods wich contains "checkGameOver" 
     * word in name return if was or not GameOver state
     */
    public boolean checkGameOver() {
    	boolean _state = false;
    	// The slow-play check runs first and takes precedence; water is tested only when it does
    	// not fire. Both report through World, and the method returns whether either fired.
    	if(checkStopGameOver()) {
    		_state = true;
    		_world.setBirdAnim(true);
    		_world.setGameOver(true, "Slow play");
    	}
    	else if(checkWaterGameOver()) {
    		// water game over
    		_state = true;
    		_world.setGameOver(true, "Water collision");
    	}
    	return _state;
    }

    /**
     * @return true when the character is in water and not on wood
     */
    private boolean checkWaterGameOver() {
    	boolean _state = false;
    	// Water is fatal unless the wood flag is set; no other tile type is.
    	if(_world._tTiles[this.getX()][get_iY()].getType() == World._iTILE_TYPE_WATTER) {    		    		
    		if((isOnWood())){
    			_state = false;
    		}
    		else {
    			_state = true;
    		}
    	}
    	else {
    		_state = false;
    	}
    	return _state;
	}
	/**
	 * 
	 * game over when the character gets too close to the bottom edge
	 * 
	 * @return
	 */
	private boolean checkStopGameOver() {
			// True when the sprite's last drawn y comes within half a tile sprite's height of the
			// bottom: a world height of 320 and a tile height of 40 give a limit of 300.
			return _sprActualSprite.getY() >= (_world.getHeight()-(_world._tTiles[getX()][get_iY()].getSprTile().getHeight()>>1));
		
	}
	/**
	 * check wide game area 
	 * @param _iX
	 * @param _iY
	 * @return 
	 */
	private boolean checkNewPosition(int _iX, int _iY) {
		// Only y is checked, and it passes when greater than half the character's height, e.g.
		// above 16 for a height of 32. _iX is ignored, so a sideways move passes whenever the
		// current y does.
		return (_iY > (_rectChar.height>>1));
	}
	
	
	   // @params   _iX forX + width
    // @params   _iY forY + height
	private boolean checkWorldBordes(int _iX, int _iY) {
		return (_iX >= 0 && _iX <= _iWorldWidth && _iY >= 0 && _iY <= _iWorldHeight) ? true : false;
	}


	public void set_rectChar(Rectangle _rectChar) {
		this._rectChar = _rectChar;
	}


	public Rectangle get_rectChar() {
		return _rectChar;
	}

	public void setOnWood(boolean _bOnWood) {
		this._bOnWood = _bOnWood;
	}

	public boolean isOnWood() {
		return _bOnWood;
	}
	
	/**
	 * Counts a move while on wood and drops the wood flag on the third. Off wood nothing is
	 * counted and the count is kept as it was.
	 */
	private void _changeWood() {

		if(_bOnWood == true ) {
			_tmpCheck ++;
			System.out.println("_tmpCheck: "+_tmpCheck);
			if(_tmpCheck == 3){
				_tmpCheck = 0;
				setOnWood(false);
			}
		}
	}


	public void set_iY(int _iY) {
		this._iY = _iY;
	}


	public int get_iY() {
		return _iY;
	}



	/**
	 * Pixel offset added to the tile x in update(); every move resets it to 0.
	 */
	public void setOffsetX(int _iOffsetX) {
		this._iOffsetX = _iOffsetX;
	}


	public int getOffsetX() {
		return _iOffsetX;
	}


	public void setX(int _iX) {
		this._iX = _iX;
	}


	public int getX() {
		return _iX;
	}



}
