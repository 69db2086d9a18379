package zallavo.BQJCB102.config;

import java.io.IOException;
import java.util.Map;

/** Province (la tabella del motore di controllo: sigla;denominazione;regione). */
public class ListaProvincie {
	private static Map<String, String[]> voci = null;
	/** Denominazione della provincia dalla sigla, null se sconosciuta. */
	public static synchronized String getProvNasc(String sigla) throws IOException {
		if (voci == null) voci = Tabella.leggi("/zallavo/IDTE/generale2010/province.txt");
		String[] v = voci.get(Tabella.chiave(sigla));
		return v == null ? null : v[1];
	}
}
