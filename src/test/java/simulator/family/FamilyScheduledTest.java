/*
 * Checks that each isReady call counts down once and reports ready at zero, so 2 is ready on the
 * second call.
 */
package simulator.family;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FamilyScheduledTest {
	private static FamilyScheduled scheduled(int countdown){
		// An empty process makes the class instantiable.
		return new FamilyScheduled(countdown){
			void process(){}
		};
	}
	
	@Test
	public void readyWhenTheCountdownReachesZero(){
		FamilyScheduled family = scheduled(2);
		assertFalse(family.isReady());
		assertTrue(family.isReady());
		assertTrue(scheduled(1).isReady());
	}
}
