package zallavo.IDAC.struct;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.Vector;

import zallavo.IDAC.print.VectorQuadri;
import zallavo.IDAC.resources.LoadGenericResources;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.resources.RecordParser;

/**
 * Stampa della dichiarazione sui modelli PDF delle pagine. La configurazione (printProperties.xml
 * in App.QUADRI_DIR, proprieta' Java in XML) da': quadriPerQuadro, quadriPerModulo, puntamenti (i
 * file delle coordinate), gruppo.NOME (gruppo di pagine di un nome di stampa), modello e
 * modello.PAGINA (modello PDF di una pagina), intestazioneParticolare (PAGINA:codice, vedi
 * topPosition) e nonInvio (campi che la copia per l'invio non riporta). Un file di coordinate ha
 * per ogni pagina la riga "[PAGINA]" e poi "codice;x;y;dimensione"; codice e' un campo del quadro
 * (8 caratteri, il modulo e' quello della voce) o "#Bnnnnnn", il campo nnnnnn del record B. Il
 * nome di una pagina e' il gruppo seguito dal numero della pagina.
 */
public abstract class StampaPDF {
	public String printProperties = "printProperties";
	public String[] quadriPerQuadro = {}, quadriPerModulo = {}, intestazioneParticolareQuadri = {};
	public int[] intestazioneParticolareCodici = {};
	/** Pagine di ogni gruppo, dai file di coordinate letti. */
	public Hashtable<String, Vector<String>> gruppiTxT = new Hashtable<String, Vector<String>>();
	/** Gruppo di ogni nome di stampa che non e' gruppo di se stesso. */
	public Hashtable<String, String> keyGruppiTxt = new Hashtable<String, String>();
	public PdfLib printManager;
	protected Properties prop = new Properties();
	private Puntamenti puntamenti = new Puntamenti();

	/** Le coordinate dei campi, per pagina: codice, x, y, dimensione. */
	public static class Puntamenti extends LinkedHashMap<String, Vector<String[]>> {
		private static final long serialVersionUID = 1L;

		public void eliminaCodice(String codice) {
			for (Vector<String[]> v : values()) v.removeIf(p -> p[0].equals(codice));
		}
	}

	public Puntamenti getPuntamenti() {return puntamenti;}

	private static Properties leggiProperties(String nome) throws IOException {
		Properties p = new Properties();
		try (InputStream in = new LoadGenericResources().load(App.QUADRI_DIR[Controller.selectedModello] + nome + ".xml")) {
			p.loadFromXML(in);
		}
		return p;
	}
	private static String[] lista(String s) {return s == null || s.trim().isEmpty() ? new String[0] : s.trim().split("\\s*,\\s*");}

	/** Legge la configurazione printProperties e i file di coordinate che ci sono. */
	public void readXML() {
		try {
			prop = leggiProperties(printProperties);
		} catch (IOException e) {
			throw new IllegalStateException("Configurazione di stampa non leggibile: " + printProperties, e);
		}
		quadriPerQuadro = lista(prop.getProperty("quadriPerQuadro"));
		quadriPerModulo = lista(prop.getProperty("quadriPerModulo"));
		String[] ip = lista(prop.getProperty("intestazioneParticolare"));
		intestazioneParticolareQuadri = new String[ip.length];
		intestazioneParticolareCodici = new int[ip.length];
		for (int i = 0; i < ip.length; i++) {
			intestazioneParticolareQuadri[i] = ip[i].split(":")[0];
			intestazioneParticolareCodici[i] = Integer.parseInt(ip[i].split(":")[1]);
		}
		keyGruppiTxt.clear();
		for (String k : prop.stringPropertyNames()) if (k.startsWith("gruppo.")) keyGruppiTxt.put(k.substring(7), prop.getProperty(k));
		gruppiTxT.clear();
		puntamenti.clear();
		for (String f : lista(prop.getProperty("puntamenti")))
			try (BufferedReader br = new BufferedReader(new InputStreamReader(new LoadGenericResources().load(App.QUADRI_DIR[Controller.selectedModello] + f), StandardCharsets.UTF_8))) {
				Vector<String[]> pagina = null;
				String riga;
				while ((riga = br.readLine()) != null) {
					riga = riga.trim();
					if (riga.isEmpty() || riga.startsWith("#") && !riga.startsWith("#B")) continue;
					if (riga.startsWith("[")) {
						String nome = riga.substring(1, riga.length() - 1);
						gruppiTxT.computeIfAbsent(nome.replaceAll("\\d+$", ""), g -> new Vector<String>()).add(nome);
						puntamenti.put(nome, pagina = new Vector<String[]>());
					} else pagina.add(riga.split(";"));
				}
			} catch (FileNotFoundException e) {
				System.out.println("Puntamenti di stampa non installati: " + f);
			} catch (IOException e) {
				throw new IllegalStateException("Puntamenti di stampa non leggibili: " + f, e);
			}
	}

	/**
	 * Copia nella cartella dei quadri i file di coordinate distribuiti con il programma che non vi
	 * sono, perche' MainWin.getInstallState li trovi.
	 */
	public static void installaPuntamenti() {
		try {
			for (String f : lista(leggiProperties("printProperties").getProperty("puntamenti"))) {
				File dest = new File(App.QUADRI_DIR[Controller.selectedModello] + f);
				if (dest.exists()) continue;
				try (InputStream in = new LoadGenericResources().load(dest.getPath())) {
					dest.getParentFile().mkdirs();
					Files.copy(in, dest.toPath());
				} catch (FileNotFoundException e) {
					System.out.println("Puntamenti di stampa non distribuiti: " + f);
				}
			}
		} catch (IOException e) {
			System.out.println("Puntamenti di stampa non installati: " + e.getMessage());
		}
	}

	/** Elenco delle voci da stampare per i quadri scelti; legge la configurazione (readXML). */
	public abstract VectorQuadri createQuadriList(String[] quadriSelected, Dichiarazione dic);
	/** Toglie i puntamenti che la copia per l'invio non riporta. */
	protected void cancellaPuntamentiNonNecessari(boolean stampaInvio) {
		if (stampaInvio) for (String c : lista(prop.getProperty("nonInvio"))) puntamenti.eliminaCodice(c);
	}
	/** Intestazione della prima pagina, se e' quella dei dati anagrafici. */
	protected abstract void datiIntestazione(RecordParser recB);
	/** Intestazione (codice fiscale, modulo) e numero di ogni pagina. */
	protected abstract void stampaCFeNumeroModulo(String prot, int maxM, String cf, int pComun, RecordParser recordB, int topPage, int pagina, int diPagine);
	/** Tipo di intestazione della pagina pdf. */
	protected int topPosition(String pdf) {return 0;}

	/**
	 * Stampa nel file fileOut i quadri scelti: una pagina per ogni pagina di ogni voce, i valori
	 * ai loro punti e l'intestazione di ogni pagina; i dati anagrafici aprono la stampa.
	 */
	public void stampa(String[] quadriSelected, Dichiarazione dic, RecordParser recB, boolean stampaInvio, String fileOut) throws Exception {
		VectorQuadri voci = createQuadriList(quadriSelected, dic);
		cancellaPuntamentiNonNecessari(stampaInvio);
		Vector<String> modelli = new Vector<String>(), pagine = new Vector<String>();
		Vector<Integer> moduli = new Vector<Integer>();
		for (VectorQuadri.Voce v : voci)
			for (String p : gruppiTxT.get(v.gruppo)) {
				modelli.add(App.QUADRI_DIR[Controller.selectedModello] + prop.getProperty("modello." + p, prop.getProperty("modello")));
				pagine.add(p);
				moduli.add(v.modulo);
			}
		if (pagine.isEmpty()) throw new Exception("Nessun quadro compilato da stampare.");
		printManager = new PdfLib(modelli, fileOut);
		String cf = recB.prendiValore(2).trim();
		for (int n = 1; n <= pagine.size(); n++) {
			int modulo = moduli.get(n - 1);
			for (String[] p : puntamenti.get(pagine.get(n - 1))) {
				String codice = p[0].startsWith("#B") ? null : p[0] + Util.formNum(8, modulo);
				String valore = codice == null ? recB.prendiValore(Integer.parseInt(p[0].substring(2))).trim()
						: dic.esisteCampo(codice) ? dic.prendiValoreCampo(codice).trim() : "";
				if (valore.length() > 0) printManager.printText(n, Float.parseFloat(p[1]), Float.parseFloat(p[2]), valore, Integer.parseInt(p[3]));
			}
			stampaCFeNumeroModulo("", modulo, cf, modulo, recB, topPosition(pagine.get(n - 1)), n, pagine.size());
		}
		if (voci.get(0).quadri.contains("AN")) datiIntestazione(recB);
		printManager.close();
	}
}
