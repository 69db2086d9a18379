package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.QuadroRU;
import zallavo.IDTE.modUNICO2010.SezioneCreditiImpostaImpreseDaImputare;

/**
Quadro RX (modelli UNICOSC)
*/

public class QuadroRX extends zallavo.IDTE.modUNICO2010.QuadroRX
{
	/**
	 * Each cross-check runs only when its quadro exists in the declaration. The module count is
	 * read per quadro.
	 */
	protected void controllaCongruenzeQuadri() {
		
		// TN
		// Imputazione ai soci delle eccedenze
		if (doc.dich.esisteQuadro("TN")) {
			int numMaxMod=doc.dich.maxModuliDaQuadro("TN");
			Sezione imputazioneSoci=new SezioneImputazioneSoci(doc,"TN",numMaxMod,30,33,16);
			imputazioneSoci.liquida();
		}
		
      // GC
      // Consolidato: eccedenze trasferite, crediti d'imposta da imputare, operazioni straordinarie

		if (doc.dich.esisteQuadro("GC")) {
			int numMaxMod=doc.dich.maxModuliDaQuadro("GC");

          // Eccedenze trasferite al consolidato
            Sezione sez=new SezioneEccedenzeTrasferiteConsolidato(doc,"GC",numMaxMod,12,14,16);
            sez.liquida();

          // Crediti d'imposta imprese che partecipano al consolidato
            sez=new SezioneCreditiImpostaImpreseDaImputare(doc,"GC",numMaxMod,22,26,16,Inf.DATA_FINE);
            sez.liquida();
            Sezione opStr=new OpStraordinarieGC(doc,"GC",38,40);
            opStr.liquida();
		}

        // QUADRO RU
                
        if (doc.dich.esisteQuadro("RU")) {
            // RU is liquidated here as part of the RX congruence checks.
            Quadro RU=new QuadroRU(doc,"RU","U60");
            RU.liquida();
        }

		}

	protected void controllaRiporti() {
		// The carry-forward checks are delegated to QuadroRXPrepara.
		Quadro RX=new QuadroRXPrepara(doc,"RX");
		RX.liquida();
	}

	public QuadroRX(ContenutoDocumento doc,String quadroDaLiquidare)
	{
		super(doc,quadroDaLiquidare,29,30,33,2,34);
	}
	}
