package zallavo.IDAC.struct;

/** Quadro che si puo' scegliere di stampare: codice e descrizione. */
public class StampaInfo {
	public String codice, descrizione;

	public StampaInfo(String codice, String descrizione) {
		this.codice = codice;
		this.descrizione = descrizione;
	}
	public String toString() {return descrizione;}
}
