package zallavo.IDTE.main;

import zallavo.IDTE.generale2010.MainException;
import zallavo.IDTE.generale2010.MainGen;
import zallavo.IDTE.generale2010.Modello;
import zallavo.IDTE.generale2010.Util;

/**
 * La classe MIVT10 controlla la fornitura del Modello IVA TR e produce il file definitivo per la
 * trasmissione. Le regole del modello IVA TR non sono in questo programma: valgono i controlli
 * comuni della fornitura.
 */
public class MIVT10 extends MainGen {
	/** 35 caratteri, la larghezza di descrizione(). */
	private static final String descrizione = "Modello IVA TR/2010                ";
	private static final String data = "05/07/2010";
	public static final String versione = "1.0.0";

	public MIVT10() {
		modello = new Modello();
		multiDisk = Boolean.FALSE;
	}

	public static String descrizione() {
		return Util.formStr(35, descrizione, 'R') + Util.formStr(8, versione, 'R') + Util.formStr(10, data, 'R');
	}

	public static void main(String args[]) throws MainException {
		new MIVT10().elaboraFile(args);
	}

	public String getData() {
		return data;
	}

	public String getVersione() {
		return versione;
	}
}
