/*
 * Appends each line, with a trailing newline, to the GUI's shared log text area.
 */
package frontend;

public class SimulationLog {
	
	public static void write(String line){
		EvoSimGUI.obj.txtLogs.append(line +"\n");
	}

}
