/*
 * Base table model that lists reflected fields as two-column rows, holding the name and then the
 * value read with this instance as target. For a static field, every instance therefore reads the
 * same value.
 */
package frontend;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public abstract class TableObject extends AbstractTableModel {
	protected Field[] childFields;
	private Vector<String> names;
	private Vector<Object> values;
	
	public TableObject(Field[] inChildFields){
		childFields = inChildFields;
		refresh();
	}
	
	public void refresh(){
		names = new Vector<String>();
		values = new Vector<Object>();
		for(int i = 0; i < childFields.length; i++){
			try {
				names.add(childFields[i].getName());
				values.add(childFields[i].get(this));
			} catch (IllegalAccessException e) {
				// skip inaccessible fields
			}
		}
	}
	
	public int getRowCount() {
		return childFields.length;
	}

	public int getColumnCount() {
		return 2;
	}
	
	/**
	 * Values are read again on each call, so column 1 always shows the field's current value
	 * rather than a stored copy.
	 */
	public Object getValueAt(int row, int col) {
		if(col == 0) return childFields[row].getName();
		try {
			return childFields[row].get(this);
		} catch (IllegalAccessException e) {
			return "Denied";
		}
	}

}
