package zallavo.IDTE.liquidatori2010;

import java.util.Arrays;

/**
 * Un quadro di tutti i moduli. Si liquida (isAggiungibile) se e' nella dichiarazione e se
 * quadroDaLiquidare e' vuoto (liquidazione completa), e' il quadro stesso o uno dei suoi quadri
 * riepilogativi.
 */
public class Quadro extends Liquidatore {
	protected String quadro;
	protected String quadroDaLiquidare;
	private String[] quadriRiepilogativi = new String[0];

	public Quadro(ContenutoDocumento doc, String codiceQuadro, String quadroDaLiquidare) {
		super(doc);
		this.quadro = codiceQuadro;
		this.quadroDaLiquidare = quadroDaLiquidare;
		setIsAggiungibile();
	}

	protected void setIsAggiungibile() {
		isAggiungibile = doc.esisteQuadro(quadro) && isDaLiquidare();
	}

	protected boolean isDaLiquidare() {
		return quadroDaLiquidare.equals("") || quadroDaLiquidare.equals(quadro)
				|| Arrays.asList(quadriRiepilogativi).contains(quadroDaLiquidare);
	}

	public String getQuadro() {
		return quadro;
	}

	public long getNumMaxMod() {
		return doc.dich.maxModuliDaQuadro(quadro);
	}

	public void setQuadriRiepilogativi(String[] quadriRiepilogativi) {
		this.quadriRiepilogativi = quadriRiepilogativi;
		setIsAggiungibile();
	}

	protected void coerenzaQuadri() {
	}
}
