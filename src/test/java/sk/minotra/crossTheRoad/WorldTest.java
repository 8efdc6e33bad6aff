package sk.minotra.crossTheRoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules that a game rests on, on a world made as ScreenGame makes it at 240x320: moves and
 * score, cars, trains, water, the eagle and coins.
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
		Resources.resSprs[0].setPosition(0, 0);
	}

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
		world._tTiles[character.getX()][row + 1].setEmpty(false);
		move(true);
		assertEquals(row, character.get_iY());
		assertEquals(0, world.getMoves());

		world._tTiles[character.getX()][row + 1].setEmpty(true);
		move(true);
		assertEquals(row + 1, character.get_iY());
		assertEquals(1, world.getMoves());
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

		Resources.resSprs[0].setPosition(0, 320 - 16);
		assertTrue(character.checkGameOver());
		assertTrue(world.isBirdAnim());
	}

	@Test
	public void aCoinUnderTheCharacterIsCollected() {
		Coin coin = new Coin(world);
		coin.activateCoin(character.getX(), character.get_iY());
		Coin other = new Coin(world);
		other.activateCoin(character.getX() + 2, character.get_iY());
		assertTrue(coin.collectCoin());
		assertFalse(other.collectCoin());
		assertEquals(1, world.getEarnedCoins());
		assertFalse(coin.isActive());
	}
}
