package talvalix.BQJAA000.models;

import java.util.Hashtable;

/**
 * Tracciati dei record del flusso telematico F24: "AC" (record A), "MC" (record M, testata del
 * pagamento), "V3" (record V, sezioni Erario, INPS, Regioni, Enti locali e i totali) e "Z0"
 * (record Z). Ogni record e' di 1898 caratteri: il tipo record in posizione 0 e "A" in
 * posizione 1897. I campi sono AN (spazi a destra) o NU (zeri a sinistra, importi in centesimi).
 * Posizioni fisse richieste dai chiamanti: nel record A il flag coordinate bancarie in 1673 e
 * HASH_CODE_CONTR in 1712 per 8.
 */
public class StruttureF24 {
	public static final int LUNGHEZZA = 1898;
	private static Hashtable<String, Hashtable<String, StrField>> tracciati = null;
	private static Hashtable<String, String> defaults = null;

	// nome:lunghezza[:NU]; "@n" porta la posizione corrente a n
	private static final String AC = "TP_REC:1 FORN_TIPO:2:NU FORN_CF:16 FORN_COGN:24 FORN_NOME:20 FORN_SESSO:1 "
		+ "FORN_DT_NASC:8 FORN_COM_NASC:40 FORN_PROV_NASC:2 FORN_COM_RESID:40 FORN_PROV_RESID:2 FORN_INDIR_RESID:35 "
		+ "FORN_CAP_RESID:5 FORN_COM_DOMFISC:40 FORN_PROV_DOMFISC:2 FORN_INDIR_DOMFISC:35 FORN_CAP_DOMFISC:5 "
		+ "FLAG_ORIGINE:1 VER_PACCH_COMPILAZ:6 DT_PACCH_COMPILAZ:8 VER_MOD_CONTROLLI:6 DT_MOD_CONTROLLI:8 "
		+ "FLAG_CONTROLLATO:1 FLAG_SALDO_ZERO:1 NUM_INVII_TELEM:4:NU "
		+ "@1650 ABI:5 CAB:5 CONTO:12 CIN:1 FLAG_COORD_BANCA:1 @1712 HASH_CODE_CONTR:8";
	private static final String MC = "TP_REC:1 PROG_MOD:8:NU DISPLAY_SALDO_TOT:15 DT_VERSAMENTO:10 CONTR_CF:16 "
		+ "CONTR_COGN:24 CONTR_NOME:20 CONTR_DT_NASC:8 CONTR_SESSO:1 CONTR_COM_NASC:40 CONTR_PROV_NASC:2 "
		+ "CONTR_COM_RESID:40 CONTR_PROV_RESID:2 CONTR_CAP_RESID:5 CONTR_INDIR_RESID:35 CONTR_TEL:12 "
		+ "CONTR_DT_VAR_RESID:8 CONTR_DOM_FISC:1 CONTR_COM_RESID3112:40 CONTR_PROV_RESID3112:2 "
		+ "CONTR_COD_COM_RESID3112:4 VERSANTE_EMAIL:50 FLAG_VERS:1 VERS_TIPO:2:NU VERS_CF:16 VERS_COGN:24 "
		+ "VERS_NOME:20 VERS_SESSO:1 VERS_DT_NASC:8 VERS_COM_NASC:40 VERS_PROV_NASC:2 VERS_COM_RESID:40 "
		+ "VERS_PROV_RESID:2 VERS_CAP_RESID:5 VERS_INDIR_RESID:35";
	private static final String Z0 = "TP_REC:1 Filler:14 N_REC_M:9:NU N_REC_V:9:NU";

	/** Record V: intestazione, poi per ogni sezione le righe (colonne) e i totali. */
	private static String tracciatoV3() {
		StringBuilder sb = new StringBuilder("TP_REC:1 PROG_MOD:8:NU DT_VERSAMENTO:8 CONTR_CF:16 SALDO:15:NU ");
		sezione(sb, "E", 6, "4 4 4 3 11 15:NU 15:NU");
		sezione(sb, "I", 4, "4 4 17 6 6 15:NU 15:NU");
		sezione(sb, "R", 4, "2 4 4 4 15:NU 15:NU");
		sezione(sb, "L", 4, "4 1 1 1 1 3 15:NU 4 4 4 15:NU 15:NU");
		sezione(sb, "N", 3, "- - - - - 15:NU 15:NU");
		sezione(sb, "M", 2, "- - - - - 15:NU 15:NU");
		return sb.toString();
	}
	private static void sezione(StringBuilder sb, String s, int righe, String colonne) {
		String[] c = colonne.split(" ");
		for (int r = 1; r <= righe; r++)
			for (int k = 0; k < c.length; k++)
				if (!c[k].equals("-")) sb.append(s + "_R" + r + "_C" + (k + 1) + ":" + c[k] + " ");
		sb.append(s + "_TO_DE:15:NU " + s + "_TO_CR:15:NU " + s + "_SG_SA:1 " + s + "_TO_SA:15:NU ");
	}

	private static synchronized void carica() {
		if (tracciati != null) return;
		Hashtable<String, Hashtable<String, StrField>> t = new Hashtable<String, Hashtable<String, StrField>>();
		Hashtable<String, String> d = new Hashtable<String, String>();
		String[][] elenco = {{"AC", AC}, {"MC", MC}, {"V3", tracciatoV3()}, {"Z0", Z0}};
		for (String[] e : elenco) {
			Hashtable<String, StrField> campi = new Hashtable<String, StrField>();
			char[] rec = (e[0].charAt(0) + getSpazi(LUNGHEZZA - 2) + "A").toCharArray();
			int pos = 0;
			for (String def : e[1].trim().split(" +")) {
				if (def.startsWith("@")) {pos = Integer.parseInt(def.substring(1)); continue;}
				String[] p = def.split(":");
				int len = Integer.parseInt(p[1]);
				String tipo = p.length > 2 ? p[2] : "AN";
				if (pos + len > LUNGHEZZA - 1) throw new CtrlSysException("Tracciato " + e[0] + " oltre la lunghezza del record: " + p[0]);
				campi.put(p[0], new StrField(pos, len, tipo));
				if (tipo.equals("NU")) getZeri(len).getChars(0, len, rec, pos);
				pos += len;
			}
			t.put(e[0], campi);
			d.put(e[0], new String(rec));
		}
		d.put("AC", d.get("AC").substring(0, 1673) + "0" + d.get("AC").substring(1674));
		defaults = d;
		tracciati = t;
	}

	/** Riporta i tracciati allo stato iniziale; saranno ricostruiti al primo uso. */
	public static synchronized void reset(char tipo) {tracciati = null; defaults = null;}

	public static StrField getStrField(String layout, String campo) {
		carica();
		Hashtable<String, StrField> campi = tracciati.get(layout);
		return campi == null ? null : campi.get(campo);
	}
	public static String getDefaultRecAC() {carica(); return defaults.get("AC");}
	public static String getDefaultRecMC() {carica(); return defaults.get("MC");}
	public static String getDefaultRecV3() {carica(); return defaults.get("V3");}
	public static String getDefaultRecZ0() {carica(); return defaults.get("Z0");}

	public static String getZeri(int n) {return n <= 0 ? "" : "0".repeat(n);}
	public static String getSpazi(int n) {return n <= 0 ? "" : " ".repeat(n);}
}
