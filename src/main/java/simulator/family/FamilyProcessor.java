/*
 * Runs one batch of families: each family in ProcessFamilies gets a back-reference to this
 * processor and then process is called. Each family files its successors, or itself, through the
 * typed add overloads or into this processor's own SinglesMatcher. The outputs wait here until
 * FamilyTypeProcessor merges them and calls clear.
 */
package simulator.family;

import java.util.LinkedList;
import java.util.ListIterator;

import simulator.SinglesMatcher;
import simulator.people.Adult;

public class FamilyProcessor implements Runnable {
	SinglesMatcher SinglesMatcher;
	public int count;
	public LinkedList<Family> FamilyJuveniles;
	public LinkedList<Family> FamilyMotherChilds;
	public LinkedList<Family> FamilyMotherFatherChilds;
	public LinkedList<Family> FamilyPartnerss;
	public LinkedList<Family> ProcessFamilies;
	
	public FamilyProcessor() {
		clear();
	}
	
	/**
	 * Creates fresh lists instead of emptying the old ones, because merge keeps references to the
	 * old lists.
	 */
	public void clear() {
		count = 0;
		ProcessFamilies = new LinkedList<Family>();
		SinglesMatcher = new SinglesMatcher();
		FamilyJuveniles = new LinkedList<Family>();
		FamilyMotherChilds = new LinkedList<Family>();
		FamilyMotherFatherChilds = new LinkedList<Family>();
		FamilyPartnerss = new LinkedList<Family>();
	}
	
	public void add(Adult Single) {
		SinglesMatcher.add(Single);
	}
	
	/**
	 * Overloads resolve on the static type, so a family's add(this) lands in its own type's list.
	 */
	public void add(FamilyJuvenile f) {	
		FamilyJuveniles.add(f);
	}
	
	public void add(FamilyMotherChild f) {
		FamilyMotherChilds.add(f);
	}
	
	public void add(FamilyMotherFatherChild f) {
		FamilyMotherFatherChilds.add(f);
	}
	
	public void add(FamilyPartners f) {
		FamilyPartnerss.add(f);
	}
	
		
	public void run() {

		ListIterator<Family> f = ProcessFamilies.listIterator();
		while (f.hasNext()) {
			count++;
			Family fa = f.next();
			fa.FamilyProcessor = this;
			fa.process();
		}
	}
}
