/*
 * Only checks and writes nothing: raises blocking diagnostic 1409 when the withholdings in column
 * 6 of the row are below the amount in column 5, for example 100 against 150.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Riga;

public class RigaRitenute extends Riga
{

	public RigaRitenute(ContenutoDocumento doc, String quadro, int riga)
	{
		super(doc,quadro, riga);
	}

	protected void liquidaComponente()
	{
		
		String dicuiArt5 = quadro + Util.formNum(3,nRiga) + "005" + "00000001";
		String ritenute = quadro + Util.formNum(3,nRiga) + "006" + "00000001";

		if (L(ritenute) < L(dicuiArt5))
			DIA(Costanti.BLOCCANTE_NO_BP, "1409", ritenute, S(ritenute));

	}

}
