package zallavo.IDAC.struct;

import java.util.Vector;

/** Un modulo IVA: gruppo dei quadri VA...VT dello stesso numero di modulo. */
public class Modulo extends DataObject {
	private static final long serialVersionUID = 1L;
	Vector<Quadro> quadri = new Vector<Quadro>();

	public Modulo() {voidAllowed = false;}

	public void add(Quadro q) {quadri.add(q);}
	/** Numero del modulo: posizione del nodo tra i moduli. */
	public String getValue() {
		return nodo == null || nodo.getParent() == null ? "1" : String.valueOf(nodo.getParent().getIndex(nodo) + 1);
	}
}
