package zallavo.IDTE.liquidatori2010;

/**
 * Un blocco di righe di un quadro (o di campi del record B). Senza numero di moduli vale quello
 * del quadro nella dichiarazione.
 */
public class Sezione extends Liquidatore {
	protected String quadro;
	protected int primaRiga;
	protected int ultimaRiga;
	private long numMaxMod = -1;

	public Sezione(ContenutoDocumento doc, String quadro) {
		super(doc);
		this.quadro = quadro;
	}

	public Sezione(ContenutoDocumento doc, String quadro, long numMaxMod) {
		this(doc, quadro);
		this.numMaxMod = numMaxMod;
	}

	public Sezione(ContenutoDocumento doc, String quadro, int primaRiga, int ultimaRiga) {
		this(doc, quadro);
		this.primaRiga = primaRiga;
		this.ultimaRiga = ultimaRiga;
	}

	public Sezione(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga) {
		this(doc, quadro, numMaxMod, primaRiga, primaRiga);
	}

	public Sezione(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga) {
		this(doc, quadro, primaRiga, ultimaRiga);
		this.numMaxMod = numMaxMod;
	}

	public String getQuadro() {
		return quadro;
	}

	public long getNumMaxMod() {
		return numMaxMod >= 0 ? numMaxMod : doc.dich.maxModuliDaQuadro(quadro);
	}
}
