/*
 * A couple raising a newborn; the constructor calls Mother.Birth(Father), so building this family
 * is the birth. Each tick the father may die first, then the mother (who takes the child with
 * her), then the child. Survivors regroup as singles, a partnership or a mother-child family, and
 * at the end of the countdown the child becomes a FamilyJuvenile.
 */
package simulator.family;

import simulator.Config;
import simulator.people.Child;
import simulator.people.Man;
import simulator.people.Woman;

public class FamilyMotherFatherChild extends FamilyScheduled {
	Woman Mother;
	Man Father;
	Child Child;
	
	public FamilyMotherFatherChild(Woman inMother, Man inFather) {
		super(Config.childGrownAge);
		Mother=inMother;
		Father=inFather;
		Child=Mother.Birth(Father);
	}
	
	public void process() {
		
		// Father Death
		if (Math.random() < Father.DeathChance()) { Father.Death(); }
		
		// Mother Death
		if (Math.random() < Mother.DeathChance()) {
			Mother.Death();
			Child.Death();
			if (!Father.dead) {FamilyProcessor.SinglesMatcher.add(Father);}
			return;
		}
		
		// Child Death
		if (Math.random() < Child.DeathChance()) {
			Child.Death();
			// If Father is dead
			if (Father.dead) {
				FamilyProcessor.SinglesMatcher.add(Mother);
			} else {
				FamilyProcessor.add( new FamilyPartners(Mother, Father));
			}
			return;
		}
		
		// Father is dead
		if (Father.dead) {			
			if (isReady()) {
				FamilyProcessor.add( new FamilyJuvenile(Child));
				FamilyProcessor.SinglesMatcher.add(Mother);
			} else {
				// Carries the remaining countdown over, so the child's schedule continues
				// unchanged.
				FamilyProcessor.add( new FamilyMotherChild(Mother, Child, countdown));
			}
			return;
		}
		
		if (isReady()) {
			FamilyProcessor.add( new FamilyJuvenile(Child));
			FamilyProcessor.add( new FamilyPartners(Mother, Father));
		} else {
			FamilyProcessor.add(this);
		}
		
	
	}
}
