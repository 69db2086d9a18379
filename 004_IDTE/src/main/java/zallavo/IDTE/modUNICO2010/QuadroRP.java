/*
 * Rebuilds totals row RP008. Six accumulators add columns 004 to 009 of rows 1 to 7 over every
 * module. Each sum goes into the matching column of RP008 in module 1. A field that differs from
 * its sum raises 1018 as a confirmation rather than a block.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Quadro;

/**
 * QuadroRP: il rigo RP008 riporta, colonna per colonna, i totali delle colonne
 * da 4 a 9 dei righi da RP001 a RP007 di tutti i moduli.
 */

public class QuadroRP extends Quadro {
	public QuadroRP(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RP", quadroDaLiquidare);
	}
	
	protected void liquidaComponente() {
		// RP008001 collects column 004, RP008002 column 005, and so on, so each target column is
		// its source column minus 3.
		double RP008001 = 0, RP008002 = 0, RP008003 = 0, RP008004 = 0, RP008005 = 0, RP008006 = 0;
		String nMod, nRiga;
		// The targets are zeroed here, because this class has no preliquidaComponente.
		inserisciCampo("RP00800100000001", 0.0);
		inserisciCampo("RP00800200000001", 0.0);
		inserisciCampo("RP00800300000001", 0.0);
		inserisciCampo("RP00800400000001", 0.0);
		inserisciCampo("RP00800500000001", 0.0);
		inserisciCampo("RP00800600000001", 0.0);
		for (int mm=1; mm<=getNumMaxMod(); mm++) {
			nMod = Util.formNum(8, mm);
			// rr stops at 7, so row 8 never feeds its own totals.
			for (int rr=1; rr<8; rr++) {
				nRiga = Util.formNum(3, rr);
				RP008001 += D("RP"+nRiga+"004"+nMod);
				RP008002 += D("RP"+nRiga+"005"+nMod);
				RP008003 += D("RP"+nRiga+"006"+nMod);
				RP008004 += D("RP"+nRiga+"007"+nMod);
				RP008005 += D("RP"+nRiga+"008"+nMod);
				RP008006 += D("RP"+nRiga+"009"+nMod);
			}
		}
		inserisciCampo("RP00800100000001", RP008001);
        // Unlike in RA and RB, a mismatch here is a confirmation (CONFERMA), not blocking.
        if (D("RP00800100000001") != RP008001)
        	DIA(Costanti.CONFERMA, "1018", "RP00800100000001", S("RP00800100000001"), RP008001);
		inserisciCampo("RP00800200000001", RP008002);
        if (D("RP00800200000001") != RP008002)
        	DIA(Costanti.CONFERMA, "1018", "RP00800200000001", S("RP00800200000001"), RP008002);
		inserisciCampo("RP00800300000001", RP008003);
        if (D("RP00800300000001") != RP008003)
        	DIA(Costanti.CONFERMA, "1018", "RP00800300000001", S("RP00800300000001"), RP008003);
		inserisciCampo("RP00800400000001", RP008004);
        if (D("RP00800400000001") != RP008004)
        	DIA(Costanti.CONFERMA, "1018", "RP00800400000001", S("RP00800400000001"), RP008004);
		inserisciCampo("RP00800500000001", RP008005);
        if (D("RP00800500000001") != RP008005)
        	DIA(Costanti.CONFERMA, "1018", "RP00800500000001", S("RP00800500000001"), RP008005);
		inserisciCampo("RP00800600000001", RP008006);
        if (D("RP00800600000001") != RP008006)
        	DIA(Costanti.CONFERMA, "1018", "RP00800600000001", S("RP00800600000001"), RP008006);
	}
			
}
