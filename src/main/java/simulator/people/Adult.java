/*
 * Builds adults from a grown child, or fresh at sexual age.
 */
package simulator.people;

import simulator.Config;

public abstract class Adult extends Person {
	public Adult(Child child) {
		age = child.age;
		Genome = child.Genome;
	}

	public Adult() {
		age = Config.sexualAge;
		Genome = new Genome();
	}
}
