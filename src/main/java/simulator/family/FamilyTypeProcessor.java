/*
 * Coordinates a tick across several FamilyProcessor workers. run spreads the input batches in
 * ProcessFamilies over the workers and runs them. It then merges each worker's typed lists and
 * singles into its own lists of batches and clears the workers. Merging also runs the shared
 * SinglesMatcher, whose new couples become one more partners batch, and tallies people per family
 * type in the count fields.
 */
package simulator.family;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Vector;

import simulator.SinglesMatcher;

public class FamilyTypeProcessor implements Runnable {
	public SinglesMatcher SinglesMatcher;
	public int count;
	public int countJuveniles;
	public int countMotherChilds;
	public int countMotherFatherChilds;
	public int countPartners;
	public LinkedList<LinkedList<Family>> FamilyJuveniles;
	public LinkedList<LinkedList<Family>> FamilyMotherChilds;
	public LinkedList<LinkedList<Family>> FamilyMotherFatherChilds;
	public LinkedList<LinkedList<Family>> FamilyPartnerss;
	public LinkedList<LinkedList<Family>> ProcessFamilies;


	/**
	 * Starts at 0, so the constructor's updateThreads(3) always builds the workers.
	 */
	int threads = 0;
	public Vector<Thread> ProcessorThreads;
	public Vector<FamilyProcessor> Processors;
	public FamilyTypeProcessor() {
		// Set up only here and not in clear, so clear leaves the input batches untouched.
		ProcessFamilies = new LinkedList<LinkedList<Family>>();
		clear();
		updateThreads(3);
	}
	
	public void clear() {
		countPartners = 0;
		countMotherFatherChilds = 0;
		countMotherChilds = 0;
		countJuveniles = 0;
		count = 0;
		SinglesMatcher = new SinglesMatcher();
		FamilyJuveniles = new LinkedList<LinkedList<Family>>();
		FamilyMotherChilds = new LinkedList<LinkedList<Family>>();
		FamilyMotherFatherChilds = new LinkedList<LinkedList<Family>>();
		FamilyPartnerss = new LinkedList<LinkedList<Family>>();
	}
	
	/**
	 * Rebuilds the workers only when the count changes; the new workers start with empty lists and
	 * their own SinglesMatcher, and the old ones are dropped.
	 */
	public void updateThreads(int inThreads) {
		if (threads != inThreads) {
			threads = inThreads;
			Processors = new Vector<FamilyProcessor>();
			ProcessorThreads = new Vector<Thread>();
			for (int i = 0; i<threads; ++i) {
				FamilyProcessor fp = new FamilyProcessor();
	  			Processors.add(i, fp);
	  			ProcessorThreads.add(i, new Thread(fp));
			}
		}
	}


	/**
	 * Synchronized so concurrent callers cannot interleave updates to the shared counters and
	 * lists. Each family is weighted by its members: juvenile 1, mother-child 2, two parents and
	 * child 3, partners 2; for example, 4 two-parent families add 12.
	 */
	public synchronized void merge(FamilyProcessor inFP) {
		countJuveniles += inFP.FamilyJuveniles.size();
		FamilyJuveniles.add(inFP.FamilyJuveniles);
		countMotherChilds += inFP.FamilyMotherChilds.size() * 2;
		FamilyMotherChilds.add(inFP.FamilyMotherChilds);
		countMotherFatherChilds += inFP.FamilyMotherFatherChilds.size() * 3;
		FamilyMotherFatherChilds.add(inFP.FamilyMotherFatherChilds);
		countPartners += inFP.FamilyPartnerss.size() * 2;
		FamilyPartnerss.add(inFP.FamilyPartnerss);
    	SinglesMatcher.merge(inFP.SinglesMatcher);
    	SinglesMatcher.run();
		// Couples matched from the merged singles count 2 each; Partners is replaced after being
		// stored, so the stored batch and the next round's couples stay separate.
		countPartners += SinglesMatcher.Partners.size() * 2;
    	FamilyPartnerss.add(SinglesMatcher.Partners);
    	SinglesMatcher.Partners = new LinkedList<Family>();
    	count += inFP.count;
	}
	
	public void run() {
		Vector<LinkedList<Family>> FamilyThreadLists = new Vector<LinkedList<Family>>();
		
		// Distribute
		
		int i = 0;
		// The first threads batches become the per-worker lists as they are; later batches are
		// appended round-robin into those same list objects. With 3 workers and 5 batches, batch 3
		// joins batch 0 and batch 4 joins batch 1.
		ListIterator<LinkedList<Family>> f = ProcessFamilies.listIterator();
		while (f.hasNext()) {
			LinkedList<Family> fl = f.next();
			if (i<threads) {
				FamilyThreadLists.add(i, fl);
			} else {
				FamilyThreadLists.get(i % threads).addAll(fl);
			}
			++i;
		}
		
		// Run

		ListIterator<LinkedList<Family>> Families = FamilyThreadLists.listIterator();
		i = 0;
		while (Families.hasNext()) {
			// Distribution left at most one list per processor, so each processor gets one input.
			Processors.get( i % threads ).ProcessFamilies = Families.next();
			ProcessorThreads.get( i % threads ).run();
			++i;
		}
	
		// Join

		ListIterator<Thread> lthreads = ProcessorThreads.listIterator();  
		while (lthreads.hasNext()) {
			try {
				lthreads.next().join();
			} catch (InterruptedException e) {
				e.printStackTrace();
				System.exit(1);
			}
		}
		
		// Merge Families
		
		ListIterator<FamilyProcessor> FPs = Processors.listIterator();  
		while (FPs.hasNext()) {
			FamilyProcessor FP = FPs.next();
			if (FP != null) { merge(FP); }
		}
		
		// Clear Families
		
		ListIterator<FamilyProcessor> FPs1 = Processors.listIterator();
		// Clearing after merging gives each worker fresh lists, while the merged ones stay
		// referenced here.
		while (FPs1.hasNext()) {
			FPs1.next().clear();
		}
	}
}
