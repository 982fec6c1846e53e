package frontend;

import java.util.Timer;

import simulator.Simulator;
import simulator.Stats;

public class SimulationControl {
	private static Simulator simulator;
	private static Thread SimulatorThread;
	private static Timer ReDrawTimer;
	
	/** The current refresh rate for graphics */
	public static long redrawRateMs = 500;
	
	/** Creates a TimerTask for a timed Re-paint of the relevant GUI components */
	private static void startReDrawTimer(){
		TimedGUIUpdate timedGUIUpdate = new TimedGUIUpdate();
		// Daemon timer, so redraws don't keep the JVM alive; the first tick comes after one
		// period.
		ReDrawTimer = new Timer(true);
		ReDrawTimer.schedule(timedGUIUpdate, redrawRateMs, redrawRateMs);
	}
	
	private static void stopReDrawTimer(){
		if(ReDrawTimer != null) ReDrawTimer.cancel();
		ReDrawTimer = null;
	}
	
	/** initiates a simulation */
	public static void startSimulation(){
		SimulationLog.write("Simulation started");
		simulator = new Simulator();
		// State is reset before the thread starts, so the first year sees fresh lists and stats.
		Simulator.Initialize();
		startSimulatorThread();
		startReDrawTimer();
	}
	
	private static void startSimulatorThread(){
		SimulatorThread = new Thread(simulator);
		SimulatorThread.setDaemon(true);
		Simulator.paused = false;
		SimulatorThread.start();
	}
	
	private static void stopSimulatorThread(){
		// Raises the flag and waits while the thread finishes its current year and leaves run(), so
		// no later start runs beside it.
		Simulator.paused = true;
		if(SimulatorThread != null && SimulatorThread != Thread.currentThread())
			try {
				SimulatorThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		SimulatorThread = null;
	}
	
	public static void pauseSimulation(){
		stopSimulatorThread();
		stopReDrawTimer();
	}
	
	public static void unpauseSimulation(){
		startSimulatorThread();
		startReDrawTimer();
	}
	
	public static void stopSimulation(){
		SimulationLog.write("Simulation stopped");
		pauseSimulation();
		Simulator.clear();
	}
	
	public static synchronized void changeReDrawRate(long inRedrawRateMS){
		// A java.util.Timer period can't be changed, so a running timer is replaced. While paused,
		// the new rate waits for the next start.
		redrawRateMs = inRedrawRateMS;
		if(ReDrawTimer != null){
			stopReDrawTimer();
			startReDrawTimer();
		}
	}
	
	/** Called when the simulation reached an end-point; moves on to the next queued config if there is one */
	public static synchronized void simulationFinished(){
		SimulationLog.write("Simulation has reached an end-point");
		SimulationLog.write(Stats.logDetails());
		stopSimulation();
		if(QueueListModel.size()>0){
			// The queued config is applied before startSimulation, so Initialize uses its values.
			readyQueue();
			startSimulation();
			Stats.logHeader();
			}		
		else EvoSimGUI.obj.showState(false);
	}
	
	public static void readyQueue(){
		// Assumes listQueue's model is a QueueListModel.
		String name = ((QueueListModel)EvoSimGUI.obj.listQueue.getModel()).next();
		SimulationLog.write("Simulation config "+name+" taken from the queue");
	}
	
}
