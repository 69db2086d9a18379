/*
 * Entry point for the consolidated national and worldwide model: it plugs a ModelloCNM10 into the
 * shared MainGen processing and supplies the description, version and date texts. main builds an
 * instance and runs the inherited elaboraFile on the command-line arguments.
 */
package zallavo.IDTE.main;

import zallavo.IDTE.generale2010.MainException;
import zallavo.IDTE.generale2010.MainGen;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.modCNM.ModelloCNM10;

/*************************************************************
 * Classe principale per i controlli e le validazioni del
 * modello Consolidato Nazionale e Mondiale su supporto magnetico/telematico
 *
 ************************************************************/
public class MCNM10 extends MainGen {

	public MCNM10() {
		super();
		modello = new ModelloCNM10();
		multiDisk = new Boolean(true);
		// Sets 'C' as the variable-record type used by the inherited processing.
		TIPO_REC_VAR = 'C';
	}

	private final static String descrizione = "Consolidato Naz. Mondiale 2010  ";
	private final static String data = "25/05/2010";
	public final static String versione = "1.0.0";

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
		new MCNM10().elaboraFile(args);
	}

	public static String restituisciVerData() {
		return Util.versionWithoutPoint(versione)
				+ Util.dateWithoutSlash(data);
	}

	public void setCampoUtente() {
		campoUtente = modello.AS(9);
	}
}
