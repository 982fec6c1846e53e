/*
 * A living couple: each tick either partner may die. If both survive they breed with probability
 * BirthChance, moving into a FamilyMotherFatherChild; otherwise they requeue. A lone survivor
 * returns to the singles matcher.
 */
package simulator.family;

import simulator.Stats;
import simulator.people.Adult;
import simulator.people.Man;
import simulator.people.Woman;

public class FamilyPartners extends Family {
	Woman Woman;
	Man Man;
	
	public FamilyPartners(Adult a, Adult b) {
		// Whichever argument is a Woman fills Woman and the other is cast to Man, so two adults of
		// one sex throw ClassCastException.
		if (a instanceof Woman) { Woman=(Woman)a; Man=(Man)b; } else { Woman=(Woman)b; Man=(Man)a; }
		if ((Man.dead) | (Woman.dead)) {
			System.exit(1);
		}
	}
	
	@Override
	public void process() {
    	// Woman Death
		if (Math.random() < Woman.DeathChance()){ Woman.Death(); }
    	// Man Death
		if (Math.random() < Man.DeathChance()){ Man.Death();  }
	
    	// Both alive: either have a child or stay a couple
    	if ((! Man.dead) & (!Woman.dead)) {
    		if (Stats.BirthChance > Math.random()) {
				FamilyProcessor.add(new FamilyMotherFatherChild(Woman,Man));
			} else {
				FamilyProcessor.add(this);
			}
    		return;
    	}

    	if (Man.dead & Woman.dead) { return; }
		if (Man.dead)   { FamilyProcessor.SinglesMatcher.add(Woman);return; }
		if (Woman.dead) { FamilyProcessor.SinglesMatcher.add(Man);return; }
	}
}
