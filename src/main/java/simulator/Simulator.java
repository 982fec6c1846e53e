package simulator;

import frontend.GenomeTable;
import frontend.SimulationControl;
import frontend.SimulationLog;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Vector;

import simulator.family.Family;
import simulator.family.FamilyPartners;
import simulator.family.FamilyTypeProcessor;
import simulator.people.Adult;
import simulator.people.Genome;
import simulator.people.Man;
import simulator.people.Woman;

/**
 * Processors and lists are static, so only one simulation's state exists at a time.
 */
public class Simulator implements Runnable {
	
	public static FamilyTypeProcessor Juvenile;
	public static FamilyTypeProcessor MotherChild;
	public static FamilyTypeProcessor MotherFatherChild;
	public static FamilyTypeProcessor Partners;
	public static Vector<Thread> ProcessorThreads;
	
	public static void clear(){
		Initialize();
	}
	
	/**
	 * Reinstantiates static simulation elements as required
	 */
	public static void Initialize(){
		Stats.clear();
		Genome.clear();
		FamilyStats.clear();
		// GenomeTable.refresh reads the current Config, so a queued config must already be applied
		// here.
		GenomeTable.refresh();
		SinglesMatcher = new SinglesMatcher();
		Juvenile = new FamilyTypeProcessor();
		MotherChild = new FamilyTypeProcessor();
		MotherFatherChild = new FamilyTypeProcessor();
		Partners = new FamilyTypeProcessor();
		ProcessorThreads = new Vector<Thread>();
		ProcessorThreads.add(new Thread(Juvenile));
		ProcessorThreads.add(new Thread(MotherChild));
		ProcessorThreads.add(new Thread(MotherFatherChild));
		ProcessorThreads.add(new Thread(Partners));
		Partners.ProcessFamilies = new LinkedList<LinkedList<Family>>();
		LinkedList<Family> f = new LinkedList<Family>();
		// Seeds startPopulation/2 couples in one list; for example, 5000 gives 2500, and an odd
		// count rounds down.
		for(int i = 0; i < Config.startPopulation/2;i++)
			f.add(new FamilyPartners(new Man(),new Woman()));
		Partners.ProcessFamilies.add(f);
	}
	
	/** Used by the GUI to pause / stop simulation */
	public static volatile boolean paused = false;
	
	/** Matches unmarried people who are yearly processed but don't have family units */
	public static SinglesMatcher SinglesMatcher;
	
	/** Runs the simulation until it is paused or, when queued, reaches an end-point */
	public void run() {
		while(!paused){
			YearlyProcess();					
			// Checked only in queue mode. The run ends after year 400000, at GeneSpread over 0.75,
			// or when the population is zero.
			if(Config.inQueue && (Stats.Year > 400000 || Stats.GeneSpread > 0.75 || Stats.Population == 0)){ //condition for stopping simulations in a queue
				SimulationControl.simulationFinished();
				// simulationFinished may start a fresh thread, so this one must stop here.
				return;
			}
			
			//logging
			if(Stats.Year % 1000 == 1){
				if(Stats.Year == 1){
					SimulationLog.write(Stats.logHeader());
				}
				SimulationLog.write(Stats.logDetails());
			}
						
		}
	}
	
	private static void startThreads(){
		ListIterator<Thread> threads = ProcessorThreads.listIterator();
		while(threads.hasNext())
			threads.next().run();
	}
	
	/**
	 * goes down a list of single life individuals, and checks if they will die
	 * @param singles
	 */
	private static void SinglesDeathTest(LinkedList<Adult> singles){
		Adult m;
		ListIterator<Adult> a = singles.listIterator();
		while(a.hasNext()){
			m = a.next();
			// Removing through the iterator keeps the walk valid; Death is called before the entry
			// leaves the list.
			if(Math.random() < m.DeathChance()){
				m.Death();
				a.remove();
			}
		}
	}
	
	/**
	 * Makes the current thread wait till the given threads are all done
	 * @param ThreadsLL
	 */
	private static void WaitForThreads(Vector<Thread> ThreadsLL){
		ListIterator<Thread> threads = ThreadsLL.listIterator();
		while(threads.hasNext())
			try {
				threads.next().join();
			} catch (InterruptedException e) {
				// An interrupt ends the whole program with status 1.
				e.printStackTrace();
				System.exit(1);
			}
	}
	
	/**
	 * Gathers the families which currently exist in order to be processed in the next year
	 */
	private static void PrepareNextYearFamilies(){
		//juvenile processor
		Juvenile.ProcessFamilies = new LinkedList<LinkedList<Family>>();
		// Each processor's next input gathers the lists every processor produced for its family
		// type in the year just run.
		Juvenile.ProcessFamilies.addAll(MotherFatherChild.FamilyJuveniles);
		Juvenile.ProcessFamilies.addAll(MotherChild.FamilyJuveniles);
		Juvenile.ProcessFamilies.addAll(Juvenile.FamilyJuveniles);
		//mother&child processor
		MotherChild.ProcessFamilies = new LinkedList<LinkedList<Family>>();
		MotherChild.ProcessFamilies.addAll(MotherFatherChild.FamilyMotherChilds);
		MotherChild.ProcessFamilies.addAll(MotherChild.FamilyMotherChilds);
		//mother, father and childs processor
		MotherFatherChild.ProcessFamilies = new LinkedList<LinkedList<Family>>();
		MotherFatherChild.ProcessFamilies.addAll(Partners.FamilyMotherFatherChilds);
		MotherFatherChild.ProcessFamilies.addAll(MotherFatherChild.FamilyMotherFatherChilds);		
		//partners processor
		Partners.ProcessFamilies = new LinkedList<LinkedList<Family>>();
		// Couples matched from singles this year go in ahead of the carried-over partner families.
		Partners.ProcessFamilies.add(new LinkedList<Family>(SinglesMatcher.Partners));
		Partners.ProcessFamilies.addAll(MotherFatherChild.FamilyPartnerss);
		Partners.ProcessFamilies.addAll(MotherChild.FamilyPartnerss);
		Partners.ProcessFamilies.addAll(Juvenile.FamilyPartnerss);
		Partners.ProcessFamilies.addAll(Partners.FamilyPartnerss);
	}
	
	private static void ClearProcessors(){
		Juvenile.clear();
		MotherChild.clear();
		MotherFatherChild.clear();
		Partners.clear();
		SinglesMatcher.clear();
	}
	
	/**
	 * Processes one simulated year
	 */
	public static void YearlyProcess(){
		Stats.refreshStats();
		// Thread counts come from Config every year, so edits apply at the next year.
		Partners.updateThreads(Config.PartnersThreads);
		Juvenile.updateThreads(Config.JuvenileThreads);
		MotherFatherChild.updateThreads(Config.MotherFatherChildThreads);
		MotherChild.updateThreads(Config.MotherChildThreads);
		startThreads();
		//Singles Death-Test
		SinglesDeathTest(SinglesMatcher.Men);
		// Tests only the singles already held by the global matcher, not those set aside this
		// year.
		SinglesDeathTest(SinglesMatcher.Women);
		WaitForThreads(ProcessorThreads);
		//diagnostics
		if(FamilyStats.update){
			synchronized(FamilyStats.lockObj){
				FamilyStats.set(Juvenile,MotherChild,MotherFatherChild,Partners,SinglesMatcher);
				FamilyStats.update = false;				
			}
			Stats.AggregateFamilyStats();
		}
		//collect singles 
		SinglesMatcher.merge(MotherFatherChild.SinglesMatcher);
		SinglesMatcher.merge(MotherChild.SinglesMatcher);
		SinglesMatcher.merge(Juvenile.SinglesMatcher);
		SinglesMatcher.merge(Partners.SinglesMatcher);
		SinglesMatcher.run();
		//prep for the next year
		PrepareNextYearFamilies();
		ClearProcessors();
	}	
}
