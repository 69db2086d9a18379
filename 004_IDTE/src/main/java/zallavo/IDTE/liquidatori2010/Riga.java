package zallavo.IDTE.liquidatori2010;

/** Una riga di un quadro. */
public class Riga extends Sezione {
	protected int nRiga;

	public Riga(ContenutoDocumento doc, String quadro, int nRiga) {
		super(doc, quadro, nRiga, nRiga);
		this.nRiga = nRiga;
	}
}
