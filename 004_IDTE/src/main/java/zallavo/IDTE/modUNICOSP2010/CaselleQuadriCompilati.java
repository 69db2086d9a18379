/*
 * Assembles, for quadro AN, one section out of eight sub-sections, each tied to a set of quadro
 * codes and to one or more B boxes. Six of them are TipoDichiarazione variants, one is
 * StudiParametri and the last is QuadriCompilati. All except the income one also receive the
 * shared box B23. The NS sub-section is attached before the others, and the QuadriCompilati
 * section is attached last.
 */
package zallavo.IDTE.modUNICOSP2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.QuadriCompilati;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.StudiParametri;
import zallavo.IDTE.modUNICO2010.TipoDichiarazione;
import zallavo.IDTE.modUNICO2010.TipoDichiarazioneIVA;
import zallavo.IDTE.modUNICO2010.TipoDichiarazioneVO;

/**
 * Sezione che genera i campi relativi alla barratura dei quadri presenti
 * (B9, B11, B12, ecc.).
 */
public class CaselleQuadriCompilati extends Sezione {

	public CaselleQuadriCompilati(ContenutoDocumento doc) {
		// Delegates with prog_invio and num_invio both set to zero.
		this(doc, 0, 0);
	}
	public CaselleQuadriCompilati(ContenutoDocumento doc, int prog_invio, int num_invio) {
		super(doc, "AN");

		// Passed to every sub-section except sezRedditi, so changing it here changes all of them
		// at once.
		String casella_integrativa = "B23";

		Sezione sezRedditi = new TipoDichiarazione(doc, "AN", new String[] {"RA", "RB", "RC", "RD", "RE", "RF", "RG", "RH", "RJ", "RK", "RL", "RM", "RN", "RO", "RP", "RQ", "RR", "RS", "RT", "RU", "RV", "RX", "EC", "FC"}, prog_invio, num_invio, "B9");
		Sezione sezIVA = new TipoDichiarazioneIVA(doc, "AN", new String[] {"VA", "VC", "VD", "VE", "VF", "VG", "VH", "VJ", "VL", "VT", "VK"}, prog_invio, num_invio, "B11", "B13", "B20", casella_integrativa, "B28", "B157");
		Sezione sezRW = new TipoDichiarazione(doc, "AN", new String[] {"RW"}, prog_invio, num_invio, "B12", casella_integrativa); // RW
		Sezione sezVO = new TipoDichiarazioneVO(doc, "AN", new String[] {"VO"}, prog_invio, num_invio, "B13", casella_integrativa, "B11", "B20"); // VO
		Sezione sezAC = new TipoDichiarazione(doc, "AN", new String[] {"AC"}, prog_invio, num_invio, "B14", casella_integrativa); // AC
		// Reads the static Inf.studi and Inf.parametri flags during construction, so they must be
		// assigned before this constructor runs.
		Sezione sezStudi = new StudiParametri(doc, "AN",
		"B15", "B16", Inf.studi, Inf.parametri, casella_integrativa); // dati studi di settore
		Sezione sezNS = new TipoDichiarazione(doc, "AN", new String[] {"NS"}, prog_invio, num_invio, "B17", casella_integrativa); // NS

		// il quadro NS viene aggiunto per primo!
		aggiungi(sezNS);
		// The 30 codes match in count the numbers 108 to 137 inclusive, and RJ sits after RX here,
		// unlike in sezRedditi, so entries should not be reordered or removed.
		Sezione quadri_redditi = new QuadriCompilati(doc, "AN", new String[] {"RA", "RB", "RC", "RD", "RE", "RF", "RG", "RH",
																				"ZZ", "RK", "RL", "RM", "RN", "RO", "RP", "RQ", "RR", "RS", "RT", "RU",
																				"RV", "RX", "RJ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "EC", "FC"}, 108, 137, prog_invio, num_invio, casella_integrativa);


		aggiungi(sezRedditi); // RA,RB,...
		aggiungi(sezIVA); // VA,VC,VD,...
		aggiungi(sezRW); // RW
		aggiungi(sezVO); // VO
		aggiungi(sezAC); // AC
		aggiungi(sezStudi); // studi di settore
		aggiungi(quadri_redditi); // caselle quadri compilati

	}
}
