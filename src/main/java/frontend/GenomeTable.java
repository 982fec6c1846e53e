/*
 * Shows, for each position of the target DNA string, how many genomes hold each allowed letter
 * there. Rows are positions of Config.DNAPerfect and columns are letters of Config.DNALetters.
 * getValueAt builds a fresh JProgressBar for each cell, and the renderer just casts that value
 * back, so it expects values from this model. refresh must run again after either config string
 * changes, so that favouredCols matches the new lengths.
 */
package frontend;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import simulator.Config;
import simulator.Stats;
import simulator.people.Genome;

public class GenomeTable extends AbstractTableModel implements TableCellRenderer{
	public static final Object lockObj = new Object();
	private static Vector<Integer> favouredCols;
	
	public static boolean ready = false;
	public static void refresh(){
		favouredCols = new Vector<Integer>();
		favouredCols.setSize(Config.DNAPerfect.length());
		int c;
		for(int i = Config.DNAPerfect.length()-1; i >= 0; i--){
			c = Config.DNAPerfect.charAt(i);
			// Letters are scanned from the end, so a letter repeated in DNALetters ends up
			// favouring its lowest index, which is the last one set.
			for(int j = Config.DNALetters.length() - 1; j >= 0; j--){
				if(Config.DNALetters.charAt(j) == c){
					favouredCols.set(i, j);
				}
			}
			
		}
		ready = true;		
	}
	
	public GenomeTable(){
		super();
		refresh();
	}
	
	@Override
	public int getRowCount() {
		return Config.DNAPerfect.length();
	}

	@Override
	public String getColumnName(int col){
		return Config.DNALetters.substring(col,col+1);
	}
	
	@Override
	public int getColumnCount() {
		return Config.DNALetters.length();
	}

	@Override
	public Object getValueAt(int row, int col) {
		JProgressBar inner = new JProgressBar(0,100);
		inner.setStringPainted(true);
		// Only the cell holding the target letter keeps its border; a target letter outside
		// DNALetters favours no cell.
		if(!Integer.valueOf(col).equals(favouredCols.get(row)))
			inner.setBorderPainted(false);
		// Shows the count as a share of the population; for example, 250 of 1000 gives 25.
		inner.setValue((int)(100.0 /*100%*/ 
								*Genome.GenomeStats[row][col] 
								/ Stats.Population));
		inner.setString(Integer.toString(Genome.GenomeStats[row][col]));
		return inner;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		  return (JProgressBar)value;

	}

}
