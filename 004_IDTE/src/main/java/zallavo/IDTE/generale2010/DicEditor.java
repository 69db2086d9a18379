package zallavo.IDTE.generale2010;

import java.util.Hashtable;

/**
 * Accesso diretto ai quadri di una dichiarazione: la tabella restituita e' quella della
 * dichiarazione, per cui metterci un quadro lo mette nella dichiarazione.
 */
public class DicEditor {
	private Dichiarazione target;

	public DicEditor(Dichiarazione target) {
		this.target = target;
	}

	public void setTarget(Dichiarazione target) {
		this.target = target;
	}

	public Hashtable<String, Object> getTargetSubElements() {
		return target.quadri;
	}
}
