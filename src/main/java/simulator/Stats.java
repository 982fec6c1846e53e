/*
 * Keeps the simulation's global figures as public static fields. The constructor hands
 * Stats.class.getFields() to TableObject, so every public field, lockObj included, goes there.
 * refreshStats advances the year and derives BirthChance, BestDrowningAdvantage and GeneSpread
 * from Population and Config. AggregateFamilyStats turns FamilyStats figures into per-second
 * rates, measured from a timing baseline that wipeTimed and clear reset. logHeader and logDetails
 * emit matching CSV lines.
 */
package simulator;

import frontend.TableObject;

public class Stats extends TableObject {
	
	public static final Object lockObj = new Object();
	
	/**
	 * Baseline from the previous aggregation (wall-clock time and year); sampleCount counts
	 * aggregations since the last wipe.
	 */
	private static long lastTime;
	private static int sampleCount;
	private static int lastYear;
	
	//Current Stats
	
	public static int Year;
	public static int Population;
	public static double GeneSpread;
	public static int PerfectDNA;
	
	//Rolling Stats
	
	public static int YearsPerSecond;
	public static int ProcessedPerSecond;
	public static int BornPerSecond;
	public static int DiedPerSecond;
	public static int DrownedPerSecond;
	
	//Advantages
	
	public static double BestDrowningAdvantage;

	
	// Family Percentages
	
	public static double BirthChance;

	public Stats() {
		super(Stats.class.getFields());
		clear();
	}
	
	public static void wipeTimed() {
		lastTime = System.currentTimeMillis();
		sampleCount = 0;
		lastYear = Year;
		YearsPerSecond = 0;
		ProcessedPerSecond = 0;
		BornPerSecond = 0;
		DiedPerSecond = 0;
		DrownedPerSecond = 0;
	}
	
	/**
	 * Scales a per-year figure to per second, so 10 per year at 20 years per second gives 200;
	 * only newValue and newYearsPerSecond enter the result.
	 */
	private static int update(int newValue, int rollingAverage, int sampleCount, int yearsPerSecond, int newYearsPerSecond) {
		return newValue * newYearsPerSecond;
	}
		
	public static void AggregateFamilyStats() {
		// Get the YearsPerSecond
		int newYearsPerSecond = (int)((1000.0 / (System.currentTimeMillis() - lastTime)) * (Year - lastYear));

		// Process families processed across all family types
		int newProcessedPerSecond = 0;
		for (int i = 0; i < 4; i++) {
			newProcessedPerSecond += (int)(FamilyStats.get(i, 1));
		}
		ProcessedPerSecond = update(newProcessedPerSecond, ProcessedPerSecond, sampleCount, YearsPerSecond, newYearsPerSecond);
		
		// Process Born
		int newBornPerSecond = (int)FamilyStats.get(3, 4);
		BornPerSecond = update(newBornPerSecond, BornPerSecond, sampleCount, YearsPerSecond, newYearsPerSecond);
		// Process Died
		//   NB Drowning doesn't count as dying 
		int newDiedPerSecond = 0;
		int newDrownedPerSecond = 0;
		for (int i = 0; i < 3; i++) {
			newDiedPerSecond -= (int)(FamilyStats.get(i, 7));
		}
		newDiedPerSecond += (int)FamilyStats.get(3, 4) - (int)FamilyStats.get(3, 7);
		// Splits deaths into drowned and died: drownChance 0.1, GeneSpread 0.5 and
		// BestDrowningAdvantage 0.4 give 0.08, so 100 deaths become 8 drowned and 92 died; the
		// drowned share must be taken before the died count is reduced, and each compound
		// assignment truncates to int.
		double DrownPercentage = Config.drownChance * (1 - (GeneSpread * BestDrowningAdvantage));
		newDrownedPerSecond += DrownPercentage * newDiedPerSecond;
		newDiedPerSecond -= DrownPercentage * newDiedPerSecond;
		DiedPerSecond = update(newDiedPerSecond, DiedPerSecond, sampleCount, YearsPerSecond, newYearsPerSecond);
		DrownedPerSecond = update(newDrownedPerSecond, DrownedPerSecond, sampleCount, YearsPerSecond, newYearsPerSecond);
		
		// The baseline moves only after every rate is computed, since the rates use the previous
		// lastTime and lastYear.
		YearsPerSecond = newYearsPerSecond;
		lastTime = System.currentTimeMillis();
		lastYear = Year;
		sampleCount++;
	}

	/**
	 * wipeTimed runs after Year is zeroed, so the timing baseline restarts at year 0.
	 */
	public static void clear() {
		Year = 0;
		Population = 0;
		GeneSpread = 0;
		PerfectDNA = 0;
		wipeTimed();
		BestDrowningAdvantage = 0;
		BirthChance = 0;
	}

	public static void refreshStats () {
		Year++;
		// Falls linearly with crowding, so 750 of 1000 gives 0.25; above the maximum it turns
		// negative and no couple can breed.
		BirthChance = 1 - (Population / (double)Config.maxPopulation);
		// GeneSpread is PerfectDNA over DNA length over Population, so 300 over a length of 10 and
		// a Population of 60 gives 0.5.
		BestDrowningAdvantage = Config.survivalBonus * Config.DNAPerfect.length();
		// With Population 0 the division yields Infinity or NaN.
		GeneSpread = (double)PerfectDNA / Config.DNAPerfect.length() / Population;
		
	}
	
	public static String logHeader() {
		return "\"Year\",\"Population\",\"GeneSpead\"";
	}
	
	public static String logDetails() {
		return "\"" + Year + "\",\"" + Population + "\",\"" + GeneSpread + "\"";
	}

}
