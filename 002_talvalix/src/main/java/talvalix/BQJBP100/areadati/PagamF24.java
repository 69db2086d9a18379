/*
 * Groups one recM string with an ordered list of recV strings. The recV strings are addressed by
 * 1-based position, following the same rules as the payments in FileF24.
 */
package talvalix.BQJBP100.areadati;

import java.io.Serializable;
import java.util.Vector;

public class PagamF24 implements Serializable {
	private static final long serialVersionUID = -7923137444760690768L;
	private String recM = new String();
	private Vector vRecV = new Vector();
	
	public String getRecM() { return recM; }
	public void setRecM(String rec) { recM=rec; }
	
	public int getNumRecV() { return vRecV.size(); }
	public String getRecV(int progRecV) {
		if (progRecV > vRecV.size())
			return null;
		else
			return (String)vRecV.elementAt(progRecV-1);
	}
	public void addRecV(String newRecV) { setRecV(getNumRecV()+1, newRecV); }
	/**
	 * A position past the end appends: with three entries, setRecV(9, s) stores s fourth. Position
	 * 0 or below throws from the Vector.
	 */
	public void setRecV(int progRecV, String newRecV) {
		if (progRecV <= vRecV.size())
			vRecV.setElementAt(newRecV, (progRecV-1));
		else
			vRecV.addElement(newRecV);		
	}
}
