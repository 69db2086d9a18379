/*
 * Validates and recomputes the derived rows of quadro RT. preliquidaComponente zeroes seventeen
 * derived fields. liquidaComponente then interleaves row checks with five SezioneQuadroRT runs,
 * each created and liquidated in place, so the order of steps decides which fields a check sees.
 * Derived values are passed to inserisciCampo and compared with the field. Blocking messages
 * follow on a mismatch or on a value above its limit.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.Sezione;

/**
 * QuadroRT: liquida le sezioni del quadro e controlla i totali calcolati.
 */

public class QuadroRT extends Quadro {
	
	public QuadroRT(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RT", quadroDaLiquidare);
	}
	
    protected void preliquidaComponente() {
		inserisciCampo("RT00300100000001", 0.00);
		inserisciCampo("RT00300200000001", 0.00);
		inserisciCampo("RT00600100000001", 0.00);
		inserisciCampo("RT00800200000001", 0.00);
		inserisciCampo("RT01500100000001", 0.00);
		inserisciCampo("RT01600100000001", 0.00);
		inserisciCampo("RT01800100000001", 0.00);
		inserisciCampo("RT01900500000001", 0.00);
		inserisciCampo("RT02400100000001", 0.00);
		inserisciCampo("RT02500100000001", 0.00);
		inserisciCampo("RT03100100000001", 0.00);
		inserisciCampo("RT03200100000001", 0.00);
		inserisciCampo("RT03800100000001", 0.00);
		inserisciCampo("RT04000500000001", 0.00);
		inserisciCampo("RT04100500000001", 0.00);
		inserisciCampo("RT04200300000001", 0.00);
		inserisciCampo("RT04300100000001", 0.00);
	}


    /**
     * calcolato is reused for every derived value, so each block sets it before use.
     */
    protected void liquidaComponente() {
		String codice;
		long calcolato = 0;
		Sezione sez;
		
		codice = "RT04200200000001";
		if ( L(codice) > L("RT04200100000001"))
			DIA(Costanti.BLOCCANTE_NO_BP, "4501", codice, S(codice), "");
		sez = new SezioneQuadroRT(doc, 1, false, false, true, 20.);
		sez.liquida();

		codice = "RT00800100000001";
		if ( L(codice) > L("RT00700100000001"))
			DIA(Costanti.BLOCCANTE_NO_BP, "4556", codice, S(codice), L("RT00700100000001"));
		codice = "RT00800200000001";
		// Floored at zero. RT007 at 1000 and RT008 column 1 at 300 give 700. With 300 and 1000 the
		// result is 0, and 4556 has already been raised.
		calcolato = L("RT00700100000001") - L("RT00800100000001");
		if (calcolato < 0) calcolato = 0;
		inserisciCampo(codice, calcolato);
		controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
		   
		codice = "RT00900200000001";
		calcolato = L("RT00300100000001");
		// When RT013 is zero, RT009 column 2 must equal RT003 column 1; otherwise it only must not
		// exceed it (4559).
		if ( L("RT01300100000001") == 0 ) {
			inserisciCampo(codice, calcolato);
			controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
		}
		else {
			if ( L(codice) > calcolato)
				DIA(Costanti.BLOCCANTE_NO_BP, "4559", codice, S(codice), calcolato);
		}
		sez = new SezioneQuadroRT(doc, 10, true, true, true, 12.5);
		sez.liquida();
		
		codice = "RT01700100000001";
		// RT017 is capped by RT042 column 1 minus column 2, floored at 0 (message 4570), and also
		// by RT016 (message 4504).
		calcolato = L("RT04200100000001") - L("RT04200200000001");
		if (calcolato < 0) calcolato = 0;
		if (L(codice) >  calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP, "4570", codice, S(codice), "");
		if (L(codice) >  L("RT01600100000001"))
			DIA(Costanti.BLOCCANTE_NO_BP, "4504", codice, S(codice), "");
		codice = "RT01800100000001";
		// Not floored: a negative result occurs only when 4504 was raised above.
		calcolato = L("RT01600100000001") - L("RT01700100000001");
		inserisciCampo(codice, calcolato);
		controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
		// RT019 column 5 copies RT012, and RT041 column 5 copies RT036. Mismatches on these copies
		// use 1017, while mismatches on sums use 1018.
		codice = "RT01900500000001";
		calcolato = L("RT01200100000001");
		inserisciCampo(codice, calcolato);
		if (L(codice) != calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP, "1017", codice, S(codice), calcolato);
		sez = new SezioneQuadroRT(doc, 20, true, true, false, 40.);
		sez.liquida();
		sez = new SezioneQuadroRT(doc, 27, true, true, false, 49.720);
		sez.liquida();
		sez = new SezioneQuadroRT(doc, 34, true, false, false, 0);
		sez.liquida();
		codice = "RT04000500000001";
		calcolato = L("RT02200100000001") + L("RT02900100000001");
		inserisciCampo(codice, calcolato);
		if (L(codice) != calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), calcolato);
		codice = "RT04100500000001";
		calcolato = L("RT03600100000001");
		inserisciCampo(codice, calcolato);
		if (L(codice) != calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP, "1017", codice, S(codice), calcolato);
		codice = "RT04200300000001";
		// Example: 5000 - 1000 - 1500 gives 2500. If RT017 exceeded the remainder, the result
		// would be floored to 0.
		calcolato = L("RT04200100000001") - L("RT04200200000001")
					- L("RT01700100000001");
		if (calcolato < 0)
			calcolato = 0; 
		inserisciCampo(codice, calcolato);
		if (D(codice) != calcolato) 
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), calcolato);
		codice = "RT04300100000001";
		calcolato = L("RT02600100000001") + L("RT03300100000001") + L("RT03900100000001");
		inserisciCampo(codice, calcolato);
		if (D(codice) != calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), calcolato);
	}
}
