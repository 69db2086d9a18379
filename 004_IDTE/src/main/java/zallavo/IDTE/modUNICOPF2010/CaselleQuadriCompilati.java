/*
 * Builds the AN section as a tree of child sections. Each child ties a group of quadro codes to
 * the header box fields that declare them. The one-argument constructor passes 0 for both the send
 * progressive and the send number. When field B10 is zero, sections are added for each return type
 * and for studies and parameters. A section listing the compiled quadri over fields 108 to 137 is
 * always added.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.QuadriCompilati;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.StudiParametri;
import zallavo.IDTE.modUNICO2010.TipoDichiarazione;
import zallavo.IDTE.modUNICO2010.TipoDichiarazioneIVA;
import zallavo.IDTE.modUNICO2010.TipoDichiarazioneVO;

public class CaselleQuadriCompilati extends Sezione {

	public CaselleQuadriCompilati(ContenutoDocumento doc) {
		this(doc, 0, 0);
	}
	
	public CaselleQuadriCompilati(ContenutoDocumento doc, int prog_invio, int num_invio) {
		super(doc, "AN");
		// The same amended-return box, B23, is passed to every section that checks it.
		String casella_integrativa = "B23";
		if (I("B10") == 0) {
			Sezione sezRedditi = new TipoDichiarazione(doc, "AN", 
                    new String[] { "RA", "RB", "RC", "RD",
				            "RE", "RF", "RG", "RH", "RL", "RM", "RN",
				            "RP", "RQ", "RR", "RS", "RT", "RU", "RV",
				            "RX", "FA", "CM", "CR", "CE", "EC", "FC" }, prog_invio, num_invio, "B9");
			aggiungi(sezRedditi);
			Sezione sezVO = new TipoDichiarazioneVO(doc, "AN", new String[] { "VO" }, 
					prog_invio, num_invio, "B13", casella_integrativa, "B11", "B20");
			aggiungi(sezVO);
			Sezione sezIVA = 
				new TipoDichiarazioneIVA(doc, "AN", new String[] { "VA", "VB", "VC", "VE",
						"VF", "VG", "VH", "VJ", "VL", "VT" }, prog_invio, num_invio, 
						"B11", "B13", "B20", casella_integrativa, "B28", "B157");
			aggiungi(sezIVA);
			Sezione sezRW = new TipoDichiarazione(doc, "AN", new String[] { "RW" }, prog_invio, num_invio, "B12", casella_integrativa);
			aggiungi(sezRW);
			Sezione sezAC = new TipoDichiarazione(doc, "AN", new String[] { "AC"}, prog_invio, num_invio, "B14", casella_integrativa);
			aggiungi(sezAC);
			// Reads the static AltreCostanti flags, so impostaCostanti must have run before this
			// constructor.
			Sezione sezStudi = new StudiParametri(doc, "AN", "B15", "B16", 
					AltreCostanti.studi, AltreCostanti.parametri, casella_integrativa);
			aggiungi(sezStudi);
			Sezione sezNS = new TipoDichiarazione(doc, "AN", new String[] { "NS"}, prog_invio, num_invio, "B17", casella_integrativa);
			aggiungi(sezNS);
		}
		// quadri compilati
		Sezione quadri_redditi =
			new QuadriCompilati(
					doc,
					"AN",
					new String[] { "RA", "RB", "RC", "RD", "RE", "RF", "RG",
							"RH", "ZZ", "ZZ", "RL",
							"RM", "RN", "ZZ", "RP",
							"RQ", "RR", "RS", "RT",
							"RU", "RV", "RX", "ZZ",
							"ZZ", "FA", "CR",
							"CE", "CM", "EC", "FC" },
					108, 137, prog_invio, num_invio, casella_integrativa);
		aggiungi(quadri_redditi);	
	}
}
