/*
 * Extends the general Unico return model with checks and settings for one return kind.
 * impostaCostanti writes static severity levels and flags into Costanti and AltreCostanti, and the
 * quadro and section classes read them later, so it must run before any liquidation.
 * liquidaRXPrepara follows that order: it sets the constants, wraps recordB and dich in a
 * ContenutoDocumento, and liquidates the RX quadro. The other methods validate or reset fields of
 * the shared recordB by numeric index, and createModelloUnico supplies the concrete liquidator to
 * the superclass.
 */
package zallavo.IDTE.modUNICOPF;

import zallavo.IDTE.generale2010.Assistenza;
import zallavo.IDTE.generale2010.BaseTelem;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Liquidatore;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.modUNICO.ModelloUnico10;
import zallavo.IDTE.modUNICOPF2010.AltreCostanti;
import zallavo.IDTE.modUNICOPF2010.ModelloUNI;
import zallavo.IDTE.modUNICOPF2010.QuadroRXPrepara;
import zallavo.IDTE.resources.RecordParser;

public class ModelloUNI10 extends ModelloUnico10 implements Assistenza {
	/**
	 * Assistance mode is always true here, whatever the caller passes for studi and parametri. The
	 * result is always 0.
	 */
	public int liquidaRXPrepara(boolean studi, boolean parametri) {
		impostaCostanti(true, studi, parametri);
		ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
		Quadro RX = new QuadroRXPrepara(doc, "RX");
		RX.liquida();
		return 0;
	}
	/**
	 * True when at least one of the RE, RF or RG quadri is present in the return.
	 */
	public boolean liquidaRXStudiAnnotazioniParametri() {
		if ((dich.esisteQuadro("RE")) || (dich.esisteQuadro("RF")) || (dich.esisteQuadro("RG"))) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * The three checks never clear quadroErrato, so any one of them is enough to return "AN". An
	 * empty string means all checks passed.
	 */
	public String controllaFileWeb() {
		String quadroErrato = "";
		// quadro AN
		if ((BS(20).equals("C")) || (BS(20).equals("I")) || (BS(25).trim().equals(""))
				|| (BS(26).trim().equals("")) || (BS(49).trim().equals("")) || (BS(50).trim().equals(""))
				|| (BS(51).trim().equals(""))) {
			quadroErrato = "AN";
		}
		// Address fields 32 to 36 are required only when field 10 is not "1". A value of "0" in
		// field 36 counts as missing.
		if (!(BS(10).equals("1"))) {
			if ((BS(32).trim().equals("")) || (BS(34).trim().equals("")) || (BS(35).trim().equals(""))
					|| (BS(36).trim().equals("0")) || (BS(36).trim().equals(""))) {
				quadroErrato = "AN";
			}
		}
		// Once field 181 is filled, fields 182 and 185 to 189 become mandatory. An all-zero field
		// 188 counts as empty.
		if (!(BS(181).trim().equals(""))) {
			if ((BS(182).trim().equals("")) || (BS(185).trim().equals("")) || (BS(186).trim().equals("")) 
				|| (BS(187).trim().equals("")) || (BS(188).trim().equals("")) || (BS(188).trim().equals("00000000"))
				|| (BS(189).trim().equals(""))) {
					quadroErrato = "AN";
			}	
		}
		if (quadroErrato.equals("AN")) {
			// Each key is the quadro code followed by the same digit suffix, so AN gives
			// "AN99999900000001". MN and MX are marked together with AN.
			inserisciCampo(quadroErrato + "9999" + "99" + "00" + "000" + "001", "2");
			inserisciCampo("MN" + "9999" + "99" + "00" + "000" + "001", "2");
			inserisciCampo("MX" + "9999" + "99" + "00" + "000" + "001", "2");
		}
		return quadroErrato;
	}
	/**
	 * Returns a warning text when the record looks foreign to this program, or an empty string
	 * otherwise.
	 */
	public String controllaImportazione() {
		int[] campi = { 4, 5, 6, 19, 20, 27, 48 };
		boolean errore = false;
		String msg = "";
		if (Util.esisteAlmenoUnCampo(recordB, campi)) {
			errore = true;
		}
		if (!BS(7).trim().equals("02327910580")) {
			errore = true;
		}
		// The check on fields 58 to 72 can only set the flag, so it is skipped once an error is
		// already known.
		if (!errore) {
			if (Util.esisteAlmenoUnCampo(recordB, 58, 72)) {
				errore = true;
			}
		}
		if (errore) {
			msg = "Si sta tentando di importare un archivio che non è stato creato da Uniconline PF. \n" +
					"La dichiarazione potrebbe essere non corretta";
		}
		return msg;
	}
	/**
	 * datiIntermediario needs at least three entries: a code in [0] and the values for fields 201
	 * and 202 in [1] and [2].
	 */
	public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario) {
		recB.impostaValore("0", 158);
		recB.impostaValore(datiIntermediario[1], 201);
		recB.impostaValore(datiIntermediario[2], 202);
		recB.impostaValore("0", 203);
		recB.impostaValore("0", 204);
		recB.impostaValore("", 205);
		recB.impostaValore("0", 206);	
		// Fields 205 and 206 were blanked just above and are overwritten here. Code "13" stores
		// the current date in 205, any other code stores "0", and 206 ends up "1" in both cases.
		if (datiIntermediario[0].equals("13")) {
			recB.impostaValore(Util.getDataCorrente(), 205);
			recB.impostaValore("1", 206);
		} else {
			recB.impostaValore("0", 205);
			recB.impostaValore("1", 206);
		}
		// Fields 207 to 213 keep their values only when the code is "10".
		if (!datiIntermediario[0].equals("10")) {
			// quadro d
			for (int i = 207; i <= 213; i++) {
				recB.impostaValore("", i);
			}
		}
	}
	protected void azzeraTRecB() {
		// The superclass clears its fields first. This override then blanks the extra fields used
		// by this return kind.
		super.azzeraTRecB();
		recordB.impostaValore("", 5);
		recordB.impostaValore("", 8);
		recordB.impostaValore("", 89);
		recordB.impostaValore("", 105);
		recordB.impostaValore("", 107);
		// quadro c
		for (int i = 160; i <= 162; i++) {
			recordB.impostaValore("", i);
		}
		// quadro d
		for (int i = 215; i <= 224; i++) {
			recordB.impostaValore("", i);
		}
	}
	public void controlliFormaliAssistenza(String quadro) {
		super.controlliFormaliAssistenza(quadro);
		// An RN check also runs the RV checks.
		if (quadro.equals("RN")) {
			super.controlliFormaliAssistenza("RV");	
		}
	}
	protected void impostaCostanti(boolean assistenza, boolean studi, boolean parametri) {
		Costanti.ANNO_PRESENTAZIONE = 2010;
		// The reference year is always one less than the presentation year.
		Costanti.ANNO_RIFERIMENTO = Costanti.ANNO_PRESENTAZIONE - 1;
		Costanti.azzeraRC();
		Costanti.ASSISTENZA = assistenza;
		// Outside assistance, the confirm level is 8 or 14 depending on field 160. Blocking is 4
		// only for supplier type 7 with field 221 set to 1, and 16 otherwise. Assistance sets all
		// three levels to 16.
		if (!assistenza) {
			if (BL(160) == 1) {
				Costanti.CONFERMA = 8;
			} else {
				Costanti.CONFERMA = 14;
			}
			if ((tipoFornitore == 7) && (BL(221) == 1)) {
				Costanti.BLOCCANTE_NO_BP = 4;
			} else {
				Costanti.BLOCCANTE_NO_BP = 16;
			}
		} else {
			Costanti.WARNING_CONTROLLI = 16;
			Costanti.CONFERMA = 16;
			Costanti.BLOCCANTE_NO_BP = 16;
		}
		AltreCostanti.studi = studi;
		AltreCostanti.parametri = parametri;
		// The web flag is true only when the current context is 1.
		AltreCostanti.web = (BaseTelem.currentContext == 1);
	}
	protected String getVersione() {
		return "1.0.3";
	}
	protected Liquidatore createModelloUnico(ContenutoDocumento doc, String quadro, int tipo_fornitore, 
			String cf_fornitore, int prog_invio, int num_invio) {
		return new ModelloUNI(doc, quadro, tipo_fornitore, cf_fornitore, prog_invio, num_invio);
	}

}
