/*
 * Holds the data of one Unico return for the sector-studies check: the record lines, flags for
 * banks and post offices, error confirmation and VAT, the activity code, model, regime, exclusion
 * and inapplicability values for the F and G parts, and the amounts. It only stores them: each
 * field is written by its own setter with no check, so a value stays as last set, or at the Java
 * default (0, false or null) if its setter is never called.
 */
package zallavo.IDTE.modUNICO2010;

import java.util.Vector;

import zallavo.IDTE.generale2010.ColloquioUnico;

/** I dati di una dichiarazione Unico passati al controllo degli studi di settore. */
public class AreaColloquioUnico implements ColloquioUnico {
	/**
	 * The setter keeps the caller's Vector itself, so later changes to that Vector show here too.
	 */
	private Vector<String> records;
	private boolean flag_BancheEPoste, flag_ConfermaErrori, iva;
	/**
	 * The F and G values pair one-for-one: model, regime, exclusion flag and inapplicability flag
	 * for each part, all held as ints.
	 */
	private int flag_Forfetario, modello_F, regime_F, flag_Esclusione_F, flag_Inapplicabilita_F, modello_G, regime_G,
			flag_Esclusione_G, flag_Inapplicabilita_G;
	private String codAtt_F, codAtt_G;
	/**
	 * Amounts held as whole longs, one group with the suffix _unico and one with _iva; none is
	 * derived or totalled here.
	 */
	private long ricaviAggi_unico, adeguamento_unico, rimanenze_unico, rimanenzeUA_unico, esistenze_unico,
			esistenzeUA_unico, costi_unico, reddito_unico, ricaviDich_unico, compensi_unico, compensiAdeg_unico,
			spese_unico, compensiTerzi_unico, altreSpese_unico, adeguamento_iva, volumeAffari_iva, imponibili_iva;

	public void setRecords(Vector<String> records) { this.records = records; }
	public void setFlag_BancheEPoste(boolean v) { flag_BancheEPoste = v; }
	public void setFlag_ConfermaErrori(boolean v) { flag_ConfermaErrori = v; }
	public void setFlag_Forfetario(int v) { flag_Forfetario = v; }
	public void setRicaviAggi_unico(long v) { ricaviAggi_unico = v; }
	public void setAdeguamento_unico(long v) { adeguamento_unico = v; }
	public void setRimanenze_unico(long v) { rimanenze_unico = v; }
	public void setRimanenzeUA_unico(long v) { rimanenzeUA_unico = v; }
	public void setEsistenze_unico(long v) { esistenze_unico = v; }
	public void setEsistenzeUA_unico(long v) { esistenzeUA_unico = v; }
	public void setCosti_unico(long v) { costi_unico = v; }
	public void setReddito_unico(long v) { reddito_unico = v; }
	public void setRicaviDich_unico(long v) { ricaviDich_unico = v; }
	public void setModello_F(int v) { modello_F = v; }
	public void setRegime_F(int v) { regime_F = v; }
	public void setCodAtt_F(String v) { codAtt_F = v; }
	public void setFlag_Esclusione_F(int v) { flag_Esclusione_F = v; }
	public void setFlag_Inapplicabilita_F(int v) { flag_Inapplicabilita_F = v; }
	public void setModello_G(int v) { modello_G = v; }
	public void setRegime_G(int v) { regime_G = v; }
	public void setCodAtt_G(String v) { codAtt_G = v; }
	public void setFlag_Esclusione_G(int v) { flag_Esclusione_G = v; }
	public void setFlag_Inapplicabilita_G(int v) { flag_Inapplicabilita_G = v; }
	public void setCompensi_unico(long v) { compensi_unico = v; }
	public void setCompensiAdeg_unico(long v) { compensiAdeg_unico = v; }
	public void setSpese_unico(long v) { spese_unico = v; }
	public void setCompensiTerzi_unico(long v) { compensiTerzi_unico = v; }
	public void setAltreSpese_unico(long v) { altreSpese_unico = v; }
	/**
	 * iva is a flag of its own: setting it changes none of the three _iva amounts.
	 */
	public void setIva(boolean v) { iva = v; }
	public void setAdeguamento_iva(long v) { adeguamento_iva = v; }
	public void setVolumeAffari_iva(long v) { volumeAffari_iva = v; }
	public void setImponibili_iva(long v) { imponibili_iva = v; }
}
