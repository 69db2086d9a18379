package zallavo.IDAC.struct;

import java.util.Vector;

import zallavo.IDAC.gui.NodeObject;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Util;

/** Un quadro della dichiarazione (RA, RB, ..., VL, RX) come nodo degli alberi. */
public class Quadro extends DataObject {
	private static final long serialVersionUID = 1L;
	protected String value;
	protected Folder folder;
	/** Modulo aggiuntivo richiesto (App.isAddonInstalled); 0 nessuno. */
	public int addon;

	public Quadro(String value) {this.value = value;}
	public Quadro(String value, Folder folder, boolean voidAllowed, byte allowDelete) {
		this(value);
		this.folder = folder;
		this.voidAllowed = voidAllowed;
		this.allowDelete = allowDelete;
	}
	public String getValue() {return value;}
	public Folder getFolderQuadri() {return folder;}
	/** Numero del modulo: posizione nella cartella dei moduli o del modulo IVA che lo contiene. */
	public int evaluateIndex() {
		if (nodo == null || nodo.getParent() == null) return 1;
		NodeObject p = (NodeObject) nodo.getParent();
		if (p.getDataObject() instanceof Folder && ((Folder) p.getDataObject()).value.equals(value)) return p.getIndex(nodo) + 1;
		if (p.getDataObject() instanceof Modulo) return p.getParent().getIndex(p) + 1;
		return 1;
	}
	public String getModulo() {return Util.formNum(8, evaluateIndex());}
	/** Vero se la dichiarazione ha dati del quadro (del suo modulo). */
	public boolean hasData(Dichiarazione d) {
		if (value.equals("AN")) return App.getController().getRecordB().prendiValore(2).trim().length() > 0;
		return value.length() == 2 && d.esisteQuadroModulo(value, getModulo());
	}
	/** Il quadro riepilogativo a cui il quadro appartiene: RN e RX lo sono di se stessi, gli altri non ne hanno. */
	public Quadro getRiepilogo() {return value.equals("RN") || value.equals("RX") ? this : null;}
	public Vector<DataObject> getLinkedData() {return new Vector<DataObject>();}
	/** Stato secondo i dati presenti nella dichiarazione confermata. */
	public void validate(boolean notifica) {
		if (!state.isGhost())
			setState(hasData(App.getController().getDichiarazione()) ? new AvailableState() : new EmptyState(), notifica);
		if (nodo != null)
			for (int i = 0; i < nodo.getChildCount(); i++)
				if (((NodeObject) nodo.getChildAt(i)).getQuadro() != null)
					((NodeObject) nodo.getChildAt(i)).getQuadro().validate(notifica);
	}
	public void fill(boolean pieno) {setState(pieno ? new AvailableState() : new EmptyState());}
	public void remove() {if (folder != null) folder.quadri.remove(this);}
	public String toString() {return value;}
}
