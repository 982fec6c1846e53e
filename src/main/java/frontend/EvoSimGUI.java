package frontend;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultCaret;

import simulator.Config;
import simulator.FamilyStats;
import simulator.Stats;
import simulator.people.Genome;

/**
 * The main window: settings, controls, queue, the live stats, genome and family tables, and the log.
 */
public class EvoSimGUI extends JFrame {
	/** The open window */
	public static EvoSimGUI obj;
	
	public JList listQueue = new JList(new QueueListModel());
	public JTextArea txtLogs = new JTextArea(8, 80);
	
	JTable tblSettings = new JTable(new Config());
	Stats stats = new Stats();
	GenomeTable genomeTable = new GenomeTable();
	JTable tblGenome = new JTable(genomeTable);
	FamilyStats familyStats = new FamilyStats();
	JButton btnStart = new JButton("Start");
	JToggleButton btnPause = new JToggleButton("Pause");
	JButton btnStop = new JButton("Stop");
	JSpinner spnRedrawRate = new JSpinner(new SpinnerNumberModel((int)SimulationControl.redrawRateMs, 10, 60000, 100));
	JTextField txtQueueName = new JTextField(12);
	JButton btnAddToQueue = new JButton("Add to queue");
	JButton btnRemove = new JButton("Remove");
	JButton btnRunQueue = new JButton("Run queue");
	
	public EvoSimGUI(){
		super("Population simulator");
		// The genome table reads the letter counts before any simulation has run.
		Genome.clear();
		tblGenome.setDefaultRenderer(Object.class, genomeTable);
		// A value still being typed is taken when Start is pressed.
		tblSettings.putClientProperty("terminateEditOnFocusLost", true);
		listQueue.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		txtLogs.setEditable(false);
		// The simulator thread writes the log, and the log follows its last line.
		((DefaultCaret)txtLogs.getCaret()).setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
		
		JPanel controls = new JPanel();
		controls.add(btnStart);
		controls.add(btnPause);
		controls.add(btnStop);
		controls.add(new JLabel("Redraw every (ms)"));
		controls.add(spnRedrawRate);
		
		JPanel queueControls = new JPanel();
		queueControls.add(new JLabel("Name"));
		queueControls.add(txtQueueName);
		queueControls.add(btnAddToQueue);
		queueControls.add(btnRemove);
		queueControls.add(btnRunQueue);
		JPanel queue = new JPanel(new BorderLayout());
		queue.add(queueControls, BorderLayout.NORTH);
		queue.add(new JScrollPane(listQueue));
		
		JPanel settings = new JPanel(new GridLayout(2, 1));
		settings.add(new JScrollPane(tblSettings));
		settings.add(queue);
		JPanel tables = new JPanel(new GridLayout(3, 1));
		tables.add(new JScrollPane(new JTable(stats)));
		tables.add(new JScrollPane(tblGenome));
		tables.add(new JScrollPane(new JTable(familyStats)));
		
		add(controls, BorderLayout.NORTH);
		add(settings, BorderLayout.WEST);
		add(tables);
		add(new JScrollPane(txtLogs), BorderLayout.SOUTH);
		
		btnStart.addActionListener(e -> {
			showState(true);
			SimulationControl.startSimulation();
		});
		btnPause.addActionListener(e -> {
			if(btnPause.isSelected()) SimulationControl.pauseSimulation();
			else SimulationControl.unpauseSimulation();
		});
		btnStop.addActionListener(e -> {
			SimulationControl.stopSimulation();
			showState(false);
		});
		spnRedrawRate.addChangeListener(e -> SimulationControl.changeReDrawRate((Integer)spnRedrawRate.getValue()));
		btnAddToQueue.addActionListener(e -> ((QueueListModel)listQueue.getModel()).addToQueue(txtQueueName.getText()));
		btnRemove.addActionListener(e -> {
			if(listQueue.getSelectedIndex() >= 0)
				((QueueListModel)listQueue.getModel()).remove(listQueue.getSelectedIndex());
		});
		btnRunQueue.addActionListener(e -> {
			if(QueueListModel.size() > 0){
				showState(true);
				SimulationControl.readyQueue();
				SimulationControl.startSimulation();
			}
		});
		showState(false);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(1200, 800);
	}
	
	/**
	 * Start, Run queue and the guarded settings are offered only while no simulation runs or is
	 * paused, since the simulator's state is static.
	 */
	void showState(boolean active){
		btnStart.setEnabled(!active);
		btnRunQueue.setEnabled(!active);
		btnPause.setEnabled(active);
		btnPause.setSelected(false);
		btnStop.setEnabled(active);
		Config.setEditable(!active);
	}
	
	/** Called by TimedGUIUpdate each redraw period; the tables are refreshed on the Swing event thread */
	public void updateStats(){
		SwingUtilities.invokeLater(() -> {
			synchronized(Stats.lockObj){
				stats.fireTableDataChanged();
			}
			synchronized(GenomeTable.lockObj){
				// The rows and columns follow DNAPerfect and DNALetters of the last start.
				genomeTable.fireTableStructureChanged();
			}
			synchronized(FamilyStats.lockObj){
				familyStats.fireTableDataChanged();
				// Asks the simulator for the next family snapshot.
				FamilyStats.update = true;
			}
			// A config taken from the queue shows in the settings.
			tblSettings.repaint();
		});
	}
	
	public static void main(String[] args){
		SwingUtilities.invokeLater(() -> {
			obj = new EvoSimGUI();
			obj.setVisible(true);
		});
	}
}
