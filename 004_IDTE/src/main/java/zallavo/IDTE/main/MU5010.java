package zallavo.IDTE.main;

import zallavo.IDTE.generale2010.MainException;
import zallavo.IDTE.generale2010.MainUnico;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.modUNICOSP.ModelloU5010;

/**
 * La classe MU5010 permette di produrre il file definitivo per la trasmissione
 * Modello Unico 2010 SP.
 * <BR>
 * Puo lanciare eccezioni.
 */
public class MU5010 extends MainUnico {
	private static final String descrizione = "Dichiarazione Mod. Unico SP/2010   "; // 35
	private static final String data = "05/07/2010";// 10
	public static final String versione = "1.0.2";// 8

	/**
	 * Implementazione delle caratteristiche relative ai Modelli Unici.
	 */
	public MU5010() {
		modello = new ModelloU5010();
		// Multi-disk output is on here, as for SC and SE, while PF turns it off.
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
		// Unlike MIVA10 and MSCE10, the result ends with the sector text from the inherited
		// descrizioneSettore().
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
		new MU5010().elaboraFile(args);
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
		// Uses the same constants that getVersione and getData return, so editing either one
		// changes all three results.
		return Util.versionWithoutPoint(versione)
				+ Util.dateWithoutSlash(data);
	}

}
