/*
 * Holds one file in memory: the file name, a leading recA string, an ordered list of PagamF24
 * payments and a trailing recZ string. Payments are addressed by 1-based position. chiudi empties
 * every part so the object can be reused.
 */
package talvalix.BQJBP100.areadati;

import java.io.Serializable;
import java.util.Vector;

public class FileF24 implements Serializable {
	private static final long serialVersionUID = 4690558060557071065L;
	private String fileName = new String("");
	private String recA = new String("");
	
	private Vector vPagamenti = new Vector();
	
	private String recZ = new String("");

	public String getNomeFile()				{ return fileName; }
	public void setNomeFile(String newFileName)	{ fileName = newFileName; }
	
	public String getRecA()					{ return recA; }
	public void setRecA(String newRecA)				{ recA = newRecA; }

	public int getNumPagamenti()				{ return vPagamenti.size(); }
	/**
	 * Returns null for any position past the end. Position 0 or below reaches elementAt with a
	 * negative index and throws.
	 */
	public PagamF24 getPagamento(int progPagam)	{
		if (progPagam > vPagamenti.size())
			return null;
		else
			return (PagamF24)vPagamenti.elementAt(progPagam-1);
	}
	public void addPagamento(PagamF24 newPagamF24)	{
		setPagamento(getNumPagamenti()+1, newPagamF24);
	}
	/**
	 * Any position past the end appends rather than leaving gaps: with 2 payments, setPagamento(5,
	 * p) stores p as payment 3. addPagamento relies on this.
	 */
	public void setPagamento(int progPagam, PagamF24 newPagamF24)	{
		if (progPagam <= vPagamenti.size())
			vPagamenti.setElementAt(newPagamF24, (progPagam-1));
		else
			vPagamenti.addElement(newPagamF24);
	}
	/**
	 * Positions past the end are ignored. Removing shifts later payments down by one, so their
	 * numbers change.
	 */
	public void removePagamento(int progPagam) {
		if ( vPagamenti.size() < progPagam )	return;
		
		vPagamenti.remove(progPagam-1);
	}

    public String getRecZ()                   { return recZ; }
    public void setRecZ(String newRecZ)                   { recZ = newRecZ; }

	public void chiudi() {
		fileName = new String("");
		recA = new String("");
		vPagamenti = new Vector();
		recZ = new String("");
	}
}
