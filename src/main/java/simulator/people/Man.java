/*
 * A male adult, made fresh or from a grown child.
 */
package simulator.people;

public class Man extends Adult {

	public Man(Child child) {
		super(child);
	}

	public Man() {
		super();
	}
}
