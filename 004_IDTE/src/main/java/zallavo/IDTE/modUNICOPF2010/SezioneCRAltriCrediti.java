/*
 * For each CR module that has row primaRiga, warns when column 1 is zero and sets column 5 to
 * column 2 plus column 3 minus column 4, never below 0. It then checks that the declared value
 * equals the result; modules without the row are skipped.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Sezione;

public class SezioneCRAltriCrediti extends Sezione
{

	public SezioneCRAltriCrediti(ContenutoDocumento doc, long numMaxMod, int primaRiga)
	{
		super(doc,"CR",numMaxMod,primaRiga);
	}

	protected void liquidaComponente()
	{
		
		String riga = Util.formNum(3,primaRiga);

		String codice, modulo;
		long calcolato = 0;

		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++)
		{
		    modulo = Util.formNum(8,indmod);
		    if (doc.dich.esisteQuadroRigaModello(quadro, riga, modulo))
			{
				codice = quadro + riga + "001" + modulo;
				if (L(codice) == 0)
					DIA(Costanti.WARNING_CONTROLLI, "1016", codice, "");
				
				codice = quadro + riga + "005" + modulo;
				calcolato =	L(quadro + riga + "002" + modulo) + L(quadro + riga + "003" + modulo) - L(quadro + riga + "004" + modulo);

				// For example, 300 + 200 - 600 stores 0 rather than -100.
				if (calcolato < 0) calcolato = 0;
				inserisciCampo(codice, calcolato);
				controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
		    }
		}

	}

}
