/*
 * Validates a 770 Semplificato supply file made of fixed 1900-byte records and, when a third
 * argument is given, copies the acceptable declarations into a dcm file. elaboraFile treats the
 * first record as record A, then loops over the rest: a B opens each declaration, D/E/F/J and G/H
 * records are split into sub-declarations that are liquidated one at a time, and Z closes the file
 * with a record rebuilt from the totals of the declarations actually written. caricaRecord
 * overrides the MainGen version and checks each variable record's operation code and percipient
 * against the current Dichiarazione77S10. When the supply holds more than one declaration, records
 * are buffered in temp.dat and copied to the dcm only if the declaration's return code stays below
 * 14.
 */
package zallavo.IDTE.main;

import zallavo.IDTE.generale2010.BaseTelem;
import zallavo.IDTE.generale2010.Dcm;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Globali;
import zallavo.IDTE.generale2010.MainException;
import zallavo.IDTE.generale2010.MainGen;
import zallavo.IDTE.generale2010.TelemInputStream;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.mod770.Dichiarazione77S10;
import zallavo.IDTE.mod770.Modello77010;
import zallavo.IDTE.mod77S.Modello77S10;
import zallavo.IDTE.resources.RecordParser;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.V9TJU000.utility.HashCodeManagerAltri2;

/***************************************************
 *
 * Classe principale per i controlli e le validazioni del
 * modello 770 Semplificato su supporto magnetico/telematico
 *
 ***************************************************/
public class M77S10 extends MainGen {
	
	private final static String descrizione = "Dich. Modello 770 Semplificato 2010";
	private final static String data = "05/07/2010";
	public final static String versione = "1.1.1";
	
	private FileInputStream fileInputTemp;
	private FileOutputStream fileOutputTemp;
	/**
	 * Number of B records counted by the supply check; above 1 it makes scriviRecord buffer in
	 * temp.dat and it selects which progress updates run.
	 */
	private int ctrDich;

/**********************************************
 * Costruttore M77S10
 *
 *********************************************/
	public M77S10() {
		super();
		// The declaration starts empty here and is replaced with a fresh Dichiarazione77S10 at
		// each B, at Z and at each sub-declaration boundary in elaboraFile.
		modello = new Modello77S10(true);
		modello.setDichiarazione(new Dichiarazione77S10());
		multiDisk = new Boolean(true);
	}

/**********************************************
 * Metodo Override caricaDichiarazione
 * @throws IOException
 * 
 *********************************************/
	public int caricaDichiarazione() throws IOException {

		// When the dcm is being produced, the current record is also written, to temp.dat or
		// straight to the dcm as scriviRecord decides.
		int rc = modello.riempiDichiarazione(rigaString, 89);
		if (fl_scrivi)
			scriviRecord();
		return rc;
	}

/************************************************
 * Metodo Override <caricaRecord>
 * @param rc
 * @param fl_carica
 * @return
 * @throws IOException
 * 
 *************************************************/
	protected int caricaRecord(int rc, boolean fl_carica) throws IOException {

//		Controllo Operazione di variazione
		char operazione = rigaString.charAt(28);
		char tipoRecord = rigaString.charAt(0);
		Dichiarazione77S10 dic = (Dichiarazione77S10) modello
				.getDichiarazione();
		// Column 28 holds the operation code; only blank, I, A and C pass, and any other value
		// raises 1040 at severity 16 and blocks loading of the record.
		if (operazione != ' ' && operazione != 'I' && operazione != 'A'
				&& operazione != 'C') {
			rc = Diagnostici.DIA(rc, 16, modello.BS(2), "1040",
					"XX" + tipoRecord, new String(new char[] { operazione }), "");
			fl_carica = false;
		}

//		Controllo Codice Fiscale del percipiente
		String codErrOperazione = new String();
		// The code used for a later operation mismatch depends on the record family: 1037 for
		// D/E/F/J and 1038 for G/H, while any other type keeps an empty code.
		switch (tipoRecord) {
		case 'D':
		case 'E':
		case 'F':
		case 'J':
			codErrOperazione = "1037";
			break;
		case 'G':
		case 'H':
			// Columns 29-44 must match the percipient stored when elaboraFile opened this G/H
			// sub-declaration from the same columns; otherwise 1039 is raised.
			String cfPercipiente = rigaString.substring(29, 45).trim();
			if (!cfPercipiente.equals(dic.percipiente)) {
				rc = Diagnostici.DIA(rc, 16, modello.BS(2), "1039",
						"XX" + tipoRecord, cfPercipiente,
						dic.percipiente);
				fl_carica = false;
			}
			codErrOperazione = "1038";
		}
		// The first accepted record fixes the operation for the whole sub-declaration, because
		// elaboraFile resets operazione to '0' whenever one opens; e.g. an A record followed by a
		// C record raises the mismatch code on the C record.
		if (fl_carica) {
			if (dic.operazione == '0')														// prima operazione rilevata
				dic.operazione = operazione;
			else if (operazione != dic.operazione) {
				rc = Diagnostici.DIA(rc, 16, modello.BS(2),
						codErrOperazione, "XX" + tipoRecord,
						new String(new char[] { operazione }), new String(
								new char[] { dic.operazione }));
				fl_carica = false;
			}
		}
		// fl_carica is false if any check above failed, so the base class receives that decision
		// together with the accumulated rc.
		rc = super.caricaRecord(rc, fl_carica);
		return rc;
	}

/*************************************************
 * Metodo statico che restituisce descrizione, versione e data
 * @return stringa che rappresenta descrizione, versione e data
 *************************************************/
	public static String descrizione() {

		// Fixed-width text of 35 + 8 + 10 = 53 characters built with Util.formStr.
		return (Util.formStr(35, descrizione, 'R') + Util.formStr(8, versione,
				'R') + Util.formStr(10, data, 'R'));
	}
	
/********************************************
 * Metodo che effettua il controllo di tutto il modello sulla base della
 * tipologia del fornitore (valore estratto dal Record A)
 *
 ********************************************/

	public void elaboraFile(String[] args) throws MainException {

		try {
//			Area dichiarazioni ed inizializzazioni
			int i = 0, rc = 0, contatoreRecord = 0, index = 0;
			// ctrRec counts every record by type across the whole file, ctrDicRec counts them
			// within the current declaration, and ctrRecZ sums those of the declarations written
			// to the dcm. Slot 0 is B, 1-3 are D/E/F, 4-5 are G/H and 7 is J, while slot 6 is
			// never filled.
			int[] ctrRec = new int[8], ctrDicRec = new int[8], ctrRecZ = new int[8];
			int memPerc = 0, progDich = 2; /* progressivo dichiarazioni */
			byte[] rigaByte = new byte[1900];
			String memCF = "", modMem = "";											/*memCF: memoria codice fiscale dichiarazione*/
			boolean fl_liq = false, fl_primaLiq = false, fl_ord = true, isRecVar = false;
			// Three arguments mean input, diagnostic name and dcm name; with two, validation runs
			// but no dcm is written.
			fl_scrivi = args.length == 3;
			// A leftover temp.dat is removed so the first buffered declaration starts from an
			// empty file.
			File ftemp = new File("temp.dat");
			if (ftemp != null )ftemp.delete();
			initializeStaticFields();

//			Verifica Fornitura - elaborazione in corso
			stato = "Esecuzione...";
			System.out.println(stato);
			Diagnostici.setNomeDgn(Util.cambiaEstensione(args[1], "dgn"));
			stato = "Verifica fornitura in corso...";
			System.out.println(stato);
			rc = Util.aggRc(rc, verificaFornitura(args[0]));
			// A severity of 24 from the supply check ends processing at once, with progress set to
			// 100.
			if (rc == 24) {
				percentuale = new Integer(100);
				return;
			}
			long lFile = filtro.getLFile();
			ctrDich = filtro.getCtrRecB();
			// dichNoOrd holds the out-of-order declarations found by the supply check, which
			// controllaOrdDich uses later; filtro is dropped once its values are copied.
			Vector<Integer> dichNoOrd = filtro.getMemNoOrd();
			filtro = null;
			if (fl_scrivi) {
				stato = "Apertura archivio dichiarazioni da inviare...";
				dcm = new Dcm();
				dcm.setNomeDcm(Util.cambiaEstensione(args[2], "dcm"));
				dcm.setFileDcm(new FileOutputStream(dcm.getNomeDcm()));
			}
			modello.riempiControlli();
			String nomeIn = args[0];
			fileIn = new FileInputStream(nomeIn);
			TelemInputStream in = new TelemInputStream(fileIn);

//			Lettura primo record
			i = in.read(rigaByte);
			rigaString = new String(rigaByte);
			contatoreRecord++;
			// Progress is the current record over the number of 1900-byte records; e.g. lFile
			// 19000 gives 10 records, so the first record gives 10%. A file shorter than one
			// record reports 100, which avoids dividing by zero.
			percentuale = lFile >= 1900L ? new Integer(
					(int) (contatoreRecord * 100
							/ (lFile / 1900L)))
					: new Integer(100);

//			Carica record A;
			if (fl_scrivi)
				dcm.riempiMemoRec(rigaByte);
			// The first record is always parsed as record A, whatever its type character.
			modello.setRecordA(new RecordParser(rigaString));
			modello.riempiRecordA();
			modello.setTipoFornitore(modello
					.AI(4));
			// Size limit in bytes; a larger file loses its dcm below with diagnostic 1009, but
			// validation continues.
			int MAX_DIM = 75000000;
			
//			Testata del file diagnostici
			setCampoUtente();
			testataDiagnostici();
			Diagnostici.scriviDiagnostici("0****************"
					+ Util.formStr(88, args[0], 'L'));

//			Se la dimensione del file supera di un byte un multiplo di 1900 segue diagnostico
			if (fl_scrivi) {
				if (lFile % 1900L == 1L) {
					rc = Diagnostici.DIA(rc, 4, "0000000000000000",
					"1059", "        ", "", "");
				}
				if (lFile > MAX_DIM) {
					rc = Diagnostici.DIA(rc, 4, "0000000000000000",
							"1009", "        ", "", "");
					// Clearing fl_scrivi stops every later write, and the partial dcm is closed
					// and deleted.
					fl_scrivi = false;
					dcm.getFileDcm().close();
					dcm.setFileDcm(null);
					new File(dcm.getNomeDcm()).delete();
					dcm = null;
				}
			}
			rc = Util.aggRc(rc, elaboraRecordA());
			stato = "Elaborazione in corso...";
			System.out.println(stato);

/**********************************************
 * 
 * Inizio ciclo di elaborazione
 *
 *********************************************/
			while (i == 1900 && rc < 24 && getAnnulla()) {

				// The loop stops at a short read, when the current declaration reaches severity
				// 24, or when getAnnulla() returns false. rc is reset to 0 at each ordered B, so
				// severity is judged per declaration.
				switch (rigaString.charAt(0)) {
				// Record A was handled before the loop, so any later A record is ignored.
				case 'A':
					break;

				case 'B':

					ctrRec[0]++;
					ctrDichiarazioni++;

					// A new B first closes the previous declaration if one is open and ordered. A
					// declaration that never had its first liquidation is liquidated now if it had
					// variable records; otherwise it gets 6225.
					if (fl_liq && fl_ord) {

						if (!fl_primaLiq) {
							if (isRecVar)
								rc = Util.aggRc(rc, ((Modello77010)modello).liquidaTRecB(false, false));
							else
								rc = Diagnostici.DIA(rc, 16, modello.BS(2).trim(), "6225",
										"        ", "", "");
						}
						((Dichiarazione77S10) modello.getDichiarazione()).lastModulo = true;       //E' l'ultimo modulo del percipiente
						rc = liquidaDichiarazione(rc);
						((Dichiarazione77S10) modello.getDichiarazione()).lastModulo = false;
						if (rc < 20)
							aggiornaCtrDich(rc);
						// Only declarations below severity 14 are copied from temp.dat into the
						// dcm and have their per-type counts added to the Z totals.
						if(rc < 14 && fl_scrivi) {
							scriviFileTemp();
							ctrRecZ[0]++;
							ctrRecZ[1] += ctrDicRec[1];
							ctrRecZ[2] += ctrDicRec[2];
							ctrRecZ[3] += ctrDicRec[3];
							ctrRecZ[4] += ctrDicRec[4];
							ctrRecZ[5] += ctrDicRec[5];
							ctrRecZ[7] += ctrDicRec[7];
						}
						// ctrDicRec[0] is never incremented, so only slots 1-7 are cleared.
						for (int j = 1; j < ctrDicRec.length; ctrDicRec[j++] = 0);
						// Closing and nulling the stream makes the next scriviRecord reopen
						// temp.dat, which truncates it for the next declaration.
						if(fileOutputTemp != null){
							getFileOutputTemp().close();
							fileOutputTemp = null;
						}

//						Reinizializza oggetti per dichiarazione successiva
						modello.setDichiarazione(new Dichiarazione77S10());
						modello.setVarGlob(new Globali());
						modello.setMaxQuadri(new Globali());
					}
					isRecVar = false;
					if (!fl_ord)
						ctrScartate++;
					Diagnostici.startRec = contatoreRecord;
					// An out-of-order B gets 1079 at severity 20 and leaves fl_ord false. Every
					// following record up to the next B or Z is then skipped, and that declaration
					// is counted as discarded when the next B arrives.
					fl_ord = controllaOrdDich(ctrRec[0], dichNoOrd);
					if (!fl_ord) {
						progDich = inserisciInterruzione(memCF, progDich);
						memCF = rigaString.substring(1, 17);
						rc = Diagnostici.DIA(rc, 20, rigaString
								.substring(1, 17), "1079", "", "",
								"");
						break;
					}
					fl_primaLiq = false;
					rc = 0;
					if (fl_scrivi) scriviRecord();
					modello.setRecordB(new RecordParser(rigaString));
					modello.riempiRecordB();
					((Modello77S10)modello).setVersamentiSV(new Hashtable<>());
					((Modello77S10)modello).setCodiceComuneSX(new Hashtable<>());
					modello.setFlagConferma(modello.BS(8).equals("1"));
					fl_liq = true;

//					aggiornamento percentuale
					if (ctrDich > 1) {
						memPerc = aggiornaPercentuale(new Integer(
								(int) (contatoreRecord * 100
										/ (lFile / 1900L))),
								memPerc);
					}
					// A blank or all-zero fiscal code is replaced by a record-number label, so
					// this declaration's diagnostics can still be told apart.
					if (modello.BS(2).trim()
							.length() == 0
							|| modello.BS(2).trim().equals(
									"00000000000"))
						modello.getRecordB().impostaValore(
								"PROG REC N " + contatoreRecord,
								2);
					// inserisciInterruzione receives the previous declaration's code before memCF
					// moves on to this one.
					progDich = inserisciInterruzione(memCF, progDich);
					memCF = modello.BS(2);
					rc = Util.aggRc(rc, modello.controllaFissaB());
					rc = Util.aggRc(rc, modello.preliquidaFissaB());
					break;

				case 'D':
				case 'E':
				case 'F':
				case 'J':
					isRecVar = true;
					// Maps D to 1, E to 2, F to 3 and J to 1 + ('J' - 'D') = 7.
					index = 1 + rigaString.charAt(0) - 'D';
					ctrRec[index]++;
					if (!fl_ord)
						break;
					// Variable records before any B raise 1006 at severity 20, and a fiscal code
					// different from memCF counts one more discarded declaration.
					if (!fl_liq) {
						Diagnostici.startRec = contatoreRecord;
						rc = Diagnostici.DIA(rc, 20, rigaString
								.substring(1, 17), "1006", "        ",
								"", "");
						if (!rigaString.substring(1, 17).equals(memCF)) {
							ctrDichiarazioni++;
							ctrScartate++;
						}
						memCF = rigaString.substring(1, 17);
					} else {
						ctrDicRec[index]++;
						// The first record of each type opens a new sub-declaration. The B part is
						// liquidated once through liquidaTRecB, the pending sub-declaration is
						// liquidated, and a fresh one with operazione '0' lets caricaRecord fix
						// the next operation.
						if (ctrDicRec[index] == 1) {
							memPerc = aggiornaPercentuale(new Integer(
									(int) (contatoreRecord * 100 / (lFile / 1900L))),
									memPerc);
							if (!fl_primaLiq) {
								rc = Util.aggRc(rc, ((Modello77010)modello).liquidaTRecB(false, false));
								fl_primaLiq = true;
							}
							rc = liquidaDichiarazione(rc);
							modello.setDichiarazione(new Dichiarazione77S10());
							(((Dichiarazione77S10) modello.getDichiarazione()).operazione) = '0';
						}
						rc = Util.aggRc(rc, accettaRecord(rc));
					}
					break;

				case 'G':
				case 'H':
					isRecVar = true;
					// Maps G to 4 and H to 5.
					index = 4 + rigaString.charAt(0) - 'G';
					ctrRec[index]++;
					if (!fl_ord)
						break;
					if (!fl_liq) {
						Diagnostici.startRec = contatoreRecord;
						rc = Diagnostici.DIA(rc, 20, rigaString
								.substring(1, 17), "1006", "        ",
								"", "");
						if (!rigaString.substring(1, 17).equals(memCF)) {
							ctrDichiarazioni++;
							ctrScartate++;
						}
						memCF = rigaString.substring(1, 17);

//						Legge il percipiente del record
					} else {
						ctrDicRec[index]++;
						// Resetting modMem makes the first G or H of the declaration always open a
						// sub-declaration. After that a new one opens whenever columns 17-24
						// change, and it takes the percipient from columns 29-44 for
						// caricaRecord's check.
						if (ctrDicRec[index] == 1)
							modMem = new String();
						if (!rigaString.substring(17, 25).equals(modMem)) {
							// With a single declaration, progress follows these sub-declarations,
							// because the B-level update only runs when ctrDich > 1.
							if (ctrDich == 1) {
								memPerc = aggiornaPercentuale(new Integer(
										(int) (contatoreRecord * 100 / (lFile / 1900L))),
										memPerc);		
							}
							if (!fl_primaLiq) {
								rc = Util.aggRc(rc, ((Modello77010)modello).liquidaTRecB(false, false));
								fl_primaLiq = true;
							}
							rc = liquidaDichiarazione(rc);
							modello.setDichiarazione(new Dichiarazione77S10());
							(((Dichiarazione77S10) modello.getDichiarazione()).operazione) = '0';
							((Dichiarazione77S10) modello.getDichiarazione()).percipiente = rigaString
									.substring(29, 45).trim();
							modMem = rigaString.substring(17, 25);
						}
						rc = Util.aggRc(rc, accettaRecord(rc));
					}
					break;

				case 'Z':
					// Z closes the last declaration with the same first-liquidation and 6225 rule
					// that a B applies.
					if (fl_liq && fl_ord && !fl_primaLiq) {
						if (isRecVar)
							rc = Util.aggRc(rc, ((Modello77010)modello).liquidaTRecB(false, false));
						else
							rc = Diagnostici.DIA(rc, 16, modello.BS(2)
									.trim(), "6225", "        ", "", "");
					}
					isRecVar = false;

					((Dichiarazione77S10) modello.getDichiarazione()).lastModulo = true;

					rc = liquidaDichiarazione(rc);
					((Dichiarazione77S10) modello.getDichiarazione()).lastModulo = false;
					if (rc < 20)
						aggiornaCtrDich(rc);
					if (!fl_ord)
						ctrScartate++;
					modello.setDichiarazione(new Dichiarazione77S10());
					if(rc < 14 && fl_scrivi) {
						// With a single declaration, scriviRecord already wrote the records
						// straight to the dcm, so only the multi-declaration case copies temp.dat.
						if (ctrDich > 1)  scriviFileTemp();
						ctrRecZ[0]++;
						ctrRecZ[1] += ctrDicRec[1];
						ctrRecZ[2] += ctrDicRec[2];
						ctrRecZ[3] += ctrDicRec[3];
						ctrRecZ[4] += ctrDicRec[4];
						ctrRecZ[5] += ctrDicRec[5];
						ctrRecZ[7] += ctrDicRec[7];
					}
					if(fileOutputTemp != null){
						getFileOutputTemp().close();
						fileOutputTemp = null;		
					}
					// The Z record is rebuilt from the totals of the declarations actually
					// written.
					// Z fields 3-9 are B, D, E, F, G, H, J, as liquidaTRecZ reads them: slot 6 is skipped.
					rigaByte = modRecZ(new int[] { ctrRecZ[0], ctrRecZ[1], ctrRecZ[2], ctrRecZ[3], ctrRecZ[4],
							ctrRecZ[5], ctrRecZ[7] });
					modello.setRecordZ(new RecordParser(rigaString));
					modello.riempiRecordZ();
					modello.controllaFissaZ();
					// liquidaTRecZ receives the counts of every record read, not the written
					// totals used to rebuild Z.
					modello.liquidaTRecZ(ctrRec);
					if (fl_scrivi)
						dcm.getFileDcm().write(rigaByte);
					break;

				// An unknown record type gives 1005, charged to the open declaration. Outside a
				// declaration it is charged to the fiscal code in columns 1-16, with the same
				// discarded-count rule as stray variable records.
				default:

//					Record con tipo non previsto
					if (!fl_ord)
						break;

//					Diagnostico sulla dichiarazione in corso
					if (fl_liq)
						rc = Diagnostici.DIA(rc, 16, modello.BS(2),
								"1005", "        ", Util.formStr(16,
										String.valueOf(rigaString.charAt(0)), 'R'),
								"");

//					Diagnostico per record fuori dichiarazione
					else {
						Diagnostici.startRec = contatoreRecord;
						rc = Diagnostici.DIA(rc, 16, rigaString
								.substring(1, 17).trim(), "1005", "        ",
								Util.formStr(16, String.valueOf(rigaString.charAt(0)),
										'R'), "");
						if (!rigaString.substring(1, 17).equals(memCF)) {
							ctrDichiarazioni++;
							ctrScartate++;
						}
						memCF = rigaString.substring(1, 17);
					}
					break;
				}
				rigaByte = new byte[1900];
				// A read shorter than 1900 bytes ends the loop at the next test.
				i = in.read(rigaByte);
				rigaString = new String(rigaByte);
				contatoreRecord++;

			}// Fine Ciclo While

			scriviRecordChiusuraDiagnostica();
			fileIn.close();
			in.close();
			fileIn = null;
			Diagnostici.getFileDiagnostici().close();
			Diagnostici.setFileDiagnostici(null);

			if (fl_scrivi) {
				dcm.getFileDcm().close();
				dcm.setFileDcm(null);
				File x = new File(dcm.getNomeDcm());

				// The dcm is kept only when no severity 24 occurred, a single-declaration supply
				// stayed below 14, and the file is larger than 3800 bytes, that is, more than two
				// records such as just A and Z. It is then checked and hashed, or diagnostic 1008
				// replaces the result if verificaDcm reports an error.
				if (rc < 24 && (rc < 14 || ctrDich != 1)
						&& x.length() > 3800L) {
					x = null;
					dcm.setCodiceErrore("");
					dcm.verificaDcm();
					if (dcm.getCodiceErrore().equals("")) {
						new HashCodeManagerAltri2(dcm.getNomeDcm(), getInternetValue(),
								BaseTelem.currentSystem);
					} else
						rc = creaNuovoDgn("1008");
				} else {
					x.delete();
					x = null;
				}
				dcm = null;
			}
			if (autentica) {
				if (getEsito() == 0) {
					// When authentication is requested and getEsito() is 0, the version and date
					// texts are written into the input file at byte offset 1697 before the file is
					// hashed.
					RandomAccessFile rndFile = new RandomAccessFile(nomeIn, "rw");
					rndFile.seek(1697);
					rndFile.write((Util.versionWithoutPoint(getVersione()) + Util
							.dateWithoutSlash(getData())).getBytes());
					rndFile.close();
					rndFile = null;
					new HashCodeManagerAltri2(nomeIn, getInternetValue(),
							BaseTelem.currentSystem);
				} else
					new HashCodeManagerAltri2(nomeIn).setFlagInternet(getInternetValue());
			}
			stato = "Elaborazione conclusa";
			System.out.println("\n" + stato);
			percentuale = new Integer(100);
			modello = null;
			return;
		} catch (Throwable t) {
//			Chiusura dei file aperti ed eliminazione del dcm incompleto
			try {
				if (fileIn != null) {
					fileIn.close();
					fileIn = null;
				}
				if (fileOutputTemp != null) {
					fileOutputTemp.close();
					fileOutputTemp = null;
				}
				if (fileInputTemp != null) {
					fileInputTemp.close();
					fileInputTemp = null;
				}
				if (fl_scrivi && dcm != null && dcm.getFileDcm() != null) {
					dcm.getFileDcm().close();
					dcm.setFileDcm(null);
					File fdcm = new File(dcm.getNomeDcm());
					if (fdcm != null)
						fdcm.delete();
				}
				if (Diagnostici.getFileDiagnostici() != null) {
					Diagnostici.getFileDiagnostici().close();
					Diagnostici.setFileDiagnostici(null);
				}
			} catch (IOException e) {
			}
			// The stack trace text becomes the MainException message, which is stored through
			// setMainException and printed before it is rethrown.
			CharArrayWriter cw = new CharArrayWriter();
			PrintWriter pw = new PrintWriter(cw);
			t.printStackTrace(pw);
			MainException me = new MainException(cw.toString());
			setMainException(me.toString());
			System.out.println(me.toString());
			throw me;
		}
	}

/*************************************************************
 * Metodo che restituisce la data
 * @return stringa che rappresenta la data
 ************************************************************/
	public String getData() {
		return data;
	}

/************************************************************
 * Apre in lettura il file temporaneo
 * @return FileInputStream
 ***********************************************************/
	private FileInputStream getFileInputTemp() {
		// Lazy open: a failure is only printed to stderr, and the field stays null.
		if (fileInputTemp == null) {
			try {
				fileInputTemp = new FileInputStream("temp.dat");
			} catch (java.lang.Throwable exception) {
				System.err.println("Exception creating fileInputTemp property.");
			}
		}
		return fileInputTemp;
	}

/***********************************************************
 * Apre in scrittura il file temporaneo
 * @return FileOutputStream
 ***********************************************************/
	private FileOutputStream getFileOutputTemp() {
		if (fileOutputTemp == null) {
			try {
				// FileOutputStream truncates temp.dat, so each declaration's buffer starts empty
				// once the previous stream has been closed and nulled.
				fileOutputTemp = new FileOutputStream("temp.dat");
			} catch (java.lang.Throwable exception) {
				System.err.println("Exception creating fileOutputTemp property.");
				exception.printStackTrace();
			}
		}
		return fileOutputTemp;
	}

/*************************************************************
 * Metodo che restituisce la versione del programma
 * @return stringa che rappresenta la versione del programma
 ************************************************************/
	public String getVersione() {
		return versione;
	}

/**************************************************************
 * Override <isInternetFile>
 * @return true se il file e il modello sono di tipo internet
 **************************************************************/
	protected boolean isInternetFile() {
		// Both the base check and the model's own check must agree before the file counts as an
		// internet file.
		if (super.isInternetFile() && ((Modello77010)modello).isInternetFile())
			return true;
		return false;
	}

/**************************************************************
 * @param args
 * @throws MainException
 * 
 **************************************************************/
	public static void main(String[] args) throws MainException {
		new M77S10().elaboraFile(args);
	}

/**************************************************************
 * Restituisce la versione e la data
 * @return
 **************************************************************/
	public static String restituisciVerData() {
		return Util.versionWithoutPoint(versione)
				+ Util.dateWithoutSlash(data);
	}
	
/**************************************************************
 * Copia il file temporaneo nel dcm, azzerando nel primo record
 * il campo alle posizioni 1843-1862
 * @throws IOException
 * 
 **************************************************************/
	private void scriviFileTemp() throws IOException{
		byte[] rigabyteIn = new byte[1900];
		int i = 0;
		// The output stream is closed first so that every buffered record is in temp.dat before it
		// is read back.
		getFileOutputTemp().close();
		fileOutputTemp = null;
		i = getFileInputTemp().read(rigabyteIn);
		String currRec = new String(rigabyteIn);
		// Only the first record read gets columns 1843-1862 replaced by Util.formStr(20, "0",
		// 'R'); later reads overwrite this buffer and are copied unchanged.
		String newRec = currRec.substring(0, 1843)
						+ Util.formStr(20, "0", 'R')
						+ currRec.substring(1863);
		rigabyteIn = newRec.getBytes();
		// Copying stops at the first read shorter than 1900 bytes, which includes end of file.
		while (i == 1900) {
			dcm.getFileDcm().write(rigabyteIn);
			i = getFileInputTemp().read(rigabyteIn);
		}
		getFileInputTemp().close();
		fileInputTemp = null;	
	}
	
/**************************************************************
 * Scrive il record corrente nel file temporaneo o nel dcm
 * @throws IOException
 * 
 **************************************************************/
	private void scriviRecord() throws IOException {

		byte[] rigaByte = rigaString.getBytes();
		// With more than one declaration, records are buffered in temp.dat so that a failed
		// declaration can be left out of the dcm; otherwise they go straight to the dcm.
		if (ctrDich > 1)
			getFileOutputTemp().write(rigaByte);
		else
			dcm.getFileDcm().write(rigaByte);
	}
	
/**************************************************************
 * 
 * Override <setCampoUtente>
 *
 **************************************************************/
	public void setCampoUtente() {
		// Called by elaboraFile before the diagnostic header is written.
		campoUtente = modello.AS(9);
	}
}
