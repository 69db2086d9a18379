package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Riga;

/** Riga di RF confrontata con le righe del quadro EC indicate. */
public class ComponentiEC extends Riga {
	public ComponentiEC(ContenutoDocumento doc, String quadro, int riga, int primaRigaEC, int secondaRigaEC, int terzaRigaEC, int rc) {
		super(doc, quadro, riga);
	}
}
