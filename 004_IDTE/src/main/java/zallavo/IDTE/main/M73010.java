package zallavo.IDTE.main;

import zallavo.IDTE.generale2010.MainException;
import zallavo.IDTE.generale2010.MainGen;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.mod730.Modello73010;

/**
 * La classe M73010 controlla la fornitura del Modello 730 (record A, B, M, Z) e produce il file
 * definitivo per la trasmissione.
 */
public class M73010 extends MainGen {
	/** 35 caratteri, la larghezza di descrizione(). */
	private static final String descrizione = "Dichiarazione Modello 730/2010     ";
	private static final String data = "05/07/2010";
	public static final String versione = "1.2.0";

	public M73010() {
		modello = new Modello73010();
		multiDisk = Boolean.FALSE;
		TIPO_REC_VAR = 'M';
	}

	public static String descrizione() {
		return Util.formStr(35, descrizione, 'R') + Util.formStr(8, versione, 'R') + Util.formStr(10, data, 'R');
	}

	public static void main(String args[]) throws MainException {
		new M73010().elaboraFile(args);
	}

	public String getData() {
		return data;
	}

	public String getVersione() {
		return versione;
	}
}
