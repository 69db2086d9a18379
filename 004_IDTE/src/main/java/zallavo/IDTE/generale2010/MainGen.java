package zallavo.IDTE.generale2010;

import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import talvalix.V9TJU000.utility.HashCodeManagerAltri2;
import zallavo.IDTE.resources.RecordParser;

/**
 * Base dei controlli di una fornitura telematica: legge i record di 1900 byte (A, poi per ogni
 * dichiarazione B e i suoi record di dettaglio, infine Z), scrive i diagnostici nel .dgn e, con un
 * terzo argomento, le dichiarazioni accettate nel .dcm.
 * <p>
 * Argomenti: il file da controllare, il file dei diagnostici (l'estensione diventa dgn), il file
 * delle dichiarazioni accettate (l'estensione diventa dcm).
 */
public abstract class MainGen {
	/** Stato dell'elaborazione e percentuale eseguita, per chi la segue da una finestra. */
	public static String stato = "";
	public static Integer percentuale = Integer.valueOf(0);
	/** False quando un controllo del record A scarta l'intera fornitura. */
	public static boolean fornituraCorretta = true;
	private static boolean annulla;
	private static String mainException;

	protected Modello modello;
	protected Boolean multiDisk = Boolean.FALSE;
	/** Tipo del record di dettaglio del modello. */
	protected char TIPO_REC_VAR = 'C';
	protected boolean isRecVarAllowed = true;
	protected String rigaString;
	protected boolean fl_scrivi;
	protected Dcm dcm;
	protected FileInputStream fileIn;
	protected Filtro filtro;
	protected int ctrDichiarazioni, ctrScartate, ctrCorrette, ctrConSegnalazioni;
	protected boolean autentica;
	protected String campoUtente = "";

	/** Record della dichiarazione in corso, scritti nel .dcm se la dichiarazione e' accettata. */
	private ByteArrayOutputStream recordDichiarazione = new ByteArrayOutputStream();

	/** Risultato della verifica preliminare della fornitura. */
	protected static class Filtro {
		private long lFile;
		private int ctrRecB;
		private Vector<Integer> memNoOrd = new Vector<Integer>();

		public long getLFile() {
			return lFile;
		}

		public int getCtrRecB() {
			return ctrRecB;
		}

		/** Numeri d'ordine (da 1) delle dichiarazioni con i record di dettaglio fuori ordine. */
		public Vector<Integer> getMemNoOrd() {
			return memNoOrd;
		}
	}

	public abstract String getVersione();

	public abstract String getData();

	public static void setPercentuale(Integer perc) {
		percentuale = perc;
	}

	public static Integer getPercentuale() {
		return percentuale;
	}

	/** Chiede di interrompere l'elaborazione in corso. */
	public static void setAnnulla(boolean valore) {
		annulla = valore;
	}

	/** Vero finche' l'elaborazione puo' continuare. */
	public boolean getAnnulla() {
		return !annulla;
	}

	public void setMainException(String testo) {
		mainException = testo;
	}

	public static String getMainException() {
		return mainException;
	}

	/** Lo spazio a disposizione dell'utente nel record A. */
	public void setCampoUtente() {
		campoUtente = modello.AS(9);
	}

	protected void initializeStaticFields() {
		stato = "";
		percentuale = Integer.valueOf(0);
		fornituraCorretta = true;
		annulla = false;
		mainException = null;
		Diagnostici.startRec = 0;
		BaseTelem.currentSystem = 1;
	}

	public void elaboraFile(String[] args) throws MainException {
		try {
			int i, rc = 0, contatoreRecord = 0, memPerc = 0, progDich = 2;
			int[] ctrRec = new int[23], ctrDicRec = new int[23], ctrRecZ = new int[23];
			byte[] rigaByte = new byte[1900];
			String memCF = "";
			boolean fl_liq = false, fl_ord = true;
			fl_scrivi = args.length == 3 && args[2] != null;
			initializeStaticFields();

			stato = "Esecuzione...";
			System.out.println(stato);
			Diagnostici.setNomeDgn(Util.cambiaEstensione(args[1], "dgn"));
			stato = "Verifica fornitura in corso...";
			System.out.println(stato);
			rc = Util.aggRc(rc, verificaFornitura(args[0]));
			if (rc == 24) {
				percentuale = Integer.valueOf(100);
				return;
			}
			long lFile = filtro.getLFile();
			Vector<Integer> dichNoOrd = filtro.getMemNoOrd();
			filtro = null;
			if (fl_scrivi) {
				stato = "Apertura archivio dichiarazioni da inviare...";
				dcm = new Dcm();
				dcm.setNomeDcm(Util.cambiaEstensione(args[2], "dcm"));
				dcm.setFileDcm(new FileOutputStream(dcm.getNomeDcm()));
			}
			modello.riempiControlli();
			fileIn = new FileInputStream(args[0]);
			TelemInputStream in = new TelemInputStream(fileIn);

			i = in.read(rigaByte);
			rigaString = new String(rigaByte, StandardCharsets.ISO_8859_1);
			contatoreRecord++;
			memPerc = aggiornaPercentuale(Integer.valueOf((int) (contatoreRecord * 100 / (lFile / 1900L))), memPerc);
			if (fl_scrivi)
				dcm.riempiMemoRec(rigaByte);
			modello.setRecordA(new RecordParser(rigaString));
			modello.riempiRecordA();
			modello.setTipoFornitore(modello.AI(4));
			setCampoUtente();

			testataDiagnostici();
			Diagnostici.scriviDiagnostici("0****************" + Util.formStr(88, args[0], 'L'));
			if (fl_scrivi) {
				if (lFile % 1900L == 1L)
					rc = Diagnostici.DIA(rc, 4, "0000000000000000", "1059", "        ", "", "");
				if (lFile > 75000000L) {
					rc = Diagnostici.DIA(rc, 4, "0000000000000000", "1009", "        ", "", "");
					fl_scrivi = false;
				}
			}
			rc = Util.aggRc(rc, elaboraRecordA());
			stato = "Elaborazione in corso...";
			System.out.println(stato);

			while (i == 1900 && rc < 24 && getAnnulla()) {
				char tipo = rigaString.charAt(0);
				if (tipo == 'A') {
					// il record A e' gia' stato elaborato
				} else if (tipo == 'B' || tipo == 'Z') {
					if (tipo == 'B') {
						ctrRec[0]++;
						ctrDichiarazioni++;
					}
					if (fl_liq && fl_ord)
						rc = chiudiDichiarazione(rc, ctrDicRec, ctrRecZ);
					if (fl_liq && !fl_ord)
						ctrScartate++;
					fl_liq = false;
					if (tipo == 'Z') {
						byte[] recZ = modRecZ(contatoriZ(ctrRecZ));
						modello.setRecordZ(new RecordParser(rigaString));
						modello.riempiRecordZ();
						modello.controllaFissaZ();
						modello.liquidaTRecZ(contatoriZ(ctrRec));
						if (fl_scrivi)
							dcm.getFileDcm().write(recZ);
					} else {
						Diagnostici.startRec = contatoreRecord;
						fl_ord = controllaOrdDich(ctrRec[0], dichNoOrd);
						fl_liq = true;
						if (!fl_ord) {
							progDich = inserisciInterruzione(memCF, progDich);
							memCF = rigaString.substring(1, 17);
							rc = Diagnostici.DIA(rc, 20, memCF, "1079", "", "", "");
						} else {
							rc = 0;
							modello.setDichiarazione(new Dichiarazione());
							modello.setVarGlob(new Globali());
							modello.setMaxQuadri(new Globali());
							recordDichiarazione.reset();
							scriviRecordDichiarazione();
							modello.setRecordB(new RecordParser(rigaString));
							modello.riempiRecordB();
							modello.setFlagConferma(modello.BS(8).equals("1"));
							memPerc = aggiornaPercentuale(
									Integer.valueOf((int) (contatoreRecord * 100 / (lFile / 1900L))), memPerc);
							if (modello.BS(2).trim().length() == 0 || modello.BS(2).trim().equals("00000000000"))
								modello.getRecordB().impostaValore("PROG REC N " + contatoreRecord, 2);
							progDich = inserisciInterruzione(memCF, progDich);
							memCF = modello.BS(2);
							rc = Util.aggRc(rc, modello.controllaFissaB());
							rc = Util.aggRc(rc, modello.preliquidaFissaB());
						}
					}
				} else if (isRecordDettaglio(tipo)) {
					ctrRec[tipo - 'B']++;
					if (!fl_liq) {
						Diagnostici.startRec = contatoreRecord;
						rc = Diagnostici.DIA(rc, 20, rigaString.substring(1, 17), "1006", "        ", "", "");
						if (!rigaString.substring(1, 17).equals(memCF)) {
							ctrDichiarazioni++;
							ctrScartate++;
						}
						memCF = rigaString.substring(1, 17);
					} else if (fl_ord) {
						ctrDicRec[tipo - 'B']++;
						rc = Util.aggRc(rc, accettaRecord(rc));
					}
				} else if (fl_ord) {
					String tipoRec = Util.formStr(16, String.valueOf(tipo), 'R');
					if (fl_liq)
						rc = Diagnostici.DIA(rc, 16, modello.BS(2), "1005", "        ", tipoRec, "");
					else {
						Diagnostici.startRec = contatoreRecord;
						rc = Diagnostici.DIA(rc, 16, rigaString.substring(1, 17).trim(), "1005", "        ", tipoRec, "");
						if (!rigaString.substring(1, 17).equals(memCF)) {
							ctrDichiarazioni++;
							ctrScartate++;
						}
						memCF = rigaString.substring(1, 17);
					}
				}
				rigaByte = new byte[1900];
				i = in.read(rigaByte);
				rigaString = new String(rigaByte, StandardCharsets.ISO_8859_1);
				contatoreRecord++;
			}

			scriviRecordChiusuraDiagnostica();
			fileIn.close();
			fileIn = null;
			Diagnostici.getFileDiagnostici().close();
			Diagnostici.setFileDiagnostici(null);
			if (fl_scrivi) {
				dcm.getFileDcm().close();
				dcm.setFileDcm(null);
				File x = new File(dcm.getNomeDcm());
				if (rc < 24 && x.length() > 3800L) {
					dcm.setCodiceErrore("");
					dcm.verificaDcm();
					if (dcm.getCodiceErrore().equals(""))
						new HashCodeManagerAltri2(dcm.getNomeDcm(), getInternetValue(), BaseTelem.currentSystem);
					else
						rc = creaNuovoDgn(dcm.getCodiceErrore());
				} else
					x.delete();
				dcm = null;
			}
			if (autentica) {
				if (getEsito() == 0) {
					RandomAccessFile rndFile = new RandomAccessFile(args[0], "rw");
					rndFile.seek(1697);
					rndFile.write((Util.versionWithoutPoint(getVersione()) + Util.dateWithoutSlash(getData())).getBytes());
					rndFile.close();
					new HashCodeManagerAltri2(args[0], getInternetValue(), BaseTelem.currentSystem);
				} else
					new HashCodeManagerAltri2(args[0]).setFlagInternet(getInternetValue());
			}
			stato = "Elaborazione conclusa";
			System.out.println("\n" + stato);
			percentuale = Integer.valueOf(100);
		} catch (Throwable t) {
			try {
				if (fileIn != null) {
					fileIn.close();
					fileIn = null;
				}
				if (dcm != null && dcm.getFileDcm() != null) {
					dcm.getFileDcm().close();
					dcm.setFileDcm(null);
					new File(dcm.getNomeDcm()).delete();
				}
				if (Diagnostici.getFileDiagnostici() != null) {
					Diagnostici.getFileDiagnostici().close();
					Diagnostici.setFileDiagnostici(null);
				}
			} catch (IOException e) {
			}
			CharArrayWriter cw = new CharArrayWriter();
			t.printStackTrace(new PrintWriter(cw));
			MainException me = new MainException(cw.toString());
			setMainException(me.toString());
			System.out.println(me.toString());
			throw me;
		}
	}

	/** I record di dettaglio ammessi: il record variabile del modello, se il modello lo prevede. */
	protected boolean isRecordDettaglio(char tipo) {
		return isRecVarAllowed && tipo == TIPO_REC_VAR;
	}

	/**
	 * I contatori nell'ordine dei campi del record Z dal campo 3: i record B e, se il modello li
	 * prevede, i record di dettaglio. ctr e' indicizzato per tipo record meno 'B'.
	 */
	protected int[] contatoriZ(int[] ctr) {
		return isRecVarAllowed ? new int[] { ctr[0], ctr[TIPO_REC_VAR - 'B'] } : new int[] { ctr[0] };
	}

	/**
	 * Liquida la dichiarazione in corso e, se ha gravita' minore di 14, ne scrive i record nel
	 * .dcm e li aggiunge ai contatori del record Z ricostruito.
	 */
	private int chiudiDichiarazione(int rc, int[] ctrDicRec, int[] ctrRecZ) throws IOException {
		rc = liquidaDichiarazione(rc);
		aggiornaCtrDich(rc);
		if (rc < 14 && fl_scrivi) {
			recordDichiarazione.writeTo(dcm.getFileDcm());
			ctrRecZ[0]++;
			for (int j = 1; j < ctrDicRec.length; j++)
				ctrRecZ[j] += ctrDicRec[j];
		}
		recordDichiarazione.reset();
		java.util.Arrays.fill(ctrDicRec, 0);
		return rc;
	}

	private void scriviRecordDichiarazione() throws IOException {
		if (fl_scrivi)
			recordDichiarazione.write(rigaString.getBytes(StandardCharsets.ISO_8859_1));
	}

	/**
	 * Verifica preliminare: la lunghezza del file deve essere un multiplo di 1900 byte (un byte in
	 * piu' e' ammesso e segnalato poi con 1059), altrimenti la fornitura e' scartata con 1059 e
	 * gravita' 24. Conta i record B e annota le dichiarazioni i cui record di dettaglio non sono
	 * raggruppati per tipo o hanno moduli decrescenti.
	 */
	protected int verificaFornitura(String nomeFile) throws IOException {
		filtro = new Filtro();
		File f = new File(nomeFile);
		filtro.lFile = f.length();
		if (filtro.lFile < 1900L || filtro.lFile % 1900L > 1L) {
			testataDiagnostici();
			Diagnostici.scriviDiagnostici("0****************" + Util.formStr(88, nomeFile, 'L'));
			Diagnostici.DIA(0, 24, "0000000000000000", "1059", "        ", String.valueOf(filtro.lFile), "");
			scriviRecordChiusuraDiagnostica();
			Diagnostici.getFileDiagnostici().close();
			Diagnostici.setFileDiagnostici(null);
			return 24;
		}
		try (TelemInputStream in = new TelemInputStream(new FileInputStream(f))) {
			byte[] rec = new byte[1900];
			String tipiChiusi = "", modulo = "";
			char tipoPrec = ' ';
			while (in.read(rec) == 1900) {
				char tipo = (char) rec[0];
				String mod = new String(rec, 17, 8, StandardCharsets.ISO_8859_1);
				if (tipo == 'B' || tipo == 'Z') {
					if (tipo == 'B')
						filtro.ctrRecB++;
					tipiChiusi = "";
					tipoPrec = tipo;
				} else if (tipo != 'A' && filtro.ctrRecB > 0) {
					boolean fuoriOrdine = tipo == tipoPrec ? mod.compareTo(modulo) < 0 : tipiChiusi.indexOf(tipo) >= 0;
					if (fuoriOrdine && !filtro.memNoOrd.contains(filtro.ctrRecB))
						filtro.memNoOrd.addElement(filtro.ctrRecB);
					if (tipo != tipoPrec)
						tipiChiusi += tipoPrec;
					tipoPrec = tipo;
					modulo = mod;
				}
			}
		}
		return 0;
	}

	/** Riga di testata del .dgn: descrizione del controllo, data dell'elaborazione, spazio utente. */
	protected void testataDiagnostici() throws IOException {
		String descrizione;
		try {
			descrizione = (String) getClass().getMethod("descrizione").invoke(null);
		} catch (ReflectiveOperationException e) {
			descrizione = getClass().getSimpleName();
		}
		Diagnostici.scriviDiagnostici("H" + Util.formStr(53, descrizione, 'R') + Util.getDataCorrente()
				+ Util.formStr(100, campoUtente.trim(), 'R'));
	}

	protected int elaboraRecordA() {
		return modello.liquidaTRecA();
	}

	protected int liquidaDichiarazione(int rc) {
		return Util.aggRc(rc, modello.liquida());
	}

	protected void aggiornaCtrDich(int rc) {
		if (rc == 0)
			ctrCorrette++;
		else if (rc < 14)
			ctrConSegnalazioni++;
		else
			ctrScartate++;
	}

	/** Vero se la dichiarazione numero ordB (da 1) ha i record in ordine. */
	protected boolean controllaOrdDich(int ordB, Vector<Integer> noOrd) {
		return !noOrd.contains(ordB);
	}

	/** Chiude nel .dgn la dichiarazione precedente, se c'e'; restituisce il progressivo seguente. */
	protected int inserisciInterruzione(String cfPrecedente, int progDich) throws IOException {
		if (cfPrecedente.trim().length() == 0)
			return progDich;
		Diagnostici.scriviDiagnostici("2" + Util.formStr(16, cfPrecedente, 'R') + Util.formNum(6, progDich));
		return progDich + 1;
	}

	/** Aggiorna la percentuale eseguita quando cresce; restituisce l'ultima percentuale. */
	protected int aggiornaPercentuale(Integer perc, int memPerc) {
		if (perc.intValue() > memPerc) {
			percentuale = perc;
			return perc.intValue();
		}
		return memPerc;
	}

	/**
	 * Controlli comuni a ogni record di dettaglio: codice fiscale uguale a quello del record B
	 * (1035) e modulo numerico diverso da zero (1034). Il record e' caricato solo se li supera.
	 */
	protected int accettaRecord(int rc) throws IOException {
		boolean fl_carica = true;
		String cfRecord = rigaString.substring(1, 17).trim();
		String modulo = rigaString.substring(17, 25);
		if (!modello.BS(2).trim().equals(cfRecord)) {
			rc = Diagnostici.DIA(rc, 16, modello.BS(2), "1035", "", cfRecord, "");
			fl_carica = false;
		}
		if (!Util.isNumericoAssoluto(modulo) || modulo.equals("00000000")) {
			rc = Diagnostici.DIA(rc, 16, modello.BS(2), "1034", "", modulo, "");
			fl_carica = false;
		}
		return caricaRecord(rc, fl_carica);
	}

	protected int caricaRecord(int rc, boolean fl_carica) throws IOException {
		if (fl_carica)
			rc = Util.aggRc(rc, caricaDichiarazione());
		return rc;
	}

	/** Carica nella dichiarazione i campi del record corrente. */
	public int caricaDichiarazione() throws IOException {
		int rc = modello.riempiDichiarazione(rigaString, 89);
		scriviRecordDichiarazione();
		return rc;
	}

	/** Il record Z corrente con i contatori, dal campo 3, sostituiti da ctrRecZ. */
	protected byte[] modRecZ(int[] ctrRecZ) {
		RecordParser z = new RecordParser(rigaString);
		for (int k = 0; k < ctrRecZ.length; k++)
			z.impostaValore(Util.formNum(9, ctrRecZ[k]), 3 + k);
		return (z.toString() + "\r\n").getBytes(StandardCharsets.ISO_8859_1);
	}

	/** Riga di chiusura del .dgn con i conteggi delle dichiarazioni. */
	protected void scriviRecordChiusuraDiagnostica() throws IOException {
		Diagnostici.scriviDiagnostici("9" + Util.formNum(9, ctrDichiarazioni) + Util.formNum(9, ctrCorrette)
				+ Util.formNum(9, ctrConSegnalazioni) + Util.formNum(9, ctrScartate));
	}

	/** Riscrive il .dgn con il solo diagnostico bloccante codErr; restituisce 24. */
	protected int creaNuovoDgn(String codErr) throws IOException {
		Diagnostici.setNomeDgn(Diagnostici.getNomeDgn());
		testataDiagnostici();
		int rc = Diagnostici.DIA(0, 24, "0000000000000000", codErr, "        ", "", "");
		Diagnostici.getFileDiagnostici().close();
		Diagnostici.setFileDiagnostici(null);
		return rc;
	}

	/** 0 se la fornitura non ha avuto diagnostici, altrimenti la gravita' piu' alta. */
	public int getEsito() {
		return Diagnostici.getGravitaMassima();
	}

	/** Se il file e' di un utente del servizio internet: un fornitore di tipo 1. */
	protected boolean isInternetFile() {
		return modello != null && modello.AI(4) == 1;
	}

	protected boolean getInternetValue() {
		return isInternetFile();
	}
}
