package zallavo.BQJCB102.strutture;

/**
 * Voce di una tabella dei codici tributo. tipoPeriodo: caratteri 0-4 "NNMM" rateizzabile, "0000"
 * senza rateazione, "00MM" mese di riferimento; caratteri 4-8 "0000" senza anno. flagCompen "0"
 * non utilizzabile a credito.
 */
abstract class StrTributo {
	private final String codTributo, descrizTributo, tipoPeriodo, flagCompen;
	StrTributo(String[] c) {codTributo = c[0]; tipoPeriodo = c[1]; flagCompen = c[2]; descrizTributo = c[c.length - 1];}
	public String getCodTributo() {return codTributo;}
	public String getDescrizTributo() {return descrizTributo;}
	public String getTipoPeriodo() {return tipoPeriodo;}
	public String getFlagCompen() {return flagCompen;}
}
