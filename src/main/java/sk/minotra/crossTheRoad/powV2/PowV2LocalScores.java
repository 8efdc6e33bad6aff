package sk.minotra.crossTheRoad.powV2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import sk.minotra.crossTheRoad.rms.RMSHandler;

/**
 * A table of score items, stored whole: the item count, then each item's game id, position, user
 * name and value.
 */
public class PowV2LocalScores implements RMSHandler {
	public String userName;

	private Vector scores = new Vector();

	/**
	 * Returns a new Vector with the items of gameId, in table order.
	 */
	public Vector getScoresForGame(int gameId) {
		Vector result = new Vector();
		for (int i = 0; i < scores.size(); i++) {
			PowV2ScoreItem item = (PowV2ScoreItem) scores.elementAt(i);
			if (item.powGameId == gameId) {
				result.addElement(item);
			}
		}
		return result;
	}

	/**
	 * Puts item at pos in place of the item there, or appends it when pos is the end of the
	 * table.
	 */
	public void insertCoins(PowV2ScoreItem item, int pos) {
		if (pos < scores.size()) {
			scores.setElementAt(item, pos);
		} else {
			scores.addElement(item);
		}
	}

	/**
	 * Inserts item at pos; the items from pos on move one place down.
	 */
	public void insertScoreItem(PowV2ScoreItem item, int pos) {
		scores.insertElementAt(item, pos);
	}

	public void load(DataInputStream dis, String rmsName) throws IOException {
		scores = new Vector();
		int count = dis.readInt();
		for (int i = 0; i < count; i++) {
			PowV2ScoreItem item = new PowV2ScoreItem();
			item.powGameId = dis.readInt();
			item.scorePos = dis.readInt();
			item.userName = dis.readUTF();
			item.scoreValue = dis.readInt();
			scores.addElement(item);
		}
	}

	public void save(DataOutputStream dos, String rmsName) throws IOException {
		dos.writeInt(scores.size());
		for (int i = 0; i < scores.size(); i++) {
			PowV2ScoreItem item = (PowV2ScoreItem) scores.elementAt(i);
			dos.writeInt(item.powGameId);
			dos.writeInt(item.scorePos);
			dos.writeUTF(item.userName);
			dos.writeInt(item.scoreValue);
		}
	}

	public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
		dos.writeInt(0);
	}
}
