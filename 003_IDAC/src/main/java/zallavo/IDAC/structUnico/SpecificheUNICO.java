package zallavo.IDAC.structUnico;

import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.Controller;
import zallavo.IDAC.struct.SpecificheTracciato;
import zallavo.IDTE.generale2010.Campo;
import zallavo.IDTE.generale2010.Modello;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.resources.RecordParser;

/**
* Descrittore delle specifiche settore UNICO
*
*/
public abstract class SpecificheUNICO extends SpecificheTracciato {
	/**
	* Restituisce il nome della variabile contenente il modello dato il tipo record
	*
	* @param recType tipo record
	*
	*/
	public String getModelloFor(char recType) {
		// 'C', 'I' and 'L' all map to the selected modello's name and 'D' always maps to "IVA".
		// Any other type, including the 'E' produced by tipoRecordDaCampo, gives null.
		switch (recType) {
			case 'C' :
				return TIPO_MODELLO[Controller.selectedModello];
			case 'I' :
				return TIPO_MODELLO[Controller.selectedModello];
			case 'L' :
				return TIPO_MODELLO[Controller.selectedModello];
			case 'D' :
				return "IVA";
			default :
				return null;
		}
	}
	
	/**
	* Restituisce il valore del campo 181 o del campo 2 del record B a seconda dello stato civile
	*/
	protected String getValoreAPersonale(RecordParser recordB) {
		String statCiv = recordB.prendiValore(36);
		// Civil status codes 6, 7 and 8 read field 181 instead of field 2.
		boolean statoCivile678 = (statCiv.equals("6") || statCiv.equals("7") || statCiv.equals("8"));
		if (statoCivile678)
			return recordB.prendiValore(181);
		else
			return recordB.prendiValore(2);
	}
	
	/** specifico per impostare il valore dei propri records Z
	*/
	protected String[] getValoreZ(int[] iniziRiga) {
		String[] valoreZ = super.getValoreZ(iniziRiga);
		long recZ_ctr[] = null;
		if (App.getWindow().savedData.data==null) {
			return valoreZ;
		} else {
			recZ_ctr = new long[Allegati.TIPI_RECORD_ALLEGATI.length];				
			for (int i = 0; i < Allegati.TIPI_RECORD_ALLEGATI.length; i++)
				recZ_ctr[i] = 0;
			
			for (int i = 0; i <Allegati.RECORD_ALLEGATI.length; i++) {
				int index = Allegati.getIndecesForTipoRecord(Allegati.RECORD_ALLEGATI[i]);
				// Each saved buffer counts as length / 1900 records, so 3800 chars count 2 and any
				// remainder is dropped. Element i of savedData.data must belong to
				// RECORD_ALLEGATI[i].
				recZ_ctr[index] += (((StringBuffer)App.getWindow().savedData.data.elementAt(i)).length() / 1900);
			}
			for (int i = 0; i < Allegati.TIPI_RECORD_ALLEGATI.length; i++)
				valoreZ[4 + TIPI_RECORD[Controller.selectedModello].length - Allegati.TIPI_RECORD_ALLEGATI.length + i] = Util.format(recZ_ctr[i]);
		} // end else 
		
		return valoreZ;
	}

	// UNICO:
	// creazione dei soli tipi record C, I, L, E, D
	protected char tipoRecordDaCampo(Campo campo)   {
		String quadro = campo.getQuadro();
		// Any quadro not matched below, including null-free unknown codes, becomes a 'C' record.
		char tipoRec = 'C';
		
		if (quadro.equals("RU")) tipoRec = 'L';
		else if (quadro.startsWith("I")) tipoRec = 'I';
		else if (quadro.startsWith("S")) tipoRec = 'E';
		else if (quadro.startsWith("V")) tipoRec = 'D';
		
		return tipoRec;
	}

	public abstract Modello getModello();
}
