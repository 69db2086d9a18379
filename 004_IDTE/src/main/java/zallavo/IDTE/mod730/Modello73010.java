package zallavo.IDTE.mod730;

import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Modello;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.mod7302010.RecordM;
import zallavo.IDTE.resources.RecordParser;

/**
 * Modello 730/2010. Il record M porta i campi del quadro FM (riga 001, colonna = numero del campo,
 * modulo 1), controllati da RecordM; le altre regole del 730 non sono in questo programma.
 */
public class Modello73010 extends Modello {

	/** Il documento di RecordM: distingue i campi compilati come testo e come numero. */
	public static class ContenutoRecordM extends ContenutoDocumento {
		public ContenutoRecordM(RecordParser recordB, Dichiarazione dich) {
			super(recordB, dich);
		}

		/** Il campo c'e' e non e' vuoto. */
		public boolean esisteCampoAN(String codice) {
			return esisteCampo(codice) && valore(codice).trim().length() > 0;
		}

		/** Il campo c'e' e non e' zero. */
		public boolean esisteCampoNU(String codice) {
			return esisteCampo(codice) && !Util.isNonValorizzato(valore(codice));
		}
	}

	/** Le regole del record M, se la dichiarazione lo ha. */
	public int liquida() {
		Costanti.azzeraRC();
		if (dich.esisteQuadro("FM"))
			new RecordM(new ContenutoRecordM(recordB, dich)).liquida();
		return Costanti.restituisciRC();
	}
}
