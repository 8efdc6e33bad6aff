/*
 * Checks PowV2LocalScores, which keeps a list of PowV2ScoreItem for each game id. insertCoins puts
 * an item at a position, insertScoreItem slides the rest down, and a table saved through
 * RMSConnect loads back into a fresh object.
 */
package sk.minotra.crossTheRoad.powV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sk.minotra.crossTheRoad.rms.RMSConnect;

public class PowV2LocalScoresTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private PowV2LocalScores scores = new PowV2LocalScores();

	/**
	 * scorePos is value % 10 and the name is U plus the value, so item(0, 12) has position 2 and
	 * name U12, as the load test expects.
	 */
	private static PowV2ScoreItem item(int gameId, int value) {
		PowV2ScoreItem item = new PowV2ScoreItem();
		item.powGameId = gameId;
		item.scorePos = value % 10;
		item.userName = "U" + value;
		item.scoreValue = value;
		return item;
	}

	private static int valueAt(Vector items, int i) {
		return ((PowV2ScoreItem) items.elementAt(i)).scoreValue;
	}

	@Test
	public void insertCoinsReplacesThePositionOrAppendsAtTheEnd() {
		scores.insertCoins(item(0, 10), 0);
		scores.insertCoins(item(0, 11), 1);
		// Position 0 is taken, so 20 replaces 10, leaving the list as 20, 11.
		scores.insertCoins(item(0, 20), 0);
		Vector items = scores.getScoresForGame(0);
		assertEquals(2, items.size());
		assertEquals(20, valueAt(items, 0));
		assertEquals(11, valueAt(items, 1));
	}

	@Test
	public void insertScoreItemShiftsTheRestAndGamesStayApart() {
		scores.insertScoreItem(item(0, 10), 0);
		scores.insertScoreItem(item(1, 99), 0);
		// Game 1's item does not move game 0's items, and 20 goes in ahead of 10.
		scores.insertScoreItem(item(0, 20), 0);
		Vector items = scores.getScoresForGame(0);
		assertEquals(2, items.size());
		assertEquals(20, valueAt(items, 0));
		assertEquals(10, valueAt(items, 1));
		assertEquals(99, valueAt(scores.getScoresForGame(1), 0));
	}

	@Test
	public void savedTableLoadsBack() throws Exception {
		// Stores live under the static RecordStore.folder; the rule's folder keeps them apart from
		// other runs.
		RecordStore.folder = folder.getRoot();
		scores.insertCoins(item(0, 12), 0);
		scores.insertCoins(item(1, 34), 1);
		RMSConnect connect = new RMSConnect("test.scores", scores);
		connect.create();
		connect.save();

		PowV2LocalScores loaded = new PowV2LocalScores();
		assertTrue(new RMSConnect("test.scores", loaded).load());
		PowV2ScoreItem first = (PowV2ScoreItem) loaded.getScoresForGame(0).elementAt(0);
		assertEquals(2, first.scorePos);
		assertEquals("U12", first.userName);
		assertEquals(12, first.scoreValue);
		assertEquals(34, valueAt(loaded.getScoresForGame(1), 0));
	}
}
