package zallavo.IDTE.main;

import zallavo.IDTE.generale2010.MainException;
import zallavo.IDTE.generale2010.MainUnico;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.modUNICOSC.ModelloU6010;

/**
 * La classe MU6010 permette di produrre il file definitivo per la trasmissione
 * Modello Unico 2010 SC.
 * <BR>
 * Puo lanciare eccezioni.
 */
public class MU6010 extends MainUnico {
	private static final String descrizione = "Dichiarazione Mod. Unico SC/2010   "; // 35
	private static final String data = "05/07/2010";// 10
	/**
	 * The version differs from SP and PF while the date is shared; descrizione and
	 * restituisciVerData reflect any change.
	 */
	public static final String versione = "1.0.1";// 8

	/**
	 * Implementazione delle caratteristiche relative ai Modelli Unici.
	 */
	public MU6010() {
		modello = new ModelloU6010();
		// Multi-disk output is on here, as for SP and SE, while PF turns it off.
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
		// As in the other Unico classes, the sector text from descrizioneSettore() follows the
		// three fixed-width fields.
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
		new MU6010().elaboraFile(args);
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
