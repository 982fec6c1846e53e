package simulator;

import frontend.WritableTableObject;

import java.lang.reflect.Field;
import java.util.Vector;

public class Config extends WritableTableObject {
	
	/**
	 * Hides these three from the settings table. They stay public, so queue snapshots still copy
	 * them.
	 */
	private static Field[] stripFields(){
		Field[] f = Config.class.getFields();
		Vector<Field> filtered = new Vector<Field>();
		for(int i = 0; i < f.length; i++)
			if(!f[i].getName().equals("maxPopulation") 
				&& !f[i].getName().equals("survivalBonus")
				&& !f[i].getName().equals("drownChance")){
				filtered.add(f[i]);
			}
		return filtered.toArray(new Field[0]);		
	}
	
	public Config(){
		super(stripFields());
	}
	
	private static boolean configActive = true;
	
	public String getColumnName(int col){
		if(col == 0) return "Setting";
		return "Value";
	}
	
	/**
	 * Passing true clears configActive and unlocks the four guarded settings; passing false locks
	 * them again.
	 */
	public static void setEditable(boolean ConfigEnabled){
		configActive = !ConfigEnabled;
	}
	
	public boolean isCellEditable(int row, int col){
		if(col == 0) return false;
		String name = (String)this.getValueAt(row, 0);
		// While configActive is set, these four can't be edited from the table.
		if(configActive &&(name.equals("startPopulation")
				|| name.equals("DNALetters")
				|| name.equals("DNAPerfect")
				|| name.equals("logInterval"))) return false;
		return true;
	}
	
	/** Time period in years between reports */
	public static int logInterval = 0;
		
	/** The initial size of the population */
	public static int startPopulation = 5000;
	
	/** The maximum Population before all survival chances are compromised */
	public static int maxPopulation = 20000;
	
	/** The bonus survival chance added to the odds based on existing population both for survival and conception */
	public static double survivalBonus = 0.005;
	
	/** The letters of the alphabet to be used in the genome */
	public static String DNALetters = "AGTC";
	
	/** The target dna * */
	public static String DNAPerfect = "AAAAAAAAAA";
	
	/** Minimum age for the start of sexual activity. */
	public static int sexualAge = 14; 
	
	/** The age a child becomes a juvenile */
	public static int childGrownAge = 3;
	
	/** Constant chance of drowning */
	public static double drownChance = 0.005;
	
	/** How many threads to use in separate threads for the main processors */
	public static int JuvenileThreads = 2;
	/**
	 * All thread counts are reread by YearlyProcess each year, so an edit applies from the next
	 * year.
	 */
	public static int MotherChildThreads = 2;
	public static int MotherFatherChildThreads = 2;
	public static int PartnersThreads = 2;
	public static int SinglesThreads = 2;
	
	/** If the simulation config stored in this instance was "queued," when the simulator reached an end-point, it moves onto the next config in the queue */
	public static boolean inQueue = false;

}
