/*
 * A grown child waiting out sexualAge minus childGrownAge ticks. Each tick it may die; at the end
 * of the countdown it becomes a Woman or a Man with even odds and joins the singles matcher.
 * Otherwise it requeues itself.
 */
package simulator.family;

import simulator.Config;
import simulator.people.Child;
import simulator.people.Man;
import simulator.people.Woman;

public class FamilyJuvenile extends FamilyScheduled {
	public Child Juvenile;
	
	public FamilyJuvenile(Child Child) {
		super(Config.sexualAge - Config.childGrownAge);
		Juvenile = Child;	
	}
	
	public void process() {
		if (Math.random() < Juvenile.DeathChance()) {
			Juvenile.Death();
			return;
		}
		if (isReady()) {
			if (Math.random() < 0.5) {
				FamilyProcessor.SinglesMatcher.add(new Woman(Juvenile));
			} else {
				FamilyProcessor.SinglesMatcher.add(new Man(Juvenile));
			}
			return;
		} 
		FamilyProcessor.add(this);
	}
}
