/*
 * Writes a minimal fixed-width UNICO PF 2010 file, runs it through Factory and reads the resulting
 * F24 files back with FlussoF24. It checks file names and sizes, authentication, the .T24 copies
 * and the PDF, and the split of debts between the June and November payments. It also covers
 * installments with interest, credit limits, the row checks in F24Controllo and helpers in
 * Stringhe and StruttureF24. Every test points the Context root property at its own TempDir and
 * creates the subfolders that Factory writes to. righe() and somma() read section rows out of V3
 * records so amounts can be summed in cents per tribute code.
 */
package talvalix.BQJBP900.utility;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import talvalix.BQJAA000.models.StruttureF24;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBP100.areadati.FlussoF24;
import talvalix.BQJBP100.areadati.RigaDebitoCredito;
import talvalix.BQJBP100.areadati.RigaInps;
import talvalix.BQJBP200.pannelli.PnlDebiti;
import talvalix.utility.Context;
import zallavo.BQJCB102.strutture.RigaEnti;
import zallavo.BQJCB102.strutture.StrErroreF24;
import zallavo.BQJCB102.utility.CheckAuth;
import zallavo.BQJCB102.utility.F24Controllo;

/**
 * Dal file UNICO PF ai file F24, come li collega PnlMain (Factory, poi FactoryF24 tramite
 * writeFileTelematici), e le regole su cui poggia.
 */
class FactoryF24Test {
	/**
	 * Used in the A, B and C records and again in the expected output file names.
	 */
	static final String CF = "RSSMRA70A01H501S";
	/**
	 * Seventeen digits, matching the "[0-9]{17}" pattern given to isMatrINPS.
	 */
	static final String MATRICOLA = "12345678901234567";
	@TempDir File root;

	/** Scrive un file UNICO PF 2010 minimo: record A, B, un record C con i righi indicati, Z. */
	static void scriviUnico(File f, String... righi) throws Exception {
		// Every record is a type letter, 1896 spaces and "A", 1898 characters in all; with CRLF
		// that makes 1900 bytes on disk.
		StringBuilder a = rec('A'), b = rec('B'), c = rec('C'), z = rec('Z');
		// put() overwrites in place at a 0-based offset, so the record length stays 1898 as long
		// as each value fits.
		put(a, 15, "UNI10"); put(a, 20, "01"); put(a, 22, CF);
		put(b, 1, CF); put(b, 17, "00000001"); put(b, 106, "ROSSI"); put(b, 130, "MARIO");
		put(b, 295, "ROMA"); put(b, 335, "RM"); put(b, 337, "01011970"); put(b, 345, "M");
		put(b, 347, "ROMA"); put(b, 387, "RM"); put(b, 389, "00100"); put(b, 418, "VIA ROMA 1");
		put(b, 554, "RM"); put(b, 556, "H501"); put(b, 1445, "00");
		put(c, 1, CF); put(c, 17, "00000001");
		// Values come in code/value pairs, and pair n goes into a 24-character slot at offset 89 +
		// 24·n. The slot holds the 8-character code followed by the value right-aligned in 16
		// characters. For example, RN042001 with 1500 becomes the code, 12 spaces and "1500". A
		// longer value keeps only its last 16 characters, as happens to the 17-digit MATRICOLA.
		for (int i = 0; i < righi.length; i += 2) {
			String v = " ".repeat(16) + righi[i + 1];
			put(c, 89 + 24 * (i / 2), righi[i] + v.substring(v.length() - 16));
		}
		try (OutputStream os = new FileOutputStream(f)) {
			// ISO-8859-1 writes one byte per character, so the byte offsets match the string
			// offsets.
			for (StringBuilder r : new StringBuilder[] {a, b, c, z}) os.write((r + "\r\n").getBytes("ISO-8859-1"));
		}
	}
	private static StringBuilder rec(char tipo) {return new StringBuilder(tipo + " ".repeat(1896) + "A");}
	private static void put(StringBuilder r, int pos, String v) {r.replace(pos, pos + v.length(), v);}

	/** Scrive il file UNICO del test nel percorso indicato (per provare PnlXTest a mano). */
	public static void main(String[] args) throws Exception {scriviUnico(new File(args[0]), RIGHI);}

	/**
	 * The array alternates row code and value; index 9 holds the RX001004 value, which one test
	 * replaces.
	 */
	static final String[] RIGHI = {"RN042001", "1500", "RN034001", "2000", "RV007001", "300", "RV015001", "3000",
		"RX001004", "200", "RR002002", MATRICOLA, "RR002004", "1", "RR002005", "12", "RR002030", "400", "RR002023", "10000"};

	@BeforeEach
	void radice() {
		// The property must be set before makeSubFolders so that the folders are created inside
		// this test's TempDir.
		System.setProperty(Context.ROOT_PROPERTY, root.getAbsolutePath());
		Context.makeSubFolders(new String[] {"arc", "F24", "F24Prog/F24Temp", "F24Prog/F24Pdf", "F24Prog/Resources"});
	}

	/**
	 * The steps run in a fixed order: read the file, remove VAT, optionally enable ICI, build the
	 * bean, and only then set the session key. That key has the form CF_COD_FORN.ser and is used
	 * by storeOnFileSystem and loadFromFileOfBean.
	 */
	private Factory factory(boolean conICI) throws Exception {
		File upf = new File(root, "arc/" + CF + "_UNI2010.upf");
		scriviUnico(upf, RIGHI);
		Factory f = new Factory(upf.getAbsolutePath());
		f.removeIVA();
		if (conICI) f.setWithICI();
		f.createBean();
		f.setKeyUnivoca(f.getCF() + "_" + f.getCOD_FORN() + ".ser");
		return f;
	}
	private static RigaEnti rigaIci(String tributo, String debito, boolean acconto, String immobili) {
		RigaEnti r = new RigaEnti();
		r.setCodEnte("H501"); r.setCodTributo(tributo); r.setAnnoRif(2010); r.setChkAcconto(acconto);
		r.setNumImmobili(immobili); r.setDebito(debito);
		return r;
	}
	private static int indice(RigaDebitoCredito[] righe, String codice) {
		for (int i = 0; i < righe.length; i++) if (righe[i].getCodice().equals(codice)) return i;
		return -1;
	}

	/** Righe di una sezione nei record V di un pagamento: tributo, rateazione, debito, credito. */
	private static List<String[]> righe(FlussoF24 f, int pag, String sez, int nRighe, int cTributo, int cDebito, int cCredito) throws Exception {
		// Each result is {tribute, rateazione, debit, credit}, so somma column 2 sums debits and
		// column 3 sums credits. The rateazione column is the one after the tribute: 2 for column
		// 1, 3 for column 2, 9 for column 8. Rows whose tribute field is blank are skipped.
		List<String[]> l = new ArrayList<String[]>();
		for (int v = 1; v <= f.getInvio(pag).getNumRecV(); v++)
			for (int r = 1; r <= nRighe; r++) {
				String p = sez + "_R" + r + "_C";
				String trib = f.getContenutoCampo(pag, v, "V3", p + cTributo).trim();
				if (trib.length() > 0) l.add(new String[] {trib, f.getContenutoCampo(pag, v, "V3", p + (cTributo == 1 ? 2 : cTributo == 2 ? 3 : 9)), f.getContenutoCampo(pag, v, "V3", p + cDebito), f.getContenutoCampo(pag, v, "V3", p + cCredito)});
			}
		return l;
	}
	private static long somma(List<String[]> righe, String tributo, int colonna) {
		long s = 0;
		// A null tribute sums the column over every row.
		for (String[] r : righe) if (tributo == null || r[0].equals(tributo)) s += Long.parseLong(r[colonna]);
		return s;
	}

	@Test
	void dalFileUnicoAiFileF24() throws Exception {
		Factory f = factory(true);
		// righe INPS di sezione I (debito RR2 e primo acconto) completate come dal pannello INPS
		RigaInps[] inps = f.getRigheINPS();
		for (int i = 0; i < inps.length; i++) {
			// The second advance rows (_ACC2) are left untouched, because they belong to the
			// November payment.
			if (inps[i].getKey().indexOf("_ACC2") > -1) continue;
			inps[i].setCodSede("7000"); inps[i].setCausale("AP"); inps[i].setMatricola(MATRICOLA);
			if (inps[i].getKey().indexOf("_ACC1") > -1) inps[i].setDebito("50000");
			f.setRigaINPS(inps[i], i, null);
		}
		f.addRigaICI(rigaIci("3904", "30000", true, "1"), null);
		// One installment with flow type 3 yields separate files for June and November, as the
		// expected names below show.
		f.setDataScadenza("20100616"); f.setNumRate(1); f.setTipoFlusso(3);
		f.storeOnFileSystem(f.getKeyUnivoca());

		String[] nomi = f.writeFileTelematici();
		assertArrayEquals(new String[] {CF + "_UNI10_GI.F24", CF + "_UNI10_N.F24"}, nomi);
		long saldoTotale = 0;
		for (String nome : nomi) {
			File file = new File(root, "F24/" + nome);
			// Records are 1898 characters plus CRLF, so a well-formed file is a multiple of 1900
			// bytes.
			assertEquals(0, file.length() % 1900);
			assertTrue(CheckAuth.makeAutentica(file.getPath(), false));
			assertTrue(new File(root, "F24Prog/F24Temp/" + nome.replace(".F24", ".T24")).isFile());
			FlussoF24 letto = new FlussoF24();
			letto.apri(file.getPath());
			assertEquals(1, letto.getNRecM());
			assertEquals(CF, letto.getContenutoCampo(1, 0, "MC", "CONTR_CF").trim());
			for (int v = 1; v <= letto.getInvio(1).getNumRecV(); v++)
				saldoTotale += Long.parseLong(letto.getContenutoCampo(1, v, "V3", "SALDO"));
		}
		// giugno: saldo IRPEF, primo acconto, addizionali, INPS, ICI, meno il credito IRPEF; novembre: secondo acconto
		assertEquals(150000 + 79200 + 30000 + 300000 + 40000 + 50000 + 30000 - 20000 + 118800, saldoTotale);
		FlussoF24 giugno = new FlussoF24();
		giugno.apri(new File(root, "F24/" + nomi[0]).getPath());
		List<String[]> erario = righe(giugno, 1, "E", 6, 1, 6, 7);
		// The 200-euro RX001004 credit shows up as 20000 cents in the credit column of tribute
		// 4001.
		assertEquals(20000, somma(erario, "4001", 3));
		assertEquals(List.of("7000", "AP", MATRICOLA), List.of(giugno.getContenutoCampo(1, 1, "V3", "I_R1_C1"), giugno.getContenutoCampo(1, 1, "V3", "I_R1_C2").trim(), giugno.getContenutoCampo(1, 1, "V3", "I_R1_C3")));
		assertEquals("H501", giugno.getContenutoCampo(1, 1, "V3", "L_R1_C1").trim());
		assertEquals("16-06-2010", giugno.getContenutoCampo(1, 0, "MC", "DT_VERSAMENTO"));
		assertTrue(new File(root, "F24Prog/F24Pdf/" + CF + "_UNI10.PDF").length() > 1000);
		// la sessione salvata restituisce le righe inserite
		Factory salvata = Factory.loadFromFileOfBean(f.getKeyUnivoca());
		assertEquals("3904", salvata.getRigheICI()[0].getCodTributo());
		// Equal CRCs show that the reloaded session holds the same data as the one that was
		// stored.
		assertEquals(f.getCRCHex(), salvata.getCRCHex());
	}

	/** Il cambio di un importo nel pannello dei debiti cancella i file F24 scritti, le copie .T24 e la sessione. */
	@Test
	void cambioImportoCancellaIFileScritti() throws Exception {
		Factory f = factory(false);
		f.setDataScadenza("20100616"); f.setNumRate(1); f.setTipoFlusso(3);
		f.storeOnFileSystem(f.getKeyUnivoca());
		assertEquals(2, f.writeFileTelematici().length);
		File f24 = new File(root, "F24"), temp = new File(root, "F24Prog/F24Temp");
		// Counts the entries in both folders before the edit, so the final checks prove that the
		// edit deleted them.
		assertEquals(5, f24.list().length + temp.list().length);
		JTable t = (JTable) ((JScrollPane) trova(new PnlDebiti(f), JScrollPane.class)).getViewport().getView();
		t.editCellAt(0, 2);
		JTextField txt = (JTextField) t.getEditorComponent();
		txt.setText("1000");
		// focusLost is fired by hand because no window holds focus in the test, and this is the
		// event that commits the edit.
		for (FocusListener l : txt.getFocusListeners()) l.focusLost(new FocusEvent(txt, FocusEvent.FOCUS_LOST));
		assertEquals(List.of(), List.of(f24.list()));
		assertEquals(List.of(), List.of(temp.list()));
	}
	static Component trova(Container c, Class<?> tipo) {
		for (Component x : c.getComponents()) {
			// The search is depth-first through nested containers and returns the first component
			// of the requested type, or null.
			Component t = tipo.isInstance(x) ? x : x instanceof Container ? trova((Container) x, tipo) : null;
			if (t != null) return t;
		}
		return null;
	}

	@Test
	void accontoIrpefDivisoQuarantaSessanta() throws Exception {
		RigaDebitoCredito[] deb = factory(false).getRigheDebito();
		// RN034001 di 2000 euro: 99% = 1980, primo acconto 40% = 792, secondo il resto
		assertEquals(79200, deb[indice(deb, "RNACC1")].getImpDaUnico());
		assertEquals(118800, deb[indice(deb, "RNACC2")].getImpDaUnico());
		// The first advance is paid under tribute 4033; in November the second advance uses 4034.
		assertEquals("4033", deb[indice(deb, "RNACC1")].getTributo());
	}

	@Test
	void rateConInteressi() throws Exception {
		Factory f = factory(false);
		// Three installments at a 4.5% yearly rate, with flow type 1, put every payment into a
		// single file, nomi[0].
		f.setDataScadenza("20100616"); f.setNumRate(3); f.setAliquota(4.5); f.setTipoFlusso(1);
		String[] nomi = f.writeFileTelematici();
		FlussoF24 tot = new FlussoF24();
		tot.apri(new File(root, "F24/" + nomi[0]).getPath());
		assertEquals(4, tot.getNRecM()); // tre rate e novembre
		String[] date = new String[4];
		for (int p = 1; p <= 4; p++) date[p - 1] = tot.getContenutoCampo(p, 0, "MC", "DT_VERSAMENTO");
		assertArrayEquals(new String[] {"16-06-2010", "30-06-2010", "02-08-2010", "30-11-2010"}, date);
		// il credito di giugno copre il debito minore (addizionale regionale) e resta in prima rata;
		// il resto di ogni debito rateizzabile va in tre rate, il resto della divisione nella prima
		List<String[]> r1 = righe(tot, 1, "E", 6, 1, 6, 7), r2 = righe(tot, 2, "E", 6, 1, 6, 7), r3 = righe(tot, 3, "E", 6, 1, 6, 7);
		assertEquals(20000, somma(r1, "4001", 3));
		assertEquals(50000, somma(r1, "4001", 2));
		assertEquals(50000, somma(r3, "4001", 2));
		// Regional surcharge 3801: 30000 minus the 20000 credit leaves 10000, split 3334 + 3333 +
		// 3333 with the extra cent in the first installment.
		assertEquals(20000 + 3334, somma(righe(tot, 1, "R", 4, 2, 5, 6), "3801", 2));
		assertEquals(3333, somma(righe(tot, 2, "R", 4, 2, 5, 6), "3801", 2));
		// The rateazione field encodes installment number and total: "0103" is 1 of 3 and "0203"
		// is 2 of 3.
		assertEquals("0103", r1.stream().filter(x -> x[0].equals("4033")).findFirst().get()[1]);
		assertEquals("0203", r2.stream().filter(x -> x[0].equals("4033")).findFirst().get()[1]);
		// The first installment carries no interest under 1668; later ones do, and the interest
		// grows with the delay.
		assertEquals(0, somma(r1, "1668", 2));
		long int2 = somma(r2, "1668", 2), int3 = somma(r3, "1668", 2);
		assertTrue(int2 > 103 && int3 > int2, int2 + " " + int3);
		// addizionale comunale (100000 a rata): interessi a giorni al 4,5% annuo, tributo 3857
		// 14 giorni: round(4,5*14/365*100)/10000 = 0,0017; 47 giorni: 0,0058
		assertEquals(170, somma(righe(tot, 2, "L", 4, 8, 11, 12), "3857", 2));
		assertEquals(580, somma(righe(tot, 3, "L", 4, 8, 11, 12), "3857", 2));
		// il secondo acconto non si rateizza
		assertEquals(118800, somma(righe(tot, 4, "E", 6, 1, 6, 7), "4034", 2));
	}

	/** Un resto da rateizzare sotto i 103 centesimi non si divide: si paga tutto nella prima rata. */
	@Test
	void restoPiccoloNellaPrimaRata() throws Exception {
		File upf = new File(root, "arc/" + CF + "_UNI2010.upf");
		String[] righi = RIGHI.clone();
		righi[9] = "299"; // RX001004: il credito lascia 1 euro dei 300 di addizionale regionale
		scriviUnico(upf, righi);
		Factory f = new Factory(upf.getAbsolutePath());
		f.removeIVA();
		f.createBean();
		f.setKeyUnivoca(f.getCF() + "_" + f.getCOD_FORN() + ".ser");
		f.setDataScadenza("20100616"); f.setNumRate(3); f.setAliquota(4.5); f.setTipoFlusso(1);
		FlussoF24 tot = new FlussoF24();
		tot.apri(new File(root, "F24/" + f.writeFileTelematici()[0]).getPath());
		// The 29900 covered by credit plus the 100 remainder, which is below 103, all stay in the
		// first installment, and nothing is split.
		assertEquals(29900 + 100, somma(righe(tot, 1, "R", 4, 2, 5, 6), "3801", 2));
	}

	@Test
	void creditiSoloInDiminuzioneESopraSoglia() throws Exception {
		Factory f = factory(false);
		RigaDebitoCredito[] cred = f.getRigheCredito();
		int i = indice(cred, "RX001004");
		RigaDebitoCredito r = new RigaDebitoCredito();
		// 30000 exceeds the 20000 credit read from the file and 500 falls below the threshold, so
		// both are rejected; 5000 is accepted.
		r.setImpDigitato(30000);
		assertThrows(ExceptionsList.class, () -> f.setRigaCredito(r, i, null));
		r.setImpDigitato(500);
		assertThrows(ExceptionsList.class, () -> f.setRigaCredito(r, i, null));
		r.setImpDigitato(5000);
		f.setRigaCredito(r, i, null);
		assertEquals(5000, f.getCreditoTotale());
		// il credito copre per primo il debito di giugno: resta tutto nel pagamento di giugno
		f.setDataScadenza("20100616"); f.setNumRate(1); f.setTipoFlusso(1);
		FlussoF24 tot = new FlussoF24();
		tot.apri(new File(root, "F24/" + f.writeFileTelematici()[0]).getPath());
		assertEquals(5000, somma(righe(tot, 1, "E", 6, 1, 6, 7), "4001", 3));
		// No credit reaches the second payment, because the whole credit is spent against June.
		assertEquals(0, somma(righe(tot, 2, "E", 6, 1, 6, 7), null, 3));
	}

	@Test
	void controlliRigheInpsEIci() throws Exception {
		zallavo.BQJCB102.strutture.RigaInps i = new zallavo.BQJCB102.strutture.RigaInps();
		i.setCodSede("7000"); i.setCausale("AP"); i.setMatricola(MATRICOLA); i.setRifDa("012010"); i.setRifA("122010");
		i.setDebito("10000");
		Vector err = new Vector();
		assertTrue(F24Controllo.isRigaInpsOK("V3", i, "16062010", err), err.toString());
		i.setCredito("500");
		// Filling both debit and credit makes the row invalid. err is reused here, so the new
		// message is read as the last element.
		assertFalse(F24Controllo.isRigaInpsOK("V3", i, "16062010", err));
		assertEquals("Indicare l'importo a debito o l'importo a credito.", ((StrErroreF24) err.lastElement()).getSuggerimenti());
		i.setCredito(""); i.setMatricola("ABC123");
		assertFalse(F24Controllo.isRigaInpsOK("V3", i, "16062010", err = new Vector()));
		assertEquals("Matricola formalmente errata.", ((StrErroreF24) err.get(0)).getSuggerimenti());

		assertTrue(F24Controllo.isRigaEntiOK("V3", rigaIci("3904", "10000", true, "2"), "16062010", err = new Vector()), err.toString());
		// The same ICI row without the advance flag fails, even with two properties.
		assertFalse(F24Controllo.isRigaEntiOK("V3", rigaIci("3904", "10000", false, "2"), "16062010", err));
		assertFalse(F24Controllo.isRigaEntiOK("V3", rigaIci("3903", "10000", true, "0"), "16062010", err = new Vector()));
		assertEquals("Indicare il numero degli immobili.", ((StrErroreF24) err.get(0)).getSuggerimenti());
		RigaEnti legnano = rigaIci("3904", "10000", true, "2");
		legnano.setCodEnte("E514");
		assertTrue(F24Controllo.isRigaEntiOK("V3", legnano, "16062010", err = new Vector()), err.toString());
		legnano.setCodEnte("X000");
		assertFalse(F24Controllo.isRigaEntiOK("V3", legnano, "16062010", err));
		assertEquals("Codice ente 'X000' non valido.", ((StrErroreF24) err.get(0)).getSuggerimenti());
		// F24Controllo accepts a 25000 credit under 3900, while Factory.addRigaICI below rejects
		// it.
		RigaEnti credito = rigaIci("3900", "", false, "");
		credito.setCredito(25000);
		assertTrue(F24Controllo.isRigaEntiOK("V3", credito, "16062010", err = new Vector()), err.toString());
		// il credito 3900 non supera i 200 euro
		Factory f = factory(true);
		assertThrows(ExceptionsList.class, () -> f.addRigaICI(credito, null));
	}

	@Test
	void regoleStringheETracciati() {
		assertTrue(Stringhe.checkCodFisc(CF));
		assertFalse(Stringhe.checkCodFisc("RSSMRA70A01H501T"));
		assertTrue(Stringhe.checkCodFisc("RSSMRA70A01H50MK")); // omocodia: il controllo cambia con la lettera
		assertTrue(Stringhe.checkPartIVA("00743110157"));
		assertFalse(Stringhe.checkPartIVA("00743110158"));
		assertTrue(Stringhe.isBBAN_Ok("0306909606100000012345O"));
		assertFalse(Stringhe.isBBAN_Ok("0306909606100000012345A"));
		// Cents become euros with dot thousands separators and a comma before the decimals.
		assertEquals("1.234.567,89", Stringhe.formattaEuro(123456789L));
		assertEquals("0,05", Stringhe.formattaEuro("5"));
		assertEquals("123456", Stringhe.rimuoviFormato("1.234,56"));
		assertTrue(Stringhe.isMatrINPS(MATRICOLA, "[0-9]{17}", "AP", "1", "", "012010", "7000"));
		assertFalse(Stringhe.isMatrINPS("1234", "[0-9]{17}", "AP", "1", "", "012010", "7000"));
		assertEquals(1712, StruttureF24.getStrField("AC", "HASH_CODE_CONTR").getInizio());
		assertEquals(1673, StruttureF24.getStrField("AC", "FLAG_COORD_BANCA").getInizio());
		for (String rec : new String[] {StruttureF24.getDefaultRecAC(), StruttureF24.getDefaultRecMC(), StruttureF24.getDefaultRecV3(), StruttureF24.getDefaultRecZ0()})
			assertEquals(1898, rec.length());
		int c7 = StruttureF24.getStrField("V3", "E_R6_C7").getInizio();
		// Amount fields in the default V3 template are 15 zeros, which euro() in F24Printer prints
		// as blank.
		assertEquals("000000000000000", StruttureF24.getDefaultRecV3().substring(c7, c7 + 15));
	}
}
