/*
 * Builds and runs a scrolling world of lanes made of tiles. The constructor sizes a column-by-row
 * grid from the screen and the tile sprite, gives each row one random lane type, places the
 * character and seeds pooled trees, stones, coins, cars, trains and woods. Each frame the caller
 * runs updateWorld and then paint. updateWorld shifts every tile, rebuilds any row whose tile
 * reports a reset, then updates the decors and the character. paint draws tiles, decors and
 * character and then checks cars and trains for a game-over hit. Rows are built through the shared
 * lastTile field, so a row is kept from being water when the row built just before it was water.
 */
package sk.minotra.crossTheRoad;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.crossTheRoad.text.PreparedText;
import sk.minotra.crossTheRoad.util.RandomNum;

public class World {

	private int _iWIDTH = 0;
	private int _iHEIGHT = 0;
	public int _iTOTAL_ROWS;
	public int _iTOTAL_COLS;
	/**
	 * Draw range for getRandomTileType. initVar sets _iRandomPiece to a quarter of it, 1000, which
	 * is the width of each lane band.
	 */
	private int _iRandomRange = 4000;
	private int _iRandomPiece = 0;
	private int _iShiftWorldY = 1;

	private Sprite _sprTile;

	/**
	 * Horizontal pixel offset passed to every Tile to centre the grid; the example is traced in
	 * initVar.
	 */
	private int _iOffsetX = 0;
	private int _iScore = 0;
	private int _iMoves = 0;
	private int _iEarnedCoins = 0;
	/**
	 * Backward steps that forward moves must pay back before _iMoves counts again.
	 */
	private int _iCheckBackJmp = 0;
	/**
	 * While true, updateWorld skips the tile-shifting branch; resetRow sets it around a row
	 * rebuild.
	 */
	private boolean _bUpdatePause = false;
	private boolean _bIsGameOver = false;
	private boolean _bIsGameOverBirdAnim = false;

	/**
	 * Tile type codes, stored in _iWorld and passed to Tile.
	 */
	public  static final int _iTILE_TYPE_GRASS  = 0;
	public  static final int _iTILE_TYPE_WATTER = 1;
	public  static final int _iTILE_TYPE_ROAD   = 2;
	public  static final int _iTILE_TYPE_TRAIL  = 3;
	
	public  static final int _iTILE_TYPE_TOTAL  = 4;

	public static final int _iTOTOAL_TREES   = 500;
	public static final int _iTOTOAL_STONES  = 500;
	public static final int _iTOTOAL_CARS    = 500;
	public static final int _iTOTOAL_WOODS   = 500;
	public static final int _iTOTOAL_COINS   = 500;
	public static final int _iTOTOAL_TRAINS  = 500;

	/**
	 * Indexed [column][row]. createWorld fills every cell, and paintWorld and updateWorld touch
	 * every cell without null checks.
	 */
	public Tile[][]     _tTiles;
	/**
	 * Holds the type each cell got when the world was created; resetRow retypes the tiles but
	 * leaves this array as it is.
	 */
	private int[][]     _iWorld;
	
	/**
	 * Object pools. A slot counts as free when it is null or inactive, and a fresh object is
	 * placed into it when reused.
	 */
	private Car[]       _cCars;
	private Stone[]     _sStones;
	private Wood[]      _wWoods;
	private Coin[]      _cCoins;
	private Train[]     _tTrain;
	private Tree[]      _tTrees;

	private Character   _cCharacter;

	private PreparedText _ptNum = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]); 

	public World(int _width,int _height, Sprite _sprUp, Sprite _sprRight){
		// Size must be set first because initVar derives the grid counts from it. initDecors sizes
		// the tree pool from those counts, and createDecors reads tile types, so both run after
		// the grid is built.
		setHeight(_height);
		setWidth(_width);

		initSprites();
		initVar();
		initWorld();
		createWorld();
		createCharacter(_sprUp,_sprRight);

		initDecors();
		createDecors();

	}

	void initSprites(){
		_sprTile = Resources.resSprs[Resources._SPR_WORLD_TILES];
	}

	/**
	 * Resets counters and game-over state, and loads the tile sprite if initSprites has not run,
	 * before sizing the grid.
	 */
	void initVar(){

		_iEarnedCoins = 0;
		_iScore      = 0;
		_iMoves      = 0;
		_iCheckBackJmp   = 0;
		setGameOver(false, "Reset");
		setBirdAnim(false);

		if (_sprTile == null)
			_sprTile = Resources.resSprs[Resources._SPR_WORLD_TILES];

		// Example: a height of 320 with 32-pixel tiles gives 10 visible rows plus 200, so 210
		// rows.
		_iTOTAL_ROWS = (getHeight() / _sprTile.getHeight()) + 200;
		_iTOTAL_COLS = (getWidth()  / _sprTile.getWidth());

		// Example: a width of 240 with 32-pixel tiles gives 7 columns and a 16-pixel remainder, so
		// the offset is 8. Because it is positive, two columns are added (9) and the offset
		// becomes 8 - 32 = -24, so the grid overhangs both edges.
		_iOffsetX    = (getWidth() % _sprTile.getWidth()) >> 1;

		if (_iOffsetX > 0){
			_iTOTAL_COLS += 2;
			_iOffsetX -= _sprTile.getWidth();
		}

		_iRandomPiece = _iRandomRange/4;
		set_iShiftWorldY(1);
	}

	void initDecors(){

		_cCars      = new Car[_iTOTOAL_CARS];
		_cCoins     = new Coin[_iTOTOAL_COINS];
		_sStones    = new Stone[_iTOTOAL_STONES];
		// One tree slot per grid cell, unlike the fixed 500 of the other pools.
		_tTrees     = new Tree[_iTOTAL_ROWS*_iTOTAL_COLS];
		_tTrain     = new Train[_iTOTOAL_TRAINS];
		_wWoods     = new Wood[_iTOTOAL_WOODS];
		
		// Woods, trains, trees, stones and coins are prefilled inactive because updateDecors reads
		// isActive on these slots without a null check. Cars stay null until getFreeCar fills them
		// and are null-checked wherever they are read.
		for (int i = 0; i < _wWoods.length-1;i++){
			_wWoods[i] = new Wood(this);
			_wWoods[i].setActive(false);
			_wWoods[i].setMoveable(false);
		}

		for (int i = 0; i < _tTrain.length-1;i++){
			_tTrain[i] = null;
			_tTrain[i] = new Train(this);
			_tTrain[i].setActive(false);
			_tTrain[i].setMoveable(false);
		}

		for (int i = 0; i < _tTrees.length-1;i++){
			_tTrees[i] = new Tree(this);
			_tTrees[i].setActive(false);
		}

		for (int i = 0; i < _sStones.length-1;i++){
			_sStones[i] = new Stone(this);
			_sStones[i].setActive(false);
		}

		for (int i = 0; i < _cCoins.length-1;i++){
			_cCoins[i] = new Coin(this);
			_cCoins[i].setActive(false);
		}

	}

	void initWorld(){

		// Both arrays are [column][row].
		_iWorld = new int[_iTOTAL_COLS][_iTOTAL_ROWS];

		_tTiles = new Tile[_iTOTAL_COLS][_iTOTAL_ROWS];

	}

	void createWorld(){

		// One type is drawn per row and used for every column, so each row is a single lane. The
		// draw at the end of the outer loop picks the next row's type.
		int _iRandomType = getRandomTileType();
		for (int y = 0; y < _iTOTAL_ROWS;y++){
			for (int x = 0; x < _iTOTAL_COLS;x++){

				// The first four rows, including the character's start row 3, are always grass.
				if ( y < 4)	{
					_tTiles[x][y] = new Tile(this,_iTILE_TYPE_GRASS,x,y,_iOffsetX);
					_iWorld[x][y] = _iTILE_TYPE_GRASS;
				}else{

					// Checked only at column 0. If this row drew water and the previous row (kept
					// in lastTile) was water, the draw repeats until a non-water type comes up.
					if (x == 0 && _iRandomType == _iTILE_TYPE_WATTER && lastTile == _iTILE_TYPE_WATTER){
						do {
							_iRandomType = getRandomTileType();
						} while( _iRandomType == _iTILE_TYPE_WATTER);
					}
				
					lastTile = _iRandomType;
					_tTiles[x][y] = new Tile(this,_iRandomType,x,y,_iOffsetX);
					_iWorld[x][y] = _iRandomType;
				}
			}
			_iRandomType = getRandomTileType();
		}


	}

	void createDecors(){

		// result unused, only advances the random sequence
		RandomNum.getRandomInt(150, 0);
		for (int y = 0; y < _iTOTAL_ROWS; y++){

			// Every column of a row has the same type, so column 0 stands for the whole row.
			if (_tTiles[0][y].getType() == _iTILE_TYPE_GRASS){

				// Row 0 gets an obstacle on every column: a stone when the draw is above 100,
				// otherwise a tree.
				if (y == 0){
					for (int x = 0; x < _iTOTAL_COLS;x++){
						if (Math.abs(RandomNum.getRandomInt(200, 0)) > 100){
							getFreeStone(x,y);
						}else{
							getFreeTree(x,y);
						}
					}
				}else if (y != 0){
					// left side
					if (Math.abs(RandomNum.getRandomInt(200, 0)) > 100){
						getFreeStone(0,y);
					}else{
						getFreeTree(0,y);
					}

					// right side
					if (Math.abs(RandomNum.getRandomInt(200, 0)) > 100){
						getFreeStone(_iTOTAL_COLS-1,y);
					}else{
						getFreeTree(_iTOTAL_COLS-1,y);
					}

					// This draw picks at most one middle obstacle: under 50 at the centre column,
					// under 100 one column left of it, under 150 one column right. On row 3 the
					// first two cases are skipped, so a draw under 100 falls to the right-hand
					// case, and the character's start cell and its left neighbour stay free.
					int _iTmpRnd = Math.abs(RandomNum.getRandomInt(150, 0));

					if (_iTmpRnd < 50 && y != 3){
						if (Math.abs(RandomNum.getRandomInt(200, 0)) > 100){
							getFreeStone(_iTOTAL_COLS >>1,y);
						}else{
							getFreeTree(_iTOTAL_COLS  >>1,y);
						}
					}else if(_iTmpRnd < 100 && y != 3 ){
						if (Math.abs(RandomNum.getRandomInt(200, 0)) > 100){
							getFreeStone((_iTOTAL_COLS  >>1)-1,y);
						}else{
							getFreeTree((_iTOTAL_COLS   >>1)-1,y);
						}
					}else if(_iTmpRnd < 150){
						if (Math.abs(RandomNum.getRandomInt(200, 0)) > 100){
							getFreeStone((_iTOTAL_COLS  >>1)+1,y);
						}else{
							getFreeTree((_iTOTAL_COLS   >>1)+1,y);
						}
					}
				}

			}
			else if(_tTiles[0][y].getType() == _iTILE_TYPE_ROAD){
				// Road, trail and water rows each get one moving decor starting at column 0.
				getFreeCar(0,y,_tTiles[0][y].getType());
			}
			else if(_tTiles[0][y].getType() == _iTILE_TYPE_TRAIL){
				getFreeTrains(0,y);
			}
			else if(_tTiles[0][y].getType() == _iTILE_TYPE_WATTER){
				getFreeWood(0,y,"create ");	// create world
			}

			// One coin attempt per row, aimed at a random cell anywhere in the grid.
			addCoin();

		}
		
	}

	/**
	 * A coin is placed only when the draw is below 20 out of 100 and the target cell is empty and
	 * not water; otherwise nothing happens.
	 */
	private void addCoin(){

		int _iTmpCol = Math.abs(RandomNum.getRandomInt(_iTOTAL_COLS-1, 0));
		int _iTmpRow = Math.abs(RandomNum.getRandomInt(_iTOTAL_ROWS-1, 0));
		if ( (Math.abs(RandomNum.getRandomInt(100, 0)) < 20) && 
			 (_tTiles[_iTmpCol][_iTmpRow].getType() != _iTILE_TYPE_WATTER) &&
			 ( _tTiles[_iTmpCol][_iTmpRow].isEmpty() )
		   ){
			getFreeCoin(_iTmpCol,_iTmpRow);
		}
	}

	/**
	 * Skips slots whose wood is already on row y. It then puts a new Wood into the first null or
	 * inactive slot and starts it at column 0. It returns null on every path, so callers rely only
	 * on the side effect.
	 */
	private Wood getFreeWood(int x, int y,String message){

		for (int _iDx = 0; _iDx < _wWoods.length-1;_iDx++){

			if (_wWoods[_iDx].getY() != y){
				
				if ( _wWoods[_iDx] == null ){
					_wWoods[_iDx] = new Wood(this);
					_wWoods[_iDx].activeWood(0,y,Math.abs(RandomNum.getRandomInt(60, 0))/50,(Math.abs(RandomNum.getRandomInt(240, 0))/15));
					return null;

				}else if ( !_wWoods[_iDx].isActive() ){
					_wWoods[_iDx] = new Wood(this);
					_wWoods[_iDx].activeWood(0,y,Math.abs(RandomNum.getRandomInt(60, 0))/50,(Math.abs(RandomNum.getRandomInt(240, 0))/15));
					return null;
				}	
			}
		}
		return null;
	}

	/**
	 * Puts a new Car into the first null or inactive slot, started at column 0 of row y with
	 * random parameters. If no scanned slot is free, no car is added.
	 */
	private void getFreeCar(int x, int y,int type){

		for (int _iDx = 0; _iDx < _cCars.length-1;_iDx++){
			if ( _cCars[_iDx] == null ){
				_cCars[_iDx] = new Car(this);
				_cCars[_iDx].activeCar(0,y,Math.abs(RandomNum.getRandomInt(60, 0))/50,(Math.abs(RandomNum.getRandomInt(60, 0))/15),type);
				break;
			}else if ( !_cCars[_iDx].isActive() ){
				_cCars[_iDx] = new Car(this);
				_cCars[_iDx].activeCar(0,y,Math.abs(RandomNum.getRandomInt(60, 0))/50,(Math.abs(RandomNum.getRandomInt(60, 0))/15),type);
				break;
			}		
		}
	}

	/**
	 * Same first-free-slot scan as getFreeCar, starting a train at column 0 of row y.
	 */
	private void getFreeTrains(int x, int y){

		for (int _iDx = 0; _iDx < _tTrain.length-1;_iDx++){
			if ( _tTrain[_iDx] == null ){
				_tTrain[_iDx] = new Train(this);
				_tTrain[_iDx].activateTrain(0,y);
				break;
			}else if ( !_tTrain[_iDx].isActive() ){
				_tTrain[_iDx] = new Train(this);
				_tTrain[_iDx].activateTrain(0,y);
				break;
			}		
		}
		
	}

	/**
	 * Same first-free-slot scan, but the tree is placed at the given column and row.
	 */
	private void getFreeTree(int x, int y){

		for (int _iDx = 0; _iDx < _tTrees.length-1;_iDx++){
			if ( _tTrees[_iDx] == null ){
				_tTrees[_iDx] = new Tree(this);
				_tTrees[_iDx].activateTree(x, y);
				break;
			}else if ( !_tTrees[_iDx].isActive() ){
				_tTrees[_iDx] = new Tree(this);
				_tTrees[_iDx].activateTree(x, y);
				break;
			}
		}
	}

	private void getFreeStone(int x, int y){

		for (int _iDx = 0; _iDx < _sStones.length-1;_iDx++){
			if ( _sStones[_iDx] == null ){
				_sStones[_iDx] = new Stone(this);
				_sStones[_iDx].activateStone(x,y);
				break;
			}else if ( !_sStones[_iDx].isActive() ){
				_sStones[_iDx] = new Stone(this);
				_sStones[_iDx].activateStone(x,y);
				break;
			}

		}
	}

	private void getFreeCoin(int x, int y){

		for (int _iDx = 0; _iDx < _cCoins.length-1;_iDx++){
			if ( _cCoins[_iDx] == null ){
				_cCoins[_iDx] = new Coin(this);
				_cCoins[_iDx].activateCoin(x,y);
				break;
			}else if ( !_cCoins[_iDx].isActive() ){
				_cCoins[_iDx] = new Coin(this);
				_cCoins[_iDx].activateCoin(x,y);
				break;
			}
		}
	}

	/**
	 * The character starts in the centre column on row 3, the last of the four grass rows that
	 * createWorld builds.
	 */
	private void createCharacter(Sprite _sprUp,Sprite _sprRight){
		_cCharacter = new Character(this,_sprUp,_sprRight,(_iTOTAL_COLS / 2), 3);
	}

	/**
	 * The absolute draw is split into bands of _iRandomPiece (1000). Below 875 (one piece less an
	 * eighth) gives grass, 875 to 2999 road, and 3000 to 3999 trail. Anything from 4000 up takes a
	 * second draw from getRandomInt(3, 2), used as it is or, when negative, lowered by one. Only
	 * this last branch can give water.
	 */
	public int getRandomTileType(){
		int i = 0;

		int _type = RandomNum.getRandomInt(_iRandomRange, 0);
		if (_type < 0){
			_type *= -1;
		}

		if( _type >= (_iRandomPiece- (_iRandomPiece>>3) ) ) {
			if (_type < _iRandomPiece*2) {
				// road
				i = _iTILE_TYPE_ROAD;

			}else if (_type < _iRandomPiece*3){
				// road
				i = _iTILE_TYPE_ROAD;

			}else if (_type < _iRandomPiece*4){

				// trails
				i = _iTILE_TYPE_TRAIL;
			}else {
				_type = RandomNum.getRandomInt(3, 2);
				if (_type < 0){
					i = _type - 1;
				} else {
					i = _type;
				}
			}
		}
		return i;
	}

	/**
	 * Rebuilds a row after its tile reports a reset. It clears the decors on the given cell, draws
	 * one new type for the whole row under the same water rule as createWorld, retypes each tile,
	 * then places the row's decors.
	 */
	private void resetRow(int _x, int _y){
		disableDecorsOnPosition(_x,_y);

		int _tmpType = getRandomTileType();
		_bUpdatePause = true;
		int _iTmpReset = 0;

		for (int x = 0; x < _iTOTAL_COLS;x++){
				
			if (x == 0 && _tmpType == _iTILE_TYPE_WATTER && lastTile == _iTILE_TYPE_WATTER){
				do {	
					_tmpType = getRandomTileType();
				} while( _tmpType == _iTILE_TYPE_WATTER);
			}
			lastTile = _tmpType;	
			
			_tTiles[x][_y].resetTile(_tmpType,_iTOTAL_ROWS);

		}



		if (_iTmpReset == 0){
			resetDecorsInRow(0,_y);
			_iTmpReset++;
		}
		_bUpdatePause = false;
	}

	/**
	 * Walks the row with one counter per decor kind, so each kind is placed at most once per row
	 * even though every tile shares the type. On grass rows both edge columns first get a tree and
	 * then a stone or tree each. The middle pick follows createDecors, except that only the
	 * left-of-centre case checks for row 3.
	 */
	private void resetDecorsInRow(int _x, int _y){

		int _iTmpWoods  = 0;
		int _iTmpCars   = 0;
		int _iTmpTrails = 0;
		int _iTmpTrees  = 0;
		
		for (int x = 0; x < _iTOTAL_COLS;x++){

			if (_tTiles[x][_y].getType() == _iTILE_TYPE_GRASS){

				if (_iTmpTrees == 0){
					getFreeTree(0,_y);
					getFreeTree(_iTOTAL_COLS-1,_y);
					_iTmpTrees++;

					// left side
					if (Math.abs(RandomNum.getRandomInt(200, 0)) > 100){
						getFreeStone(0,_y);
					}else{
						getFreeTree(0,_y);
					}

					// right side
					if (Math.abs(RandomNum.getRandomInt(200, 0)) > 100){
						getFreeStone(_iTOTAL_COLS-1,_y);
					}else{
						getFreeTree(_iTOTAL_COLS-1,_y);
					}

					int _iTmpRnd = Math.abs(RandomNum.getRandomInt(150, 0));

					if (_iTmpRnd < 50){
						if (Math.abs(RandomNum.getRandomInt(200, 0)) > 100){
							getFreeStone(_iTOTAL_COLS >>1,_y);
						}else{
							getFreeTree(_iTOTAL_COLS  >>1,_y);
						}
					}else if(_iTmpRnd < 100 && _y != 3 ){
						if (Math.abs(RandomNum.getRandomInt(200, 0)) > 100){
							getFreeStone((_iTOTAL_COLS  >>1)-1,_y);
						}else{
							getFreeTree((_iTOTAL_COLS   >>1)-1,_y);
						}
					}else if(_iTmpRnd < 150){
						if (Math.abs(RandomNum.getRandomInt(200, 0)) > 100){
							getFreeStone((_iTOTAL_COLS  >>1)+1,_y);
						}else{
							getFreeTree((_iTOTAL_COLS   >>1)+1,_y);
						}
					}
				}

				if (_iTmpCars <= 0){
					getFreeCar(x,_y,_tTiles[0][_y].getType());
					_iTmpCars++;
				}

			}
			else if(_tTiles[x][_y].getType() == _iTILE_TYPE_ROAD){
				if (_iTmpCars <= 0){
					getFreeCar(x,_y,_tTiles[x][_y].getType());
					_tTiles[x][_y].resetTile(_iTILE_TYPE_WATTER,_iTOTAL_ROWS);
					_iTmpCars++;
				}
			}
			else if(_tTiles[x][_y].getType() == _iTILE_TYPE_TRAIL){
				if (_iTmpTrails == 0){
					getFreeTrains(x,_y);
					_iTmpTrails++;
				}
			}
			else if(_tTiles[x][_y].getType() == _iTILE_TYPE_WATTER){
				// A wood is added only when the row index is at least the character's row index.
				if ( _y >= getCharacter().get_iY() && _iTmpWoods == 0) {
					getFreeWood(x,_y,"reset ");	// reset row
					_iTmpWoods++;
				}
			}
		}
	}

	/**
	 * With updateDecors true, only the decors move. Otherwise, unless a rebuild is pausing it,
	 * every tile shifts by the world shift, reset rows are rebuilt, and then the decors and the
	 * character update.
	 */
	public void updateWorld(long lastRunLenght, boolean updateDecors) {

		if (updateDecors){
			updateDecors(lastRunLenght);
		} else if( !_bUpdatePause){
			for (int y = 0; y < _iTOTAL_ROWS;y++){
				for (int x = 0; x < _iTOTAL_COLS;x++){

					_tTiles[x][y].incShiftY(get_iShiftWorldY());

					// The first tile that reports a reset rebuilds its whole row, and the scan goes
					// on with the next row, so every other tile is shifted too.
					if (_tTiles[x][y].isReset()){
						// Decors are cleared both at the tile's own coordinates and at the scan
						// indices before the row is rebuilt.
						disableDecorsOnPosition(_tTiles[x][y].getX(),_tTiles[x][y].getY());
						disableDecorsOnPosition(x,y);
						resetRow(x,y);
						break;
					}
				}
			}
			updateDecors(lastRunLenght);
			_cCharacter.update();
		}
	
	}

	/**
	 * Updates each active decor. Each collected coin raises _iScore by one; the earned-coin count
	 * is left alone.
	 */
	private void updateDecors(long lastRunLenght) {

		int _iDx;
		for (_iDx = 0; _iDx < _wWoods.length-1;_iDx++){
			if (_wWoods[_iDx].isActive()) {
				_wWoods[_iDx].update();
			}
		}

		for (_iDx = 0; _iDx < _cCars.length-1;_iDx++){
			if ((_cCars[_iDx] != null)   && 
				(_cCars[_iDx].isActive())
				){
				_cCars[_iDx].update();
			}
		}

		for (_iDx = 0; _iDx < _tTrain.length-1;_iDx++){
			if ((_tTrain[_iDx].isActive())){
				_tTrain[_iDx].update(lastRunLenght);
			}
		}

		for (_iDx = 0; _iDx < _tTrees.length-1;_iDx++){
			if ((_tTrees[_iDx].isActive())){
				_tTrees[_iDx].update();
			}
		}

		for (_iDx = 0; _iDx < _sStones.length-1;_iDx++){
			if ((_sStones[_iDx].isActive())){
				_sStones[_iDx].update();
			}
		}

		for (_iDx = 0; _iDx < _cCoins.length-1;_iDx++){
			if (_cCoins[_iDx].isActive()) {
				_cCoins[_iDx].update();

				if (_cCoins[_iDx].collectCoin()){
					_iScore++;

				}
			}
		}
	}

	/**
	 * Draws tiles, then decors, then the character, so later layers cover earlier ones. The
	 * game-over check runs after drawing.
	 */
	public void paint(Graphics _g) {

		paintWorld(_g);
		paintDecors(_g);
		paintCharacter(_g);

		checkGameOver();
	}

	private void paintWorld(Graphics _g) {
		for (int y = 0; y < _iTOTAL_ROWS;y++){
			for (int x = 0; x < _iTOTAL_COLS;x++){
				_tTiles[x][y].paint(_g);
			}
		}
	}

	private void paintTreeLayer(){
		
	}

	private void paintStoneLayer(){
		
	}

	private void paintCarLayer(){
		
	}

	private void paintTrainLayer(){
		
	}


	private void nieco(){
		
	}

	/**
	 * Woods are drawn first so everything else lies over them. The other pools are drawn from the
	 * last slot down, in a fixed order that leaves cars on top.
	 */
	private void paintDecors(Graphics _g) {
		int _iDx;

		for (_iDx = 0; _iDx < _wWoods.length-1;_iDx++){
			if (_wWoods[_iDx].isActive()) {
				_wWoods[_iDx].paint(_g);
			}
		}

		for (_iDx = _tTrees.length-1; _iDx >= 0; _iDx--){
			if ((_tTrees[_iDx] != null)   && 
				(_tTrees[_iDx].isActive())
				){
				_tTrees[_iDx].paint(_g);
			}
		}

		for (_iDx = _cCoins.length-1; _iDx >= 0; _iDx--){
			if ((_cCoins[_iDx] != null)   && 
				(_cCoins[_iDx].isActive())
				){
				_cCoins[_iDx].paint(_g);
			}
		}

		for (_iDx = _tTrain.length-1; _iDx >= 0; _iDx--){
			if ((_tTrain[_iDx] != null)   && 
				(_tTrain[_iDx].isActive())
				){
				_tTrain[_iDx].paint(_g);
			}
		}

		for (_iDx = _sStones.length-1; _iDx >= 0; _iDx--){
			if ((_sStones[_iDx] != null)   && 
				(_sStones[_iDx].isActive())
				){
				_sStones[_iDx].paint(_g);
			}
		}

		for (_iDx = _cCars.length-1; _iDx >= 0; _iDx--){
			if ((_cCars[_iDx] != null)   && 
				(_cCars[_iDx].isActive())
				){
				_cCars[_iDx].paint(_g);
			}
		}
	}

	/**
	 * Can only set game over. Nothing here clears it; initVar does that through setGameOver(false,
	 * ...).
	 */
	private void checkGameOver() {
		int _iDx;
		for (_iDx = 0; _iDx < _cCars.length-1;_iDx++){
			if ((_cCars[_iDx] != null)   && 
				(_cCars[_iDx].isActive()) &&
				(_cCars[_iDx].isGameOver())
				){
				setGameOver(true, "Car collision");
			}
		}

		for (_iDx = 0; _iDx < _tTrain.length-1;_iDx++){
			if ((_tTrain[_iDx].isActive()) && (_tTrain[_iDx].isGameOver()) ){
				setGameOver(true, "Train collision");
			}
		}
	}

	/**
	 * Deactivates every tree, coin, train, stone and car whose cell equals (x, y); woods are not
	 * touched.
	 */
	private void disableDecorsOnPosition(int x, int y){

		int _iDx;
		for (_iDx = _tTrees.length-1; _iDx >= 0; _iDx--){
			if ((_tTrees[_iDx] != null)   && 
				(_tTrees[_iDx].getX() == x) && (_tTrees[_iDx].getY() == y)){
				_tTrees[_iDx].setActive(false);
			}
		}

		for (_iDx = _cCoins.length-1; _iDx >= 0; _iDx--){
			if ((_cCoins[_iDx] != null)   && 
				(_cCoins[_iDx].getX() == x) && (_cCoins[_iDx].getY() == y)){
				_cCoins[_iDx].setActive(false);
			}
		}

		for (_iDx = _tTrain.length-1; _iDx >= 0; _iDx--){
			if ((_tTrain[_iDx] != null)   && 
				(_tTrain[_iDx].getX() == x) && (_tTrain[_iDx].getY() == y)){
				_tTrain[_iDx].setActive(false);
			}
		}

		for (_iDx = _sStones.length-1; _iDx >= 0; _iDx--){
			if ((_sStones[_iDx] != null)   && 
				(_sStones[_iDx].getX() == x) && (_sStones[_iDx].getY() == y)){
				_sStones[_iDx].setActive(false);
			}
		}

		for (_iDx = _cCars.length-1; _iDx >= 0; _iDx--){
			if ((_cCars[_iDx] != null)   && 
				(_cCars[_iDx].getX() == x) && (_cCars[_iDx].getY() == y)){
				_cCars[_iDx].setActive(false);
			}
		}
		// The decors are switched off without their own deactivate, so their tile is freed here.
		_tTiles[x][y].setEmpty(true);
	}

	private void paintCharacter(Graphics _g){
		_cCharacter.paint(_g);
	}

	public void setTOTAL_ROWS(int _iTOTAL_ROWS) {
		this._iTOTAL_ROWS = _iTOTAL_ROWS;
	}

	public int getTOTAL_ROWS() {
		return _iTOTAL_ROWS;
	}

	public void setTOTAL_COLS(int _iTOTAL_COLS) {
		this._iTOTAL_COLS = _iTOTAL_COLS;
	}

	public int getTOTAL_COLS() {
		return _iTOTAL_COLS;
	}

	public void setHeight(int _iHEIGHT) {
		this._iHEIGHT = _iHEIGHT;
	}

	public int getHeight() {
		return _iHEIGHT;
	}

	public void setWidth(int _iWIDTH) {
		this._iWIDTH = _iWIDTH;
	}

	public int getWidth() {
		return _iWIDTH;
	}

	public void setScore(int _iScore) {
		this._iScore = _iScore;
	}

	public int getScore() {
		return _iScore;
	}

	public int getEarnedCoins() {
		return _iEarnedCoins;
	}

	public void setEarnedCoins(int value) {
		_iEarnedCoins = value;
	}

	public void incEarnedCoins(int value) {
		_iEarnedCoins += value;
	}

	public Character getCharacter() {
		return _cCharacter;
	}

	boolean water = false;
	/**
	 * Type of the most recently built row, shared by createWorld and resetRow. Its value is -1
	 * before any row exists, so the first row is never barred from water.
	 */
	int lastTile = -1;
	boolean s = false;

	public void nieco(boolean ano){
		
	}

	/**
	 * Forward moves pay back recorded backward steps first. Example: two moves down set the
	 * counter to 2; the next two scoring moves up bring it back to 0, and only the third raises
	 * _iMoves to 1. Moves that isEnableIncScore rejects change neither count.
	 */
	public void characterMoveUp() {
		_cCharacter.moveUp();
		if (_iCheckBackJmp <= 0) {
			if (_cCharacter.isEnableIncScore()){
				_iMoves++;
			}
		}else{
			if (_cCharacter.isEnableIncScore()){
				_iCheckBackJmp--;
			}
		}
	}

	boolean start = true;

	/**
	 * Every backward move raises the counter, with no isEnableIncScore check.
	 */
	public void characterMoveDown() {
		_cCharacter.moveDown();
		_iCheckBackJmp++;
	}

	public void characterMoveRight() {
		_cCharacter.moveRight();
	}

	public void characterMoveLeft() {
		_cCharacter.moveLeft();
	}

	/**
	 * The name argument labels the cause at each call site; only the flag is stored.
	 */
	public void setGameOver(boolean _bIsGameOver,String name) {
		this._bIsGameOver = _bIsGameOver;
	}

	public boolean isGameOver() {
		return _bIsGameOver;
	}

	public void setBirdAnim(boolean _bIsGameOverBirdAnim) {
		this._bIsGameOverBirdAnim = _bIsGameOverBirdAnim;
	}

	public boolean isBirdAnim() {
		return _bIsGameOverBirdAnim;
	}

	public void set_iShiftWorldY(int _iShiftWorldY) {
		this._iShiftWorldY = _iShiftWorldY;
	}

	public int get_iShiftWorldY() {
		return _iShiftWorldY;
	}

	public void setMoves(int _iMoves) {
		this._iMoves = _iMoves;
	}

	public int getMoves() {
		return _iMoves;
	}
}
