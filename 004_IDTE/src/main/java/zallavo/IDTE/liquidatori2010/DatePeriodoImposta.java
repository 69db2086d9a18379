package zallavo.IDTE.liquidatori2010;

/** Date di inizio e fine del periodo d'imposta nel record B. */
public class DatePeriodoImposta extends Sezione {
	public DatePeriodoImposta(ContenutoDocumento doc, String quadro, String dataInizio, String dataFine, int anno) {
		super(doc, quadro);
	}
}
