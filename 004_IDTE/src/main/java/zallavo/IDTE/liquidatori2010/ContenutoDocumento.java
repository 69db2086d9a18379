package zallavo.IDTE.liquidatori2010;

import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.resources.RecordParser;

/**
 * Il documento condiviso dai componenti di un liquidatore: il record B (codici "B" + numero del
 * campo) e i quadri della dichiarazione (codici di 16 caratteri).
 */
public class ContenutoDocumento {
	public RecordParser recordB;
	public Dichiarazione dich;

	public ContenutoDocumento(RecordParser recordB, Dichiarazione dich) {
		this.recordB = recordB;
		this.dich = dich;
	}

	public static boolean isRecordB(String codice) {
		return codice.length() > 1 && codice.charAt(0) == 'B' && Util.isNumericoAssoluto(codice.substring(1));
	}

	/** Il valore del campo: senza spazi ai lati per il record B, "0" per un campo assente. */
	public String valore(String codice) {
		if (isRecordB(codice))
			return recordB == null ? "" : recordB.prendiValore(Integer.parseInt(codice.substring(1))).trim();
		return dich.prendiValoreCampo(codice);
	}

	public void scriviValore(String codice, String valore) {
		if (!isRecordB(codice))
			dich.scriviValoreCampo(codice, valore);
		else if (recordB != null)
			recordB.impostaValore(valore, Integer.parseInt(codice.substring(1)));
	}

	/** Un campo del record B esiste se e' compilato e non di soli zeri. */
	public boolean esisteCampo(String codice) {
		return isRecordB(codice) ? !Util.isNonValorizzato(valore(codice)) : dich.esisteCampo(codice);
	}

	/** Il frontespizio (AN) e' il record B e c'e' sempre. */
	public boolean esisteQuadro(String quadro) {
		return quadro.equals("AN") || dich.esisteQuadro(quadro);
	}

	/** Vero se il quadro ha almeno una riga fra primaRiga e ultimaRiga, in qualunque modulo. */
	public boolean esisteSezione(String quadro, int primaRiga, int ultimaRiga) {
		for (int r = primaRiga; r <= ultimaRiga; r++)
			if (dich.esisteQuadroRiga(quadro, Util.formNum(3, r)))
				return true;
		return false;
	}

	public String codiceFiscale() {
		return valore("B2");
	}
}
