package zallavo.IDTE.main;

import zallavo.IDTE.generale2010.MainException;
import zallavo.IDTE.generale2010.MainUnico;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.modUNICOPF.ModelloUNI10;

/**
 * La classe MUNI10 permette di produrre il file definitivo per la trasmissione
 * Modello Unico 2010 PF.
 * <BR>
 * Puo lanciare eccezioni.
 */
public class MUNI10 extends MainUnico {
	private static final String descrizione = "Dichiarazione Mod. Unico PF/2010   "; // 35
	private static final String data = "05/07/2010";// 10
	/**
	 * Highest version among the models shown; descrizione, getVersione and restituisciVerData all
	 * read this constant.
	 */
	public static final String versione = "1.0.3";// 8

	/**
	 * Implementazione delle caratteristiche relative ai Modelli Unici.
	 */
	public MUNI10() {
		modello = new ModelloUNI10();
		// Of the Unico classes shown, only this one turns multi-disk output off; SP, SC and SE
		// pass true.
		multiDisk = new Boolean(false);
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
		new MUNI10().elaboraFile(args);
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
