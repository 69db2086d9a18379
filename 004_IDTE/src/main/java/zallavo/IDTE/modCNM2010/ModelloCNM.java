package zallavo.IDTE.modCNM2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Frontespizio;
import zallavo.IDTE.liquidatori2010.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2010.Liquidatore;
import zallavo.IDTE.modUNICO2010.TabellaCreditiEsteriComma6;

/**
 * Liquidatore del modello CNM: il frontespizio e i quadri dei crediti per i redditi esteri. Con i
 * dati del fornitore e' la liquidazione completa e si esegue gia' nel costruttore, perche'
 * ModelloCNM10.liquida ne legge soltanto il codice di ritorno in Costanti; con il quadro da
 * liquidare e' la liquidazione in assistenza, che il chiamante esegue con liquida().
 */
public class ModelloCNM extends Liquidatore {

	public ModelloCNM(ContenutoDocumento doc, int tipoFornitore, String cfFornitore) {
		this(doc, "", false, tipoFornitore, cfFornitore);
		liquida();
	}

	public ModelloCNM(ContenutoDocumento doc, String quadroDaLiquidare) {
		this(doc, quadroDaLiquidare, true, 1, "XXXXXXXXXXX");
	}

	private ModelloCNM(ContenutoDocumento doc, String quadroDaLiquidare, boolean assistenza, int tipoFornitore, String cfFornitore) {
		super(doc);
		Costanti.ASSISTENZA = assistenza;
		Costanti.azzeraRC();
		// I quadri N sono del consolidato nazionale, i quadri M del mondiale.
		Inf.NAZIONALE = esisteUno(doc, "NR", "NE", "NC");
		Inf.MONDIALE = esisteUno(doc, "MR", "ME", "MC");
		Inf.NAZIONALE_MONDIALE = Inf.NAZIONALE && Inf.MONDIALE;

		Frontespizio frontespizio = new Frontespizio(doc, quadroDaLiquidare);
		aggiungi(frontespizio);
		frontespizio.aggiungi(new ImpegnoTrasmettere(doc, frontespizio.getQuadro(), "CNM10_ImpegnoTrasmettere",
				tipoFornitore, cfFornitore, "0101" + Costanti.ANNO_RIFERIMENTO));

		aggiungi(new CreditiImpostaEsteri(doc, quadroDaLiquidare, new TabellaCreditiEsteriComma6(), true));
	}

	private static boolean esisteUno(ContenutoDocumento doc, String... quadri) {
		for (String q : quadri)
			if (doc.dich.esisteQuadro(q))
				return true;
		return false;
	}
}
