package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Utilizzo delle eccedenze del quadro RK, con la gravita' indicata. */
public class SezioneRKUtilizzoEccedenze extends Sezione {
	public SezioneRKUtilizzoEccedenze(ContenutoDocumento doc, int rc) {
		super(doc, "RK");
	}
}
