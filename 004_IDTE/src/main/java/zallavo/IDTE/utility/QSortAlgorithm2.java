package zallavo.IDTE.utility;

import java.util.Vector;

/**
 * Ordina una lista secondo le chiavi associate: l'elemento i della lista ha la chiave keys[i].
 */
public class QSortAlgorithm2 {

	/** La lista riordinata per chiave crescente; a parita' di chiave resta l'ordine di partenza. */
	public Vector<String> sort(String[] keys, Vector<String> items) throws Exception {
		if (keys.length != items.size())
			throw new Exception("Chiavi ed elementi in numero diverso");
		Integer[] ordine = new Integer[keys.length];
		for (int i = 0; i < ordine.length; i++)
			ordine[i] = i;
		java.util.Arrays.sort(ordine, (a, b) -> keys[a].compareTo(keys[b]));
		Vector<String> ordinati = new Vector<String>();
		for (Integer i : ordine)
			ordinati.addElement(items.elementAt(i));
		return ordinati;
	}
}
