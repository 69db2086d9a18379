package zallavo.IDTE.liquidatori2010;

/** Firma della dichiarazione unica, dal campo indicato del record B. */
public class FirmaDichiarazione extends Sezione {
	public FirmaDichiarazione(ContenutoDocumento doc, String quadro, int primoCampo) {
		super(doc, quadro, primoCampo, primoCampo);
	}
}
