/*
 * Base of every person: tracks age, genome and whether it has died.
 */
package simulator.people;

import simulator.Config;

public abstract class Person {
	public int age = 0;
	protected Genome Genome;
	public boolean dead = false;

	public double DeathChance() {
		if (dead) {
			System.exit(1);
		}
		// Age rises on each call; at age 50 the natural risk is 0.25.
		double naturalCausesChance = Math.pow(age++, 2) / Math.pow(100, 2);
		double drownChance = Config.drownChance * (1 - Genome.survivalBonus);
		// Combines the two independent risks.
		return 1 - (1 - naturalCausesChance) * (1 - drownChance);
	}

	public void Death() {
		if (dead) {
			System.exit(1);
		}
		dead = true;
		Genome.Death();
		Genome = null;
	}
}
