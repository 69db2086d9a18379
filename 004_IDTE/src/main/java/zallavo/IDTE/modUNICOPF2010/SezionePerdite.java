/*
 * Rebuilds the loss total from RF, RD, RH and RG fields and checks it against the losses declared
 * in RS012 column 6 plus RS013 column 1.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Sezione;

public class SezionePerdite extends Sezione
{
	private int rc;

	public SezionePerdite(ContenutoDocumento doc, String quadro, int rc)
	{
		super(doc, quadro, rc);
		this.rc = rc;
	}


	protected void liquidaComponente()
	{
		long perdita = 0;

		perdita = 0;
		if (L("RF04900100000001") < 0)
			perdita = Math.abs(L("RF04900100000001"));
		if (L("RD01500100000001") < 0)
			perdita = perdita + Math.abs(L("RD01500100000001"));
		// The RH007 minus RH008 shortfall counts only when RH009 is zero.
		if (L("RH00900100000001") == 0)
			if (L("RH00700200000001") - L("RH00800100000001") < 0)
				perdita = perdita + Math.abs(L("RH00700200000001") - L("RH00800100000001"));
		perdita = perdita + L("RF04400100000001") + L("RH00900100000001");

		// For example, RF049 of -1000 and RF044 of 200, with RF050 columns 2 and 1 of 300 and 100,
		// give 1000.
		perdita = perdita - (L("RF05000200000001") - L("RF05000100000001"))
					- (L("RG03300200000001") - L("RG03300100000001"))
					- (L("RD01600200000001") - L("RD01600100000001"))
		- L("RH01000100000001");

		// A negative total gives confirmation 4524 in place of the equality check.
		if (perdita < 0)
		{
			DIA(Costanti.CONFERMA, "4524", "RS01200600000001", "");
		}
		else if (L("RS01200600000001") + L("RS01300100000001") !=perdita)
		{
		DIA(rc, "4523", "RS01200600000001", "");
		}

		if (L("RS01300100000001") > L("RS01300200000001"))
		DIA(Costanti.CONFERMA, "4377", "RS01300100000001", "");

	}

}
