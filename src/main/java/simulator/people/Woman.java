/*
 * A female adult that can bear a child with a man.
 */
package simulator.people;

public class Woman extends Adult {
	public Woman(Child inChild) {
		super(inChild);
	}

	public Woman() {
		super();
	}

	public Child Birth(Man Father) {
		return new Child(this, Father);
	}
}
