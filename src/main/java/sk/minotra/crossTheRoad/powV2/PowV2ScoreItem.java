/*
 * One row of a PowV2LocalScores table; stored in field order.
 */
package sk.minotra.crossTheRoad.powV2;

public class PowV2ScoreItem {
	public int powGameId;
	public int scorePos;
	public String userName;
	public int scoreValue;
}
