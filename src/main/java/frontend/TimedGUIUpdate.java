/*
 * Timer task that asks the GUI to redraw its statistics on each tick.
 */
package frontend;

import java.util.TimerTask;

public class TimedGUIUpdate extends TimerTask{
	public void run(){
		EvoSimGUI.obj.updateStats();
	}
	
}
