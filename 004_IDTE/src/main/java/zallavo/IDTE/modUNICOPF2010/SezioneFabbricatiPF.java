/*
 * Adds a check to the inherited buildings section for a given row and module. When the row exists
 * and its column 2 holds 1, 5 or 6, a nonzero value in the foreign-country field given to the
 * constructor raises diagnostic 4321.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.modUNICO2010.SezioneFabbricati;

public class SezioneFabbricatiPF extends SezioneFabbricati
{
	String codicePaeseEstero;

	public SezioneFabbricatiPF(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga, String codicePaeseEstero)
	{
		super(doc,quadro,numMaxMod,primaRiga, ultimaRiga);
		this.codicePaeseEstero = codicePaeseEstero;
	}


	protected void controlliParticolari(String miaRiga, String mioModello)
	{
		
		int rcAppo = Costanti.CONFERMA;
		// Assistance mode uses severity 4 instead of confirmation.
		if (Costanti.ASSISTENZA)
			rcAppo = 4;

		if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga  + mioModello))
		{
			String codice = quadro + miaRiga + "002" + mioModello;

			if ((L(codice) ==1) || (L(codice) ==5) || (L(codice) == 6))
			{
				if (L(codicePaeseEstero) != 0)
				{	
					DIA(rcAppo, "4321", codice, S(codice),"");
				}
			}
		}
		
	}

}
