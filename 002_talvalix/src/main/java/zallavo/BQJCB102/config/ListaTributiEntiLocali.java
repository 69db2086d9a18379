package zallavo.BQJCB102.config;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import talvalix.BQJAA000.models.Item;
import zallavo.BQJCB102.strutture.StrTributoEntiLoc;

/**
 * Codici tributo della sezione Enti locali (TributiEntiLocali.txt). Il codice vuoto (riga ICI
 * non ancora compilata) da' una voce ICI senza tipo e senza importi ammessi.
 */
public class ListaTributiEntiLocali {
	private static Map<String, String[]> voci = null;
	private static synchronized Map<String, String[]> voci() throws IOException {
		if (voci == null) voci = Tabella.leggi("TributiEntiLocali.txt");
		return voci;
	}
	public static StrTributoEntiLoc getTributo(String codice) throws IOException {
		if (Tabella.chiave(codice).length() == 0) return new StrTributoEntiLoc(new String[] {"", "00000000", "", "ICI", "", ""});
		String[] v = voci().get(Tabella.chiave(codice));
		return v == null ? null : new StrTributoEntiLoc(v);
	}
	/** I tributi ICI, come Item con la voce nascosta. */
	public static Vector getVTributiICI() throws IOException {
		Vector v = new Vector();
		for (String[] t : voci().values())
			if (t[3].equalsIgnoreCase("ICI")) v.addElement(new Item(t[0] + " - " + t[5], new StrTributoEntiLoc(t)));
		return v;
	}
}
