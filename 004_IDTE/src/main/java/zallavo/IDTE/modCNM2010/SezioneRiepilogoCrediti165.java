package zallavo.IDTE.modCNM2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Riepilogo dei crediti per le imposte pagate all'estero (art. 165) dei quadri MC e NC. */
public class SezioneRiepilogoCrediti165 extends Sezione {
	public SezioneRiepilogoCrediti165(ContenutoDocumento doc, String quadro, boolean eseguiControlloNetta) {
		super(doc, quadro);
	}
}
