/*
 * Checks that SinglesMatcher pairs nobody when the only woman is dead, leaving the one living man
 * in Men.
 */
package simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import simulator.people.Adult;
import simulator.people.Man;
import simulator.people.Woman;

public class SinglesMatcherTest {
	@Test
	public void aManLeftWithOnlyDeadWomenStaysSingle(){
		SinglesMatcher matcher = new SinglesMatcher();
		Adult man = new Man();
		Adult woman = new Woman();
		woman.Death();
		matcher.add(man);
		matcher.add(woman);
		matcher.run();
		assertTrue(matcher.Partners.isEmpty());
		assertEquals(1, matcher.Men.size());
		assertEquals(man, matcher.Men.get(0));
	}
}
