/*
 * Checks the civil-status field against the role code and reports problems through DIA, each
 * report tied to the field code built from "XX" plus the status field. An empty status is
 * blocking. Otherwise the status and role pair is checked against an allowed table, and in
 * assistance mode some extra role codes and combinations are flagged. Severities come from the
 * static Costanti, so they follow whatever impostaCostanti last set.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Sezione;

public class AltriDati extends Sezione {

	private String stato_civile;
	private String codice_carica;
	
	public AltriDati(ContenutoDocumento doc, String quadro, String stato_civile, 
			String codice_carica) {
		super(doc, quadro);
		this.stato_civile = stato_civile;
		this.codice_carica = codice_carica;
	}
	
	/**
	 * The status is clamped to at most 8, and 6, 7 and 8 map to rows 0, 1 and 2. For example, a
	 * status of 9 becomes 8 and uses row 2, where codes 2 and 11 are allowed. Values below 6 would
	 * give a negative index, so callers only reach this when the status is at least 6.
	 */
	private boolean codiceCaricaAmmesso(int statocivile, int codiceCarica) {
		int[][] casiAmmessi = new int[3][2];
		casiAmmessi[0] = new int[] { 2, 7 };
		casiAmmessi[1] = new int[] { 2, 11 };
		casiAmmessi[2] = new int[] { 2, 11 };
		
		if (statocivile > 8) {
			statocivile = 8;	
		}
		int indice = statocivile - 6;
		for(int i = 0; i < casiAmmessi[indice].length; i++) {
			if (codiceCarica == casiAmmessi[indice][i]) {
				return true;
			}
		}
		return false;
	}
	
	protected void liquidaComponente()  {
		String codice = stato_civile;
		if(L(codice) == 0) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo("XX" + codice), "");
		} else {
			if ((L(codice) >= 6) &&
				(!codiceCaricaAmmesso(I(codice), I(codice_carica)))) {
				DIA(Costanti.WARNING_CONTROLLI, "4350", restituisciCodiceCampo("XX" + codice), "");
			}
			if ((Costanti.ASSISTENZA) && (L(codice) == 6) && 
				(I(codice_carica) == 2)) {
				// A fixed severity of 16 is used instead of a Costanti level.
				DIA(16, "4078", restituisciCodiceCampo("XX" + codice), "");
			}
			if ((Costanti.ASSISTENZA) && ((I(codice_carica) == 3) || 
				(I(codice_carica) == 4) || (I(codice_carica) == 5) ||
				(I(codice_carica) == 8))) {
				DIA(4, "4082", restituisciCodiceCampo("XX" + codice), "");
			}
			// solo nel caso di assistenza
			if (Costanti.ASSISTENZA) {
				// These assistance checks match the table: role 2 is valid only with status 6 to
				// 8, and role 7 only with status 6.
				if ((L(codice_carica) == 2) && (L(codice) != 6) &&
                    (L(codice) != 7) && (L(codice) != 8)) {
					DIA(Costanti.WARNING_CONTROLLI, "4350", restituisciCodiceCampo("XX" + codice), "");
				}
			    if ((L(codice_carica) == 7) && (L(codice) != 6)) {
					DIA(Costanti.WARNING_CONTROLLI, "4350", restituisciCodiceCampo("XX" + codice), "");
			    }
			}
		}
	}
}
