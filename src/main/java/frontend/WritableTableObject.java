/*
 * Makes the value cells editable and writes each edit back into the reflected field.
 */
package frontend;

import java.lang.reflect.Field;

public class WritableTableObject extends TableObject {

	public WritableTableObject(Field[] inChildFields) {
		super(inChildFields);
	}

	public boolean isCellEditable(int row, int col){
		return (col != 0);
	}
	
	public void setValueAt(Object o, int row, int col){
		try {
			Object oldVal = childFields[row].get(this);
			// The field's current type chooses the parse, so the text "12" becomes an Integer.
			// Other types and text that fails to parse leave the field as it was.
			if(oldVal instanceof Integer)
				childFields[row].set(this,new Integer((String)o));
			else if(oldVal instanceof Double)
				childFields[row].set(this,new Double((String)o));
			else if(oldVal instanceof String)
				childFields[row].set(this,(String)o);
		} catch (IllegalAccessException | NumberFormatException e) {
			// ain't allowed, or not a number, so ignore
		}
	}

}
