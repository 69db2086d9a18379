package zallavo.IDTE.main;

import zallavo.IDTE.generale2010.MainException;
import zallavo.IDTE.generale2010.MainUnico;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.modUNICOSE.ModelloU6110;

/**
 * La classe MU6110 permette di produrre il file definitivo per la trasmissione
 * Modello Unico 2010 SE.
 * <BR>
 * Puo lanciare eccezioni.
 */
public class MU6110 extends MainUnico {
	/**
	 * Exactly 35 characters, the width given to formStr in descrizione(); keep the trailing
	 * spaces.
	 */
	private static final String descrizione = "Dichiarazione Mod. Unico SE/2010   ";
	private static final String data = "05/07/2010";
	public static final String versione = "1.0.1";

	/**
	 * Implementazione delle caratteristiche relative ai Modelli Unici.
	 */
	public MU6110() {
		modello = new ModelloU6110();
		// Multi-disk output is on here, as for SP and SC, while PF turns it off.
		multiDisk = new Boolean(true);
	}

	/**
	 * Metodo statico per fornire il nome del modello, la versione, la data di
	 * rilascio e il settore a cui è associato.
	 * 
	 * <BR>
	 */
	public static String descrizione() {
		String descrizioneDich = Util.formStr(35, descrizione, 'R');
		String versioneDich = Util.formStr(8, versione, 'R');
		String dataVersioneDich = Util.formStr(10, data, 'R');
		String descrizioneSettore = descrizioneSettore();
		// The sector text from the inherited descrizioneSettore() follows the three fixed-width
		// fields.
		return descrizioneDich + versioneDich + dataVersioneDich
				+ descrizioneSettore;

	}

	/**
	 * Metodo statico per elaborare il Mod Unico 2010 e produrre il file
	 * definitivo.
	 * 
	 * <BR>
	 * Lancia una MainException
	 */
	public static void main(String args[]) throws MainException {
		// Arguments go unchanged to elaboraFile, and any MainException ends the program.
		new MU6110().elaboraFile(args);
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

}
