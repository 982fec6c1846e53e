/*
 * A newborn at age zero whose genome mixes both parents'.
 */
package simulator.people;

public class Child extends Person {

	public Child(Woman woman, Man man) {
		Genome = new Genome(woman.Genome, man.Genome);
	}
}
