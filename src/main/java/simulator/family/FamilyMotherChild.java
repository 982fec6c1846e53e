/*
 * A single mother and child, built with whatever countdown remains. The mother's death also kills
 * the child, and the child's death sends her back to the singles matcher. At the end of the
 * countdown the child becomes a FamilyJuvenile and the mother turns single; otherwise the family
 * requeues.
 */
package simulator.family;

import simulator.people.Child;
import simulator.people.Woman;

public class FamilyMotherChild extends FamilyScheduled {
	Woman Mother;
	Child Child;
	
	public FamilyMotherChild(Woman inMother, Child inChild, int countdown) {
		super(countdown);
		Mother=inMother;
		Child=inChild;
	}
	
	public void process() {
		
		// Single Mother Death
		if (Math.random() < Mother.DeathChance()) {
			Mother.Death();
			Child.Death();
			return;
		}

		// Child Death
		if (Math.random() < Child.DeathChance()) {
			Child.Death();
			FamilyProcessor.SinglesMatcher.add(Mother);
			return;
		}
		
		if (isReady()) {
			FamilyProcessor.add( new FamilyJuvenile(Child));
			FamilyProcessor.SinglesMatcher.add(Mother);
		} else {
			FamilyProcessor.add(this);
		}
		
	}
}
