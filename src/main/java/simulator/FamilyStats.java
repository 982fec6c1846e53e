/*
 * Keeps a static snapshot of counts for each family type, which any instance serves as a Swing
 * table. clear resets the column names and empties the rows. The public set builds all five rows
 * in a new vector and then swaps it in, so readers see either the whole old table or the whole new
 * one. The simulator calls set under lockObj and then resets update, so one snapshot is taken per
 * request.
 */
package simulator;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import simulator.family.FamilyTypeProcessor;

/**
 * Used to collect and report data on the stats for the different types of families in the simulation
 */
public class FamilyStats extends AbstractTableModel {
	
	private static Vector<String> names;
	private static Vector<Vector<Object>> data;
	
	public static final Object lockObj = new Object();
	public static boolean update = true;
	
	public static Object get(int row, int col){
		return data.get(row).get(col);
	}
	public static void clear(){
		names = new Vector<String>();
		names.add("Family Type");
		names.add("Processed");
		names.add("Juveniles");
		names.add("Mother&Child");
		names.add("Mother,Father&Child");
		names.add("Partners");
		names.add("Singles");
		names.add("Difference");
		data = new Vector<Vector<Object>>();
	}
	
	public FamilyStats(){
		super();
		clear();
	}
	
	public String getColumnName(int col){
		return names.get(col);
	}
	
	public int getRowCount() {
		return data.size();
	}

	public int getColumnCount() {
		return names.size();
	}

	public Object getValueAt(int row, int col) {
		return data.get(row).get(col);
	}
	
	/**
	 * Builds one row. Processed is the processor's count times countMultiplier, so 100 families
	 * with multiplier 3 give 300. Difference is the sum of columns 2 to 6 minus Processed.
	 */
	private static Vector<Object> set(FamilyTypeProcessor f,String name,int countMultiplier){
		Vector<Object> row = new Vector<Object>();
		row.add(name);
		row.add(f.count*countMultiplier);
		row.add(f.countJuveniles);
		row.add(f.countMotherChilds);
		row.add(f.countMotherFatherChilds);
		row.add(f.countPartners);
		row.add(f.SinglesMatcher.Men.size()+f.SinglesMatcher.Women.size());
		int total = 0;
		for(int i = 2; i < row.size(); i++){
			total += (Integer)row.get(i);
		}
		row.add(total-(Integer)row.get(1));
		return row;
	}
	
	public static void set(
			FamilyTypeProcessor inJuvenile,
			FamilyTypeProcessor inMotherChild,
			FamilyTypeProcessor inMotherFatherChild,
			FamilyTypeProcessor inPartners,
			SinglesMatcher inSingles){
		Vector<Vector<Object>> newData = new Vector<Vector<Object>>();
		newData.add(set(inJuvenile,"Juvenile",1));
		newData.add(set(inMotherChild,"Mother&Child",2));
		newData.add(set(inMotherFatherChild,"Mother,Father&Child",3));
		newData.add(set(inPartners,"Partners",2));
		// The Singles row holds only a name and the live count of singles. Its other columns are
		// filled with null up to the header width.
		Vector<Object> row = new Vector<Object>();
		row.add("Singles");
		row.add(inSingles.Men.size()+inSingles.Women.size());
		for(int i = 2; i < names.size(); i++)
			row.add(null);
		newData.add(row);		
		data = newData;
	}

}
