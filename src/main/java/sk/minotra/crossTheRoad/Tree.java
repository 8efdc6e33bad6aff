package sk.minotra.crossTheRoad;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.crossTheRoad.text.PreparedText;
import sk.minotra.crossTheRoad.util.RandomNum;
import sk.minotra.crossTheRoad.util.Rectangle;

/**
 * Tree, definition, set sprite witch is better.
 * */
public class Tree {
	
	/** Rectangle for Tree */
	private Rectangle _rectTree;
	/** Tree sprite */
	private Sprite _sprTree;
	
	/** Tree position X */
	private int _iX = 0;
	/** Tree position Y */
	private int _iY = 0;
	
	/** Type of Tree, big/small */
	private int _iType = 0;
	
	/** Type BIG */
	private int _iTYPE_TREE_BIG = 0;
	/** Type SMALL */
	private int _iTYPE_TREE_SMALL = 1;
	
	/** Range of random */
	private int RANDOM_RANGE = 100;
	/** Ratio of type */
	private int RANDOM_RATIO = 50;
	
	/** If Tree is active */
	private boolean _bIsActive = false;
	
	/** World */
	private World _world;
	
	/** Prepared Text */
	private PreparedText _ptNum;

	/**
	 * Constructor of Tree
	 * @param world Pointer to world
	 * */
	public Tree (World world) {
		_world = world;
		_ptNum = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
	}

	/**
	 * Activate Tree with its coordinates, choosing a random type
	 * @param x Position in field
	 * @param y Position in field
	 * */
	public void activateTree(int x, int y) {
		// Integer division by RANDOM_RATIO turns the roll into a type: a roll of 0..49 gives 0
		// (big) and 50..99 gives 1 (small). A negative roll down to -99 gives -1, which the sign
		// flip below turns into 1.
		set_iType (RandomNum.getRandomInt (RANDOM_RANGE-1, 0)/RANDOM_RATIO);
		if (get_iType() < 0) {
			set_iType(get_iType()*-1);
		}
		// setSprite reads get_iType(), not its argument, so the type must be set before this call.
		setSprite (get_iType());
		setX(x);
		setY(y);
		/** If field is not grass, set inactive */
		if (_world._tTiles[getX()][getY()].getType() != World._iTILE_TYPE_GRASS) {
			setActive (false);
		} else {
			// The rectangle copies the tile's bounds at activation. update() then rewrites y every
			// frame from the tile.
			_rectTree = new Rectangle (
					_world._tTiles[getX()][getY ()].get_rectTile ().x, 
					_world._tTiles[getX()][getY ()].get_rectTile ().y, 
					_world._tTiles[getX()][getY ()].get_rectTile ().width, 
					_world._tTiles[getX()][getY ()].get_rectTile ().height
			);
			/** Change tile to not empty */
			_world._tTiles[getX()][getY ()].setEmpty (false);
			// Active is set before the bottom checks, so deactivate() can clear it and free the
			// tile again.
			setActive (true);
			/** If sprite bottom part is lower than field height */
			if (_rectTree.y + (_sprTree.getHeight ()>>3) >= _world.getHeight ()) deactivate ();
			/** If tree is out of screen */
			if (_rectTree.y >= _world.getHeight ()) deactivate ();
			/** If tree is out of screen */
			if (_rectTree.y + _rectTree.height >= _world.getHeight ()) deactivate ();
			/** If tree is out of screen */
			if (_rectTree.y >= _world.getHeight ()) deactivate ();
		}
	}

	public void update() {
		if (isActive () && _rectTree != null) {
			// The tree is raised by half its sprite height above the tile top. For example, a 40
			// px tall sprite on a tile at y 100 gets y 80.
			_rectTree.y = _world._tTiles[getX()][getY ()].get_rectTile ().y -(_sprTree.getHeight ()>>1);
		}
		/** If tree is not on grass, set inactive */
		if (_world._tTiles[getX()][getY()].getType () != World._iTILE_TYPE_GRASS) deactivate ();
		/** If sprite bottom part is lower than field height */
		if (_rectTree.y + (_sprTree.getHeight ()>>3) >= _world.getHeight ()) deactivate ();
		/** If tree is out of screen */
		if (_rectTree != null && _rectTree.y >= _world.getHeight ()) deactivate ();
		if (_rectTree == null) deactivate ();
	}

	public void paint(Graphics g) {
		if (isActive() && _rectTree != null) {
			// The sprite is a shared Resources entry, so every tree of the same type reuses it.
			// Its position must be set right before each paint.
			_sprTree.setPosition(get_rectTree().x, get_rectTree().y);
			_sprTree.paint(g);
		}
	}
	/**
	 * Set sprite of Tree by type
	 * @param type Type of tree, big or small
	 * */
	private void setSprite (int type) {
		// Only the big type gets the big tree sprite; any other value falls to the small one.
		if (get_iType () == _iTYPE_TREE_BIG) _sprTree = Resources.resSprs[Resources._SPR_GRASS_TREE_BIG];
			else _sprTree = Resources.resSprs[Resources._SPR_GRASS_TREE_SMALL];
	}
	
	/** Dissable this tree 
	 * */
	private void deactivate() {
		// This always marks the tile at the tree's grid position as empty again.
		setActive (false);
		_world._tTiles[getX()][getY ()].setEmpty(true);
	}
	
	/**
	 * Set tree position X
	 * @param posiX Position of Tree in GRID
	 */
	public void setX(int posiX) {_iX = posiX;}
	
	/**
	 * Get tree position X
	 * @return Position of Tree in GRID
	 * */
	public int getX() {return _iX;}
	
	/**
	 * Set tree position Y
	 * @param posiY Position of Tree in GRID
	 */
	public void setY(int posiY) {_iY = posiY;}
	
	/**
	 * Get tree position Y
	 * @return Position of Tree in GRID
	 * */
	public int getY() {return _iY;}
	
	/**
	 * Set type of active tree
	 * @param type big/small type
	 * */
	public void set_iType(int type) {this._iType = type;}
	
	/**
	 * @return type of tree
	 * */
	public int get_iType() {return _iType;}
	
	/**
	 * Set if tree is active or not
	 * @param active boolean for active tree
	 * */
	public void setActive(boolean active) {this._bIsActive = active;}
	
	/**
	 * @return if tree is active
	 * */
	public boolean isActive() {return _bIsActive;}

	/**
	 * Method for setting tree rectangle
	 * */
	public void set_rectTree(Rectangle _rectTree) {
		this._rectTree = _rectTree;
	}

	/**
	 * Method for returning tree rectangle
	 * */
	public Rectangle get_rectTree() {
		return _rectTree;
	}
}
