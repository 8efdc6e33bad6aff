/*
 * Before each test the static Resources are set up for a 240x320 screen, with every sprite and the
 * main font loaded, and a World is built from sprites 0 and 1. Tests then change tiles or activate
 * cars, trains, logs, coins, trees and stones by hand and step them. They read private fields by
 * name through Device.get. Resources are static and shared between tests, so makeWorld must put
 * back any sprite that a test moves.
 */
package sk.minotra.crossTheRoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sk.minotra.crossTheRoad.Device.get;

import java.awt.image.BufferedImage;
import java.lang.reflect.Constructor;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.Test;

import sk.minotra.crossTheRoad.util.Rectangle;

/**
 * The rules that a game rests on, on a world made as ScreenGame makes it at 240x320: moves and
 * score, cars, logs, trains, water, the eagle, coins, trees and stones, and the rows that scroll
 * off and come back on top.
 */
public class WorldTest {

	private World world;

	private Character character;

	@Before
	public void makeWorld() {
		Resources.initGraphicsDirs(240, 320);
		for (int i = 0; i < Resources.TOTAL_SPRS; i++) {
			Resources.loadSprite(i);
		}
		Resources.loadGFont(Resources._GFONT_MAIN);
		world = new World(240, 320, Resources.resSprs[0], Resources.resSprs[1]);
		character = world.getCharacter();
		character.update();
		// The water test moves sprite 0 to the bottom, and the character's checks read its place,
		// so each test starts it again at 0, 0.
		Resources.resSprs[0].setPosition(0, 0);
	}

	/**
	 * Takes one step, then calls character.update so that get_iY gives the new row.
	 */
	private void move(boolean up) {
		if (up) {
			world.characterMoveUp();
		} else {
			world.characterMoveDown();
		}
		character.update();
	}

	@Test
	public void aTreeOrStoneBlocksAndBackStepsArePaidOffBeforeTheScoreGrows() {
		int row = character.get_iY();
		for (int y = row; y < row + 3; y++) {
			world._tTiles[character.getX()][y].setEmpty(true);
		}
		// The character's column is cleared for three rows and the row above is then blocked, so
		// the step up must fail and score nothing.
		world._tTiles[character.getX()][row + 1].setEmpty(false);
		move(true);
		assertEquals(row, character.get_iY());
		assertEquals(0, world.getMoves());

		world._tTiles[character.getX()][row + 1].setEmpty(true);
		move(true);
		assertEquals(row + 1, character.get_iY());
		assertEquals(1, world.getMoves());
		// A step back and up again lands on row + 1 once more, which is already paid for, so moves
		// stays 1; only reaching row + 2 raises it to 2.
		move(false);
		move(true);
		assertEquals(1, world.getMoves());
		move(true);
		assertEquals(row + 2, character.get_iY());
		assertEquals(2, world.getMoves());
	}

	@Test
	public void aCarEndsTheGameOnlyOnTheCharactersRow() {
		Car car = new Car(world);
		// One car is on the character's row and one a row above, both activated with the same
		// other arguments. The loop runs up to 1000 steps and stops as soon as the first car ends
		// the game.
		car.activeCar(0, character.get_iY(), 0, 0, World._iTILE_TYPE_ROAD);
		Car other = new Car(world);
		other.activeCar(0, character.get_iY() + 1, 0, 0, World._iTILE_TYPE_ROAD);
		for (int i = 0; i < 1000 && !car.isGameOver(); i++) {
			car.update();
			car.checkGameOver();
			other.update();
			other.checkGameOver();
		}
		assertTrue(car.isGameOver());
		assertFalse(other.isGameOver());
	}

	@Test
	public void aTrainEndsTheGameOnTheCharactersRow() {
		// The train's row is made a trail tile at column 0 before the train is activated.
		world._tTiles[0][character.get_iY()].setType(World._iTILE_TYPE_TRAIL);
		Train train = new Train(world);
		train.activateTrain(0, character.get_iY());
		for (int i = 0; i < 1000 && !train.isGameOver(); i++) {
			train.update(40);
			train.checkGameOver();
		}
		assertTrue(train.isGameOver());
	}

	@Test
	public void waterEndsTheGameUnlessOnWoodAndTheBottomCallsTheEagle() {
		world._tTiles[character.getX()][character.get_iY()].setType(World._iTILE_TYPE_WATTER);
		character.setOnWood(true);
		assertFalse(character.checkGameOver());
		character.setOnWood(false);
		assertTrue(character.checkGameOver());
		assertTrue(world.isGameOver());
		assertFalse(world.isBirdAnim());

		// y 304 is 16 pixels above the 320-pixel bottom; there a water death also starts the eagle
		// animation.
		Resources.resSprs[0].setPosition(0, 320 - 16);
		assertTrue(character.checkGameOver());
		assertTrue(world.isBirdAnim());
	}

	@Test
	public void aCoinUnderTheCharacterIsCollected() {
		Coin coin = new Coin(world);
		coin.activateCoin(character.getX(), character.get_iY());
		Coin other = new Coin(world);
		// This coin is two columns to the side, so it is not collected and only one coin counts.
		other.activateCoin(character.getX() + 2, character.get_iY());
		assertTrue(coin.collectCoin());
		assertFalse(other.collectCoin());
		assertEquals(1, world.getEarnedCoins());
		assertFalse(coin.isActive());
	}

	@Test
	public void theCharacterStartsOnAFreeTile() {
		for (int i = 0; i < 30; i++) {
			World fresh = new World(240, 320, Resources.resSprs[0], Resources.resSprs[1]);
			Character start = fresh.getCharacter();
			assertTrue(fresh._tTiles[start.getX()][start.get_iY()].isEmpty());
		}
	}

	/** The first step goes on from the box that activation gave, less its offset. */
	@Test
	public void carsAndLogsGoOnFromWhereTheyAreActivated() throws Exception {
		Car car = new Car(world);
		car.activeCar(0, character.get_iY(), 0, 0, World._iTILE_TYPE_ROAD);
		Rectangle box = (Rectangle) get(car, "_rectCar");
		// Gives where the car stood before its offset: box x 50 with offset 10 gives 40, and one
		// update must leave x within 2 pixels of that, from 38 to 42.
		int start = box.x - (Integer) get(car, "_iOffsetX");
		car.update();
		assertTrue(Math.abs(box.x - start) <= 2);

		Wood wood = new Wood(world);
		wood.activeWood(0, character.get_iY(), 0, 0);
		box = (Rectangle) get(wood, "_rectWood");
		start = box.x - (Integer) get(wood, "_iOffsetX");
		wood.update();
		assertTrue(Math.abs(box.x - start) <= 2);
	}

	/** The sprites are shared: one painted near the bottom must not take the others away. */
	@Test
	public void treesAndStonesGoByTheirOwnPlace() {
		// The shared sprites 24 to 29 are put at y 320, the bottom edge of the world. A tree at
		// column 1 and a stone at column 2 of row 3 must still stay active after update.
		for (int i = 24; i <= 29; i++) {
			Resources.resSprs[i].setPosition(0, 320);
		}
		Tree tree = new Tree(world);
		tree.activateTree(1, 3);
		assertTrue(tree.isActive());
		tree.update();
		assertTrue(tree.isActive());
		Stone stone = new Stone(world);
		stone.activateStone(2, 3);
		stone.update();
		assertTrue(stone.isActive());
	}

	@Test
	public void rowsScrollOffTogetherWithTheirDecorsAndComeBackOnTop() throws Exception {
		Coin[] coins = (Coin[]) get(world, "_cCoins");
		// A coin on row 0 must be gone after a single updateWorld step.
		coins[0].activateCoin(0, 0);
		int top = world.getTOTAL_ROWS() - 1;
		world.updateWorld(40, false);
		assertFalse(coins[0].isActive());

		// Measures the pixel gap between row 0 and the top row; after 100 more steps it must be
		// unchanged.
		int gap = world._tTiles[0][0].get_rectTile().y - world._tTiles[0][top].get_rectTile().y;
		for (int i = 0; i < 100; i++) {
			world.updateWorld(40, false);
		}
		assertEquals(gap, world._tTiles[0][0].get_rectTile().y - world._tTiles[0][top].get_rectTile().y);
	}

	@Test
	public void theFirstSlotOfAPoolIsPaintedToo() throws Exception {
		Coin[] coins = (Coin[]) get(world, "_cCoins");
		coins[0].activateCoin(character.getX(), character.get_iY() + 1);
		Sprite sprite = (Sprite) get(coins[0], "_sprCoin");
		// The sprite is moved away so that only a paint of this first pool slot can bring it back
		// onto the coin's box.
		sprite.setPosition(-100, -100);
		// The Graphics constructor is package-private, so it is opened by reflection to paint into
		// a 240x320 RGB image.
		Constructor<Graphics> graphics = Graphics.class.getDeclaredConstructor(BufferedImage.class);
		graphics.setAccessible(true);
		world.paint(graphics.newInstance(new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB)));
		assertEquals(coins[0].getRect().x, sprite.getX());
		assertEquals(coins[0].getRect().y, sprite.getY());
	}
}
