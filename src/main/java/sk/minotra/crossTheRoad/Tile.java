/*
 * One cell of the World grid, holding its column and row, a screen rectangle, a terrain type and
 * the sprite frame chosen for that type. The rectangle is first placed from the column and row.
 * incShiftY then moves it down and flags the tile for reset once it passes the bottom edge.
 * resetTile gives it a new type, places it directly above its lower neighbour and picks a new
 * frame with initTile. paint draws the shared tile sprite only when the rectangle overlaps the
 * screen.
 */
package sk.minotra.crossTheRoad;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.crossTheRoad.util.Rectangle;

public class Tile {
	private Sprite _sprTile;
	private boolean _bEmpty = true;
	private boolean _bReset = false;
	private int _iType = -1;
	private int _iX = 0;
	private int _iY = 0;
	private int _iPositionX = 0;
	private int _iPositionY = 0;
	private int _iOffsetX = 0;
	
	private int _iActualFrame = 0;
	private World _world;
	private Rectangle _rectTile;
	public Tile(World _wWorld, int _type, int _x, int _y, int _offset)
	{
		setSprTile(Resources.resSprs[Resources._SPR_WORLD_TILES]);
		
		_world = _wWorld;
		_iType = _type;
		setX(_x);
		setY(_y);
		_iOffsetX = _offset;
		// Rows count upward from the bottom edge: with a world height of 320 and 32-pixel tiles,
		// row 3 starts at y 224 and row 0 at y 320.
		_iPositionX = _iOffsetX + getX()*getSprTile().getWidth();
		_iPositionY = _world.getHeight() - getY() * getSprTile().getHeight();
		_rectTile = new Rectangle(_iPositionX,_iPositionY,getSprTile().getWidth(), getSprTile().getHeight());
		initTile(true);
	}
	
	public void resetTile(int _type, int _y)
	{
		setReset(false);
		_iType = _type;
		// Row 0 has no lower row, so the caller's _y picks its neighbour as row _y-1; every other
		// row is placed directly above row y-1.
		if (getY() == 0)	_rectTile.y = _world._tTiles[getX()][_y-1].getPositionY()-getSprTile().getHeight();
		else _rectTile.y = _world._tTiles[getX()][getY()-1].getPositionY()-getSprTile().getHeight();
		
		// The new type must be stored before initTile runs, because the frame is chosen from it.
		initTile(false);
	}
	
	
	/**
	 * Grass uses frame 1 on top of grass and 2 otherwise. Water uses 4 in the first and last
	 * columns and 3 between. Road uses 6 or 7 by column parity on top of road, 6 on top of trail
	 * and 5 otherwise. Trail uses 8 and any other type 9. For row 0 the neighbour below is the
	 * column's last row, and on first init grass in row 0 always gets frame 2.
	 */
	void initTile(boolean _bFirstInit)
	{
		if(_iType == World._iTILE_TYPE_GRASS)
		{
			if(getY() == 0) 
			{
				if(_bFirstInit)
				{
					_iActualFrame = 2;
				}
				else
				{
					if (_world._tTiles[getX()][_world._tTiles[getX()].length -1] != null && _world._tTiles[getX()][_world._tTiles[getX()].length -1].getType() == World._iTILE_TYPE_GRASS) 
						_iActualFrame = 1;
					else
						_iActualFrame = 2;
				}
				 
			}
			else
			{
				if(_world._tTiles[getX()][getY()-1].getType() == World._iTILE_TYPE_GRASS) 
					_iActualFrame = 1;
				else
					_iActualFrame = 2;
			}
		}
		else if(_iType == World._iTILE_TYPE_WATTER)
		{
			if(getX() == 0) 
				_iActualFrame = 4;
			else if(getX() == _world.getTOTAL_COLS() -1) 
				_iActualFrame = 4;
			else
				_iActualFrame = 3;
			
		}
		else if(_iType == World._iTILE_TYPE_ROAD)
		{
			if(getY() == 0) 
			{
				if (_world._tTiles[getX()][_world._tTiles[getX()].length -1] != null && _world._tTiles[getX()][_world._tTiles[getX()].length -1].getType() == World._iTILE_TYPE_ROAD) 
				{
					// A run of road tiles alternates frames 6 and 7 by column parity.
					if (getX() %2 == 0)
						_iActualFrame = 6;
					else
						_iActualFrame = 7;
				}
				else if (_world._tTiles[getX()][_world._tTiles[getX()].length -1] != null && _world._tTiles[getX()][_world._tTiles[getX()].length -1].getType() == World._iTILE_TYPE_TRAIL) 
				{
					_iActualFrame = 6;
				}
				else
					_iActualFrame = 5;
			}
				
			else
				if(_world._tTiles[getX()][getY()-1].getType() == World._iTILE_TYPE_ROAD) 
				{
					if (getX() %2 == 0)
						_iActualFrame = 6;
					else
						_iActualFrame = 7;
				}
				else if(_world._tTiles[getX()][getY()-1].getType() == World._iTILE_TYPE_TRAIL) 
				{
					_iActualFrame = 6;
				}
				else
					_iActualFrame = 5;
			
		}
		else if(_iType == World._iTILE_TYPE_TRAIL)
		{
			_iActualFrame = 8;
		}
		else
		{
			_iActualFrame = 9;
		}
		setReset(false);
	}

	void paint(Graphics _g)
	{
		if((_rectTile.x + getSprTile().getWidth() >= 0) &&
		(_rectTile.x  <= _world.getWidth()) &&
		(_rectTile.y + getSprTile().getHeight() >= 0) && (_rectTile.y <= _world.getHeight()))
		{
			// Every tile holds the same sprite object from Resources, so its position and frame
			// are set right before each paint.
			getSprTile().setPosition(_rectTile.x, _rectTile.y);
			getSprTile().setFrame(_iActualFrame);
			getSprTile().paint(_g);
		}
	}
	
	public void incShiftY(int _iShift)
	{
		_rectTile.y +=_iShift;
		_iPositionY = _rectTile.y;

		if(_rectTile.y > _world.getHeight())
		 {
			setReset(true);
		}
	}
	
	
	public void setType(int _iType) {
		this._iType = _iType;
	}

	public int getType() {
		return _iType;
	}

	public void setEmpty(boolean _bEmpty) {
		this._bEmpty = _bEmpty;
	}

	public boolean isEmpty() {
		return _bEmpty;
	}

	public void setPositionX(int _iPositionX) {
		this._iPositionX = _iPositionX;
	}

	public int getPositionX() {
		return _iPositionX;
	}

	public void setPositionY(int _iPositionY) {
		this._iPositionY = _iPositionY;
	}

	public int getPositionY() {
		return _iPositionY;
	}

	public void setSprTile(Sprite _sprTile) {
		this._sprTile = _sprTile;
	}

	public Sprite getSprTile() {
		return _sprTile;
	}

	public void setReset(boolean _bReset) {
		this._bReset = _bReset;
	}

	public boolean isReset() {
		return _bReset;
	}

	public void set_rectTile(Rectangle _rectTile) {
		this._rectTile = _rectTile;
	}


	public Rectangle get_rectTile() {
		return _rectTile;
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
