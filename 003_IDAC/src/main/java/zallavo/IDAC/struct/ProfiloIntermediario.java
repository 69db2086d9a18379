package zallavo.IDAC.struct;

import java.io.Serializable;
import java.util.Vector;

/**
 * Profilo dell'utente: tipoFornitore "01" contribuente (Fisconline), "10" intermediario
 * (Entratel), "13" ufficio.
 */
public class ProfiloIntermediario implements Serializable {
	private static final long serialVersionUID = 1L;
	/** Tipi di fornitore che l'utente puo' scegliere: codice e descrizione. */
	public static Vector<String[]> listaIntermediari = new Vector<String[]>();
	static {
		listaIntermediari.add(new String[] {"01", "Contribuente"});
		listaIntermediari.add(new String[] {"10", "Intermediario"});
		listaIntermediari.add(new String[] {"13", "Ufficio"});
	}
	public String tipoFornitore = "01";
	public String codiceFiscale = "";
}
