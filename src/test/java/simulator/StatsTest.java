/*
 * Checks GeneSpread: 25 matching positions over 10 people with 10-letter DNAPerfect gives 25 / (10
 * × 10) = 0.25.
 */
package simulator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatsTest {
	@Test
	public void geneSpreadIsTheShareOfMatchingPositions(){
		Stats.clear();
		Stats.PerfectDNA = 25;
		Stats.Population = 10;
		Config.DNAPerfect = "AAAAAAAAAA";
		Stats.refreshStats();
		assertEquals(0.25, Stats.GeneSpread, 1e-9);
		Stats.clear();
	}
}
