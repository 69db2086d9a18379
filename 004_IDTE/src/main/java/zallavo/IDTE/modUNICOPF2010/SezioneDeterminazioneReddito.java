/*
 * Derives a section's income net of losses from the gross income and the losses used, and stores
 * it in reddito. The constructor gives every field name the suffix 00000001. reddito is zeroed
 * first and then overwritten by liquidaComponente, which also raises blocking diagnostics on
 * inconsistent losses.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Sezione;

public class SezioneDeterminazioneReddito extends Sezione
{
	String reddito_lordo_perdite, perdite_pregresse, perdite, reddito;

	public SezioneDeterminazioneReddito(ContenutoDocumento doc, String quadro, String _reddito_lordo_perdite, String _perdite_pregresse, String _reddito)
	{
		// With this constructor, the losses field and the prior-year losses field are the same
		// field.
		this(doc, quadro, _reddito_lordo_perdite, _perdite_pregresse, _perdite_pregresse, _reddito);
	}

	public SezioneDeterminazioneReddito(ContenutoDocumento doc, String quadro, String _reddito_lordo_perdite, String _perdite_pregresse, String _perdite, String _reddito)
	{
		super(doc,quadro);
		reddito_lordo_perdite = _reddito_lordo_perdite + "00000001";
		perdite_pregresse = _perdite_pregresse + "00000001";
		perdite  = _perdite +  "00000001";
		reddito = _reddito +  "00000001";
	}


	protected void preliquidaComponente()
	{
		
		inserisciCampo(reddito, 0.0);
	}


	protected void liquidaComponente()
	{
		
		if ((L(reddito_lordo_perdite) <= 0) && (L(perdite) > 0))
			DIA(Costanti.BLOCCANTE_NO_BP, "4476", perdite ,S(perdite), "");

		if ((L(reddito_lordo_perdite) > 0) && (L(perdite) > L(reddito_lordo_perdite)))
			DIA(Costanti.BLOCCANTE_NO_BP, "4483", perdite ,S(perdite), L(reddito_lordo_perdite));

		if (L(perdite) < L(perdite_pregresse))
			DIA(Costanti.BLOCCANTE_NO_BP, "1401", perdite, S(perdite),"");

		String codice = reddito;

		long calcolato;
		// Losses are subtracted only from positive income. For example, 1000 less 400 gives 600,
		// and 1000 less 1500 gives -500 and raises 4483, while -300 passes through unchanged.
		if (L(reddito_lordo_perdite) > 0)
			calcolato = L(reddito_lordo_perdite) - L(perdite);
		else
			calcolato = L(reddito_lordo_perdite);

		// Only section RD floors the result at 0, so 1000 less 1500 stores 0 there.
		if (quadro.equals("RD") && (calcolato < 0))
			calcolato = 0;
		
		inserisciCampo(codice, calcolato);
		controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

	}
}
