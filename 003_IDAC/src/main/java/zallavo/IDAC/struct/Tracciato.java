package zallavo.IDAC.struct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import zallavo.IDAC.gui.DialogBox;
import zallavo.IDAC.gui.NodeObject;
import zallavo.IDTE.generale2010.Assistenza;
import zallavo.IDTE.generale2010.BaseTelem;
import zallavo.IDTE.generale2010.Campo;
import zallavo.IDTE.generale2010.DicEditor;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.MainGen;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.generale2010.Visual;
import zallavo.IDTE.resources.RecordParser;

/**
 * Il file telematico della dichiarazione (Controller.getTelemFileName): record A, B, i record di
 * dettaglio per tipo e modulo (75 campi da 24 caratteri, codice di 8 e valore di 16; un valore piu'
 * lungo continua nei campi seguenti con '+'), i record degli allegati (SavedData.data), Z. Vi vanno
 * i campi non vuoti dei quadri degli alberi della dichiarazione. Scritto, il file passa al
 * controllo del modello (zallavo.IDTE.main.M + tipo modello + anno), che ne decide l'esito.
 */
public class Tracciato {
	private final Dichiarazione dichiarazione;
	private final RecordParser recordB;
	private final SpecificheTracciato specifiche;
	/** La gravita' piu' alta trovata dal controllo. */
	public int esito;

	public Tracciato(Dichiarazione dichiarazione, RecordParser recordB, SpecificheTracciato specifiche) {
		this.dichiarazione = dichiarazione;
		this.recordB = recordB;
		this.specifiche = specifiche;
	}

	/** Scrive e controlla il file; falso se non si scrive o se il controllo lo scarta (gravita' 14 o piu'). */
	@SuppressWarnings("unchecked")
	public boolean scrivi() {
		String nome = App.getController().getTelemFileName(), cf = recordB.prendiValore(2);
		String tipi = new String(SpecificheTracciato.TIPI_RECORD[Controller.selectedModello]);
		int[] contatori = new int[tipi.length()];
		TreeMap<String, Vector<Campo>> gruppi = new TreeMap<String, Vector<Campo>>();
		Set<String> quadri = quadriDegliAlberi();
		for (Object q : new DicEditor(dichiarazione).getTargetSubElements().values())
			for (Map.Entry<String, String> c : ((TreeMap<String, String>) q).entrySet()) {
				Campo campo = new Campo(c.getKey(), c.getValue());
				char tipo = specifiche.tipoRecordDaCampo(campo);
				if (campo.getValore().trim().length() == 0 || quadri != null && !quadri.contains(campo.getQuadro())
						|| tipi.indexOf(tipo) < 0 || specifiche.getModelloFor(tipo) == null) continue;
				gruppi.computeIfAbsent((char) ('A' + tipi.indexOf(tipo)) + campo.getModulo(), k -> new Vector<Campo>()).add(campo);
			}
		StringBuilder f = new StringBuilder();
		String tipoForn = App.getController().getProfiloIntermediario().tipoFornitore, cfForn = App.getController().getProfiloIntermediario().codiceFiscale;
		f.append(record("A" + Util.formStr(14, "", 'R') + SpecificheTracciato.TIPO_MODELLO[Controller.selectedModello] + SpecificheTracciato.ANNO
				+ tipoForn + (tipoForn.equals("01") || cfForn == null || cfForn.length() == 0 ? specifiche.getValoreAPersonale(recordB) : cfForn)));
		RecordParser b = (RecordParser) recordB.clone();
		if (b.prendiValore(3).trim().length() == 0) b.impostaValore("00000001", 3);
		b.impostaValore("02327910580", 7); // cf_software_house: ModelloUNI10.controllaImportazione vi riconosce un archivio del programma
		// chi presenta per se' (nessun rappresentante) ha codice carica "00", il campo dopo il codice fiscale del rappresentante
		int rappr = Controller.ANAG_CF_RAPPR_INDEX[Controller.selectedModello];
		if (b.prendiValore(rappr).trim().length() == 0) b.impostaValore("00", rappr + 1);
		// l'impegno alla presentazione telematica dell'intermediario o dell'ufficio del profilo
		if (!tipoForn.equals("01") && App.getController().getModello() instanceof Assistenza)
			((Assistenza) App.getController().getModello()).resetSezioneIntermediario(b, new String[] {tipoForn, cfForn, ""});
		f.append(record(b.toString()));
		contatori[tipi.indexOf('B')]++;
		for (Map.Entry<String, Vector<Campo>> g : gruppi.entrySet()) {
			char tipo = tipi.charAt(g.getKey().charAt(0) - 'A');
			StringBuilder campi = new StringBuilder();
			for (Campo c : g.getValue())
				for (String v = c.getValore().trim(), p = ""; v.length() > 0; p = "+") {
					int n = Math.min(v.length(), 16 - p.length());
					campi.append(c.getQuadro() + c.getRiga() + c.getColonna() + Util.formStr(16, p + v.substring(0, n), 'R'));
					v = v.substring(n);
				}
			for (int i = 0; i < campi.length(); i += 75 * 24, contatori[tipi.indexOf(tipo)]++)
				f.append(record(tipo + Util.formStr(16, cf, 'R') + g.getKey().substring(1) + Util.formStr(64, "", 'R')
						+ campi.substring(i, Math.min(campi.length(), i + 75 * 24))));
		}
		Vector<?> allegati = App.getWindow() == null || App.getWindow().savedData == null ? null : App.getWindow().savedData.data;
		if (allegati != null)
			for (Object a : allegati)
				if (a instanceof StringBuffer) {
					for (int i = 0; i < ((StringBuffer) a).length(); i += 1900) contatori[tipi.indexOf(((StringBuffer) a).charAt(i))]++;
					f.append(a);
				}
		String[] z = specifiche.getValoreZ(contatori);
		StringBuilder recZ = new StringBuilder("Z" + Util.formStr(14, "", 'R'));
		for (char t : SpecificheTracciato.TIPI_RECORD_Z[Controller.selectedModello])
			recZ.append(Util.formNum(9, z[4 + tipi.indexOf(t)]));
		f.append(record(recZ.toString()));
		try {
			new File(nome).getAbsoluteFile().getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(nome)) {out.write(f.toString().getBytes(StandardCharsets.ISO_8859_1));}
		} catch (Exception e) {
			e.printStackTrace();
			mostra("Impossibile scrivere il documento" + DialogBox.hilight(nome), "Errore", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return controlla(nome);
	}

	/** Un record di 1898 caratteri, chiuso da 'A', con CR LF. */
	private static String record(String s) {return Util.formStr(1897, s, 'R') + "A\r\n";}

	/** I codici dei quadri degli alberi della dichiarazione aperta; null senza dichiarazione aperta. */
	private static Set<String> quadriDegliAlberi() {
		SavedData sd = App.getWindow() == null ? null : App.getWindow().savedData;
		if (sd == null || sd.jtrees == null) return null;
		Set<String> q = new HashSet<String>();
		for (JTree t : sd.jtrees)
			for (Enumeration<?> e = TreeFactory.getTreeRoot(t).preorderEnumeration(); e.hasMoreElements();) {
				NodeObject n = (NodeObject) e.nextElement();
				if (n.getQuadro() != null) q.add(n.getQuadro().getValue());
			}
		return q;
	}

	/**
	 * Controlla il file con il controllo del modello; con errori (o con segnalazioni, se l'utente ha
	 * scelto di vederle sempre) ne mostra i diagnostici decodificati.
	 */
	private boolean controlla(String nome) {
		String dgn = Util.cambiaEstensione(nome, "dgn");
		int sistema = BaseTelem.currentSystem;
		try {
			MainGen m = (MainGen) Class.forName("zallavo.IDTE.main.M" + SpecificheTracciato.TIPO_MODELLO[Controller.selectedModello]
					+ SpecificheTracciato.ANNO).getConstructor().newInstance();
			m.elaboraFile(new String[] {nome, dgn});
			esito = m.getEsito();
			if (esito >= 14 || esito > 0 && App.getWindow().isOptionSelected(1)) {
				Visual.main(new String[] {dgn});
				JTextArea ta = new JTextArea(new String(Files.readAllBytes(Paths.get(Util.cambiaEstensione(dgn, "wri"))), StandardCharsets.ISO_8859_1), 20, 80);
				ta.setEditable(false);
				mostra(new Object[] {"Il controllo del documento" + DialogBox.hilight(nome) + (esito >= 14
						? "ha riscontrato errori: il documento non puo' essere trasmesso." : "ha riscontrato le seguenti segnalazioni."), new JScrollPane(ta)},
						esito >= 14 ? "Errori nel documento" : "Segnalazioni", esito >= 14 ? JOptionPane.ERROR_MESSAGE : JOptionPane.WARNING_MESSAGE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			esito = 24;
			mostra("Il controllo del documento" + DialogBox.hilight(nome) + "non e' riuscito.", "Errore", JOptionPane.ERROR_MESSAGE);
		} finally {
			BaseTelem.currentSystem = sistema;
		}
		return esito < 14;
	}

	private static void mostra(Object msg, String titolo, int tipo) {
		Runnable r = () -> JOptionPane.showMessageDialog(App.getWindow(), msg, titolo, tipo);
		try {
			if (SwingUtilities.isEventDispatchThread()) r.run();
			else SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
