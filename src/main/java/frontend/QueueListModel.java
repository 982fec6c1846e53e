package frontend;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.event.EventListenerList;

import simulator.Config;

public class QueueListModel extends AbstractListModel {
	private static EventListenerList sll;
	
	public QueueListModel(){
		super();
		sll = listenerList;
	}
	
	/**
	 * QueueNames and Queue are parallel and static. Index i names the snapshot at index i, and
	 * every instance shares both.
	 */
	private static Vector<String> QueueNames = new Vector<String>();
	private static Vector<TreeMap<String, Object>> Queue = new Vector<TreeMap<String,Object>>();
	
	public static int size(){
		return Queue.size();
	}
	
	/**
	 *  Get the value at the specified index.
	 * @param index The requested index
	 */
	public Object getElementAt(int index){
		return QueueNames.get(index);
	}
	
	/**
	 * Returns the length of the list.
	 */
	public int getSize() {
		return Queue.size();
	}
	
	public void addToQueue(String QueueName){
		// Snapshots every public field of Config by name; get(null) reads the static value.
		Field[] ConfigFields = Config.class.getFields();
		TreeMap<String,Object> newConfig = new TreeMap<String, Object>();
		for(int i = 0; i < ConfigFields.length; i++){
			try {
				Object value = ConfigFields[i].get(null);
				newConfig.put(ConfigFields[i].getName(), value);
			} catch (IllegalAccessException e) {
				// do nothing
			}
		}
		// A stored config is a queued one, so at its end-point the queue moves on.
		newConfig.put("inQueue", true);
		Queue.add(newConfig);
		QueueNames.add(QueueName);
		fireIntervalAdded(this,getSize()-1,getSize()-1);
	}
	
	public void remove(int index){
		// Vector.remove already shifts the later elements down
		Queue.remove(index);
		// Both vectors drop the same index so they stay aligned.
		QueueNames.remove(index);	
		fireIntervalRemoved(this, index, index);
	}
	
	/**
	 * Pops the next config in the Queue and applies it to Config
	 */
	public String next(){
		// Throws on an empty queue; simulationFinished checks size() first.
		TreeMap<String,Object> nextConfig = Queue.get(0);
		String nextConfigName = QueueNames.get(0);
		this.remove(0);
		Iterator<String> Fields = nextConfig.keySet().iterator();
		String fieldName;
		while(Fields.hasNext()){
			fieldName = Fields.next();
			try {
				// Restores each stored field by name. Fields that no longer exist or can't be set
				// are skipped.
				Config.class.getField(fieldName).set(null, nextConfig.get(fieldName));
			} catch (IllegalAccessException e) {
				// do nothing 
			} catch (NoSuchFieldException e) {
				// do nothing
			}
		}
		return nextConfigName;
	}
}
