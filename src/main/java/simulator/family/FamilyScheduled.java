package simulator.family;

public abstract class FamilyScheduled extends Family {
	public int countdown;
	
	public FamilyScheduled(int inCountdown) {
		countdown = inCountdown;	
	}
	
	public boolean isReady() {
		// Decrements first: countdown 5 is ready on the fifth call.
		return (--countdown == 0);
	}
}
