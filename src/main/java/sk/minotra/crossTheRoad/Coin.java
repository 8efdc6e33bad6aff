/*
 * Places one collectable coin on a tile of World._tTiles and keeps its rectangle aligned with that
 * tile. activateCoin picks the sprite from the tile's type and copies the tile's rectangle.
 * update() then follows the tile's y each frame and switches the coin off once it falls below the
 * world. collectCoin credits the World when the character's centre is inside the coin, and
 * deactivate() marks the tile empty again.
 */
package sk.minotra.crossTheRoad;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.crossTheRoad.util.Rectangle;

public class Coin {

	private int _iX = 0;
	private int _iY = 0;
	private int _iType = 0;
	private boolean _bIsActive = false;
	private Sprite _sprCoin;
	private Rectangle _rectCoin;
	private World _world;
	
	public Coin(World world) {
		_world = world;
		// Runs against tile (0, 0) because the position fields are still zero, so the World's
		// tiles must already exist.
		setCoinType();
		_rectCoin = new Rectangle();
	}
	
	public void activateCoin(int x, int y) {
		
		setX(x);
		setY(y);
		
		setCoinType();
		
		// The coin takes the full tile rectangle, so collection triggers anywhere on the tile.
		this._rectCoin = new Rectangle( _world._tTiles[getX()][getY()].get_rectTile().x,
										_world._tTiles[getX()][getY()].get_rectTile().y,
										_world._tTiles[getX()][getY()].get_rectTile().width,
										_world._tTiles[getX()][getY()].get_rectTile().height
		);
		
		setActive(true);
	}
	
	/**
	 * Only grass, road and trail tiles have a coin sprite; any other type keeps the previous type and
	 * sprite.
	 */
	private void setCoinType() {
		if( _world._tTiles[getX()][getY()].getType() == World._iTILE_TYPE_GRASS) {
			_iType = _world._tTiles[getX()][getY()].getType();
			_sprCoin = Resources.resSprs[Resources._SPR_COIN_GRASS];
		
		}
		else if(_world._tTiles[getX()][getY()].getType() == World._iTILE_TYPE_ROAD) {
			_iType = _world._tTiles[getX()][getY()].getType();
			_sprCoin = Resources.resSprs[Resources._SPR_COIN_ROAD];
			
		}
		else if(_world._tTiles[getX()][getY()].getType() == World._iTILE_TYPE_TRAIL) {
			_iType = _world._tTiles[getX()][getY()].getType();
			_sprCoin = Resources.resSprs[Resources._SPR_COIN_WOOD];
		}
		
	}

	public void update() {
		if(this.isActive()) {
			this._rectCoin.y = _world._tTiles[getX()][getY()].get_rectTile().y;
			// Strictly greater, so a coin whose y equals the world height stays active.
			if(_rectCoin.y  > _world.getHeight()) {
				deactivate();
			}
		}
	}

	public void paint(Graphics g) {
		if(this.isActive()) {
			_sprCoin.setPosition(_rectCoin.x, _rectCoin.y);
			_sprCoin.paint(g);
		}
	}


	/**
	 * Method calc if character can collect coin
	 * 
	 * @return
	 * _rectCoin	Rectangle witch wrap coin object	 , center is calculated
	 */
	public boolean collectCoin() {
		boolean _state = false;
		// Each successful call adds one coin to the World and deactivates this one.
		if(_rectCoin.contains(_world.getCharacter().get_rectChar().getCenterX(), _world.getCharacter().get_rectChar().getCenterY())) {
			_world.incEarnedCoins(1);
			deactivate();
			_state = true;
		}
		return _state;
	}
	
	private void deactivate() {
		// Marks the tile empty, which Character's incMove and incSide require before stepping onto
		// it.
		_world._tTiles[getX()][getY()].setEmpty(true);
		this.setActive(false);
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
		this._rectCoin = _rectTree;
	}
	
	public Rectangle getRect() {
		return _rectCoin;
	}
}
