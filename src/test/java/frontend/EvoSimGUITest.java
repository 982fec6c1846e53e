/*
 * Drives the real window through its buttons, spinner, settings table and queue list, then checks
 * the log text, the tables and the simulator's static fields while the simulator runs on its own
 * thread. Config, Stats, FamilyStats and the queue are static, so close stops any run, empties the
 * queue and resets the Config fields the tests change before the next test opens a new window.
 * Clicks go through invokeAndWait, so their listeners have run before the next assertion. Results
 * from the simulator thread are polled with await.
 */
package frontend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import simulator.Config;
import simulator.FamilyStats;
import simulator.Stats;
import simulator.people.Genome;

/** Each test opens the window as the start command does and uses its controls. */
public class EvoSimGUITest {
	private EvoSimGUI gui;
	
	@Before
	public void open() throws Exception {
		// As at the program's start, before any simulation has run.
		Genome.GenomeStats = null;
		// main only schedules the window's creation with invokeLater; the empty invokeAndWait
		// waits behind that task, so obj is set when read.
		EvoSimGUI.main(new String[0]);
		SwingUtilities.invokeAndWait(() -> {});
		gui = EvoSimGUI.obj;
	}
	
	@After
	public void close() throws Exception {
		// Stop is enabled only while a run is active or paused, so it is clicked only then.
		if(gui.btnStop.isEnabled()) click(gui.btnStop);
		// The simulator thread finishes its year before the next test starts another.
		Thread.sleep(300);
		while(QueueListModel.size() > 0) ((QueueListModel)gui.listQueue.getModel()).remove(0);
		// These fields are static and outlive the window, so a later test would otherwise start
		// from this test's values.
		Config.startPopulation = 5000;
		Config.DNALetters = "AGTC";
		Config.DNAPerfect = "AAAAAAAAAA";
		Config.inQueue = false;
		SwingUtilities.invokeAndWait(gui::dispose);
	}
	
	private static void click(AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(button::doClick);
	}
	
	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 400 times, 50 ms apart, which is about 20 seconds before failing.
		for(int i = 0; i < 400; i++){
			if(condition.getAsBoolean()) return;
			Thread.sleep(50);
		}
		fail("timed out");
	}
	
	private void awaitLog(String text) throws InterruptedException {
		await(() -> gui.txtLogs.getText().contains(text));
	}
	
	private int logCount(String line){
		// The limit of -1 keeps trailing empty pieces, so a match at the very end of the log still
		// counts; pieces minus one is the number of matches. The argument is a regular expression.
		return gui.txtLogs.getText().split(line, -1).length - 1;
	}
	
	private int settingsRow(String name){
		for(int row = 0; ; row++)
			if(gui.tblSettings.getValueAt(row, 0).equals(name)) return row;
	}
	
	private void paint() throws Exception {
		// Rendering on the event thread into an offscreen image runs every table renderer, so a
		// renderer error surfaces here.
		SwingUtilities.invokeAndWait(() -> gui.paintAll(new BufferedImage(1200, 800, BufferedImage.TYPE_INT_RGB).getGraphics()));
	}
	
	@Test
	public void opensAndPaintsBeforeAnySimulation() throws Exception {
		assertTrue(gui.isShowing());
		paint();
	}
	
	@Test
	public void guardedSettingsAreLockedFromStartUntilStop() throws Exception {
		int row = settingsRow("startPopulation");
		assertFalse(gui.tblSettings.isCellEditable(row, 0));
		// Column 0 holds the setting's name and never accepts edits; column 1 holds its value.
		assertTrue(gui.tblSettings.isCellEditable(row, 1));
		gui.tblSettings.setValueAt("600", row, 1);
		// The value is given as text and lands in Config as the int 600.
		assertEquals(600, Config.startPopulation);
		
		click(gui.btnStart);
		assertFalse(gui.tblSettings.isCellEditable(row, 1));
		assertFalse(gui.tblSettings.isCellEditable(settingsRow("DNAPerfect"), 1));
		// Only guarded settings lock during a run; sexualAge stays editable.
		assertTrue(gui.tblSettings.isCellEditable(settingsRow("sexualAge"), 1));
		click(gui.btnStop);
		assertTrue(gui.tblSettings.isCellEditable(row, 1));
	}
	
	@Test
	public void startLogsHeaderAndDetailsEveryThousandYears() throws Exception {
		click(gui.btnStart);
		// Details are logged at year 1 and again at year 1001.
		awaitLog("\"1001\",");
		assertTrue(gui.txtLogs.getText().startsWith("Simulation started\n" + Stats.logHeader() + "\n\"1\","));
		assertFalse(gui.btnStart.isEnabled());
		assertFalse(gui.btnRunQueue.isEnabled());
	}
	
	/**
	 * Copies the first eight columns of one row, so two snapshots can be compared with equals.
	 */
	private static Vector<Object> familyRow(int row){
		Vector<Object> values = new Vector<Object>();
		for(int col = 0; col < 8; col++) values.add(FamilyStats.get(row, col));
		return values;
	}
	
	@Test
	public void tablesFollowTheRunningSimulation() throws Exception {
		Config.DNALetters = "AG";
		// T is not among the letters, so its row favours no column.
		Config.DNAPerfect = "GAT";
		click(gui.btnStart);
		// The structure changes only on the next redraw: one column per letter and one row per
		// DNAPerfect position, so "AG" and "GAT" give 2 columns and 3 rows.
		await(() -> gui.tblGenome.getColumnCount() == 2);
		assertEquals(3, gui.tblGenome.getRowCount());
		assertEquals("G", gui.tblGenome.getColumnName(1));
		paint();
		assertEquals(5, gui.familyStats.getRowCount());
		// Each redraw asks for a new family snapshot.
		Vector<Object> partners = familyRow(3);
		// familyRow reads the static FamilyStats, so a change shows that a new snapshot arrived
		// after a redraw set FamilyStats.update.
		await(() -> !familyRow(3).equals(partners));
	}
	
	@Test
	public void pauseHoldsTheYearAndResumeGoesOn() throws Exception {
		// A large population, so that a year outlasts two clicks.
		Config.startPopulation = 200000;
		click(gui.btnStart);
		await(() -> Stats.Year > 0);
		click(gui.btnPause);
		// Gives the year already under way time to finish; the next 300 ms must then show no new
		// year.
		Thread.sleep(200);
		int year = Stats.Year;
		Thread.sleep(300);
		assertEquals(year, Stats.Year);
		click(gui.btnPause);
		await(() -> Stats.Year > year);
		
		// Pause and Resume within one year leave one simulator thread.
		SwingUtilities.invokeAndWait(() -> { gui.btnPause.doClick(0); gui.btnPause.doClick(0); });
		Thread.sleep(300);
		// Counts the threads with simulator.Simulator.run on their stack.
		assertEquals(1, Thread.getAllStackTraces().values().stream().filter(stack ->
			Arrays.stream(stack).anyMatch(frame -> frame.getClassName().equals("simulator.Simulator") && frame.getMethodName().equals("run"))).count());
	}
	
	@Test
	public void stopWhileRunningAndWhilePaused() throws Exception {
		click(gui.btnStart);
		click(gui.btnStop);
		// The stop message is in the log as soon as the click returns.
		assertTrue(gui.txtLogs.getText().contains("Simulation stopped\n"));
		assertTrue(gui.btnStart.isEnabled());
		assertFalse(gui.btnStop.isEnabled());
		// Lets the first simulator thread end before a second start.
		Thread.sleep(300);
		
		click(gui.btnStart);
		click(gui.btnPause);
		click(gui.btnStop);
		assertEquals(2, logCount("Simulation stopped\n"));
		assertTrue(gui.btnStart.isEnabled());
		// showState(false) clears Pause, so a stop while paused leaves it unselected.
		assertFalse(gui.btnPause.isSelected());
	}
	
	@Test
	public void redrawRateFollowsItsControl() throws Exception {
		// Setting the value fires the change listener, which passes it to changeReDrawRate.
		SwingUtilities.invokeAndWait(() -> gui.spnRedrawRate.setValue(100));
		assertEquals(100, SimulationControl.redrawRateMs);
	}
	
	private void addToQueue(String name) throws Exception {
		gui.txtQueueName.setText(name);
		click(gui.btnAddToQueue);
	}
	
	@Test
	public void queueRunsEachConfigToItsEndPointThenStops() throws Exception {
		click(gui.btnRunQueue);
		assertTrue(gui.btnStart.isEnabled());
		// With an empty queue, Run queue does nothing, so the controls stay idle and nothing is
		// logged.
		assertEquals("", gui.txtLogs.getText());
		
		// No population: over at year 1.
		Config.startPopulation = 0;
		addToQueue("empty");
		// Every genome perfect: GeneSpread 1 at year 1.
		Config.startPopulation = 100;
		Config.DNALetters = "A";
		Config.DNAPerfect = "AAA";
		addToQueue("perfect");
		addToQueue("removed");
		gui.listQueue.setSelectedIndex(2);
		click(gui.btnRemove);
		assertEquals(2, QueueListModel.size());
		// Each entry keeps the Config values it had when added: the final startPopulation of 100
		// comes from the entry "perfect", not from this 5000.
		Config.startPopulation = 5000;
		
		click(gui.btnRunQueue);
		awaitLog("Simulation config perfect taken from the queue");
		await(() -> gui.btnStart.isEnabled());
		String log = gui.txtLogs.getText();
		assertTrue(log.startsWith("Simulation config empty taken from the queue\nSimulation started\n"));
		assertEquals(2, logCount("Simulation has reached an end-point"));
		assertTrue(log.endsWith("Simulation stopped\n"));
		assertEquals(0, QueueListModel.size());
		assertTrue(Config.inQueue);
		assertEquals(100, Config.startPopulation);
	}
	
	@Test
	public void queueAnnouncesEachEntryAndKeepsTheSelection() throws Exception {
		Vector<String> events = new Vector<String>();
		gui.listQueue.getModel().addListDataListener(new ListDataListener(){
			public void intervalAdded(ListDataEvent e){ events.add("+" + e.getIndex0() + "-" + e.getIndex1()); }
			public void intervalRemoved(ListDataEvent e){ events.add("-" + e.getIndex0() + "-" + e.getIndex1()); }
			public void contentsChanged(ListDataEvent e){}
		});
		addToQueue("a");
		addToQueue("b");
		addToQueue("c");
		gui.listQueue.setSelectedIndex(2);
		SimulationControl.readyQueue();
		assertEquals("c", gui.listQueue.getSelectedValue());
		click(gui.btnRemove);
		// readyQueue drops "a" at index 0 (-0-0), yet the selection follows "c" to index 1, so
		// Remove takes "c" (-1-1) and only "b" remains.
		assertEquals(Arrays.asList("+0-0", "+1-1", "+2-2", "-0-0", "-1-1"), events);
		assertEquals("b", gui.listQueue.getModel().getElementAt(0));
	}
}
