package zallavo.IDTE.liquidatori2010;

/** Credito per le imposte pagate all'estero, righe da primaRiga a ultimaRiga di ogni modulo. */
public class SezioneRedditiEsteri extends Sezione {
	public SezioneRedditiEsteri(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga, String nomeControlli, double reddito, double impostaLorda, double impostaNetta, float[] aliquote) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}
}
