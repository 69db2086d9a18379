/*
 * Entry point for the IRAP model: it plugs a ModelloIRA10 into the shared MainGen processing, with
 * multiDisk false, and supplies the description, version and date texts. main builds an instance
 * and runs the inherited elaboraFile on the command-line arguments.
 */
package zallavo.IDTE.main;

import zallavo.IDTE.generale2010.MainException;
import zallavo.IDTE.generale2010.MainGen;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.modIRA.ModelloIRA10;

/**********************************************************
 * Classe principale per i controlli e le validazioni del
 * modello IRAP su supporto magnetico/telematico
 *
 ***********************************************************/
public class MIRA10 extends MainGen {

	public MIRA10() {
		super();
		modello = new ModelloIRA10();
		multiDisk = new Boolean(false);
		// Sets 'I' as the variable-record type used by the inherited processing.
		TIPO_REC_VAR = 'I';
	}

	private final static String descrizione = "Dichiarazione Modello IRAP/2010    ";
	private final static String data = "05/07/2010";
	public final static String versione = "1.0.3";

	public static String descrizione() {

		// Fixed-width text of 35 + 8 + 10 = 53 characters built with Util.formStr.
		return (Util.formStr(35, descrizione, 'R') + Util.formStr(8, versione,
				'R') + Util.formStr(10, data, 'R'));
	}

	public String getData() {
		return data;
	}

	public String getVersione() {
		return versione;
	}

	public static void main(String[] args) throws MainException {
		new MIRA10().elaboraFile(args);

	}

	public static String restituisciVerData() {
		return Util.versionWithoutPoint(versione)
				+ Util.dateWithoutSlash(data);
	}

	public void setCampoUtente() {
		campoUtente = modello.AS(9);
	}
}
