package zallavo.IDTE.generale2010;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * I campi di una dichiarazione, per quadro. Ogni campo ha un codice di 16 caratteri: quadro(2)
 * riga(3) colonna(3) modulo(8), ad esempio "RS01200600000001". Un campo assente vale "0".
 */
public class Dichiarazione implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	/** quadro -> (codice di 16 caratteri -> valore), in ordine di codice. */
	Hashtable<String, Object> quadri = new Hashtable<String, Object>();

	@SuppressWarnings("unchecked")
	private TreeMap<String, String> campi(String quadro) {
		return (TreeMap<String, String>) quadri.get(quadro);
	}

	/** I campi i cui codici cominciano con prefisso. */
	private Map<String, String> campiDa(String prefisso) {
		TreeMap<String, String> q = prefisso.length() < 2 ? null : campi(prefisso.substring(0, 2));
		if (q == null)
			return new TreeMap<String, String>();
		return q.subMap(prefisso, prefisso + Character.MAX_VALUE);
	}

	public boolean esisteCampo(String codice) {
		TreeMap<String, String> q = campi(codice.substring(0, 2));
		return q != null && q.containsKey(codice);
	}

	public boolean esisteCampo(String quadro, String riga, String colonna, String modulo) {
		return esisteCampo(quadro + riga + colonna + modulo);
	}

	public boolean esisteQuadro(String quadro) {
		return campi(quadro) != null;
	}

	/** quadroModulo: quadro(2) + modulo(8). */
	public boolean esisteQuadroModulo(String quadroModulo) {
		return esisteQuadroModulo(quadroModulo.substring(0, 2), quadroModulo.substring(2));
	}

	public boolean esisteQuadroModulo(String quadro, String modulo) {
		for (String codice : campiDa(quadro).keySet())
			if (codice.substring(8).equals(modulo))
				return true;
		return false;
	}

	/** quadroRiga: quadro(2) + riga(3), in qualunque modulo. */
	public boolean esisteQuadroRiga(String quadroRiga) {
		return !campiDa(quadroRiga).isEmpty();
	}

	public boolean esisteQuadroRiga(String quadro, String riga) {
		return esisteQuadroRiga(quadro + riga);
	}

	/** quadroRigaModulo: quadro(2) + riga(3) + modulo(8). */
	public boolean esisteQuadroRigaModello(String quadroRigaModulo) {
		return esisteQuadroRigaModello(quadroRigaModulo.substring(0, 2), quadroRigaModulo.substring(2, 5),
				quadroRigaModulo.substring(5));
	}

	public boolean esisteQuadroRigaModello(String quadro, String riga, String modulo) {
		for (String codice : campiDa(quadro + riga).keySet())
			if (codice.substring(8).equals(modulo))
				return true;
		return false;
	}

	public boolean esisteAlmenoUnCampo(String quadro, String riga, String[] colonne, String modulo) {
		for (String colonna : colonne)
			if (esisteCampo(quadro, riga, colonna, modulo))
				return true;
		return false;
	}

	/** Vero quando ogni colonna e' presente (presenti true) o quando nessuna lo e' (presenti false). */
	public boolean esistenzaTuttiCampi(String quadro, String riga, String[] colonne, String modulo, boolean presenti) {
		for (String colonna : colonne)
			if (esisteCampo(quadro, riga, colonna, modulo) != presenti)
				return false;
		return true;
	}

	public void eliminaQuadro(String quadro) {
		quadri.remove(quadro);
	}

	/** quadroModulo: quadro(2) + modulo(8). */
	public void eliminaQuadroModulo(String quadroModulo) {
		String modulo = quadroModulo.substring(2);
		for (String codice : new ArrayList<String>(campiDa(quadroModulo.substring(0, 2)).keySet()))
			if (codice.substring(8).equals(modulo))
				rimuovi(codice);
	}

	/** codice: quadro(2) + riga(3) + colonna(3), in ogni modulo. */
	public void eliminaQuadroRigaColonna(String codice) {
		for (String c : new ArrayList<String>(campiDa(codice).keySet()))
			rimuovi(c);
	}

	public void eliminaQuadroRigaColonna(String quadro, String riga, String colonna) {
		eliminaQuadroRigaColonna(quadro + riga + colonna);
	}

	private void rimuovi(String codice) {
		TreeMap<String, String> q = campi(codice.substring(0, 2));
		q.remove(codice);
		if (q.isEmpty())
			quadri.remove(codice.substring(0, 2));
	}

	private int modulo(String codice) {
		try {
			return Integer.parseInt(codice.substring(8));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Il numero di modulo piu' basso fra tutti i campi, 0 in una dichiarazione vuota. */
	public int firstModulo() {
		int primo = 0;
		for (Object q : quadri.values())
			for (String codice : ((TreeMap<?, ?>) q).keySet().toArray(new String[0]))
				if (primo == 0 || modulo(codice) < primo)
					primo = modulo(codice);
		return primo;
	}

	public int maxModuli() {
		int max = 0;
		for (Enumeration<String> e = quadri.keys(); e.hasMoreElements();)
			max = Math.max(max, maxModuliDaQuadro(e.nextElement()));
		return max;
	}

	public int maxModuliDaQuadro(String quadro) {
		int max = 0;
		for (String codice : campiDa(quadro).keySet())
			max = Math.max(max, modulo(codice));
		return max;
	}

	public int maxRigaDaQuadroModulo(String quadro, String modulo) {
		int max = 0;
		for (String codice : campiDa(quadro).keySet())
			if (codice.substring(8).equals(modulo) && Util.isNumericoAssoluto(codice.substring(2, 5)))
				max = Math.max(max, Integer.parseInt(codice.substring(2, 5)));
		return max;
	}

	public Object getQuadro(String quadro) {
		return quadri.get(quadro);
	}

	/**
	 * In ogni modulo sposta verso l'alto le righe da rigaDa a rigaA che hanno almeno una delle
	 * colonne, cosi' che non restino righe vuote in mezzo; l'ordine delle righe resta.
	 */
	public void ottimizzaRigheInLista(String quadro, int rigaDa, int rigaA, String[] colonne) {
		for (int m = 1; m <= maxModuliDaQuadro(quadro); m++) {
			String modulo = Util.formNum(8, m);
			int libera = rigaDa;
			for (int r = rigaDa; r <= rigaA; r++) {
				String riga = Util.formNum(3, r);
				if (!esisteAlmenoUnCampo(quadro, riga, colonne, modulo))
					continue;
				if (r != libera) {
					String nuova = Util.formNum(3, libera);
					for (String colonna : colonne)
						if (esisteCampo(quadro, riga, colonna, modulo)) {
							scriviValoreCampo(quadro + nuova + colonna + modulo, prendiValoreCampo(quadro + riga + colonna + modulo));
							rimuovi(quadro + riga + colonna + modulo);
						}
				}
				libera++;
			}
		}
	}

	/** Il valore del campo, "0" se il campo non c'e'. */
	public String prendiValoreCampo(String codice) {
		TreeMap<String, String> q = campi(codice.substring(0, 2));
		String valore = q == null ? null : q.get(codice);
		return valore == null ? "0" : valore;
	}

	public void scriviValoreCampo(String codice, String valore) {
		TreeMap<String, String> q = campi(codice.substring(0, 2));
		if (q == null) {
			q = new TreeMap<String, String>();
			quadri.put(codice.substring(0, 2), q);
		}
		q.put(codice, valore);
	}

	/** Un importo intero si scrive senza decimali. */
	public void scriviValoreCampo(String codice, double valore) {
		scriviValoreCampo(codice, valore == Math.rint(valore) ? String.valueOf((long) valore) : String.valueOf(valore));
	}

	/** I campi che corrispondono al codice; "???" (o "?" in una posizione) vale qualunque carattere. */
	public Vector<Campo> ricavaCampi(String quadro, String riga, String colonna, String modulo) {
		Vector<Campo> trovati = new Vector<Campo>();
		String modello = quadro + riga + (colonna == null ? "???" : colonna) + (modulo.matches("\\?+") ? "????????" : modulo);
		for (Map.Entry<String, String> campo : campiDa(quadro).entrySet())
			if (corrisponde(modello, campo.getKey()))
				trovati.addElement(new Campo(campo.getKey(), campo.getValue()));
		return trovati;
	}

	/** Come l'altra forma; con soloValorizzati i campi vuoti o a zero sono esclusi. */
	public Vector<Campo> ricavaCampi(String quadro, String riga, String colonna, String modulo, boolean soloValorizzati) {
		Vector<Campo> trovati = ricavaCampi(quadro, riga, colonna, modulo);
		if (soloValorizzati)
			trovati.removeIf(c -> Util.isNonValorizzato(c.getValore()));
		return trovati;
	}

	private static boolean corrisponde(String modello, String codice) {
		if (modello.length() != codice.length())
			return false;
		for (int i = 0; i < modello.length(); i++)
			if (modello.charAt(i) != '?' && modello.charAt(i) != codice.charAt(i))
				return false;
		return true;
	}

	/** Numero dei campi presenti. */
	public int size() {
		int n = 0;
		for (Object q : quadri.values())
			n += ((TreeMap<?, ?>) q).size();
		return n;
	}

	@SuppressWarnings("unchecked")
	public Object clone() {
		try {
			Dichiarazione copia = (Dichiarazione) super.clone();
			copia.quadri = new Hashtable<String, Object>();
			for (Map.Entry<String, Object> q : quadri.entrySet())
				copia.quadri.put(q.getKey(), ((TreeMap<String, String>) q.getValue()).clone());
			return copia;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
