package zallavo.IDTE.liquidatori2010;

/** Un quadro che riepiloga altri quadri, i suoi figli nella gerarchia delle conferme. */
public class QuadroRiepilogativo extends Quadro {
	private String[] quadriFigli = new String[0];

	public QuadroRiepilogativo(ContenutoDocumento doc, String codiceQuadro, String quadroDaLiquidare) {
		super(doc, codiceQuadro, quadroDaLiquidare);
	}

	public void setQuadriFigli(String[] quadriFigli) {
		this.quadriFigli = quadriFigli == null ? new String[0] : quadriFigli;
	}

	/** I codici, uno dopo l'altro, dei figli presenti il cui stato (999999 del modulo 1) non e' 1. */
	public String quadriDaConfermare() {
		String daConfermare = "";
		for (String figlio : quadriFigli)
			if (doc.esisteQuadro(figlio) && L(figlio + "99999900000001") != 1)
				daConfermare += figlio;
		return daConfermare;
	}
}
