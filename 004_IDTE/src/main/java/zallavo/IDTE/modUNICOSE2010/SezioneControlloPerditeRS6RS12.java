package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Perdite delle righe RS6-RS12; soggettoOperativo viene dal quadro RS. */
public class SezioneControlloPerditeRS6RS12 extends Sezione {
	public SezioneControlloPerditeRS6RS12(ContenutoDocumento doc, String quadro, boolean soggettoOperativo) {
		super(doc, quadro, 6, 12);
	}
}
