/*
 * A train that crosses a trail row of the World grid from left to right, together with that row's
 * blinking traffic light. activateTrain picks a random length and start delay and places the train
 * off screen to the left. update counts the delay down, then keeps the train on its row's y and
 * calls move. move advances the train in quarter-pixel steps and re-arms it once it leaves on the
 * right. paint draws the cars and lights, then runs checkGameOver, which sets a flag when the
 * train covers the character on the same row.
 */
package sk.minotra.crossTheRoad;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.crossTheRoad.util.RandomNum;
import sk.minotra.crossTheRoad.util.Rectangle;

public class Train {

	private int _iX = 0;
	private int _iY = 0;
	private int _iShiftX = 0;
	private int _iOffsetX = 0;
	private int _iTmpShift = 50;
	private int _iTmpPositionX = 0;
	private int _iTmpDefaultPositionX = 0;
	private Rectangle _rectTrain;
	private Rectangle _rectTrafficLight;
	private Sprite _sprTrain;
	private Sprite _sprTrainLight1;
	private Sprite _sprTrainLight2;
	private int _iType = -1;
	private int _iLength = 1;
	private int _iDir = -1;
	private int DIR_LEFT = 1;
	private int DIR_RIGHT = 0;
	private int _iDelay = 0;
	/**
	 * Blink pattern for the second light: seven steps of frame 0, then seven of frame 1;
	 * _iLightFrame indexes it and wraps back to 0 after the last step.
	 */
	private int _iLightFrameSequence[] = { 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1,
			1, 1, 1 };
	private int _iLightFrame = 0;
	private final int RANDOM_RANGE = 120;
	private final int RANDOM_RATIO = 40;
	private final int DELAY_MAX = 10;
	private final int DELAY_MIN = 5;
	private boolean _bIsMoveable = false;
	private boolean _bIsActive = false;
	private boolean _bDraw = false;
	int color = 255;
	private boolean paintTrain = false;
	private boolean _bGameOver = false;
	private World _world;

	public Train(World world) {
		setGameOver(false);
		_world = world;
		intiSprites();
		
		if (Math.abs(RandomNum.getRandomInt(100, 0)) > 50)
			_iLightFrame = 0;
		else
			_iLightFrame = 4;
	}

	private void intiSprites() {
		_sprTrain = Resources.resSprs[Resources._SPR_TRAIN];
		_sprTrainLight1 = Resources.resSprs[Resources._SPR_TRAIN_TRAFFIC_LIGHT_1];
		_sprTrainLight2 = Resources.resSprs[Resources._SPR_TRAIN_TRAFFIC_LIGHT_2];
	}

	public void activateTrain(int _x, int _y) {
		setGameOver(false);

		if (_rectTrain != null && _rectTrain.y > _world.getHeight()) {
			setActive(false);
		} else {
			_iLength = getRandomLength();
			_iDelay = RandomNum.getRandomInt(DELAY_MAX, DELAY_MIN);
			setX(_x);
			setY(_y);
			_iDir = DIR_RIGHT;

			// only a trail tile gets a real train set up
			if (_world._tTiles[getX()][getY()].getType() != World._iTILE_TYPE_TRAIL) {
				setActive(true);
				setMoveable(true);
			} else {
				if (_iDelay < 0) {
					_iDelay *= -1;
				}

				if (_iDir == DIR_LEFT) {
					int offs = 5;
					// The starting gap is (5 + length) times one and a quarter car widths: a 2-car
					// train with 32-pixel cars gets (5+2)*(32+8) = 280, so it starts at x -280.
					_iOffsetX = (offs + _iLength)
					* (_sprTrain.getWidth() + (_sprTrain.getWidth() >> 2))
					* 1;
				} else {
					int offs = 5;
					_iOffsetX = (offs + _iLength)
					* (_sprTrain.getWidth() + (_sprTrain.getWidth() >> 2))
					* 1;

				}

				// The train's y lies about half a car height above the tile's top, and its width
				// covers all cars.
				_rectTrain = new Rectangle(
										0 - _iOffsetX,
										_world._tTiles[getX()][getY()].get_rectTile().y
												- _sprTrain.getHeight()
												+ (_sprTrain.getHeight() >> 1),
										_iLength * _sprTrain.getWidth(),
										_world._tTiles[getX()][getY()].get_rectTile().height);

					_rectTrafficLight = new Rectangle(
								_world._tTiles[_world.getTOTAL_COLS() >> 1][getY()].get_rectTile().x,
								_world._tTiles[getX()][getY()].get_rectTile().y, 
								_sprTrainLight2.getWidth(),
								_sprTrainLight1.getHeight());

				if (_iDir == DIR_LEFT) {
					_sprTrain.setPosition(_rectTrain.x + 0, _rectTrain.y
							+ (_sprTrain.getHeight() >> 1));
				}
				else {
					_sprTrain.setPosition(_rectTrain.x + 0, _rectTrain.y
							+ (_sprTrain.getHeight() >> 1));
				}

				// position is kept in quarter-pixel units
				_iTmpDefaultPositionX = _iTmpPositionX = (_rectTrain.x
						- (_iOffsetX >> 2)) << 2;

				// Each move call adds this shift twice, once in the direction branch and once
				// after the edge check, so the train advances 50 quarter-pixels (12.5 pixels) per
				// call. With the 280 gap above, the stored position starts at (-280 - 70) * 4 =
				// -1400.
				_iTmpShift = 25;

				setActive(true);
				setMoveable(true);

				if (_rectTrain != null) {
					if (_rectTrain.y > _world.getHeight()) {
						setActive(false);
					} else {
						setActive(true);
						setMoveable(true);
					}
				}
			}
		}
	}

	/**
	 * Bands the absolute random draw: below 40 gives 1 car, below 80 gives 2, below 120 gives 3,
	 * and anything higher keeps the default of 1. For example, a draw of -95 gives 3 cars.
	 */
	private int getRandomLength() {
		int _iTmpLenght = 1; // default length

		int _iTmpType = RandomNum.getRandomInt(RANDOM_RANGE, 0);
		if (_iTmpType < 0) {
			_iTmpType *= -1;
		}

		if (_iTmpType < RANDOM_RATIO) {
			_iTmpLenght = 1;
		} else if (_iTmpType < RANDOM_RATIO * 2) {
			_iTmpLenght = 2;
		} else if (_iTmpType < RANDOM_RATIO * 3) {
			_iTmpLenght = 3;
		}

		return _iTmpLenght;
	}

	/**
	 * lastRunLenght is subtracted from the start delay on each call: a delay of 7 with steps of 3
	 * goes 4, 1, -2, so the train appears and starts moving on the fourth call.
	 */
	public void update(long lastRunLenght) {
		if (_rectTrafficLight != null && _rectTrafficLight.y > _world.getHeight()) {
			setActive(false);
		}
		if (isActive() && _rectTrain != null) {
		

			//UPDATE TRAFFIC LIGHT FRAME
			if (_iLightFrame < _iLightFrameSequence.length - 1)
				_iLightFrame++;
			else
				_iLightFrame = 0;
			//UPDATE RECTANGLE
			//move train
			if (_iDelay > 0) {
				_iDelay = (int) (_iDelay - lastRunLenght);
			} else {
				_bDraw = true;

				_rectTrain.y = _world._tTiles[getX()][getY()].get_rectTile().y
				- _sprTrain.getHeight()
				+ (_sprTrain.getHeight() >> 1);
				move();
			}

				_rectTrafficLight.y = _world._tTiles[getX()][getY()].get_rectTile().y;

		}


		// The light follows its tile even while the train is inactive, so it scrolls with the row;
		// once it drops below the world, the train is switched off.
		if (_rectTrafficLight != null ) {
			_rectTrafficLight.y = _world._tTiles[getX()][getY()].get_rectTile().y;

		}
		
			if (_rectTrafficLight != null && _rectTrafficLight.y > _world.getHeight()) {
				setActive(false);
			}	
	}

	/**
	 * Collision is tested once per paint, after drawing, and the lights are drawn even while the
	 * train is inactive.
	 */
	public void paint(Graphics g) {

		if (isActive()) {
			paintTrain(g);
		}
		
		paintTrafficLights(g);

		checkGameOver();
	}

	private void paintTrain(Graphics g) {

		if (_bDraw && _rectTrain != null) {

			for (int _i = 0; _i < _iLength; _i++) {
				_sprTrain.setPosition(_rectTrain.x + _i * (_sprTrain.getWidth()),
						_rectTrain.y);
				_sprTrain.paint(g);
			}

		}
	}
	
	private void paintTrafficLights(Graphics g) {
		if ( _rectTrafficLight != null) {
			_sprTrainLight1.setPosition(
					_rectTrafficLight.x, 
					_rectTrafficLight.y - (_world._tTiles[getX()][getY()].get_rectTile().height >> 1));
			_sprTrainLight1.paint(g);		

			_sprTrainLight2.setPosition(
					_rectTrafficLight.x - (_sprTrainLight2.getWidth() >> 1), 
					_rectTrafficLight.y - (_world._tTiles[getX()][getY()].get_rectTile().height >> 1));

			_sprTrainLight2.setFrame(_iLightFrameSequence[_iLightFrame]);
			_sprTrainLight2.paint(g);		
		}

	}

	/**
	 * The column index advances only once the train's x has passed the next tile's x by two car
	 * widths. getX then selects the tile whose y the train and the light follow.
	 */
	private void move() {

		if (_iDir == DIR_LEFT) {
			if (getX() - 1 > 0)
			if ( (_rectTrain.x) >= _world._tTiles[getX() +1][getY()].getPositionX() + (_sprTrain.getWidth() << 1)){
				setX(getX() - 1);
				_iTmpPositionX -= _iTmpShift;
			}
			else {
				_iTmpPositionX -= _iTmpShift;
			}
			else {
				_iTmpPositionX -= _iTmpShift;
			}
		} else if (_iDir == DIR_RIGHT) {
			if (getX() + 1 < _world.getTOTAL_COLS())
			if ((_rectTrain.x) >= _world._tTiles[getX() + 1][getY()].getPositionX()
					+ (_sprTrain.getWidth() << 1)){
				setX(getX() + 1);
				_iTmpPositionX += _iTmpShift;
			}
			else {
				_iTmpPositionX += _iTmpShift;
			}
			else {
				_iTmpPositionX += _iTmpShift;
			}
		}
		
		// Once the train passes the right edge, it is re-armed from column 0 with a new length and
		// delay.
		if(_rectTrain.x > _world.getWidth() )
		{
			reset();
		}

			_iTmpPositionX += _iTmpShift;

		if (_rectTrain != null) {
			// Converts quarter-pixels back to pixels: -1350 >> 2 gives x -338, since the
			// arithmetic shift rounds toward minus infinity.
			_rectTrain.x = _iTmpPositionX >> 2;

		} else {
			System.out.println("is NULL");
		}
	
	}
	
	
	/**
	 * Clears the game-over flag and hands straight back to activateTrain at column 0, which leaves
	 * the train inactive only if its old rectangle is already below the world.
	 */
	private void deactivate() {
		setGameOver(false);
		setActive(false);
		activateTrain(0, getY());
	
	}
	
	private void reset() {
		deactivate();
	}
	
	
	private void setGameOver(boolean gameOver) {
		_bGameOver = gameOver;
	}

	public boolean isGameOver() {
		return _bGameOver;
	}

	
	public void checkGameOver()
	{
		// Only a train overlapping the screen is tested, and only the top-left point of the
		// character's rectangle is checked, together with a matching row index.
		if(	isActive()
				&& _rectTrain != null
				&& ((_rectTrain.x + _rectTrain.width) >= 0)
				&& (_rectTrain.x  <= _world.getWidth())
				&& (_rectTrain.y <= _world.getHeight())
				&& (_rectTrain.y + _rectTrain.height >= 0)
				){
			if(_rectTrain.contains(_world.getCharacter().get_rectChar().x, _world.getCharacter().get_rectChar().y)){
				if(getY() == _world.getCharacter().get_iY()){
					setGameOver(true);				
				}
			}
		}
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
