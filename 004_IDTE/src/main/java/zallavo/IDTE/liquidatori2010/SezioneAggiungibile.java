package zallavo.IDTE.liquidatori2010;

import zallavo.IDTE.generale2010.Util;

/**
 * Le righe da primaRiga a ultimaRiga di un modulo: la sezione si liquida (isAggiungibile) se il
 * modulo ha almeno una di queste righe, escluse le righe indicate a parte.
 */
public class SezioneAggiungibile extends Sezione {
	protected int modulo;

	public SezioneAggiungibile(ContenutoDocumento doc, String quadro, int modulo, int primaRiga, int ultimaRiga) {
		this(doc, quadro, modulo, primaRiga, ultimaRiga, new int[0]);
	}

	public SezioneAggiungibile(ContenutoDocumento doc, String quadro, int modulo, int primaRiga, int ultimaRiga,
			int[] righeEscluse) {
		super(doc, quadro, 1L, primaRiga, ultimaRiga);
		this.modulo = modulo;
		isAggiungibile = false;
		for (int r = primaRiga; r <= ultimaRiga; r++) {
			boolean esclusa = false;
			for (int e : righeEscluse)
				esclusa |= e == r;
			if (!esclusa && doc.dich.esisteQuadroRigaModello(quadro, Util.formNum(3, r), Util.formNum(8, modulo)))
				isAggiungibile = true;
		}
	}
}
