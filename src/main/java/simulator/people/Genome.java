/*
 * Holds random or inherited DNA, scored against a perfect sequence to give a survival bonus. Each
 * construction adds its letters to shared per-position counters and raises the population and
 * perfect-letter totals. Death reverses those, so it should run once per genome.
 */
package simulator.people;

import simulator.Config;
import simulator.Stats;

public class Genome {
	private char[] DNA = new char[Config.DNAPerfect.length()];
	public double survivalBonus;
	public int perfectDNA;
	public static int[][] GenomeStats;

	public Genome() {
		int DNALettersCount = Config.DNALetters.length();
		for (int i = 0; i < DNA.length; i++) {
			double random = Math.random();
			double letterIncrements = 1.0 / DNALettersCount;
			int letterPosition;
			// Picks the first bucket of width 1/count that holds the random value; with 4 letters,
			// 0.6 falls in the third bucket.
			for (letterPosition = 1; letterPosition <= DNALettersCount; letterPosition++) {
				if (random < letterPosition * letterIncrements) {
					break;
				}
			}
			DNA[i] = Config.DNALetters.charAt(letterPosition - 1);
		}
		SetSurvivalBonus();
		AddStat(DNA);
		Stats.PerfectDNA += perfectDNA;
	}

	public void Death() {
		DelStat(DNA);
		Stats.PerfectDNA -= perfectDNA;
	}

	public Genome(Genome dad, Genome mum) {
		for (int i = 0; i < DNA.length; i++) {
			// Each position takes either parent's letter with equal chance.
			if (Math.random() > 0.5) {
				DNA[i] = dad.DNA[i];
			} else {
				DNA[i] = mum.DNA[i];
			}
		}
		SetSurvivalBonus();
		AddStat(DNA);
		Stats.PerfectDNA += perfectDNA;
	}

	private void SetSurvivalBonus() {
		perfectDNA = 0;
		for (int i = 0; i < DNA.length; i++) {
			if (DNA[i] == Config.DNAPerfect.charAt(i)) {
				perfectDNA++;
			}
		}
		// The bonus grows linearly with matches, e.g. 3 matches times the configured bonus.
		survivalBonus = perfectDNA * Config.survivalBonus;
	}

	private synchronized static void Stat(char[] d, boolean add) {
		// Lazily creates the counter table, sized positions by letters.
		if (GenomeStats == null) {
			clear();
		}

		Stats.Population += add ? 1 : -1;

		// counters of every base symbol
		int DNALettersCount = Config.DNALetters.length();
		for (int j = 0; j < DNALettersCount; j++) {
			for (int i = 0; i < d.length; i++) {
				if (d[i] == Config.DNALetters.charAt(j)) {
					GenomeStats[i][j] += add ? 1 : -1;
				}
			}
		}
	}

	private synchronized static void AddStat(char[] d) {
		Stat(d, true);
	}

	private synchronized static void DelStat(char[] d) {
		Stat(d, false);
	}

	public static void clear() {
		GenomeStats = new int[Config.DNAPerfect.length()][Config.DNALetters.length()];
	}

}
