package zallavo.IDTE.modCNM2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/**
 * Righi da rigaDa a rigaA di un quadro con colonne d'importo obbligatorie. Il codice del
 * diagnostico di questo controllo non e' nel programma, per cui la sezione non ne emette.
 */
public class SezioneConImportoObbligatorio extends Sezione {
	public SezioneConImportoObbligatorio(ContenutoDocumento doc, String quadro, long numMaxMod, int rigaDa, int rigaA,
			int[] colonne, boolean assistenza) {
		super(doc, quadro, numMaxMod);
	}
}
