package zallavo.IDTE.main;

import zallavo.IDTE.generale2010.MainException;
import zallavo.IDTE.generale2010.MainGen;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.modIVA.ModelloIVA10;

/**
 * La classe MIVA10 permette di produrre il file definitivo per la trasmissione
 * Modello IVA.
 * <BR>
 * Può lanciare una eccezione MainException.
 */
public class MIVA10 extends MainGen {
	/**
	 * Exactly 35 characters, the width given to formStr in descrizione(); keep the trailing spaces
	 * when editing the text.
	 */
	private static final String descrizione = "Dichiarazione Modello IVA/2010     ";
	private static final String data = "05/07/2010";
	public static final String versione = "1.0.2";

	/**
	 * Implementazione delle caratteristiche relative al Modello IVA.
	 */
	public MIVA10() {
		modello = new ModelloIVA10();
		multiDisk = new Boolean(false);
		// Among the classes shown, only this one sets the variable record type, here to 'D'.
		TIPO_REC_VAR = 'D';
	}

	/**
	 * Metodo statico per fornire il nome del modello, la versione e la data di
	 * rilascio.
	 * 
	 * <BR>
	 */
	public static String descrizione() {
		String descrizioneDich = Util.formStr(35, descrizione, 'R');
		String versioneDich = Util
				.formStr(8, versione, 'R');
		String dataVersioneDich = Util.formStr(
				10, data, 'R'); 
		return descrizioneDich + versioneDich + dataVersioneDich;
	}

	/**
	 * Metodo statico per elaborare il modello IVA e produrre il file
	 * definitivo.
	 * 
	 * <BR>
	 * Lancia una MainException
	 */
	public static void main(String args[]) throws MainException {
		// Arguments go unchanged to elaboraFile, and any MainException ends the program.
		new MIVA10().elaboraFile(args);
	}

	/**
	 * Metodo pubblico per fornire la data di rilascio del modello.
	 * 
	 * <BR>
	 */
	public String getData() {
		return data;
	}

	/**
	 * Metodo pubblico per fornire il numero di versione del modello.
	 * 
	 * <BR>
	 */
	public String getVersione() {
		return versione;
	}

	/**
	 * Metodo statico per fornire la versione e la data di rilascio del modello.
	 * 
	 * <BR>
	 */
	public static String restituisciVerData() {
		// Built from both constants, so changing versione or data also changes this result.
		return Util.versionWithoutPoint(versione)
				+ Util.dateWithoutSlash(data);
	}

	public void setCampoUtente() {
		// Relies on modello, which the constructor always sets before any instance can call this.
		campoUtente = modello.AS(9);
	}
}
