/*
 * Base of all family units; FamilyProcessor.run sets the FamilyProcessor field before calling
 * process.
 */
package simulator.family;

public abstract class Family {
	public FamilyProcessor FamilyProcessor;
	abstract void process();
}
