package simulator;

import java.util.LinkedList;
import java.util.ListIterator;

import simulator.family.Family;
import simulator.family.FamilyPartners;
import simulator.people.Adult;
import simulator.people.Man;

/**
 * Goes down a list of men and woman and marries them off.
 * If there're leftovers, they're left. In the meantime the result is the CORRECT amount of newly married couples for the year,
 * but this process is used for scheduling simplification
 */

public class SinglesMatcher {
	//contains single man
	public LinkedList<Adult> Men = new LinkedList<Adult>();
	//contains single women
	public LinkedList<Adult> Women = new LinkedList<Adult>();
	
	//Chucks out partners as they are processed
	public LinkedList<Family> Partners = new LinkedList<Family>();
	
	/**
	 * Appends the other matcher's lists; the other matcher's lists are left as they are.
	 */
	public synchronized void merge(SinglesMatcher in){
		Partners.addAll(in.Partners);
		Men.addAll(in.Men);
		Women.addAll(in.Women);
	}
	
	/**
	 * Only couples are reset; unmatched men and women carry over to the next year.
	 */
	public void clear(){
		Partners = new LinkedList<Family>();		
	}
	
	/**
	 * Goes down the list of men and women, and "marries" them. The result is the CORRECT amount of newly married couples for the year,
	 * but this process is used for scheduling simplification
	 */
	public void run(){
		ListIterator<Adult> m = Men.listIterator();
		ListIterator<Adult> w = Women.listIterator();
		LinkedList<Adult> RemainingMen = new LinkedList<Adult>();
		LinkedList<Adult> RemainingWomen = new LinkedList<Adult>();
		Adult Man;
		Adult Woman;
		// Pairs living men and women in list order, passing over dead ones. For example, men [a,
		// dead b, c] and women [x, y] give couples (x,a) and (y,c).
		while(m.hasNext() && w.hasNext()){
			do{Man = m.next();}
			while(Man.dead && m.hasNext());
			if(Man.dead) break;
			do{Woman = w.next();}
			while(Woman.dead && w.hasNext());
			if(Woman.dead){
				// The living man is stepped back over, so the tail below keeps him.
				m.previous();
				break;
			}
			Partners.add(new FamilyPartners(Woman,Man));
			m.remove();
			w.remove();
		}
		// Only the unvisited tail of each list is kept, so dead entries passed over are dropped.
		while(m.hasNext())
			RemainingMen.add(m.next());
		while(w.hasNext())
			RemainingWomen.add(w.next());
		Men = RemainingMen;
		Women = RemainingWomen;
	}
	
	public void add(Adult adult){
		// Anything that isn't a Man goes to Women.
		if(adult instanceof Man)
			Men.add(adult);
		else
			Women.add(adult);
	}
}
