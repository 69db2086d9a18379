package zallavo.IDTE.main;

import zallavo.IDTE.generale2010.MainException;
import zallavo.IDTE.generale2010.MainGen;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.modSCE.ModelloSCE10;

/**
 * La classe MSCE10 permette di produrre il file definitivo per la trasmissione
 * Modello Scelte.
 * <BR>
 * Può lanciare una eccezione MainException.
 */
public class MSCE10 extends MainGen {
	/**
	 * Exactly 35 characters, the width given to formStr in descrizione(); keep the trailing
	 * spaces.
	 */
	private static final String descrizione = "Dichiarazione Modello Scelte/2010  ";
	private static final String data = "12/05/2010";
	public static final String versione = "1.0.0";

	/**
	 * Implementazione delle caratteristiche relative al Modello Scelte.
	 */
	public MSCE10() {
		modello = new ModelloSCE10();
		// Turns off variable records for this model, while the other classes shown keep the
		// inherited setting.
		isRecVarAllowed = false;
		multiDisk = new Boolean(false);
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
	 * Metodo statico per elaborare il modello Scelte e produrre il file
	 * definitivo.
	 * 
	 * <BR>
	 * Lancia una MainException
	 */
	public static void main(String args[]) throws MainException {
		// Any MainException from elaboraFile propagates out of main uncaught.
		new MSCE10().elaboraFile(args);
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
		return Util.versionWithoutPoint(versione)
				+ Util.dateWithoutSlash(data);
	}

	public void setCampoUtente() {
		// Uses 13 where MIVA10 uses 9 and relies on modello, always set in the constructor.
		campoUtente = modello.AS(13);
	}
}
